/*
 * Drives the leave-request tile through its screens and checks each outcome against the alert
 * records the server holds, not only against the screen. Each test opens the tile, finds a list,
 * acts on a row or a dialog, then polls with waitFor until the record or the list shows the
 * change, because the screen's calls finish after the click returns. decision reads one named
 * attribute of an alert record, so assertions see what was actually stored.
 */
package ca.elvenix.SmartSchool.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ca.elvenix.SmartSchool.R;
import stubserver.EventsArea;

/** Students' leave and early-release requests. */
public class LeaveRequestsTest extends EventsTest {

    /**
     * Reads the attribute called name from the alert record with this id; for example,
     * decision("lr1", "approvalStatus") is what approveLeave polls until it reads APPROVED.
     */
    private static String decision(String id, String name) {
        return EventsArea.attribute(record("alerts", id), name);
    }

    /** A parent's leave request is approved from the pending list, which then empties. */
    @Test
    public void approveLeave() throws Exception {
        Fragment f = openTile(R.string.leave_requests);
        SuperRecyclerView list = f.getView().findViewById(R.id.changesrecycleview);
        RecyclerView rows = rows(list.getRecyclerView(), 2);
        assertEquals("Fatima", ((TextView) row(rows, 1).itemView.findViewById(R.id.txt_stu_name)).getText().toString());
        click(row(rows, 1).itemView.findViewById(R.id.btn_approve));
        // Polled rather than asserted, since the approval reaches the record only after click
        // returns; the pending list empties after that, so its count is polled as well.
        waitFor(() -> "APPROVED".equals(decision("lr1", "approvalStatus")));
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 0);
    }

    /** Rule: an early release is refused only with a reason, which is kept with the decision. */
    @Test
    public void rejectEarlyReleaseNeedsReason() throws Exception {
        Fragment f = openTile(R.string.leave_requests);
        click(f.getView().findViewById(R.id.rb_early_release));
        SuperRecyclerView list = f.getView().findViewById(R.id.earlyrecycleview);
        RecyclerView rows = rows(list.getRecyclerView(), 2);
        click(row(rows, 1).itemView.findViewById(R.id.btn_notapprove));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first confirm is pressed with the reason field still empty and must be refused: the
        // dialog stays up and the record keeps INITIATED.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(dialog.isShowing());
        assertEquals("INITIATED", decision("er1", "approvalStatus"));
        ((EditText) dialog.findViewById(R.id.et_message)).setText("No one to receive her");
        // Same button again, now with a reason typed; this time the rejection reaches the record,
        // and the reason is stored beside the status.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "REJECTED".equals(decision("er1", "approvalStatus")));
        assertEquals("No one to receive her", decision("er1", "rejectReason"));
    }

    /** Request history: after a range without requests, a range with requests shows them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void historyShowsARangeWithRequestsAfterAnEmptyOne() throws Exception {
        Fragment f = openTile(R.string.leave_requests);
        // The tab, and later the date rows, are reached with touch on the phone-sized screen this
        // test runs on.
        touch(home, f.getView().findViewById(R.id.rb_sub_pickup));
        ViewAnimator shown = f.getView().findViewById(R.id.leave_early_animater);
        touch(home, f.getView().findViewById(R.id.linear_date));
        pickDate(2025, 1, 1);
        touch(home, f.getView().findViewById(R.id.linear_enddate));
        pickDate(2025, 1, 31);
        // Child 3 is the state the first range leads to, one with no requests; the test waits for
        // it before it picks the second range.
        waitFor(() -> shown.getDisplayedChild() == 3);
        touch(home, f.getView().findViewById(R.id.linear_date));
        pickDate(2026, 9, 1);
        touch(home, f.getView().findViewById(R.id.linear_enddate));
        pickDate(2026, 12, 31);
        SuperRecyclerView history = f.getView().findViewById(R.id.history);
        rows(history.getRecyclerView(), 1);
        // Once the history list has a row, the animator must be on child 2, the list state; still
        // showing 3 would mean the empty state stuck from the first range.
        assertEquals(2, shown.getDisplayedChild());
    }
}
