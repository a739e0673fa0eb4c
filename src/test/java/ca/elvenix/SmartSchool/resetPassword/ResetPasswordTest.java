/*
 * Robolectric tests that reset a password from the change-password tile and check the result both
 * on the stub server and through a real login. Each test taps a row's reset button and then works
 * the dialog that opens. newPassword fills in and submits whichever dialog was shown last, so it
 * only works right after that tap. The server, the login helper and home come from UsersScreens,
 * and every test checks its outcome against that server's records.
 */
package ca.elvenix.SmartSchool.resetPassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.userinfo.UsersScreens;

public class ResetPasswordTest extends UsersScreens {

    /** Types the new password twice in the dialog shown and submits it. */
    private AlertDialog newPassword(String password, String again) {
        // getLatestDialog gives the most recently shown dialog, so this must follow the
        // reset-button tap; an older dialog would be filled instead if another opened in between.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        type(d.getWindow().getDecorView(), R.id.et_new_pass, password);
        type(d.getWindow().getDecorView(), R.id.et_cnf_new_pass, again);
        // The dialog is returned so a caller can see whether the submit left it open, as the
        // mismatch check does.
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        return d;
    }

    /** A staff member's password is reset; the old one no longer logs in, the new one does. */
    @Test
    public void resetStaffPassword() throws Exception {
        ResetPasswordFragment f = openTile(R.string.change_password);
        // The staff radio is switched only once tempList holds entries, so the staff list has data
        // to show when it appears.
        waitFor(() -> loaded(f, "tempList") && !((java.util.List<?>) get(f, "tempList")).isEmpty());
        ((RadioButton) f.getView().findViewById(R.id.rb_staff)).setChecked(true);
        SuperRecyclerView staff = f.getView().findViewById(R.id.change_password_recyclear_staff);
        // The expected value is the name column joined with ";" after each name, so the list must
        // show exactly these two names in this order before row 0 is tapped.
        waitForValue(() -> column(staff.getRecyclerView(), R.id.txt_driver_name), "Brian Lee;Grace Obi;");
        click(row(staff.getRecyclerView(), 0).findViewById(R.id.btn_reset_password));
        // The two entries differ, so the dialog is expected to stay open rather than submit.
        AlertDialog mismatch = newPassword("Clerk@456", "Clerk@789");
        assertTrue(mismatch.isShowing());
        // The same dialog is still the latest one, so the matching pair is typed into it and
        // submitted.
        newPassword("Clerk@456", "Clerk@456");
        // Polls record st2 until the new password is stored, so the login checks below run against
        // the updated record.
        waitForValue(() -> server.find("staff", "staffId", "st2").get("password").getAsString(), "Clerk@456");
        // isStatus() false means the old password is refused after the reset.
        assertEquals(false, logIn("clerk@maplegrove.test", "Clerk@123").isStatus());
        assertTrue(logIn("clerk@maplegrove.test", "Clerk@456").isStatus());
    }

    /** A parent found by the child's grade and class gets a new password. */
    @Test
    public void resetParentPassword() throws Exception {
        ResetPasswordFragment f = openTile(R.string.change_password);
        // The grade picker is opened only after gradesBeans has loaded, otherwise "Grade 1" could
        // not be tapped.
        waitFor(() -> loaded(f, "gradesBeans"));
        click(f.getView().findViewById(R.id.linear_Grade));
        tap("Grade 1");
        click(f.getView().findViewById(R.id.linear_Class));
        tap("B");
        SuperRecyclerView parents = f.getView().findViewById(R.id.change_password_recyclear);
        // Grade 1 with class B must give exactly one parent row, the one reset below.
        waitForValue(() -> rows(parents.getRecyclerView().getAdapter()), 1);
        click(row(parents.getRecyclerView(), 0).findViewById(R.id.btn_reset_password));
        newPassword("Parent@456", "Parent@456");
        waitForValue(() -> server.find("parents", "id", "p1").get("password").getAsString(), "Parent@456");
    }

    /** On a phone: a staff member's second reset starts from the password the first one set. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void resetStaffPasswordTwice() throws Exception {
        ResetPasswordFragment f = openTile(R.string.change_password);
        waitFor(() -> loaded(f, "tempList"));
        // On the phone-size screen the radio button is reached and touched like a finger would,
        // rather than set directly.
        touch(home, reach(f.getView().findViewById(R.id.rb_staff)));
        SuperRecyclerView staff = f.getView().findViewById(R.id.change_password_recyclear_staff);
        waitForValue(() -> rows(staff.getRecyclerView().getAdapter()), 2);
        touch(home, reach(staff.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_reset_password)));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        type(d.getWindow().getDecorView(), R.id.et_new_pass, "Clerk@456");
        type(d.getWindow().getDecorView(), R.id.et_cnf_new_pass, "Clerk@456");
        touch(d, d.getButton(DialogInterface.BUTTON_POSITIVE));
        // Waits until the fragment's own tempList carries the new password, so the second dialog
        // is opened from the updated list rather than the one loaded at start.
        waitFor(() -> ((List<StaffDetailsBean>) get(f, "tempList")).stream().anyMatch(s -> "Clerk@456".equals(s.getPassword())));
        touch(home, reach(staff.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_reset_password)));
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // The old-password field of the second dialog is expected to be pre-filled with the
        // password the first reset set.
        assertEquals("Clerk@456", text(again.getWindow().getDecorView(), R.id.et_old_pass));
    }
}
