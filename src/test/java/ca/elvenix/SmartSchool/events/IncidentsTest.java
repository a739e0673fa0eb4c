package ca.elvenix.SmartSchool.events;

import static org.junit.Assert.assertEquals;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.incidents.IncidentDetailsActivity;

/** O4–O5: recording incidents and reviewing them. */
public class IncidentsTest extends EventsTest {

    /** O4: an incident of a student of Grade 1 A, at a time of the school day, is recorded for today. */
    @Test
    public void record() throws Exception {
        Fragment f = openTile(R.string.incidents);
        pick(f.getView().findViewById(R.id.linear_grade), "Grade 1");
        pick(f.getView().findViewById(R.id.linear_class), "A");
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView students = rows(dialog.findViewById(R.id.recyclerview), 2);
        for (int i = 0; i < 2; i++) {
            if (((TextView) row(students, i).itemView.findViewById(R.id.txt_StudentName)).getText().toString().startsWith("Fatima")) {
                click(row(students, i).itemView.findViewById(R.id.iv_Selection));
            }
        }
        yes();
        // The student's details open once the profile arrives.
        waitFor(() -> ((CompoundButton) f.getView().findViewById(R.id.rb_student_details_hist)).isChecked());
        TextView time = f.getView().findViewById(R.id.txt_time);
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
        assertEquals(LocalDate.now().toString(), made.get("dateOfIncident").getAsString());
        assertEquals("11:05:00", made.get("timeOfIncident").getAsString());
        assertEquals("s1", made.getAsJsonArray("students").get(0).getAsJsonObject().get("studentId").getAsString());
    }

    /** O5: a past incident, under its month, opens in its details and its title is corrected there. */
    @Test
    public void reviewAndEdit() throws Exception {
        Fragment f = openTile(R.string.incidents);
        click(f.getView().findViewById(R.id.rb_past_incident));
        RecyclerView list = rows(f.getView().findViewById(R.id.rv_history_incident), 2);
        assertEquals("November 2026", ((TextView) row(list, 0).itemView.findViewById(R.id.txt_month)).getText().toString());
        click(row(list, 1).itemView);
        IncidentDetailsActivity details = Robolectric.buildActivity(IncidentDetailsActivity.class, nextStarted(home)).setup().get();
        EditText title = details.findViewById(R.id.txt_incident_title_value);
        assertEquals("Fall in the playground", title.getText().toString());
        title.setText("Fall from the climbing frame");
        click(details.findViewById(R.id.btn_update));
        waitFor(() -> "Fall from the climbing frame".equals(record("incidents", "in1").get("title").getAsString()));
        assertEquals("admin@maplegrove.test", record("incidents", "in1").get("updatedBy").getAsString());
    }
}
