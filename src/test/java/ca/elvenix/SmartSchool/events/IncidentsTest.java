/*
 * Drives the incident screen against the test server: grade and class come from drop-downs, a
 * student is ticked in the students dialog, a time is set, subject and description are typed and
 * Assign is tapped, and then the server's incidents list is checked. record uses plain clicks and
 * the retrying helpers of EventsTest, while fatimaForm, time and assign go through touch on a
 * phone-sized window. reviewAndEdit instead opens a past incident in its details activity and
 * checks that the edit reaches the server.
 */
package ca.elvenix.SmartSchool.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.incidents.IncidentDetailsActivity;

/** Recording incidents and reviewing them. */
public class IncidentsTest extends EventsTest {

    /** An incident of a student of Grade 1 A, at a time of the school day, is recorded for today. */
    @Test
    public void record() throws Exception {
        Fragment f = openTile(R.string.incidents);
        // pick keeps reopening the drop-down for up to 15 seconds until an entry with that text
        // appears, so a list still loading does not fail the test.
        pick(f.getView().findViewById(R.id.linear_grade), "Grade 1");
        pick(f.getView().findViewById(R.id.linear_class), "A");
        // Picking the class opens the students dialog, which is taken here as the latest dialog;
        // rows then waits until it lists two students.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView students = rows(dialog.findViewById(R.id.recyclerview), 2);
        // Only the first two rows are checked, and each one whose name starts with Fatima has its
        // selection icon tapped.
        for (int i = 0; i < 2; i++) {
            if (((TextView) row(students, i).itemView.findViewById(R.id.txt_StudentName)).getText().toString().startsWith("Fatima")) {
                click(row(students, i).itemView.findViewById(R.id.iv_Selection));
            }
        }
        // yes casts the latest dialog to an appcompat AlertDialog, so the students dialog must
        // still be the one on top.
        yes();
        // The student's details open once the profile arrives.
        waitFor(() -> ((CompoundButton) f.getView().findViewById(R.id.rb_student_details_hist)).isChecked());
        TextView time = f.getView().findViewById(R.id.txt_time);
        // The picker is reopened and set inside the wait, so a tap that opened no dialog, or a
        // time that did not take, is retried until the label reads 11:05:00.
        waitFor(() -> {
            click(f.getView().findViewById(R.id.linear_Time));
            pickTime(11, 5);
            return time.getText().toString().equals("11:05:00");
        });
        ((EditText) f.getView().findViewById(R.id.et_incident_subject)).setText("Bumped head");
        ((EditText) f.getView().findViewById(R.id.et_incident_desc)).setText("Ice pack, parents called.");
        click(f.getView().findViewById(R.id.btn_Assign));
        waitFor(() -> server.find("incidents", "title", "Bumped head") != null);
        JsonObject made = server.find("incidents", "title", "Bumped head");
        // No date is picked, so the record must carry today's date as LocalDate prints it, in
        // yyyy-MM-dd form.
        assertEquals(LocalDate.now().toString(), made.get("dateOfIncident").getAsString());
        assertEquals("11:05:00", made.get("timeOfIncident").getAsString());
        // s1 is the id that the server's data gives the student ticked above.
        assertEquals("s1", made.getAsJsonArray("students").get(0).getAsJsonObject().get("studentId").getAsString());
    }

    /** The incident form on a phone's window: Grade 1 A, Fatima picked in the students dialog. */
    private Fragment fatimaForm() throws Exception {
        Fragment f = openTile(R.string.incidents);
        pick(f.getView().findViewById(R.id.linear_grade), "Grade 1");
        pick(f.getView().findViewById(R.id.linear_class), "A");
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView students = rows(dialog.findViewById(R.id.recyclerview), 2);
        for (int i = 0; i < 2; i++) {
            if (((TextView) row(students, i).itemView.findViewById(R.id.txt_StudentName)).getText().toString().startsWith("Fatima")) {
                // Unlike record, these taps go through touch with the dialog that holds the view,
                // not through performClick.
                touch(dialog, row(students, i).itemView.findViewById(R.id.iv_Selection));
            }
        }
        touch(dialog, dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> ((CompoundButton) f.getView().findViewById(R.id.rb_student_details_hist)).isChecked());
        return f;
    }

    /** Picks a time of day in the incident form by touch. */
    private void time(Fragment f, int hour, int minute) {
        // The latest dialog is cast straight to TimePickerDialog, so no other dialog may open
        // after the time field is touched.
        touch(home, reach(f.getView().findViewById(R.id.linear_Time)));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        touch(picker, picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Writes the title and description and touches Assign. */
    private void assign(Fragment f, String title) {
        ((EditText) f.getView().findViewById(R.id.et_incident_subject)).setText(title);
        ((EditText) f.getView().findViewById(R.id.et_incident_desc)).setText("Ice pack, parents called.");
        touch(home, reach(f.getView().findViewById(R.id.btn_Assign)));
    }

    /** A time outside the school day, picked after a good one, is refused and the good one is recorded. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void outOfHoursTimeKeepsTheShownOne() throws Exception {
        // The first pick is inside school hours and the second, at 18:00, is outside them, so the
        // stored time must still be 11:05:00.
        Fragment f = fatimaForm();
        time(f, 11, 5);
        time(f, 18, 0);
        assign(f, "Bumped head");
        waitFor(() -> server.find("incidents", "title", "Bumped head") != null);
        assertEquals("11:05:00", server.find("incidents", "title", "Bumped head").get("timeOfIncident").getAsString());
    }

    /** A school without set hours still records an incident at the time picked. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void recordWithoutSchoolHours() throws Exception {
        // The first school loses its schoolTiming before the tile opens, so the form loads a
        // school without set hours.
        server.list("schools").get(0).getAsJsonObject().remove("schoolTiming");
        Fragment f = fatimaForm();
        time(f, 11, 5);
        assign(f, "Bumped head");
        waitFor(() -> server.find("incidents", "title", "Bumped head") != null);
        assertEquals("11:05:00", server.find("incidents", "title", "Bumped head").get("timeOfIncident").getAsString());
    }

    /** After one incident is recorded, the next form without a student picked is refused, not recorded for her. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void nextIncidentNeedsItsStudent() throws Exception {
        Fragment f = fatimaForm();
        time(f, 11, 5);
        assign(f, "Bumped head");
        waitFor(() -> server.find("incidents", "title", "Bumped head") != null);
        // The same form is reused for a second incident without reopening the tile.
        pick(f.getView().findViewById(R.id.linear_grade), "Grade 1");
        pick(f.getView().findViewById(R.id.linear_class), "A");
        androidx.appcompat.app.AlertDialog students = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The students dialog is confirmed with nobody ticked.
        touch(students, students.getButton(DialogInterface.BUTTON_POSITIVE));
        touch(home, reach(f.getView().findViewById(R.id.linear_date)));
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date dialog is confirmed with its preset date.
        touch(day, day.getButton(DialogInterface.BUTTON_POSITIVE));
        time(f, 12, 0);
        assign(f, "Scraped knee");
        // Assign must show the select_student message and create nothing.
        assertEquals(home.getString(R.string.select_student), snackbar(home));
        assertNull(server.find("incidents", "title", "Scraped knee"));
    }

    /** A past incident, under its month, opens in its details and its title is corrected there. */
    @Test
    public void reviewAndEdit() throws Exception {
        Fragment f = openTile(R.string.incidents);
        // Switches the screen to its list of past incidents.
        click(f.getView().findViewById(R.id.rb_past_incident));
        RecyclerView list = rows(f.getView().findViewById(R.id.rv_history_incident), 2);
        // Row 0 is a month heading, so the first incident sits at position 1.
        assertEquals("November 2026", ((TextView) row(list, 0).itemView.findViewById(R.id.txt_month)).getText().toString());
        click(row(list, 1).itemView);
        // Robolectric does not launch started activities, so the details activity is built by hand
        // from the intent that home started.
        IncidentDetailsActivity details = Robolectric.buildActivity(IncidentDetailsActivity.class, nextStarted(home)).setup().get();
        EditText title = details.findViewById(R.id.txt_incident_title_value);
        assertEquals("Fall in the playground", title.getText().toString());
        title.setText("Fall from the climbing frame");
        click(details.findViewById(R.id.btn_update));
        // record looks the incident up by its id on the server; the wait ends once the new title
        // is stored there.
        waitFor(() -> "Fall from the climbing frame".equals(record("incidents", "in1").get("title").getAsString()));
        // updatedBy must be the admin account that openTile logged in with.
        assertEquals("admin@maplegrove.test", record("incidents", "in1").get("updatedBy").getAsString());
    }
}
