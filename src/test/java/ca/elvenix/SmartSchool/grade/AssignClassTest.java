/*
 * Robolectric tests of one class's screen, Grade 1's class A, opened from the grade list, covering
 * its students tab and its teachers tab. openClass1A goes through the grade dashboard tile,
 * expands Grade 1, clicks its class A and builds the started AssignClassNGradeActivity. tab then
 * switches the activity's ViewPager to a page and waits for that fragment's view. Each test acts
 * through dialogs, drop-downs and the assign-teacher form, then checks the server's students or
 * classSchedules records and the rows shown.
 */
package ca.elvenix.SmartSchool.grade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.grade.assign.AssignClassNGradeActivity;
import ca.elvenix.SmartSchool.grade.assign.student.StudentsFragment;
import ca.elvenix.SmartSchool.grade.assign.teacher.TeachersFragment;
import ca.elvenix.SmartSchool.grade.assign.teacher.add.AssignTeacherActivity;

/** A class of the grade list, opened: its students and the teachers of its periods. */
public class AssignClassTest extends StructureTest {

    /**
     * own searches the row itself and skips nested lists, so the click lands on Grade 1's own card
     * and not on a class card. The expanded grade then shows class A, and the activity that home
     * started is built from its intent.
     */
    private AssignClassNGradeActivity openClass1A() throws Exception {
        GradeFragment grades = tile(R.string.grade, GradeFragment.class);
        own(row(grades.getView(), "Grade 1"), R.id.card_grade).performClick();
        click(row(grades.getView(), "Grade 1"), "A");
        return started(home, AssignClassNGradeActivity.class);
    }

    /**
     * Index 0 is the students page and index 1 the teachers page, as the tests use them.
     */
    private static <T extends Fragment> T tab(AssignClassNGradeActivity a, int index, Class<T> type) {
        return page(a.getSupportFragmentManager(), a.findViewById(android.R.id.content), index, type);
    }

    /** A pending student is put into the class from its students tab. */
    @Test
    public void assignAPendingStudentToTheClass() throws Exception {
        AssignClassNGradeActivity a = openClass1A();
        StudentsFragment students = tab(a, 0, StudentsFragment.class);
        // Waits for an existing student row, so the list has loaded before the add button is
        // pressed.
        row(students.getView(), "George Smith");
        students.getView().findViewById(R.id.fab_create).performClick();
        // The pending students are listed in the dialog's own window, not in the fragment's view.
        View pending = dialog().getWindow().getDecorView();
        row(pending, "Ivan Petrov").findViewById(R.id.iv_Selection).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        // profileStatus is checked with has() before get, because get returns null for a missing
        // key and getAsString would then throw while polling.
        until(() -> student("s4").has("profileStatus") && "CONFIRMED".equals(student("s4").get("profileStatus").getAsString()));
        assertEquals("c1a", student("s4").get("classId").getAsString());
        // The new row must appear, which shows the tab reloaded after the change.
        row(students.getView(), "Ivan Petrov");
    }

    /** The teachers of the class's Monday periods: one period moved to another subject and time, one removed. */
    @Test
    public void changeAndRemoveTheTeachersOfMondayPeriods() throws Exception {
        AssignClassNGradeActivity a = openClass1A();
        TeachersFragment teachers = tab(a, 1, TeachersFragment.class);
        // The week-day selector opens a popup, and picking Monday lists that day's periods.
        teachers.getView().findViewById(R.id.rl_week_day).performClick();
        pick("Monday");
        // Waiting for Carla Nunez ensures the Monday rows are loaded before David Okafor's menu is
        // used.
        row(teachers.getView(), "Carla Nunez");

        row(teachers.getView(), "David Okafor").findViewById(R.id.img_more).performClick();
        pick("Edit");
        AssignTeacherActivity edit = started(a, AssignTeacherActivity.class);
        // The form's ViewAnimator shows child 1 only after its data has loaded; the fields are
        // used only after that.
        until(() -> ((android.widget.ViewAnimator) edit.findViewById(R.id.viewAnimator)).getDisplayedChild() == 1);
        edit.findViewById(R.id.et_subject_name).performClick();
        pick("Mathematics");
        edit.findViewById(R.id.et_time).performClick();
        pick("10:00 - 11:00");
        edit.findViewById(R.id.btn_submit).performClick();
        waitFor(edit::isFinishing);
        // After the edit, cs2 must keep weekday MONDAY and teacher t2 but have subject
        // Mathematics, start time 10:00 and period P2.
        JsonObject p = server.find("classSchedules", "id", "cs2");
        assertEquals("Mathematics", p.get("courseName").getAsString());
        assertEquals("10:00", p.getAsJsonObject("period").get("periodStartTime").getAsString());
        assertEquals("P2", p.getAsJsonObject("period").get("periodName").getAsString());
        assertEquals("MONDAY", p.get("weekDay").getAsString());
        assertEquals("t2", p.get("staffId").getAsString());

        row(teachers.getView(), "Carla Nunez").findViewById(R.id.img_more).performClick();
        pick("Remove");
        // The removal is checked on the server first, with cs1 gone, and then on screen, where the
        // row must disappear.
        until(() -> server.find("classSchedules", "id", "cs1") == null);
        until(() -> !shows(teachers.getView(), "Carla Nunez"));
    }

    /** Two teachers assigned to the class's Thursday periods from the screen's add button. */
    @Test
    public void assignTwoTeachersToThursdayPeriods() throws Exception {
        AssignClassNGradeActivity a = openClass1A();
        TeachersFragment teachers = tab(a, 1, TeachersFragment.class);
        teachers.getView().findViewById(R.id.rl_week_day).performClick();
        pick("Thursday");
        // Each call fills the form, then hands its result back to the class screen; the new row is
        // waited for afterwards.
        assign(a, "Carla Nunez", "Mathematics", "09:00 - 10:00");
        row(teachers.getView(), "Carla Nunez");
        assign(a, "David Okafor", "English", "10:00 - 11:00");
        row(teachers.getView(), "David Okafor");
        // Carla Nunez is checked again so that the second assignment is shown not to have replaced
        // the first.
        row(teachers.getView(), "Carla Nunez");

        java.util.List<String> assigned = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : server.where("classSchedules", "weekDay", "THURSDAY")) {
            JsonObject p = e.getAsJsonObject();
            // Every Thursday schedule must belong to grade g1 and section c1a, joined as g1/c1a so
            // one assertion covers both.
            assertEquals("g1/c1a", p.get("gradeId").getAsString() + "/" + p.get("sectionId").getAsString());
            assigned.add(p.get("staffId").getAsString() + " " + p.get("courseName").getAsString() + " "
                    + p.getAsJsonObject("period").get("periodStartTime").getAsString());
        }
        // The comparison is an ordered list, so it also expects the server to return t1's record
        // before t2's.
        assertEquals(java.util.Arrays.asList("t1 Mathematics 09:00", "t2 English 10:00"), assigned);
    }

    /** On a phone's window: in the class's Teachers tab, a touch on the add button opens the assign-teacher screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void teachersTabAddButtonOpensOnATouch() throws Exception {
        AssignClassNGradeActivity a = openClass1A();
        tab(a, 1, TeachersFragment.class);
        // touch is used instead of performClick, so the button has to receive the touch at this
        // window size.
        touch(a, a.findViewById(R.id.fab_assign_teacher));
        assertEquals(AssignTeacherActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    /** Fills the assign form opened by the add button for Thursday and hands its result back. */
    private void assign(AssignClassNGradeActivity a, String teacher, String subject, String time) {
        a.findViewById(R.id.fab_assign_teacher).performClick();
        AssignTeacherActivity form = started(a, AssignTeacherActivity.class);
        View v = form.getWindow().getDecorView();
        // choose retaps each drop-down until its entries have loaded and the entry is picked,
        // filling teacher, subject, day and time in turn.
        choose(v, R.id.et_teacher_name, teacher);
        choose(v, R.id.et_subject_name, subject);
        choose(v, R.id.et_week_day, "Thursday");
        choose(v, R.id.et_time, time);
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(form::isFinishing);
        // The form is a separately built activity, so its result is delivered here by hand with
        // the intent saved in lastStarted. The callers then wait for the refreshed list.
        shadowOf(a).receiveResult(lastStarted, Activity.RESULT_OK, new android.content.Intent());
    }

    /**
     * Looks up a student on the server by studentId, or gives null when there is none.
     */
    private static JsonObject student(String id) {
        return server.find("students", "studentId", id);
    }
}
