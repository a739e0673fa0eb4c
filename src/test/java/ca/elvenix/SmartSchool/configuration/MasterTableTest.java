package ca.elvenix.SmartSchool.configuration;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ca.elvenix.SmartSchool.R;

public class MasterTableTest extends ConfigScreens {

    /** K2: a new timing batch with its dates and one period is saved for the school year. */
    @Test
    public void addsTimingBatch() throws Exception {
        open(R.string.school_timings);
        waitFor(() -> ((ViewAnimator) view(R.id.parent_viewAnimator)).getDisplayedChild() == 1);
        click(R.id.add_more_school_timing);

        View batch = row(view(R.id.rv_school_timing), 0).itemView;
        ((EditText) batch.findViewById(R.id.et_name)).setText("Summer");
        ((EditText) batch.findViewById(R.id.et_start_date)).setText("01 Jul 2027");
        ((EditText) batch.findViewById(R.id.et_end_date)).setText("31 Aug 2027");
        batch.findViewById(R.id.txt_add_more).performClick();
        waitFor(() -> true); // the dialog's own buttons are set once it shows
        AlertDialog period = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) period.findViewById(R.id.et_period_name)).setText("P1");
        ((EditText) period.findViewById(R.id.et_start_time)).setText("09:00");
        ((EditText) period.findViewById(R.id.et_end_time)).setText("09:45");
        period.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        batch.findViewById(R.id.btn_save).performClick();

        waitFor(() -> server.find("schoolSchedules", "scheduleName", "Summer") != null);
        JsonObject saved = server.find("schoolSchedules", "scheduleName", "Summer");
        assertEquals("2027-07-01", saved.get("startDate").getAsString());
        assertEquals("2026-2027", saved.get("schoolYear").getAsString());
        assertEquals(7, saved.getAsJsonArray("workingDays").size());
        JsonObject p1 = saved.getAsJsonArray("daySchedule").get(0).getAsJsonObject();
        assertEquals("09:45", p1.get("periodEndTime").getAsString());
    }
}
