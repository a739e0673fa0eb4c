/*
 * Drives the school timings screen through its batch rows and their period dialogs, then checks
 * what the server stores under schoolSchedules and what the latest toast says. Every test waits
 * for the screen's view animator to show its child at index 1 before acting. All work happens on
 * the batch row at adapter position 0. Period dialogs are read back as the latest dialog shown
 * after tapping a row's add link, so each must be fetched right after the tap that opens it. Tests
 * under the phone-sized qualifier act by touch, first bringing each view into the window with
 * reach, instead of calling performClick directly.
 */
package ca.elvenix.SmartSchool.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ca.elvenix.SmartSchool.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads and changes the server's stored JSON, via the screens and helpers inherited from
 * ConfigScreens, before and after acting on the screen.
 */
public class MasterTableTest extends ConfigScreens {

    /**
     * A new timing batch with its dates and two periods is saved for the school year; a period
     * without a name and the batch without one are refused first, and Save still works after.
     */
    @Test
    public void addsTimingBatch() throws Exception {
        open(R.string.school_timings);
        // Nothing is touched before the animator shows its child at index 1, the state every test
        // on this screen starts from.
        waitFor(() -> ((ViewAnimator) view(R.id.parent_viewAnimator)).getDisplayedChild() == 1);
        click(R.id.add_more_school_timing);

        // After Add, the new batch is expected at adapter position 0, and the same row view is
        // reused for the whole test.
        View batch = row(view(R.id.rv_school_timing), 0).itemView;
        ((EditText) batch.findViewById(R.id.et_start_date)).setText("01 Jul 2027");
        ((EditText) batch.findViewById(R.id.et_end_date)).setText("31 Aug 2027");
        // Each array is name, start, end. P1 runs 09:00 to 09:45 (45 minutes) and P2 runs 10:00 to
        // 10:30 (30 minutes); these durations are checked once the batch is saved.
        for (String[] p : new String[][] {{"P1", "09:00", "09:45"}, {"P2", "10:00", "10:30"}}) {
            batch.findViewById(R.id.txt_add_more).performClick();
            waitFor(() -> true); // the dialog's own buttons are set once it shows
            AlertDialog period = (AlertDialog) ShadowDialog.getLatestDialog();
            // The name field is held so that its error can be read after the first positive click,
            // made while the name is still empty.
            EditText name = period.findViewById(R.id.et_period_name);
            ((EditText) period.findViewById(R.id.et_start_time)).setText(p[1]);
            ((EditText) period.findViewById(R.id.et_end_time)).setText(p[2]);
            // Pressed with no period name, the dialog must stay open and mark the name field
            // "Field Required" instead of adding the period.
            period.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals("Field Required", String.valueOf(name.getError()));
            name.setText(p[0]);
            period.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Once named, the same button closes the dialog, so each period is added exactly once.
            assertFalse(period.isShowing());
        }
        assertEquals(2, ((RecyclerView) batch.findViewById(R.id.period_recyclerView)).getAdapter().getItemCount());

        View save = batch.findViewById(R.id.btn_save);
        // Saving a batch without a name must be refused with a toast, yet the Save button must
        // stay clickable so the retry below can go through.
        save.performClick();
        assertEquals("Select Name", ShadowToast.getTextOfLatestToast());
        assertTrue(save.isClickable());
        ((EditText) batch.findViewById(R.id.et_name)).setText("Summer");
        save.performClick();

        // The save is asynchronous, so the stored record is awaited before any field is read.
        waitFor(() -> server.find("schoolSchedules", "scheduleName", "Summer") != null);
        assertEquals("Batch Summer added", ShadowToast.getTextOfLatestToast());
        JsonObject saved = server.find("schoolSchedules", "scheduleName", "Summer");
        // The date typed as "01 Jul 2027" is stored in year-month-day form.
        assertEquals("2027-07-01", saved.get("startDate").getAsString());
        assertEquals("2026-2027", saved.get("schoolYear").getAsString());
        // The test picked no working days, yet seven are stored.
        assertEquals(7, saved.getAsJsonArray("workingDays").size());
        assertEquals(2, saved.getAsJsonArray("daySchedule").size());
        JsonObject p2 = saved.getAsJsonArray("daySchedule").get(1).getAsJsonObject();
        assertEquals("P2", p2.get("periodName").getAsString());
        assertEquals("10:30", p2.get("periodEndTime").getAsString());
        // Duration is stored in minutes: 09:00 to 09:45 gives 45, and 10:00 to 10:30 gives the 30
        // checked next.
        assertEquals(45, saved.getAsJsonArray("daySchedule").get(0).getAsJsonObject().get("duration").getAsInt());
        assertEquals(30, p2.get("duration").getAsInt());
    }

    /**
     * Two removals from the saved batch, one after the other, each leave the server the other
     * periods with their durations and attendance flags (a period added on the row goes with them).
     */
    @Test
    public void removesPeriodsOfSavedBatch() throws Exception {
        open(R.string.school_timings);
        waitFor(() -> ((ViewAnimator) view(R.id.parent_viewAnimator)).getDisplayedChild() == 1);
        click(R.id.et_batch_name);
        // Picking "Regular" from the batch-name popup loads that stored batch into row 0.
        pick("listPopupWindow", "Regular");
        View batch = row(view(R.id.rv_school_timing), 0).itemView;
        batch.findViewById(R.id.txt_add_more).performClick();
        waitFor(() -> true);
        AlertDialog period = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) period.findViewById(R.id.et_period_name)).setText("P3");
        ((EditText) period.findViewById(R.id.et_start_time)).setText("10:00");
        ((EditText) period.findViewById(R.id.et_end_time)).setText("10:40");
        ((CheckBox) period.findViewById(R.id.chk_attendance)).setChecked(true);
        // P3 runs 10:00 to 10:40, so it must be stored with duration 40 and attendance required.
        period.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Each entry lists the periods expected on the server after one more removal of whatever
        // sits at row 0, as name:duration:attendanceRequire. After the first removal P2 (45,
        // false) and the added P3 (40, true) remain; after the second, P3 alone.
        for (String[] left : new String[][] {{"P2:45:false", "P3:40:true"}, {"P3:40:true"}}) {
            // The current results object is kept so the wait below ends only when a different
            // object replaces it; the check compares references, not contents.
            Object before = field("results");
            row(batch.findViewById(R.id.period_recyclerView), 0).itemView.findViewById(R.id.txt_remove).performClick();
            waitFor(() -> field("results") != before);
            assertEquals("Batch Regular updated", ShadowToast.getTextOfLatestToast());
            List<String> saved = new ArrayList<>();
            for (JsonElement e : server.find("schoolSchedules", "scheduleName", "Regular").getAsJsonArray("daySchedule")) {
                JsonObject p = e.getAsJsonObject();
                // Joining JsonElements to a String uses their JSON form, so a number reads 45 and
                // a boolean reads true or false.
                saved.add(p.get("periodName").getAsString() + ":" + p.get("duration") + ":" + p.get("attendanceRequire"));
            }
            assertEquals(Arrays.asList(left), saved);
            // The batch is picked again and its row looked up anew, so the second removal acts on
            // the reloaded row rather than on the earlier view.
            click(R.id.et_batch_name);
            pick("listPopupWindow", "Regular");
            batch = row(view(R.id.rv_school_timing), 0).itemView;
        }
    }

    /**
     * A period removed from a new batch before its Save goes out with that Save alone; the
     * stored batch picked before it keeps its periods.
     */
    @Test
    public void removesPeriodOfUnsavedBatch() throws Exception {
        open(R.string.school_timings);
        waitFor(() -> ((ViewAnimator) view(R.id.parent_viewAnimator)).getDisplayedChild() == 1);
        // The stored Regular batch is kept as JSON text before anything is done, so the final
        // check can prove it was left exactly as it was.
        String regular = server.find("schoolSchedules", "scheduleName", "Regular").toString();
        click(R.id.et_batch_name);
        pick("listPopupWindow", "Regular");
        click(R.id.add_more_school_timing);

        View batch = row(view(R.id.rv_school_timing), 0).itemView;
        ((EditText) batch.findViewById(R.id.et_name)).setText("Summer");
        ((EditText) batch.findViewById(R.id.et_start_date)).setText("01 Jul 2027");
        ((EditText) batch.findViewById(R.id.et_end_date)).setText("31 Aug 2027");
        // Both periods get the same times, so only their names tell which one survived the
        // removal.
        for (String name : new String[] {"P1", "P2"}) {
            batch.findViewById(R.id.txt_add_more).performClick();
            waitFor(() -> true);
            AlertDialog period = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) period.findViewById(R.id.et_period_name)).setText(name);
            ((EditText) period.findViewById(R.id.et_start_time)).setText("09:00");
            ((EditText) period.findViewById(R.id.et_end_time)).setText("09:45");
            period.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // P1, at row 0, is removed before the batch has ever been saved.
        row(batch.findViewById(R.id.period_recyclerView), 0).itemView.findViewById(R.id.txt_remove).performClick();
        waitFor(() -> true);
        batch.findViewById(R.id.btn_save).performClick();

        waitFor(() -> server.find("schoolSchedules", "scheduleName", "Summer") != null);
        JsonArray periods = server.find("schoolSchedules", "scheduleName", "Summer").getAsJsonArray("daySchedule");
        assertEquals(1, periods.size());
        assertEquals("P2", periods.get(0).getAsJsonObject().get("periodName").getAsString());
        // Picking Regular before adding the new batch must not have sent any change to the stored
        // Regular batch.
        assertEquals(regular, server.find("schoolSchedules", "scheduleName", "Regular").toString());
    }

    /** By touch: a batch refused for its taken name is saved under another name with the dates it was given. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void renamedBatchKeepsItsDates() throws Exception {
        open(R.string.school_timings);
        waitFor(() -> ((ViewAnimator) view(R.id.parent_viewAnimator)).getDisplayedChild() == 1);
        touch(home, reach(view(R.id.add_more_school_timing)));
        View batch = shownRow();
        ((EditText) batch.findViewById(R.id.et_name)).setText("Regular");
        ((EditText) batch.findViewById(R.id.et_start_date)).setText("01 Jul 2027");
        ((EditText) batch.findViewById(R.id.et_end_date)).setText("31 Aug 2027");
        // "Regular" is already taken, so this save is refused and the row keeps its typed dates.
        touch(home, reach(batch.findViewById(R.id.btn_save)));
        waitFor(() -> "A batch named Regular already exists".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) batch.findViewById(R.id.et_name)).setText("Summer");
        touch(home, reach(batch.findViewById(R.id.btn_save)));
        waitFor(() -> server.find("schoolSchedules", "scheduleName", "Summer") != null);
        JsonObject saved = server.find("schoolSchedules", "scheduleName", "Summer");
        assertEquals("2027-07-01", saved.get("startDate").getAsString());
        assertEquals("2027-08-31", saved.get("endDate").getAsString());
    }

    /** By touch: in the period dialog the start picker is opened again and cancelled; the end time is still picked. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void endTimeAfterCancelledStart() throws Exception {
        open(R.string.school_timings);
        waitFor(() -> ((ViewAnimator) view(R.id.parent_viewAnimator)).getDisplayedChild() == 1);
        touch(home, reach(view(R.id.add_more_school_timing)));
        touch(home, reach(shownRow().findViewById(R.id.txt_add_more)));
        AlertDialog period = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText start = period.findViewById(R.id.et_start_time);
        EditText end = period.findViewById(R.id.et_end_time);
        // Touching the start field opens a TimePickerDialog, which is taken as the latest dialog.
        touch(period, start);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(10, 0);
        // Confirming 10:00 writes it into the start field in hours:minutes form.
        touch(picker, picker.getButton(DialogInterface.BUTTON_POSITIVE));
        touch(period, start);
        picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The second start picker is cancelled, which must leave the "10:00" already set.
        touch(picker, picker.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("10:00", start.getText().toString());

        touch(period, end);
        Dialog shown = ShadowDialog.getLatestDialog();
        // Touching the end field must open a fresh picker, not the cancelled one, and that picker
        // must be showing.
        assertTrue(shown != picker && shown.isShowing());
        ((TimePickerDialog) shown).updateTime(11, 0);
        touch(shown, ((TimePickerDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming 11:00 in that picker fills the end field.
        assertEquals("11:00", end.getText().toString());
    }

    /** The batch row the screen shows. */
    private View shownRow() {
        RecyclerView list = view(R.id.rv_school_timing);
        // The holder lookup below only returns rows that are laid out, so the list is reached
        // before row 0 is read.
        reach(list);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
