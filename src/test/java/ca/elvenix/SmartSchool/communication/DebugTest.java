package ca.elvenix.SmartSchool.communication;

import org.junit.Test;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.R;
import android.view.View;
import ca.elvenix.SmartSchool.viewresponse.ViewSingleMessageFragment;

public class DebugTest extends CommTest {
    @Test
    public void dbg() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        retrofit2.Response<?> r = SmartSchoolApp.getInstance().getApi().getGroupListByCommunicationType("STAFF", "st1", "STAFF", "5f1a00000000000000000001", "2026-2027").execute();
        System.out.println("DBG1 " + r.code() + " " + new com.google.gson.Gson().toJson(r.body()) + (r.errorBody() == null ? "" : r.errorBody().string()));
        View screen = open(new ViewSingleMessageFragment()).getView();
        for (int i = 0; i < 30; i++) { after(100); }
        System.out.println("DBG3 " + rows(screen.findViewById(R.id.recyclear_chat_list)) + " " + rows(screen.findViewById(R.id.recycler_chat_view)));
    }
}
