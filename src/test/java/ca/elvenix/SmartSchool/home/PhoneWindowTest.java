package ca.elvenix.SmartSchool.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.annotation.Config;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.broadcast_message.BroadcastFragment;
import ca.elvenix.SmartSchool.userinfo.UsersScreens;
import ca.elvenix.SmartSchool.userinfo.student.IStudentFragment;
import ca.elvenix.SmartSchool.userinfo.student.add.AddStudentActivity;

/** Screens on a phone's window, reached from the dashboard and used with touches. */
@Config(qualifiers = "w360dp-h640dp")
public class PhoneWindowTest extends UsersScreens {

    /** Broadcast's Send Now and the Student screen's add button lie in the window and work on a touch. */
    @Test
    public void sendNowAndAddStudentAreInsideThePhoneWindow() throws Exception {
        BroadcastFragment broadcast = openTile(R.string.broadcast_message);
        View screen = broadcast.getView();
        ((EditText) screen.findViewById(R.id.title_broadcast)).setText("Early dismissal");
        ((EditText) screen.findViewById(R.id.msg_broadcast)).setText("School ends at noon on Friday.");
        touch(home, inWindow(screen.findViewById(R.id.chk_push_channel)));
        touch(home, inWindow(screen.findViewById(R.id.btn_sendBroadcastNow)));
        waitFor(() -> server.list("broadcasts").size() == 3);

        IStudentFragment students = openTile(R.string.student);
        touch(home, inWindow(students.getView().findViewById(R.id.fab_create)));
        assertEquals(AddStudentActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    /** The view, once its window is laid out, lies wholly inside that window. */
    private static View inWindow(View view) {
        view.getRootView().requestLayout();
        settle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String where = view.getResources().getResourceEntryName(view.getId()) + " at " + at[0] + "," + at[1]
                + " size " + view.getWidth() + "x" + view.getHeight();
        assertTrue(where + " is not inside the window", view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= view.getRootView().getWidth() && at[1] + view.getHeight() <= view.getRootView().getHeight());
        return view;
    }
}
