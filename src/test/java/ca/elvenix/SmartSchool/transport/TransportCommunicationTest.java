package ca.elvenix.SmartSchool.transport;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ViewAnimator;

import org.junit.Test;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.TransportCommunication.TransportCommunicationFragment;

public class TransportCommunicationTest extends TransportScreens {

    /** C6: the drawer's transport communications list the school's threads, one row each (the newest message). */
    @Test
    public void listsCommunications() throws Exception {
        TransportCommunicationFragment comms = openDrawer("Communication", "Transport Communication");
        View list = comms.getView().findViewById(R.id.rv_communication);
        waitFor(() -> ((ViewAnimator) comms.getView().findViewById(R.id.viewAnimator)).getDisplayedChild() == 1);
        java.util.Set<String> threads = new java.util.HashSet<>();
        for (com.google.gson.JsonElement m : server.list("schoolCommunications")) threads.add(m.getAsJsonObject().get("messageId").getAsString());
        assertEquals(threads.size(), count(list));
        row(list, R.id.txt_title, "Reading log");
    }
}
