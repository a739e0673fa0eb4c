package ca.elvenix.SmartSchool.configuration;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ViewAnimator;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ca.elvenix.SmartSchool.R;

public class SchoolInfoTest extends ConfigScreens {

    /** K1: the school's information is read, edited and saved; a school board is created. */
    @Test
    public void editsSchoolInformationAndBoard() throws Exception {
        open(R.string.school_info);
        waitFor(() -> ((ViewAnimator) view(R.id.viewAnimator)).getDisplayedChild() == 1);
        assertEquals("Maple Grove Public School", ((EditText) view(R.id.et_school_name)).getText().toString());

        click(R.id.btn_edit);
        type(R.id.et_school_name, "Maple Grove Elementary");
        type(R.id.et_phone, "4165550199");
        click(R.id.btn_update);
        JsonObject school = server.find("schools", "schoolId", "5f1a00000000000000000001");
        waitFor(() -> "Maple Grove Elementary".equals(school.get("schoolName").getAsString()));
        assertEquals("4165550199", school.get("phoneNo").getAsString());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("School information updated", ShadowToast.getTextOfLatestToast());

        click(R.id.btn_sbinfoedit);
        type(R.id.et_schoolboard_name, "Toronto District Board");
        type(R.id.et_schoolboardaddress, "5 College St");
        click(R.id.btn_sbinfi_save);
        waitFor(() -> school.has("schoolBoard"));
        assertEquals("Toronto District Board", school.getAsJsonObject("schoolBoard").get("boardName").getAsString());
    }
}
