package ca.elvenix.SmartSchool.events;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.junit.Test;
import org.robolectric.Robolectric;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.meeting.MeetingActivity;
import ca.elvenix.SmartSchool.meeting.details.MeetingsDetailsActivity;

/** E11–E12: the online classes, and starting one. */
public class MeetingTest extends EventsTest {

    private Fragment upcoming() throws Exception {
        Fragment f = openTile(R.string.online_classroom);
        click(f.getView().findViewById(R.id.rb_upcoming));
        return f;
    }

    /** E11: a class's upcoming online classes; another class has none. */
    @Test
    public void listOfClass() throws Exception {
        Fragment f = upcoming();
        pick(f.getView().findViewById(R.id.linear_Grade), "Grade 1");
        pick(f.getView().findViewById(R.id.linear_Section), "A");
        RecyclerView list = rows(f.getView().findViewById(R.id.recyclerUpcoming_meeting), 2);
        assertEquals("Fractions live", ((TextView) row(list, 1).itemView.findViewById(R.id.txt_title)).getText().toString());
        pick(f.getView().findViewById(R.id.linear_Grade), "Grade 2");
        pick(f.getView().findViewById(R.id.linear_Section), "A");
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    /** E12: a class (after its month's row) opens with who joined; starting it hands the room to the meeting screen. */
    @Test
    public void startClass() throws Exception {
        Fragment f = upcoming();
        RecyclerView list = rows(f.getView().findViewById(R.id.recyclerUpcoming_meeting), 2);
        click(row(list, 1).itemView);
        MeetingsDetailsActivity details = Robolectric.buildActivity(MeetingsDetailsActivity.class, nextStarted(home)).setup().get();
        RecyclerView attendees = details.findViewById(R.id.rv_attendees);
        waitFor(() -> attendees.getAdapter() != null && attendees.getAdapter().getItemCount() == 2);

        click(details.findViewById(R.id.btn_start_meeting));
        Robolectric.buildActivity(MeetingActivity.class, nextStarted(details)).setup();
        JitsiMeetConferenceOptions options = JitsiMeetActivity.getLastLaunchedOptions();
        assertEquals("ev5", options.getRoom());
        assertEquals("Fractions live", options.getSubject());
        assertEquals("https://meet.maplegrove.test/", String.valueOf(options.getServerURL()));
        waitFor(() -> "IN_PROGRESS".equals(record("events", "ev5").get("eventStatus").getAsString()));
    }
}
