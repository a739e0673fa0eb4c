/*
 * Robolectric test of the today-summary tile: after the date is picked the counts must match the
 * stub data, then the student and staff cards open their attendance screens in the main container.
 * container() reads the fragment in that container, and text() reads a TextView's text.
 */
package ca.elvenix.SmartSchool.todaysummary;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.StaffAttendance.StaffAttendanceFragment;
import ca.elvenix.SmartSchool.attendance.AttendanceFragment;
import ca.elvenix.SmartSchool.grade.StructureTest;

public class TodaySummaryTest extends StructureTest {

    /** A day's counts (14 Sep 2026), then its student and staff attendance opened from their cards. */
    @Test
    public void aDaysSummaryAndItsAttendance() throws Exception {
        TodaySummaryFragment f = tile(R.string.todays_summary, TodaySummaryFragment.class);
        View v = f.getView();
        // The initial zero present count shows the first load is done before the date changes.
        until(() -> "0".equals(text(v, R.id.student_totalpresent)));
        v.findViewById(R.id.linear_date).performClick();
        date(2026, 9, 14);
        until(() -> "1".equals(text(v, R.id.student_totalabsent)));
        assertEquals("1", text(v, R.id.student_totalpresent));
        assertEquals("0", text(v, R.id.student_totallate));
        assertEquals("0", text(v, R.id.staff_totalpresent));
        assertEquals("0", text(v, R.id.homework_count));

        v.findViewById(R.id.student_cardviewlayout).performClick();
        until(() -> container() instanceof AttendanceFragment);
        // Popping returns to the summary; its view is read again from f rather than reusing v,
        // since returning can give the fragment a new view.
        home.getSupportFragmentManager().popBackStackImmediate();
        f.getView().findViewById(R.id.staff_cardviewlayout).performClick();
        until(() -> container() instanceof StaffAttendanceFragment);
    }

    private Fragment container() {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
