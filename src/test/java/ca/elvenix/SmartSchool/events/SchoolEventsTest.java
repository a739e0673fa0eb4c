/*
 * Drives the school events screen through Robolectric and checks each outcome against the stub
 * server's stored records, toasts, snackbars and activity results. The events tile is opened on
 * the `home` activity, and `server` is the stub server; both come from the base class. Forms and
 * details screens are not launched by themselves here: each test takes the intent that `home` (or
 * the fragment) started and builds that activity from it. The Upcoming list's fixed order (header,
 * ev3, ev2, header, ev1) lets tests address events by adapter position.
 */
package ca.elvenix.SmartSchool.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.schoolevents.SchoolEventsFragment;
import ca.elvenix.SmartSchool.schoolevents.create.CreateSchoolEventActivity;
import ca.elvenix.SmartSchool.schoolevents.details.SchoolEventsDetailsActivity;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;

/** The school calendar, a new event, an event's reminder. */
public class SchoolEventsTest extends EventsTest {

    /** The Upcoming tab: month headers and rows, latest first (March: ev3, ev2; February: ev1). */
    private RecyclerView upcoming() throws Exception {
        SchoolEventsFragment f = openTile(R.string.school_events);
        click(f.getView().findViewById(R.id.rb_upcoming));
        SuperRecyclerView list = f.getView().findViewById(R.id.recyclerViewUpcoming);
        // The count of 5 is two month headers plus three event rows, so adapter position 2 is ev2
        // and position 4 is ev1, the rows the delete and reminder tests pick.
        return rows(list.getRecyclerView(), 5);
    }

    /** On a phone: the Upcoming tab shows its first event row in the window, under its month header. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void upcomingFirstRowInWindow() throws Exception {
        SchoolEventsFragment f = openTile(R.string.school_events);
        touch(home, f.getView().findViewById(R.id.rb_upcoming));
        RecyclerView list = ((SuperRecyclerView) f.getView().findViewById(R.id.recyclerViewUpcoming)).getRecyclerView();
        // At least two items means a month header plus one event row exist before layout is
        // checked.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // The whole window is laid out again and allowed to settle, so the view holders below have
        // real positions and sizes.
        list.getRootView().requestLayout();
        settle();
        // Position 0 is the March header and position 1 is its first event, ev3.
        RecyclerView.ViewHolder header = list.findViewHolderForAdapterPosition(0), first = list.findViewHolderForAdapterPosition(1);
        assertNotNull("the first event row lies below the window", first);
        int[] at = new int[2];
        // `at[1]` receives the row's top edge in window coordinates.
        first.itemView.getLocationInWindow(at);
        assertTrue("the first event row is not under its month header", header.itemView.findViewById(R.id.txt_month) != null
                && first.itemView.getTop() >= header.itemView.getBottom());
        // The row's bottom is its window top plus its height: a row at 920 px that is 100 px tall
        // ends at 1020 and fails under a 1000 px root view.
        assertTrue("the first event row ends below the window", at[1] + first.itemView.getHeight() <= list.getRootView().getHeight());
    }

    /**
     * Opens the overflow icon of the given adapter row, picks the menu item and confirms the
     * dialog; the menu id chooses between deleting one day and deleting the series.
     */
    private void deleteFromMenu(int row, int menuItem) throws Exception {
        RecyclerView list = upcoming();
        click(row(list, row).itemView.findViewById(R.id.img_more));
        tapMenuItem(menuItem);
        yes();
    }

    /** Deleting the series removes every day of it. */
    @Test
    public void deleteSeries() throws Exception {
        // Row 2 is ev2; the series it belongs to also holds ev3 but not ev1, so the toast counts
        // 2.
        deleteFromMenu(2, R.id.item_repeat_all);
        // Deletion is awaited on ev2 first, so ev3 and ev1 can then be checked directly.
        waitFor(() -> record("events", "ev2") == null);
        assertNull(record("events", "ev3"));
        assertNotNull(record("events", "ev1"));
        // The toast is awaited on its own, because it may not be up yet when the records are gone.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("2 events deleted", ShadowToast.getTextOfLatestToast());
    }

    /** Rule: deleting one day of a series leaves the rest of it. */
    @Test
    public void deleteOneOfSeries() throws Exception {
        // Only ev2 is removed, while ev3 from the same series must remain.
        deleteFromMenu(2, R.id.item_repeat);
        waitFor(() -> record("events", "ev2") == null);
        assertNotNull(record("events", "ev3"));
    }

    /**
     * The add button starts the form for a result from `home`, and the form is built from that
     * captured intent. The date and a 9:00 start are picked, and the end time is left to each
     * caller. The picked day is the one `createEvent` later expects as 2027-04-14.
     */
    private CreateSchoolEventActivity newEventForm() throws Exception {
        SchoolEventsFragment f = openTile(R.string.school_events);
        click(f.getView().findViewById(R.id.fav_add));
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        CreateSchoolEventActivity form = Robolectric.buildActivity(CreateSchoolEventActivity.class, intent).setup().get();
        click(form.findViewById(R.id.linear_date));
        pickDate(2027, 4, 14);
        click(form.findViewById(R.id.linear_start));
        pickTime(9, 0);
        return form;
    }

    /** A new event is posted with the picked day and times, and the form closes. */
    @Test
    public void createEvent() throws Exception {
        CreateSchoolEventActivity form = newEventForm();
        click(form.findViewById(R.id.linear_end));
        pickTime(10, 30);
        ((EditText) form.findViewById(R.id.title)).setText("Spring Concert");
        ((EditText) form.findViewById(R.id.arEditText)).setText("In the gym");
        // `sendfeedback` is the form's submit button.
        click(form.findViewById(R.id.sendfeedback));
        // The form finishing is the sign that the post went through.
        waitFor(form::isFinishing);
        // The stored event is found by its title field.
        JsonObject made = server.find("events", "eventNotificationShortMessage", "Spring Concert");
        assertEquals("2027-04-14", made.get("eventNotificationStartDate").getAsString());
        // End times are stored with seconds, so the 10:30 pick reads "10:30:00".
        assertEquals("10:30:00", made.get("eventNotificationEndTime").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    /** A daily event with no expiry date, after the start date was picked, is refused with the screen's message. */
    @Test
    public void dailyWithoutExpiry() throws Exception {
        // The setup matches `createEvent`, except that DAILY is picked and no expiry date is ever
        // chosen.
        CreateSchoolEventActivity form = newEventForm();
        click(form.findViewById(R.id.linear_end));
        pickTime(10, 30);
        pick(form.findViewById(R.id.linear_repeat), "DAILY");
        ((EditText) form.findViewById(R.id.title)).setText("Morning run");
        ((EditText) form.findViewById(R.id.arEditText)).setText("On the field");
        click(form.findViewById(R.id.sendfeedback));
        // The refusal appears as a snackbar on the form rather than as a toast.
        waitFor(() -> snackbar(form) != null);
        assertEquals(form.getString(R.string.please_select_expiry_date), snackbar(form));
    }

    /** Rule: an end time before the start is refused on the spot and nothing is posted. */
    @Test
    public void endBeforeStart() throws Exception {
        CreateSchoolEventActivity form = newEventForm();
        click(form.findViewById(R.id.linear_end));
        // 8:00 comes before the 9:00 start set by `newEventForm`.
        pickTime(8, 0);
        // The end label falls back to its prompt text, showing the earlier pick was discarded.
        assertEquals(form.getString(R.string.select_time_to), ((TextView) form.findViewById(R.id.txt_end)).getText().toString());
        ((EditText) form.findViewById(R.id.title)).setText("Backwards");
        // The event count is taken before submitting so that an unchanged count proves nothing was
        // posted.
        int before = server.list("events").size();
        click(form.findViewById(R.id.sendfeedback));
        assertEquals(before, server.list("events").size());
        assertFalse(form.isFinishing());
    }

    /** On a phone: an event with an attachment, edited with one more file picked, keeps both. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void editAddsAnAttachment() throws Exception {
        JsonObject poster = new JsonObject();
        poster.addProperty("fileName", "poster.pdf");
        poster.addProperty("filePath", "CommonServices/events/poster.pdf");
        // The poster is added to ev3's stored files before the screen first loads, so the edit
        // starts with one attachment.
        record("events", "ev3").getAsJsonArray("files").add(poster);
        SchoolEventsFragment f = openTile(R.string.school_events);
        touch(home, f.getView().findViewById(R.id.rb_upcoming));
        RecyclerView list = ((SuperRecyclerView) f.getView().findViewById(R.id.recyclerViewUpcoming)).getRecyclerView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 5);
        reach(list);
        // Position 1 is ev3, the event given the poster.
        touch(home, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_more));
        tapMenuItem(R.id.item_edit);
        CreateSchoolEventActivity form = Robolectric.buildActivity(CreateSchoolEventActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        // The form is only touched once its ViewAnimator shows child 1.
        waitFor(() -> ((ViewAnimator) form.findViewById(R.id.parent_viewAnimator)).getDisplayedChild() == 1);
        touch(form, reach(form.findViewById(R.id.img_attachment)));
        ArrayList<FilesBean> picked = new ArrayList<>(List.of(new FilesBean("map.png", "CommonServices/events/map.png")));
        // The picker's reply is simulated by answering the intent the attachment button started
        // with an "upload" list of FilesBean.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("upload", picked));
        touch(form, reach(form.findViewById(R.id.sendfeedback)));
        waitFor(form::isFinishing);
        JsonArray files = record("events", "ev3").getAsJsonArray("files");
        // Two files means the new pick was appended to the stored one, not put in its place.
        assertEquals(2, files.size());
        // The existing poster stays first and the newly picked map comes second.
        assertEquals("CommonServices/events/poster.pdf", files.get(0).getAsJsonObject().get("filePath").getAsString());
        assertEquals("CommonServices/events/map.png", files.get(1).getAsJsonObject().get("filePath").getAsString());
    }

    /** An event opens in its details, and a reminder goes out for it. */
    @Test
    public void sendReminder() throws Exception {
        RecyclerView list = upcoming();
        // Row 4 is ev1, the February event titled "Science Fair".
        click(row(list, 4).itemView);
        SchoolEventsDetailsActivity details = Robolectric.buildActivity(SchoolEventsDetailsActivity.class, nextStarted(home)).setup().get();
        assertEquals("Science Fair", ((TextView) details.findViewById(R.id.txt_title_value)).getText().toString());
        click(details.findViewById(R.id.btn_send_reminder));
        // Exactly one reminder must be stored; its `eventId` ties it to ev1.
        waitFor(() -> server.list("eventReminders").size() == 1);
        assertEquals("ev1", server.list("eventReminders").get(0).getAsJsonObject().get("eventId").getAsString());
    }
}
