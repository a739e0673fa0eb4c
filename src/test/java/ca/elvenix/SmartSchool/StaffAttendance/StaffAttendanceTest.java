/*
 * Drives the staff attendance fragment, opened from its dashboard tile, through four flows: taking
 * today's attendance, the refusal of a second submission, a correction from Previous with and
 * without the card-reader setting, and a date-range history. Each test begins with takeAttendance,
 * which marks one row, submits, and waits until the test server holds a record for today under
 * staff id t1. Assertions then read the server's staffAttendance collection through today. The
 * same submit view is clicked as Submit, Edit and Update, depending on the radio button chosen and
 * the step reached.
 */
package ca.elvenix.SmartSchool.StaffAttendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.grade.StructureTest;

/** Staff attendance, from its dashboard tile. */
public class StaffAttendanceTest extends StructureTest {

    /** Takes today's attendance with Carla marked absent; the screen then shows it under Previous. */
    private StaffAttendanceFragment takeAttendance() throws Exception {
        StaffAttendanceFragment f = tile(R.string.staff_attendance, StaffAttendanceFragment.class);
        // A click on Carla's row is the only mark made, so takeStaffAttendance expects t1 ABSENT
        // and t2 and st1 PRESENT.
        row(f.getView().findViewById(R.id.rv_Staff_list), "Carla Nunez").performClick();
        f.getView().findViewById(R.id.txt_SubmitAttendance).performClick();
        // Submission reaches the server asynchronously, so the helper returns only once today's
        // record for t1 exists. today returns null until then.
        until(() -> today("t1") != null);
        return f;
    }

    /** Today's staff attendance: everyone present but the one marked absent. */
    @Test
    public void takeStaffAttendance() throws Exception {
        takeAttendance();
        // t1 is the row clicked in takeAttendance. t2 and st1 were left unmarked, so they are
        // expected as PRESENT.
        assertEquals("ABSENT", today("t1").get("status").getAsString());
        assertEquals("PRESENT", today("t2").get("status").getAsString());
        assertEquals("PRESENT", today("st1").get("status").getAsString());
    }

    /** Staff attendance is taken once a day, then corrected from Previous. */
    @Test
    public void staffAttendanceIsTakenOnceThenCorrected() throws Exception {
        StaffAttendanceFragment f = takeAttendance();
        View v = f.getView();
        row(v.findViewById(R.id.rv_Staff_list), "Carla Nunez");
        // Back on Current, a second submission for the same day is expected to be turned away with
        // a snackbar containing "is already taken".
        v.findViewById(R.id.rb_staff_attendance_current).performClick();
        row(v.findViewById(R.id.rv_Staff_list), "David Okafor");
        v.findViewById(R.id.txt_SubmitAttendance).performClick();
        until(() -> String.valueOf(snackbar(home)).contains("is already taken"));

        // A correction goes through Previous. The first click on the submit view switches to Edit,
        // the row's choice_la sets LATE, and the second click sends the Update.
        v.findViewById(R.id.rb_staff_attendance_previous).performClick();
        row(v.findViewById(R.id.rv_Staff_list), "Carla Nunez");
        v.findViewById(R.id.txt_SubmitAttendance).performClick(); // Edit
        row(v.findViewById(R.id.rv_Staff_list), "Carla Nunez").findViewById(R.id.choice_la).performClick();
        settle();
        v.findViewById(R.id.txt_SubmitAttendance).performClick(); // Update
        // On timeout, the AssertionError is rethrown with the snackbar text, the screen's texts
        // and the server's t1 records, so a failure shows what the screen and the server held.
        try {
            until(() -> "LATE".equals(today("t1").get("status").getAsString()));
        } catch (AssertionError e) {
            throw new AssertionError(snackbar(home) + " / " + texts(v) + " / " + server.where("staffAttendance", "staffId", "t1"));
        }
    }

    /** Where card readers take staff attendance: the screen opens on Previous, whose Edit unlocks a correction. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void cardReaderSchoolCorrectsPreviousAttendance() throws Exception {
        takeAttendance();
        // The flag is set only after the first attendance is taken, and the tile is then opened
        // again, so the new fragment reads rfidStaffAttendance as true.
        server.find("schoolPermissions", "schoolId", "5f1a00000000000000000001").getAsJsonObject("iotModules").addProperty("rfidStaffAttendance", true);
        View v = tile(R.string.staff_attendance, StaffAttendanceFragment.class).getView();
        row(v.findViewById(R.id.rv_Staff_list), "Carla Nunez");
        // Views are touched through touch and reach rather than performClick, inside the
        // w360dp-h640dp window set by @Config.
        touch(home, reach(v.findViewById(R.id.txt_SubmitAttendance))); // Edit
        touch(home, reach(row(v.findViewById(R.id.rv_Staff_list), "Carla Nunez").findViewById(R.id.choice_la)));
        touch(home, reach(v.findViewById(R.id.txt_SubmitAttendance))); // Update
        until(() -> "LATE".equals(today("t1").get("status").getAsString()));
    }

    /** Staff attendance between two dates, which must be given and in order. */
    @Test
    public void staffHistoryBetweenTwoDates() throws Exception {
        StaffAttendanceFragment f = takeAttendance();
        View v = f.getView();
        v.findViewById(R.id.rb_staff_attendance_history).performClick();
        // With History chosen and no dates picked, Submit is expected to show the
        // select_start_date snackbar.
        v.findViewById(R.id.txt_SubmitAttendance).performClick();
        until(() -> f.getString(R.string.select_start_date).equals(snackbar(home)));

        LocalDate today = LocalDate.now();
        v.findViewById(R.id.date_Linear).performClick();
        date(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
        // An end date three days before the start, for example the 7th against a start on the
        // 10th, is rejected: a toast appears and the end-date label goes back to the end_date
        // string.
        LocalDate before = today.minusDays(3);
        v.findViewById(R.id.end_date_Linear).performClick();
        date(before.getYear(), before.getMonthValue(), before.getDayOfMonth());
        assertEquals("Please select the greater than the startDate ", ShadowToast.getTextOfLatestToast());
        assertEquals(f.getString(R.string.end_date), ((TextView) v.findViewById(R.id.txt_end_Date)).getText().toString());

        // With both start and end set to today, the range holds only the attendance taken above,
        // so Carla's absent column reads 1/1.
        v.findViewById(R.id.end_date_Linear).performClick();
        date(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
        v.findViewById(R.id.txt_SubmitAttendance).performClick();
        View carla = row(v.findViewById(R.id.rv_Staff_list), "Carla Nunez");
        assertEquals("1/1", ((TextView) carla.findViewById(R.id.txt_staff_absent)).getText().toString());
    }

    /** Today's record of a staff member. */
    private static JsonObject today(String staffId) {
        for (JsonElement e : server.where("staffAttendance", "staffId", staffId)) {
            if (LocalDate.now().toString().equals(e.getAsJsonObject().get("attendanceDate").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }
}
