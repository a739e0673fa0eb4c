/*
 * Drives the academic year fragment from its dashboard tile. A new year is entered in the create
 * dialog, made active and then ended from its row's menu, and the dialog's validation is checked.
 * Outcomes are read back from the test server's years collection, where records are looked up by
 * schoolYear.
 */
package ca.elvenix.SmartSchool.acadamic;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.grade.StructureTest;

public class AcademicYearTest extends StructureTest {

    /** Add a year from the dashboard's academic-year screen, make it the active one, end it. */
    @Test
    public void addActivateAndEndAYear() throws Exception {
        AcadamicYearFragment f = tile(R.string.acedmic_year, AcadamicYearFragment.class);
        f.getView().findViewById(R.id.fab_create).performClick();
        View form = dialog().getWindow().getDecorView();
        type(form, R.id.et_school_year, "2028-2029");
        type(form, R.id.et_start_date, "2028-09-01");
        type(form, R.id.et_end_date, "2029-06-30");
        press(AlertDialog.BUTTON_POSITIVE);

        // The row's more menu is opened. Position 1 sets the year active here, and the same
        // position ends it at the second opening, which then asks for confirmation.
        row(f.getView(), "2028-2029").findViewById(R.id.img_more).performClick();
        choose(1); // set active
        until(() -> "ACTIVE".equals(status("2028-2029")));
        // Making 2028-2029 active is expected to turn the earlier year, 2026-2027, INACTIVE.
        assertEquals("INACTIVE", status("2026-2027"));

        row(f.getView(), "2028-2029").findViewById(R.id.img_more).performClick();
        choose(1); // end year
        press(AlertDialog.BUTTON_POSITIVE);
        until(() -> "ENDED".equals(status("2028-2029")));
    }

    /** Academic year rules: the end date must fall after the start date, and a year's name is taken once. */
    @Test
    public void aYearNeedsItsOwnNameAndDatesInOrder() throws Exception {
        AcadamicYearFragment f = tile(R.string.acedmic_year, AcadamicYearFragment.class);
        row(f.getView(), "2026-2027");
        f.getView().findViewById(R.id.fab_create).performClick();
        View form = dialog().getWindow().getDecorView();
        type(form, R.id.et_school_year, "2026-2027");
        type(form, R.id.et_start_date, "2028-09-01");
        // The end date 2028-06-30 falls before the start 2028-09-01, so the end field gets
        // end_date_after_start_date first. Once the end is corrected, the duplicate name is
        // reported on the year field.
        type(form, R.id.et_end_date, "2028-06-30");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(f.getString(R.string.end_date_after_start_date), ((EditText) form.findViewById(R.id.et_end_date)).getError().toString());
        type(form, R.id.et_end_date, "2029-06-30");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(f.getString(R.string.academic_year_exists), ((EditText) form.findViewById(R.id.et_school_year)).getError().toString());
        // Neither rejected submit added a year: the collection still holds two records.
        assertEquals(2, server.list("years").size());
    }

    private static String status(String year) {
        // Reads the status string of the record whose schoolYear matches.
        return server.find("years", "schoolYear", year).get("status").getAsString();
    }
}
