/*
 * Drives the student attendance fragment from its tile for class 1A (Grade 1, section A). The
 * tests cover taking today's attendance for the first period, turning away a second submission, a
 * correction from Previous, a date-range history that leads to a student's calendar activity, and
 * history and corrections where card readers take attendance. Setup changes the test server's data
 * before the screen opens. mathsToday turns off rfidStudentAttendance and copies schedule cs1 onto
 * today's weekday. twoStudentsCorrected copies two attendance records onto today's date. Results
 * are read from the server's attendance collection through today.
 */
package ca.elvenix.SmartSchool.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.attendance.details.AttendanceHistoryDetailsActivity;
import ca.elvenix.SmartSchool.dashboard.DashBoardFragment;
import ca.elvenix.SmartSchool.grade.StructureTest;

/** A class's attendance, from the student-attendance tile: taken, corrected, looked back on. */
public class AttendanceTest extends StructureTest {

    /**
     * Id of the school permission record whose iotModules flags decide between hand-taken and
     * card-reader attendance.
     */
    private static final String SCHOOL = "5f1a00000000000000000001";
    /**
     * Text of the period choice offered for class 1A. pickClass1A selects it in the time
     * drop-down.
     */
    private static final String PERIOD = "08:30 - 09:15 Mathematics";

    /**
     * Attendance is taken by hand (the school's card readers don't take it), and class 1A has its
     * first period, Mathematics, today too (attendance is taken for today's periods).
     */
    private static void mathsToday() {
        server.find("schoolPermissions", "schoolId", SCHOOL).getAsJsonObject("iotModules").addProperty("rfidStudentAttendance", false);
        // The copy keeps cs1's other fields but gets its own id and today's weekday name, e.g.
        // MONDAY, so cs1 itself stays unchanged.
        JsonObject p = server.find("classSchedules", "id", "cs1").deepCopy();
        p.addProperty("id", "today");
        p.addProperty("weekDay", LocalDate.now().getDayOfWeek().name());
        server.list("classSchedules").add(p);
    }

    private static void pickClass1A(View v) {
        // Chooses grade, section and period in that order. The card-reader tests pick only grade
        // and section and skip the period.
        choose(v, R.id.linear_Grade, "Grade 1");
        choose(v, R.id.linear_Section, "A");
        choose(v, R.id.linear_Time, PERIOD);
    }

    /** Takes today's first-period attendance of class 1A with George absent. */
    private AttendanceFragment takeAttendance() throws Exception {
        mathsToday();
        AttendanceFragment f = tile(R.string.student_attendance, AttendanceFragment.class);
        pickClass1A(f.getView());
        // Only George's selection icon is clicked, so s2 is expected ABSENT and the other students
        // PRESENT.
        row(f.getView().findViewById(R.id.rv_Students), "George Smith").findViewById(R.id.iv_Selection).performClick();
        f.getView().findViewById(R.id.txt_SubmitAttendance).performClick();
        // The reply turns the screen to Previous once the server holds the attendance.
        until(() -> today("s2") != null && ((android.widget.RadioButton) f.getView().findViewById(R.id.rb_previous)).isChecked());
        return f;
    }

    /** The class's attendance for a period: everyone present but the one left unmarked. */
    @Test
    public void takeAClassesAttendance() throws Exception {
        takeAttendance();
        assertEquals("ABSENT", today("s2").get("attendanceStatus").getAsString());
        assertEquals("PRESENT", today("s1").get("attendanceStatus").getAsString());
        // The saved record also carries the period's start, 08:30 from PERIOD, and the grade id
        // g1.
        assertEquals("08:30", today("s1").get("subjectStartTime").getAsString());
        assertEquals("g1", today("s1").get("gradeId").getAsString());
    }

    /** Attendance is submitted once; a second one is turned away, and the first is corrected from Previous. */
    @Test
    public void attendanceIsTakenOnceThenCorrected() throws Exception {
        AttendanceFragment f = takeAttendance();
        View v = f.getView();
        // Back on Current with the same class and period, a second submit is refused with a
        // message naming today's date. The server still holds only the two records from the first
        // submission.
        v.findViewById(R.id.rb_current).performClick();
        pickClass1A(v);
        v.findViewById(R.id.txt_SubmitAttendance).performClick();
        until(() -> shows(home.getWindow().getDecorView(), "Attendance of this period on " + LocalDate.now() + " is already taken: correct it from Previous"));
        assertEquals(2, server.where("attendance", "attendanceDate", LocalDate.now().toString()).size());

        v.findViewById(R.id.rb_previous).performClick();
        pickClass1A(v);
        // Under Previous, the submit view first reads Edit. One click unlocks the rows, a click on
        // George's row sets LATE, and a second click sends the update. The dashboard is then
        // expected to be shown again.
        until(() -> "Edit".contentEquals(((TextView) v.findViewById(R.id.txt_SubmitAttendance)).getText()));
        v.findViewById(R.id.txt_SubmitAttendance).performClick();
        row(v.findViewById(R.id.rv_Students), "George Smith").performClick();
        v.findViewById(R.id.txt_SubmitAttendance).performClick();
        until(() -> "LATE".equals(today("s2").get("attendanceStatus").getAsString()));
        shown(DashBoardFragment.class);
    }

    /** The class's attendance between two dates, then one student's calendar. */
    @Test
    public void attendanceHistoryAndAStudentsCalendar() throws Exception {
        mathsToday();
        AttendanceFragment f = tile(R.string.student_attendance, AttendanceFragment.class);
        View v = f.getView();
        v.findViewById(R.id.rb_history).performClick();
        v.findViewById(R.id.date_Linear).performClick();
        // The range 2026-09-14 to 2026-09-18 is expected to give Fatima a total of 2 records, 1 of
        // them late, from the server's stored attendance.
        date(2026, 9, 14);
        v.findViewById(R.id.end_date_Linear).performClick();
        date(2026, 9, 18);
        pickClass1A(v);
        View fatima = row(v.findViewById(R.id.rv_Students), "Fatima Khan");
        assertEquals("2", ((TextView) fatima.findViewById(R.id.txt_total)).getText().toString());
        assertEquals("1", ((TextView) fatima.findViewById(R.id.txt_late)).getText().toString());

        fatima.performClick();
        // A click on Fatima's row starts the calendar activity with student_id s1 and the range
        // start as extras. The test then waits for its view animator to show child 1.
        AttendanceHistoryDetailsActivity calendar = started(home, AttendanceHistoryDetailsActivity.class);
        assertEquals("s1", lastStarted.getStringExtra("student_id"));
        assertEquals("2026-09-14", lastStarted.getStringExtra("start_date"));
        until(() -> ((android.widget.ViewAnimator) calendar.findViewById(R.id.viewAnimator)).getDisplayedChild() == 1);
    }

    /** Where the card readers take attendance: a student's calendar from the class's history. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void historyWhereCardReadersTakeAttendance() throws Exception {
        // mathsToday isn't called here, so the card-reader setting stays as the server holds it,
        // and no period is chosen.
        AttendanceFragment f = tile(R.string.student_attendance, AttendanceFragment.class);
        View v = f.getView();
        touch(home, reach(v.findViewById(R.id.rb_history)));
        touch(home, reach(v.findViewById(R.id.date_Linear)));
        date(2026, 9, 14);
        touch(home, reach(v.findViewById(R.id.end_date_Linear)));
        date(2026, 9, 18);
        choose(v, R.id.linear_Grade, "Grade 1");
        choose(v, R.id.linear_Section, "A");
        touch(home, reach(row(v.findViewById(R.id.rv_Students), "Fatima Khan")));
        AttendanceHistoryDetailsActivity calendar = started(home, AttendanceHistoryDetailsActivity.class);
        assertEquals("s1", lastStarted.getStringExtra("student_id"));
        until(() -> ((android.widget.ViewAnimator) calendar.findViewById(R.id.viewAnimator)).getDisplayedChild() == 1);
    }

    /** Where the card readers take attendance: two students corrected from Previous, each from their own mark. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void twoStudentsCorrected() throws Exception {
        // at1 and at2 are copied onto today's date with new ids, so Previous has records to
        // correct. The later assertions read s2 and s1 for today, so these copies are their
        // records.
        for (String id : new String[]{"at1", "at2"}) {
            JsonObject a = server.find("attendance", "id", id).deepCopy();
            a.addProperty("id", "today-" + id);
            a.addProperty("attendanceDate", LocalDate.now().toString());
            server.list("attendance").add(a);
        }
        AttendanceFragment f = tile(R.string.student_attendance, AttendanceFragment.class);
        View v = f.getView();
        choose(v, R.id.linear_Grade, "Grade 1");
        choose(v, R.id.linear_Section, "A");
        View list = v.findViewById(R.id.rv_Students);
        row(list, "George Smith");
        // The first submit touch is Edit. Touching George and then Fatima changes each from their
        // own mark, and the second submit touch sends both updates, which are expected as LATE.
        touch(home, reach(v.findViewById(R.id.txt_SubmitAttendance)));
        touch(home, reach(row(list, "George Smith")));
        touch(home, reach(row(list, "Fatima Khan")));
        touch(home, reach(v.findViewById(R.id.txt_SubmitAttendance)));
        until(() -> "LATE".equals(today("s2").get("attendanceStatus").getAsString()));
        assertEquals("LATE", today("s1").get("attendanceStatus").getAsString());
    }

    /** Today's record of a student. */
    private static JsonObject today(String studentId) {
        // Returns the student's first record whose attendanceDate equals today in
        // LocalDate.toString form, or null when there is none, which takeAttendance treats as not
        // yet saved.
        for (JsonElement e : server.where("attendance", "studentId", studentId)) {
            if (LocalDate.now().toString().equals(e.getAsJsonObject().get("attendanceDate").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }
}
