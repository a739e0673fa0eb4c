package ca.elvenix.SmartSchool.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;

import org.junit.Test;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.broadcast_message.BroadcastFragment;
import ca.elvenix.SmartSchool.broadcast_message.view_broadcast.ViewBroadcastActivity;

/** The broadcast tile (C17). */
public class BroadcastTest extends CommTest {

    /** C17: a broadcast sent now to the school by push. */
    @Test
    public void sendABroadcastNow() throws Exception {
        View screen = open(new BroadcastFragment()).getView();
        ((CheckBox) screen.findViewById(R.id.chk_push_channel)).setChecked(true);
        ((EditText) screen.findViewById(R.id.title_broadcast)).setText("Early dismissal");
        ((EditText) screen.findViewById(R.id.msg_broadcast)).setText("School ends at noon on Friday.");
        screen.findViewById(R.id.btn_sendBroadcastNow).performClick();
        waitFor(() -> server.list("broadcasts").size() == 3);
        JsonObject sent = stored("broadcasts", "title", "Early dismissal");
        assertEquals("SCHOOL", sent.get("channel").getAsString());
        assertTrue(sent.get("messageBroadcasted").getAsBoolean());
    }

    /** C17: a broadcast without a channel is not sent. */
    @Test
    public void aBroadcastNeedsAChannel() throws Exception {
        View screen = open(new BroadcastFragment()).getView();
        ((EditText) screen.findViewById(R.id.title_broadcast)).setText("Early dismissal");
        ((EditText) screen.findViewById(R.id.msg_broadcast)).setText("School ends at noon on Friday.");
        screen.findViewById(R.id.btn_sendBroadcastNow).performClick();
        waitFor(() -> true);
        assertEquals(2, server.list("broadcasts").size());
    }

    /** C17: the upcoming broadcasts, one opened and deleted. */
    @Test
    public void reviewAndDeleteAnUpcomingBroadcast() throws Exception {
        View screen = open(new BroadcastFragment()).getView();
        ((RadioButton) screen.findViewById(R.id.rb_upcoming_broad)).setChecked(true);
        View list = screen.findViewById(R.id.rv_upcoming_broadcast);
        waitFor(() -> rows(list) == 2);                                      // a month, one broadcast
        tapRow(list, 1);
        ViewBroadcastActivity view = start(ViewBroadcastActivity.class, nextStarted(home));
        assertEquals("Spring break", ((EditText) view.findViewById(R.id.title_broadcast)).getText().toString());
        view.findViewById(R.id.btn_deleteBroadcast).performClick();
        waitFor(view::isFinishing);
        assertTrue(stored("broadcasts", "id", "b2").get("isDeleted").getAsBoolean());
    }
}
