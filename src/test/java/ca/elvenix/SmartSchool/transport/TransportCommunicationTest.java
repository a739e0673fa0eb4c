package ca.elvenix.SmartSchool.transport;

import android.view.View;
import android.widget.ViewAnimator;

import org.junit.Test;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.TransportCommunication.TransportCommunicationFragment;

public class TransportCommunicationTest extends TransportScreens {

    /** C6: the drawer's transport communications list the school's communications of the year. */
    @Test
    public void listsCommunications() throws Exception {
        TransportCommunicationFragment comms = openDrawer("Communication", "Transport Communication");
        View list = comms.getView().findViewById(R.id.rv_communication);
        waitFor(() -> ((ViewAnimator) comms.getView().findViewById(R.id.viewAnimator)).getDisplayedChild() == 1);
        row(list, R.id.txt_msg, "Reading log");
        row(list, R.id.txt_msg, "Homework");
    }
}
