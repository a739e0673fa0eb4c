/*
 * Exercises the online-classroom tile: upcoming and past classes narrowed by grade and section,
 * opening one and starting it, and the new-class form's posting and checks. Activities the screens
 * launch are built by hand with Robolectric from the intent the launching activity recorded, so
 * each step passes its intent on to the next. Results are checked on the server's event records,
 * on the Jitsi options last launched, or on the views; waitFor covers loads that finish later.
 * newClassForm fills the form's day, times, teacher, grade and section, and leaves subject,
 * repeat, title and text to each test.
 */
package ca.elvenix.SmartSchool.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import com.google.gson.JsonObject;

import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.meeting.CreateMeetingActivity;
import ca.elvenix.SmartSchool.meeting.MeetingActivity;
import ca.elvenix.SmartSchool.meeting.details.MeetingsDetailsActivity;

/** The online classes, and starting one. */
public class MeetingTest extends EventsTest {

    /**
     * Opens the tile and clicks the upcoming tab; listOfClass and startClass both start here.
     */
    private Fragment upcoming() throws Exception {
        Fragment f = openTile(R.string.online_classroom);
        click(f.getView().findViewById(R.id.rb_upcoming));
        return f;
    }

    /** A class's upcoming online classes; another class has none. */
    @Test
    public void listOfClass() throws Exception {
        Fragment f = upcoming();
        pick(f.getView().findViewById(R.id.linear_Grade), "Grade 1");
        pick(f.getView().findViewById(R.id.linear_Section), "A");
        RecyclerView list = rows(f.getView().findViewById(R.id.recyclerUpcoming_meeting), 2);
        assertEquals("Fractions live", ((TextView) row(list, 1).itemView.findViewById(R.id.txt_title)).getText().toString());
        // The same list view is reused after Grade 2 A is picked, so its adapter count is polled
        // until it drops to zero.
        pick(f.getView().findViewById(R.id.linear_Grade), "Grade 2");
        pick(f.getView().findViewById(R.id.linear_Section), "A");
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    /** Past tab: a class picked there narrows the past online classes to that class. */
    @Test
    public void pastOfClass() throws Exception {
        // deepCopy leaves ev5 unchanged while the copy gets a new id and a start three days back,
        // giving the past tab a second class; neither belongs to Grade 2 A, so that filter empties
        // the list.
        JsonObject past = record("events", "ev5").deepCopy();
        past.addProperty("id", "ev9");
        past.addProperty("eventNotificationStartDate", LocalDate.now().minusDays(3).toString());
        server.list("events").add(past);
        Fragment f = openTile(R.string.online_classroom);
        touch(home, f.getView().findViewById(R.id.rb_past));
        RecyclerView list = rows(f.getView().findViewById(R.id.recyclerUpcoming_meeting), 2);
        pickAfter(() -> touch(home, f.getView().findViewById(R.id.linear_Grade)), "Grade 2");
        pickAfter(() -> touch(home, f.getView().findViewById(R.id.linear_Section)), "A");
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    /** A tab chosen after a class lists every class's online classes, as its reset labels say. */
    @Test
    public void tabAfterClassListsAll() throws Exception {
        // The class is picked before any tab is chosen; choosing the upcoming tab afterwards must
        // show the full list again, which rows checks.
        Fragment f = openTile(R.string.online_classroom);
        pickAfter(() -> touch(home, f.getView().findViewById(R.id.linear_Grade)), "Grade 2");
        pickAfter(() -> touch(home, f.getView().findViewById(R.id.linear_Section)), "A");
        touch(home, f.getView().findViewById(R.id.rb_upcoming));
        rows(f.getView().findViewById(R.id.recyclerUpcoming_meeting), 2);
    }

    /** A class (after its month's row) opens with who joined; starting it hands the room to the meeting screen. */
    @Test
    public void startClass() throws Exception {
        Fragment f = upcoming();
        RecyclerView list = rows(f.getView().findViewById(R.id.recyclerUpcoming_meeting), 2);
        // Row 0 is the month row, so the first class is row 1.
        click(row(list, 1).itemView);
        MeetingsDetailsActivity details = Robolectric.buildActivity(MeetingsDetailsActivity.class, nextStarted(home)).setup().get();
        RecyclerView attendees = details.findViewById(R.id.rv_attendees);
        // The adapter appears only once the attendees load, so null is ruled out before the count
        // of two is read.
        waitFor(() -> attendees.getAdapter() != null && attendees.getAdapter().getItemCount() == 2);

        click(details.findViewById(R.id.btn_start_meeting));
        Robolectric.buildActivity(MeetingActivity.class, nextStarted(details)).setup();
        // The event id ev5 is passed on as the Jitsi room and its title as the subject.
        JitsiMeetConferenceOptions options = JitsiMeetActivity.getLastLaunchedOptions();
        assertEquals("ev5", options.getRoom());
        assertEquals("Fractions live", options.getSubject());
        assertEquals("https://meet.maplegrove.test/", String.valueOf(options.getServerURL()));
        // Starting the class also changes the stored event to IN_PROGRESS; that update is polled
        // because it lands after the meeting screen is set up.
        waitFor(() -> "IN_PROGRESS".equals(record("events", "ev5").get("eventStatus").getAsString()));
    }

    /** The new-class form with its day, times, teacher, grade and class picked. */
    private CreateMeetingActivity newClassForm() throws Exception {
        Fragment f = openTile(R.string.online_classroom);
        click(f.getView().findViewById(R.id.fab_add_meeting));
        // The form is launched for a result, so its intent is taken from
        // getNextStartedActivityForResult rather than from nextStarted.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        CreateMeetingActivity form = Robolectric.buildActivity(CreateMeetingActivity.class, intent).setup().get();
        click(form.findViewById(R.id.linear_date));
        pickDate(2027, 3, 10);
        click(form.findViewById(R.id.linear_start));
        // A 10:00 to 10:45 slot on a single day; schedule checks that this day is posted as both
        // the start date and the end date.
        pickTime(10, 0);
        click(form.findViewById(R.id.linear_end));
        pickTime(10, 45);
        // The teacher is picked first; the grade and section choices on offer are that teacher's,
        // as gradeRowOffersTheGradesOnATouch shows.
        pick(form.findViewById(R.id.linear_teacher), "t2 - David Okafor");
        pick(form.findViewById(R.id.linear_Grade), "g1");
        pick(form.findViewById(R.id.linear_Section), "c1a");
        return form;
    }

    /** A new online class for a teacher's class and subject, picked as not repeating, is posted for the picked day and times. */
    @Test
    public void schedule() throws Exception {
        CreateMeetingActivity form = newClassForm();
        pick(form.findViewById(R.id.linear_subject), "English");
        // DONOTREPEAT is why the posted event's start and end dates are expected to be the same
        // day.
        pick(form.findViewById(R.id.linear_repeat), "DONOTREPEAT");
        ((EditText) form.findViewById(R.id.title)).setText("English live");
        ((EditText) form.findViewById(R.id.arEditText)).setText("Chapter 3");
        click(form.findViewById(R.id.sendfeedback));
        waitFor(form::isFinishing);
        // The new event is looked up by its title, which is stored as
        // eventNotificationShortMessage.
        JsonObject made = server.find("events", "eventNotificationShortMessage", "English live");
        assertEquals("2027-03-10", made.get("eventNotificationStartDate").getAsString());
        assertEquals("2027-03-10", made.get("eventNotificationEndDate").getAsString());
        assertEquals("t2", made.get("staffId").getAsString());
        assertEquals("c1a", made.get("sectionId").getAsString());
        assertEquals("VIDEO_CONFERENCE_EVENT", made.get("eventSubType").getAsString());
    }

    /** A class without a subject is refused with the screen's message, and nothing is posted. */
    @Test
    public void scheduleWithoutSubject() throws Exception {
        CreateMeetingActivity form = newClassForm();
        ((EditText) form.findViewById(R.id.title)).setText("Phonics live");
        ((EditText) form.findViewById(R.id.arEditText)).setText("Sounds");
        click(form.findViewById(R.id.sendfeedback));
        // The snackbar shows up after the click, so it is polled; assertNull then shows no event
        // with this title reached the server.
        waitFor(() -> snackbar(form) != null);
        assertEquals(form.getString(R.string.select_subject), snackbar(form));
        assertNull(server.find("events", "eventNotificationShortMessage", "Phonics live"));
    }

    /** Rule, on a phone: on the new-class form, an end time equal to the start is refused on the spot. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void endEqualToStart() throws Exception {
        Fragment f = openTile(R.string.online_classroom);
        touch(home, f.getView().findViewById(R.id.fab_add_meeting));
        CreateMeetingActivity form = Robolectric.buildActivity(CreateMeetingActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        touch(form, form.findViewById(R.id.linear_start));
        pickTime(10, 0);
        touch(form, form.findViewById(R.id.linear_end));
        pickTime(10, 0);
        // With the end equal to the start, the end label is back on the select_time_to prompt, so
        // the picked end time was not kept.
        assertEquals(form.getString(R.string.select_time_to), ((TextView) form.findViewById(R.id.txt_end)).getText().toString());
    }

    /** On the new-class form, a touch on the grade row (once a teacher is picked) opens the list of that teacher's grades. */
    @Test
    public void gradeRowOffersTheGradesOnATouch() throws Exception {
        Fragment f = openTile(R.string.online_classroom);
        click(f.getView().findViewById(R.id.fab_add_meeting));
        CreateMeetingActivity form = Robolectric.buildActivity(CreateMeetingActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        pick(form.findViewById(R.id.linear_teacher), "t1 - Carla Nunez");
        // Child 1 of the form's animator is the sign that the teacher's data has loaded, and only
        // then is the grade row touched.
        waitFor(() -> ((ViewAnimator) form.findViewById(R.id.parent_viewAnimator)).getDisplayedChild() == 1);
        touch(form, form.findViewById(R.id.linear_Grade));
        // The popup is a private field of the activity and is read by reflection, so renaming that
        // field breaks this test.
        Field field = CreateMeetingActivity.class.getDeclaredField("listPopupWindow");
        field.setAccessible(true);
        ListPopupWindow popup = (ListPopupWindow) field.get(form);
        // The anchor check makes sure the open popup belongs to the grade row and not to some
        // other row.
        assertTrue("the touch opened no list of grades", popup != null && popup.isShowing() && popup.getAnchorView() == form.findViewById(R.id.linear_Grade));
        ListAdapter offered = popup.getListView().getAdapter();
        List<Object> grades = new ArrayList<>();
        for (int i = 0; i < offered.getCount(); i++) grades.add(offered.getItem(i));
        assertEquals(Arrays.asList("g1", "g2"), grades);
    }
}
