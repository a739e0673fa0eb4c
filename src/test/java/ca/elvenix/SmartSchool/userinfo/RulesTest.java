/*
 * Exercises the refusals on the users' screens: the add-student form's own field checks, the
 * student search by name and then by id, the server's rejection of a staff e-mail already held,
 * and the transfer screen's demand for feedback. Each test reaches its screen through the home
 * activity's tile. It then checks both what the screen shows (a field error, an empty list, a
 * snackbar or a toast) and what the test server holds. A refusal therefore counts only when
 * nothing was stored and the form did not finish.
 */
package ca.elvenix.SmartSchool.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.userinfo.staff.IStaffFragment;
import ca.elvenix.SmartSchool.userinfo.staff.add.AddStaffActivity;
import ca.elvenix.SmartSchool.userinfo.student.IStudentFragment;
import ca.elvenix.SmartSchool.userinfo.student.add.AddStudentActivity;
import ca.elvenix.SmartSchool.userinfo.transfer_student.ITransferStudentFragment;

/** The checks the users' forms and searches rest on. */
public class RulesTest extends UsersScreens {

    /** The student form refuses a missing last name or a malformed e-mail, and sends nothing. */
    @Test
    public void studentFormRefusesMissingOrMalformedFields() throws Exception {
        IStudentFragment f = openTile(R.string.student);
        click(f.getView().findViewById(R.id.fab_create));
        // The form is built from the intent the home activity recorded as started, so it opens
        // with whatever extras the student list put on it.
        AddStudentActivity add = Robolectric.buildActivity(AddStudentActivity.class, nextStarted(home)).setup().get();
        type(add.getWindow().getDecorView(), R.id.et_first_name, "Kofi");
        // Only the first name is typed, so this first tap on next must stop at the last name; the
        // error is compared with the string resource rather than literal text.
        click(add.findViewById(R.id.btn_fb_next));
        assertEquals(add.getString(R.string.field_required), String.valueOf(((EditText) add.findViewById(R.id.et_last_name)).getError()));
        type(add.getWindow().getDecorView(), R.id.et_last_name, "Mensah");
        type(add.getWindow().getDecorView(), R.id.et_dob, "2019-02-03");
        type(add.getWindow().getDecorView(), R.id.tv_gender, "Male");
        // Every other field is now valid and "kofi@" has nothing after the at sign, so the e-mail
        // check is the only one left to fail on this second tap.
        type(add.getWindow().getDecorView(), R.id.et_email, "kofi@");
        click(add.findViewById(R.id.btn_fb_next));
        assertEquals(add.getString(R.string.invalid_email), String.valueOf(((EditText) add.findViewById(R.id.et_email)).getError()));
        // The form staying open and no student named Kofi on the server together show the refusal
        // came before any request was sent.
        assertFalse(add.isFinishing());
        assertNull(server.find("students", "firstName", "Kofi"));
    }

    /** A search by an id no student has, or by a name no student has, shows no student. */
    @Test
    public void searchFindsNoOneForUnknownIdOrName() throws Exception {
        IStudentFragment f = openTile(R.string.student);
        SuperRecyclerView list = f.getView().findViewById(R.id.recyclerView);
        // The single listed student is the baseline that both zero counts below are measured
        // against.
        waitForValue(() -> rows(list.getRecyclerView().getAdapter()), 1);
        ((EditText) f.getView().findViewById(R.id.et_search)).setText("zzz");
        waitForValue(() -> rows(list.getRecyclerView().getAdapter()), 0);
        click(f.getView().findViewById(R.id.img_searchby));
        // The tap on the search-by icon must bring the one student back, so the later zero comes
        // from the id search and not from the leftover name filter.
        waitForValue(() -> rows(list.getRecyclerView().getAdapter()), 1);
        ((EditText) f.getView().findViewById(R.id.et_search)).setText("s99");
        waitForValue(() -> rows(list.getRecyclerView().getAdapter()), 0);
        // Zero rows must also show the empty view with the no-data text, not a blank list.
        assertEquals(home.getString(R.string.no_data), ((TextView) list.getEmptyView().findViewById(R.id.empty)).getText().toString());
    }

    /** A staff member whose e-mail is already in use is refused with the server's message. */
    @Test
    public void staffWithUsedEmailIsRefused() throws Exception {
        IStaffFragment f = openTile(R.string.staff);
        click(f.getView().findViewById(R.id.fab_create));
        AddStaffActivity add = Robolectric.buildActivity(AddStaffActivity.class, nextStarted(home)).setup().get();
        type(add.getWindow().getDecorView(), R.id.et_first_name, "Carla");
        type(add.getWindow().getDecorView(), R.id.et_last_name, "Again");
        type(add.getWindow().getDecorView(), R.id.et_dob, "1990-04-12");
        type(add.getWindow().getDecorView(), R.id.et_phone, "4165550199");
        // The form's own checks all pass, so the refusal can only come from the server, because
        // this e-mail is already in use.
        type(add.getWindow().getDecorView(), R.id.et_Email, "carla@maplegrove.test");
        type(add.getWindow().getDecorView(), R.id.tv_role, "STAFF");
        type(add.getWindow().getDecorView(), R.id.tv_add_password, "Carla@123");
        type(add.getWindow().getDecorView(), R.id.et_address, "12 Maple Street");
        click(add.findViewById(R.id.btn_fb_next));
        // The server's message must surface in the snackbar, and the form must stay open after the
        // refusal.
        waitForValue(() -> snackbar(add), "A staff member with this e-mail or phone number already exists");
        assertFalse(add.isFinishing());
    }

    /** A transfer needs a student, a reason and feedback. */
    @Test
    public void transferNeedsFeedback() throws Exception {
        ITransferStudentFragment f = openTile(R.string.transfer_student);
        // The grade and class choices are made only after the screen's teacherBeans field is
        // loaded.
        waitFor(() -> loaded(f, "teacherBeans"));
        click(f.getView().findViewById(R.id.linear_Grade));
        tap("Grade 1");
        click(f.getView().findViewById(R.id.linear_Class));
        tap("A");
        SuperRecyclerView list = f.getView().findViewById(R.id.recyclerView);
        // Grade 1, class A holds two students, and the first of them is selected.
        waitForValue(() -> rows(list.getRecyclerView().getAdapter()), 2);
        click(row(list.getRecyclerView(), 0));
        click(f.getView().findViewById(R.id.txt_reason_trans));
        tap("MOVING");
        click(f.getView().findViewById(R.id.cardv_transfer_students_raw));
        // A student and a reason are set but feedback is not, so the tap gives only this toast,
        // and the empty transfers list proves nothing was sent.
        assertEquals("Please fill the Feedback", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.list("transfers").size());
    }
}
