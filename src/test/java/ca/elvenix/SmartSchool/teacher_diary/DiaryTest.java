/*
 * Robolectric tests of the teacher diary opened from the drawer. They cover a personal note whose
 * reminder is saved to the server and inserted into the device calendar, a note about a student
 * picked through grade, section and student pickers, and the notes list for one student. They also
 * cover touch-driven checks on a phone-size screen. Most tests start from diary(); one builds the
 * add-student-note screen directly after logging in. Results are read from the stub server's
 * "feedback" records and from ShadowContentResolver's recorded inserts.
 */
package ca.elvenix.SmartSchool.teacher_diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.time.LocalDate;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.grade.StructureTest;
import ca.elvenix.SmartSchool.teacher_diary.personal_notes.PersonalNotesFragment;
import ca.elvenix.SmartSchool.teacher_diary.personal_notes.add.AddPersonalNotesActivity;
import ca.elvenix.SmartSchool.teacher_diary.student_notes.StudentsNotesFragment;
import ca.elvenix.SmartSchool.teacher_diary.student_notes.add.AddStudentNotesActivity;

/** The teacher diary, from the drawer. */
public class DiaryTest extends StructureTest {

    /**
     * Opens the diary by its drawer group and item and returns the fragment so tests can reach its
     * pager and buttons.
     */
    private TeacherDiaryFragment diary() throws Exception {
        return drawer(R.string.drawer_class_schedules, R.string.teacher_diary, TeacherDiaryFragment.class);
    }

    /** A personal note with a reminder, kept on the server and copied to the device calendar. */
    @Test
    public void aPersonalNoteWithAReminder() throws Exception {
        // Permissions are granted before the diary opens, since the test later expects a calendar
        // insert.
        grantPermissions();
        TeacherDiaryFragment d = diary();
        // Page 0 of the diary's pager holds the personal notes; the existing note is looked up
        // first so the list has loaded.
        PersonalNotesFragment notes = page(d.getChildFragmentManager(), d.getView(), 0, PersonalNotesFragment.class);
        row(notes.getView(), "Order new lab coats");

        d.getView().findViewById(R.id.fab_personal_notes).performClick();
        AddPersonalNotesActivity add = started(home, AddPersonalNotesActivity.class);
        ((EditText) add.findViewById(R.id.msg)).setText("Call the bus company");
        // Tomorrow keeps the reminder in the future, whatever day the test runs.
        LocalDate day = LocalDate.now().plusDays(1);
        add.findViewById(R.id.et_remind).performClick();
        // Month is passed as getMonthValue, which counts from 1.
        date(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        add.findViewById(R.id.et_remind_time).performClick();
        ((TimePickerDialog) dialog()).updateTime(14, 30);
        press(AlertDialog.BUTTON_POSITIVE);
        add.findViewById(R.id.sendfeedback).performClick();
        waitFor(add::isFinishing);

        JsonObject note = server.find("feedback", "message", "Call the bus company");
        assertEquals("STAFF", note.get("feedbackType").getAsString());
        // LocalDate prints as year-month-day, so the expected value is that day followed by
        // "T14:30:00" from the 14:30 picked above.
        assertEquals(day + "T14:30:00", note.get("remindMeOn").getAsString());
        // Only the first recorded insert is checked; it is expected to be the calendar event.
        ShadowContentResolver.InsertStatement event = shadowOf(add.getContentResolver()).getInsertStatements().get(0);
        assertEquals(CalendarContract.Events.CONTENT_URI, event.getUri());
        assertEquals("Call the bus company", event.getContentValues().getAsString(CalendarContract.Events.DESCRIPTION));
    }

    /** By touch on a phone's window: the red "+" shows the note buttons by name, and "Personal Notes" opens the add-notes screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void plusThenPersonalNotesByTouch() throws Exception {
        TeacherDiaryFragment d = diary();
        // The drawer slides shut after the item is chosen, as frames drawn on a device would show.
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        touch(home, d.fabMenu.getMenuIconView());
        // A one-element array lets the lambda keep the label it finds for the touch that follows.
        TextView[] label = new TextView[1];
        // Polls until the opened menu shows a label with the personal-notes text.
        until(() -> (label[0] = text(d.fabMenu, home.getString(R.string.personal_notes))) != null);
        touch(home, label[0]);
        // The touch is judged by the next started intent, since Robolectric does not launch it.
        assertEquals(AddPersonalNotesActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    /** A note about a student of class 1A. */
    @Test
    public void aNoteAboutAStudent() throws Exception {
        TeacherDiaryFragment d = diary();
        d.getView().findViewById(R.id.fab_student_notes).performClick();
        AddStudentNotesActivity add = started(home, AddStudentNotesActivity.class);
        View screen = add.getWindow().getDecorView();
        choose(screen, R.id.linear_Grade, "Grade 1");
        choose(screen, R.id.linear_Section, "A");
        // The student dialog lists section A; ticking George Smith and confirming selects him.
        row(dialog().getWindow().getDecorView(), "George Smith").findViewById(R.id.iv_Selection).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        ((EditText) add.findViewById(R.id.msg)).setText("George left his book at school");
        add.findViewById(R.id.sendfeedback).performClick();
        waitFor(add::isFinishing);

        JsonObject note = server.find("feedback", "message", "George left his book at school");
        // s2, g1 and c1a are the stub records behind George Smith, Grade 1 and section A.
        assertEquals("s2", note.get("studentId").getAsString());
        assertEquals("g1", note.get("gradeId").getAsString());
        assertEquals("c1a", note.get("sectionId").getAsString());
    }

    /** Every note about one student, whoever wrote it. */
    @Test
    public void allNotesAboutOneStudent() throws Exception {
        TeacherDiaryFragment d = diary();
        StudentsNotesFragment notes = page(d.getChildFragmentManager(), d.getView(), 1, StudentsNotesFragment.class);
        // Tapping the student's row opens the sheet with that student's notes.
        row(notes.getView().findViewById(R.id.recyclerView), "Fatima Khan").findViewById(R.id.main_Linear).performClick();
        View sheet = notes.getView().findViewById(R.id.recyclerViewFeedback);
        row(sheet, "Fatima helped a classmate with fractions");
        row(sheet, "Fatima finished her project early");
        // A note about another student must not be in Fatima's sheet.
        assertTrue(find(sheet, "Hana asked for extra reading") == null);
    }

    /** On a phone: a student picked in class 1A is dropped once class 1B is picked and its list closed, so no note goes out. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anotherClassDropsThePickedStudent() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        AddStudentNotesActivity add = Robolectric.buildActivity(AddStudentNotesActivity.class).setup().get();
        View screen = add.getWindow().getDecorView();
        choose(screen, R.id.linear_Grade, "Grade 1");
        choose(screen, R.id.linear_Section, "A");
        Dialog students = dialog();
        // The tick is made by touch on the student dialog's window.
        touch(students, row(students.getWindow().getDecorView(), "George Smith").findViewById(R.id.iv_Selection));
        press(AlertDialog.BUTTON_POSITIVE);
        choose(screen, R.id.linear_Section, "B");
        row(dialog().getWindow().getDecorView(), "Julia Chen");
        // The section B list is closed with the negative button, so no student of B is picked.
        press(AlertDialog.BUTTON_NEGATIVE);
        ((EditText) add.findViewById(R.id.msg)).setText("George left his book at school");
        touch(add, reach(add.findViewById(R.id.sendfeedback)));
        // Waiting for either a snackbar or the screen closing lets the assertion below report
        // which happened instead of timing out.
        waitFor(() -> snackbar(add) != null || add.isFinishing());
        assertEquals(add.getString(R.string.select_student), snackbar(add));
    }

    /** On a phone: tapping the dimmed screen beside a student's notes closes them and shows the grades again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void dimmedScreenClosesAStudentsNotesByTouch() throws Exception {
        TeacherDiaryFragment d = diary();
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        ((ViewPager) d.getView().findViewById(R.id.viewPager)).setCurrentItem(1, false);   // as after a swipe
        StudentsNotesFragment notes = page(d.getChildFragmentManager(), d.getView(), 1, StudentsNotesFragment.class);
        View grades = notes.getView().findViewById(R.id.recyclerView);
        touch(home, row(grades, "Fatima Khan").findViewById(R.id.main_Linear));
        row(notes.getView().findViewById(R.id.recyclerViewFeedback), "Fatima finished her project early");
        // A finger on the dimmed screen above the sheet, which covers the middle of a phone's window.
        View dim = notes.getView().findViewById(R.id.transparent_frame);
        // A fresh layout gives the frame real on-screen coordinates before its position is read.
        dim.getRootView().requestLayout();
        settle();
        int[] at = new int[2];
        dim.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        // Down and up share one down time, 50 ms apart, 20 px inside the frame's top-left corner,
        // so they form one tap.
        home.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + 20, at[1] + 20, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at[0] + 20, at[1] + 20, 0));
        settle();
        // The grades list showing again means the sheet closed.
        assertTrue(grades.isShown());
    }
}
