/*
 * Tests of the broadcast screen that open a BroadcastFragment, fill or touch its widgets, and
 * check what the stub server then holds. Each test waits with waitFor until the server's
 * "broadcasts" list or one stored record changes, then checks that record's JSON fields. Routes
 * replaced during a test are put back in a finally block, so later tests get the original handler.
 */
package ca.elvenix.SmartSchool.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.broadcast_message.BroadcastFragment;
import ca.elvenix.SmartSchool.broadcast_message.view_broadcast.ViewBroadcastActivity;
import stubserver.StubServer;

/** The broadcast tile. */
public class BroadcastTest extends CommTest {

    /** A broadcast sent now to the school by push. */
    @Test
    public void sendABroadcastNow() throws Exception {
        View screen = open(new BroadcastFragment()).getView();
        ((CheckBox) screen.findViewById(R.id.chk_push_channel)).setChecked(true);
        ((EditText) screen.findViewById(R.id.title_broadcast)).setText("Early dismissal");
        ((EditText) screen.findViewById(R.id.msg_broadcast)).setText("School ends at noon on Friday.");
        screen.findViewById(R.id.btn_sendBroadcastNow).performClick();
        // The store holds two broadcasts before this test, so a count of three means the click
        // added exactly one.
        waitFor(() -> server.list("broadcasts").size() == 3);
        JsonObject sent = stored("broadcasts", "title", "Early dismissal");
        assertEquals("SCHOOL", sent.get("channel").getAsString());
        assertTrue(sent.get("messageBroadcasted").getAsBoolean());
    }

    /** A broadcast without a channel is not sent. */
    @Test
    public void aBroadcastNeedsAChannel() throws Exception {
        View screen = open(new BroadcastFragment()).getView();
        ((EditText) screen.findViewById(R.id.title_broadcast)).setText("Early dismissal");
        ((EditText) screen.findViewById(R.id.msg_broadcast)).setText("School ends at noon on Friday.");
        screen.findViewById(R.id.btn_sendBroadcastNow).performClick();
        // The condition is already true, so this only gives the click's work a turn; the check
        // below expects the store to still hold its two starting broadcasts.
        waitFor(() -> true);
        assertEquals(2, server.list("broadcasts").size());
    }

    /** The upcoming broadcasts, one opened and deleted. */
    @Test
    public void reviewAndDeleteAnUpcomingBroadcast() throws Exception {
        View screen = open(new BroadcastFragment()).getView();
        ((RadioButton) screen.findViewById(R.id.rb_upcoming_broad)).setChecked(true);
        View list = screen.findViewById(R.id.rv_upcoming_broadcast);
        waitFor(() -> rows(list) == 2);                                      // a month, one broadcast
        // Row 0 is the month header, so row 1 is the one upcoming broadcast.
        tapRow(list, 1);
        ViewBroadcastActivity view = start(ViewBroadcastActivity.class, nextStarted(home));
        assertEquals("Spring break", ((EditText) view.findViewById(R.id.title_broadcast)).getText().toString());
        view.findViewById(R.id.btn_deleteBroadcast).performClick();
        waitFor(view::isFinishing);
        // Deleting marks the stored record with isDeleted instead of removing it, so it can still
        // be found by id.
        assertTrue(stored("broadcasts", "id", "b2").get("isDeleted").getAsBoolean());
    }

    /** A broadcast to the students of one class of a grade, another grade ticked after it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aBroadcastToSomeClassesOfAGrade() throws Exception {
        View screen = open(new BroadcastFragment()).getView();
        Dialog[] d = new Dialog[1];
        // Staff is touched before students on each pass, so every pass switches the audience and
        // can bring up the grade dialog again; polling stops once the latest dialog is showing.
        waitFor(() -> {
            touch(home, reach(screen.findViewById(R.id.rb_staff)));
            touch(home, reach(screen.findViewById(R.id.rb_students)));
            return (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing();
        });
        RecyclerView grades = d[0].findViewById(R.id.rv_grades);
        touch(d[0], cell(grades, 0).findViewById(R.id.chk_grades));                        // g1: c1a and c1b
        touch(d[0], cell(cell(grades, 0).findViewById(R.id.rv_classes), 1).findViewById(R.id.chk_class)); // not c1b
        touch(d[0], cell(grades, 1).findViewById(R.id.chk_grades));                        // g2: c2a
        touch(d[0], d[0].findViewById(R.id.done_btn));
        ((CheckBox) screen.findViewById(R.id.chk_push_channel)).setChecked(true);
        ((EditText) screen.findViewById(R.id.title_broadcast)).setText("Class photos");
        ((EditText) screen.findViewById(R.id.msg_broadcast)).setText("Photos are taken on Friday.");
        touch(home, reach(screen.findViewById(R.id.btn_sendBroadcastNow)));
        waitFor(() -> stored("broadcasts", "title", "Class photos") != null);
        // Grade g1 keeps only c1a because c1b was unticked after the grade box was ticked, and g2
        // brings its one class, c2a.
        assertEquals("[{\"sections\":[\"c1a\"],\"gradeId\":\"g1\"},{\"sections\":[\"c2a\"],\"gradeId\":\"g2\"}]",
                stored("broadcasts", "title", "Class photos").get("selectedGrades").toString());
    }

    /** The grade list, unreadable (a gateway page) and answered only once the user has left the screen, leaves the app running. */
    @Test
    public void gradesFailingAfterLeaving() throws Exception {
        String path = "/schoolservices/rest/grade/list/";
        // The original handler is saved so the finally block can restore it.
        StubServer.Handler grades = server.route("GET", path);
        CountDownLatch late = new CountDownLatch(1);
        // The replacement blocks on the latch for up to 15 seconds, then answers with HTML instead
        // of JSON.
        server.on("GET", path, req -> {
            late.await(15, TimeUnit.SECONDS);
            return "<html>Bad gateway</html>";
        });
        try {
            BroadcastFragment f = open(new BroadcastFragment());
            // The back press removes the fragment while its grade request is still held.
            home.onBackPressed();
            waitFor(() -> !f.isAdded());
            // The latch is released only after the fragment is gone, so the unreadable reply
            // arrives when there is no screen left to update.
            late.countDown();
            // This waits for the stub server to report quiet, so the late reply has been handled
            // before the check below.
            waitFor(() -> server.quiet(200));
        } finally {
            // Counting down again frees the handler if an earlier step threw; on a latch already
            // at zero it does nothing.
            late.countDown();
            server.on("GET", path, grades);
        }
        // The test passes if the home activity is not finishing after the failed grade list.
        assertTrue(!home.isFinishing());
    }

    /** A row of a list in a window, once the window is laid out. */
    private static View cell(View list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that has no bound view, so
        // the row must already be laid out in the window.
        return ((RecyclerView) reach(list)).findViewHolderForAdapterPosition(position).itemView;
    }
}
