package ca.elvenix.SmartSchool.transport;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ViewAnimator;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.TransportCommunication.TransportCommunicationFragment;

public class TransportCommunicationTest extends TransportScreens {

    /** The drawer's transport communications list the school's communications of the year. */
    @Test
    public void listsCommunications() throws Exception {
        TransportCommunicationFragment comms = openDrawer("Communication", "Transport Communication");
        View list = comms.getView().findViewById(R.id.rv_communication);
        waitFor(() -> ((ViewAnimator) comms.getView().findViewById(R.id.viewAnimator)).getDisplayedChild() == 1);
        row(list, R.id.txt_msg, "Reading log");
        row(list, R.id.txt_msg, "Homework");
    }

    /** On a phone, by touch: a conversation with a reply is one row. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aConversationWithRepliesIsOneRowByTouch() throws Exception {
        openHome();
        // The menu button slides the drawer open in frames that are not drawn here: it is opened as it ends.
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        View drawer = home.findViewById(R.id.drawer_recycler);
        View group = row(drawer, R.id.group_title, "Communication");
        drawer.requestLayout();   // back to the drawer's own size after row() laid the list out
        touch(home, group);
        View item = row(drawer, R.id.sub_title, "Transport Communication");
        drawer.requestLayout();
        touch(home, item);
        waitFor(() -> current() instanceof TransportCommunicationFragment);
        View screen = current().getView();
        waitFor(() -> ((ViewAnimator) screen.findViewById(R.id.viewAnimator)).getDisplayedChild() == 1);
        assertEquals(2, count(screen.findViewById(R.id.rv_communication)));   // "Reading log" with its reply, and "Homework"
    }
}
