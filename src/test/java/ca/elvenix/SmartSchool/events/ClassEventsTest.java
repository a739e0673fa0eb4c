package ca.elvenix.SmartSchool.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.class_events.details.ClassEventDetailsActivity;
import ca.elvenix.SmartSchool.classevents.create.CreateClassEventActivity;
import stubserver.StubServer;

/** A class's events, editing one, and the older class-events screen. */
public class ClassEventsTest extends EventsTest {

    /** Class Events, Upcoming, Grade 1 A: a month header, then the field trip (ev4). */
    private RecyclerView upcomingOfClass() throws Exception {
        Fragment f = openTile(R.string.class_events);
        click(f.getView().findViewById(R.id.rb_upcoming));
        pick(f.getView().findViewById(R.id.linear_Grade), "Grade 1");
        pick(f.getView().findViewById(R.id.linear_Section), "A");
        return rows(f.getView().findViewById(R.id.recyclerViewUpcoming), 2);
    }

    /** A class's event opens in its details, and it can be deleted. */
    @Test
    public void viewAndDelete() throws Exception {
        RecyclerView list = upcomingOfClass();
        click(row(list, 1).itemView);
        ClassEventDetailsActivity details = Robolectric.buildActivity(ClassEventDetailsActivity.class, nextStarted(home)).setup().get();
        assertEquals("Field Trip", ((TextView) details.findViewById(R.id.txt_title_value)).getText().toString());
        click(row(list, 1).itemView.findViewById(R.id.img_more));
        tapMenuItem(R.id.item_repeat);
        yes();
        waitFor(() -> record("events", "ev4") == null);
    }

    /** Editing a class event sends the new title under the same id. */
    @Test
    public void edit() throws Exception {
        RecyclerView list = upcomingOfClass();
        click(row(list, 1).itemView.findViewById(R.id.img_more));
        tapMenuItem(R.id.item_edit);
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        CreateClassEventActivity form = Robolectric.buildActivity(CreateClassEventActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) form.findViewById(R.id.txt_Grade)).getText().toString().equals("Grade 1"));
        ((EditText) form.findViewById(R.id.title)).setText("Field Trip to the museum");
        click(form.findViewById(R.id.sendfeedback));
        waitFor(form::isFinishing);
        assertEquals("Field Trip to the museum", record("events", "ev4").get("eventNotificationShortMessage").getAsString());
    }

    /** Two class events, a morning and an afternoon one, are created from the drawer's screen; the tile lists them latest first. */
    @Test
    public void createsTwo() throws Exception {
        Fragment f = openDrawer(R.string.drawer_class_schedules, R.string.class_events);
        click(f.getView().findViewById(R.id.rb_upcoming));
        create(f, "Book fair", 9, 0, 10, 20);
        create(f, "Music recital", 13, 0, 14, 30);
        JsonObject recital = server.find("events", "eventNotificationShortMessage", "Music recital");
        assertEquals("01:00 PM", recital.get("eventNotificationStartTime").getAsString());
        assertEquals("c1a", recital.get("sectionId").getAsString());
        RecyclerView list = ((SuperRecyclerView) f.getView().findViewById(R.id.recyclerViewUpcoming)).getRecyclerView();
        waitFor(() -> shown(list, "Book fair") != null && shown(list, "Music recital") != null);
        assertEquals(f.getString(R.string.start_at) + " 09:00 AM " + f.getString(R.string.end_at) + "  10:20 AM",
                ((TextView) shown(list, "Book fair").findViewById(R.id.txt_time)).getText().toString());
        // The tile's Upcoming list puts the day's later event first, though it was made second.
        RecyclerView upcoming = upcomingOfClass();
        waitFor(() -> shown(upcoming, "Book fair") != null && shown(upcoming, "Music recital") != null);
        assertTrue(upcoming.getChildAdapterPosition(shown(upcoming, "Music recital"))
                < upcoming.getChildAdapterPosition(shown(upcoming, "Book fair")));
    }

    /** On a phone: the add form filled by touch from its top, row by row, with Send touched last, creates the event. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void createFilledFromTheTop() throws Exception {
        Fragment f = openDrawer(R.string.drawer_class_schedules, R.string.class_events);
        touch(home, f.getView().findViewById(R.id.fav_add));
        CreateClassEventActivity form = Robolectric.buildActivity(CreateClassEventActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        ViewGroup rows = (ViewGroup) form.findViewById(R.id.title).getParent();
        waitFor(rows::isShown);
        List<Integer> filled = Arrays.asList(R.id.linear_date, R.id.linear_start, R.id.linear_end, R.id.linear_Grade,
                R.id.linear_Section, R.id.title, R.id.msg, R.id.sendfeedback);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (!filled.contains(row.getId())) continue;
            touch(form, reach(row));
            if (row.getId() == R.id.linear_date) {
                ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2027, 1, 20);
                ok();
            } else if (row.getId() == R.id.linear_start || row.getId() == R.id.linear_end) {
                ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(row.getId() == R.id.linear_start ? 9 : 10, 0);
                ok();
            } else if (row.getId() == R.id.linear_Grade || row.getId() == R.id.linear_Section) {
                choose(row.getId() == R.id.linear_Grade ? "Grade 1" : "A");
            } else if (row instanceof EditText) {
                ((EditText) row).setText(row.getId() == R.id.title ? "Poetry reading" : "For Grade 1 A");
            }
        }
        assertNull("Send refused the form: " + snackbar(form), snackbar(form));
        waitFor(form::isFinishing);
        // Sending showed its progress while the event was posted, and closed it after.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("c1a", server.find("events", "eventNotificationShortMessage", "Poetry reading").get("sectionId").getAsString());
    }

    /** Touches OK on the date or time dialog shown last. */
    private static void ok() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        touch(d, d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** A weekly event up to four weeks on and a daily one up to three days on are each listed on each of their dates. */
    @Test
    public void repeats() throws Exception {
        Fragment f = openDrawer(R.string.drawer_class_schedules, R.string.class_events);
        click(f.getView().findViewById(R.id.rb_upcoming));
        create(f, "Reading club", 9, 0, 10, 0, R.string.every_week, 3, 20);
        create(f, "Swim lessons", 13, 0, 14, 0, R.string.every_day, 2, 23);
        RecyclerView list = ((SuperRecyclerView) f.getView().findViewById(R.id.recyclerViewUpcoming)).getRecyclerView();
        waitFor(() -> !dates(list, "Swim lessons").isEmpty());
        assertEquals(Arrays.asList("20 Feb 2027", "27 Feb 2027", "06 Mar 2027", "13 Mar 2027", "20 Mar 2027"), dates(list, "Reading club"));
        assertEquals(Arrays.asList("20 Feb 2027", "21 Feb 2027", "22 Feb 2027", "23 Feb 2027"), dates(list, "Swim lessons"));
    }

    private void create(Fragment f, String title, int startHour, int startMinute, int endHour, int endMinute) throws Exception {
        create(f, title, startHour, startMinute, endHour, endMinute, 0, 0, 0);
    }

    /** Fills the add form (20 Feb 2027, Grade 1 A) with the times and title, and a repeat up to 2027's month and day when one is given, sends it, and hands its result back. */
    private void create(Fragment f, String title, int startHour, int startMinute, int endHour, int endMinute,
                        int repeat, int untilMonth, int untilDay) throws Exception {
        click(f.getView().findViewById(R.id.fav_add));
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        CreateClassEventActivity form = Robolectric.buildActivity(CreateClassEventActivity.class, intent).setup().get();
        fill(form, title, startHour, startMinute, endHour, endMinute, repeat, untilMonth, untilDay);
        click(form.findViewById(R.id.sendfeedback));
        waitFor(form::isFinishing);
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, null);
    }

    /** Fills the add form (20 Feb 2027, Grade 1 A) with the times and title, and a repeat up to 2027's month and day when one is given. */
    private static void fill(CreateClassEventActivity form, String title, int startHour, int startMinute, int endHour, int endMinute,
                             int repeat, int untilMonth, int untilDay) throws Exception {
        click(form.findViewById(R.id.linear_date));
        pickDate(2027, 2, 20);
        click(form.findViewById(R.id.linear_start));
        pickTime(startHour, startMinute);
        click(form.findViewById(R.id.linear_end));
        pickTime(endHour, endMinute);
        if (repeat != 0) {
            pick(form.findViewById(R.id.linear_repeat), form.getString(repeat));
            click(form.findViewById(R.id.linear_expire));
            pickDate(2027, untilMonth, untilDay);
        }
        pick(form.findViewById(R.id.linear_Grade), "Grade 1");
        pick(form.findViewById(R.id.linear_Section), "A");
        ((EditText) form.findViewById(R.id.title)).setText(title);
        ((EditText) form.findViewById(R.id.msg)).setText("For Grade 1 A");
    }

    /** The new class event form, opened by touch from the class events screen, filled with the title and a picked poster file. */
    private CreateClassEventActivity formWithPoster(String title, String fileName) throws Exception {
        Fragment f = openDrawer(R.string.drawer_class_schedules, R.string.class_events);
        touch(home, f.getView().findViewById(R.id.fav_add));
        CreateClassEventActivity form = Robolectric.buildActivity(CreateClassEventActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        fill(form, title, 9, 0, 10, 0, 0, 0, 0);
        File poster = new File(Environment.getExternalStorageDirectory(), fileName);
        Files.write(poster.toPath(), (title + " poster").getBytes(StandardCharsets.UTF_8));
        touch(form, reach(form.findViewById(R.id.img_attachment)));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("upload", new ArrayList<>(Arrays.asList(poster))));
        return form;
    }

    /** A file the store refuses on the first Send, then taken on the second: the event is made once. */
    @Test
    public void sendAgainAfterARefusedUploadCreatesOnce() throws Exception {
        CreateClassEventActivity form = formWithPoster("Poster session", "poster.txt");
        String path = "/commonservices/rest/fileupload/";
        StubServer.Handler upload = server.route("POST", path);
        server.on("POST", path, req -> StubServer.refused("The store is full"));
        try {
            touch(form, reach(form.findViewById(R.id.sendfeedback)));
            waitFor(() -> "The store is full".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.on("POST", path, upload);
        }
        touch(form, reach(form.findViewById(R.id.sendfeedback)));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return form.isFinishing();
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> true);
        assertEquals(1, server.where("events", "eventNotificationShortMessage", "Poster session").size());
    }

    /** A file whose upload the server fails with an error reply: the form says why and stays open, and nothing is sent. */
    @Test
    public void aFailedUploadSaysWhy() throws Exception {
        CreateClassEventActivity form = formWithPoster("Craft afternoon", "craft.txt");
        whileFailing("POST", "/commonservices/rest/fileupload/", "The store is full", () -> {
            touch(form, reach(form.findViewById(R.id.sendfeedback)));
            waitFor(() -> "The store is full".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertFalse(form.isFinishing());
        assertEquals(0, server.where("events", "eventNotificationShortMessage", "Craft afternoon").size());
    }

    /** An edit the server refuses once, then takes: the event keeps its one attachment once. */
    @Test
    public void editSentAgainKeepsEachAttachmentOnce() throws Exception {
        JsonObject plan = new JsonObject();
        plan.addProperty("fileName", "plan.txt");
        plan.addProperty("filePath", "events/plan.txt");
        JsonArray files = new JsonArray();
        files.add(plan);
        record("events", "ev4").add("files", files);
        RecyclerView list = upcomingOfClass();
        click(row(list, 1).itemView.findViewById(R.id.img_more));
        tapMenuItem(R.id.item_edit);
        CreateClassEventActivity form = Robolectric.buildActivity(CreateClassEventActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        waitFor(() -> ((TextView) form.findViewById(R.id.txt_Grade)).getText().toString().equals("Grade 1"));
        String path = "/schoolcommunicationservices/rest/updateallevent/";
        StubServer.Handler update = server.route("POST", path);
        server.on("POST", path, req -> StubServer.refused("Try again later"));
        try {
            touch(form, reach(form.findViewById(R.id.sendfeedback)));
            waitFor(() -> "Try again later".equals(snackbar(form)));
        } finally {
            server.on("POST", path, update);
        }
        // The message covers Send until it goes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor(() -> snackbar(form) == null);
        touch(form, reach(form.findViewById(R.id.sendfeedback)));
        waitFor(form::isFinishing);
        assertEquals(1, record("events", "ev4").getAsJsonArray("files").size());
    }

    /** The older screen's calendar: today tapped lists the admin's own events of the day, as its first load does, and not another teacher's. */
    @Test
    public void aDayTappedListsTheAdminsOwnEvents() throws Exception {
        String today = LocalDate.now().toString();
        for (String[] e : new String[][]{{"ev90", "Staff meeting", ADMIN}, {"ev91", "Choir practice", "carla@maplegrove.test"}}) {
            JsonObject event = record("events", "ev4").deepCopy();
            event.addProperty("id", e[0]);
            event.addProperty("eventNotificationShortMessage", e[1]);
            event.addProperty("staffEmailId", e[2]);
            event.addProperty("eventNotificationStartDate", today);
            server.list("events").add(event);
        }
        Fragment f = openDrawer(R.string.drawer_class_schedules, R.string.class_events);
        RecyclerView list = ((SuperRecyclerView) f.getView().findViewById(R.id.recyclerViewToday)).getRecyclerView();
        waitFor(() -> titles(list).contains("Staff meeting"));
        assertFalse(titles(list).contains("Choir practice"));
        GridView grid = f.getView().findViewById(R.id.calendar_grid);
        View day = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = grid.getChildAt(i).findViewById(R.id.calendar_date_id);
            if (cell.getVisibility() == View.VISIBLE && cell.getText().toString().equals(String.valueOf(LocalDate.now().getDayOfMonth()))) day = cell;
        }
        assertNotNull("no cell for today", day);
        RecyclerView.Adapter shownFirst = list.getAdapter();
        touch(home, reach(day));
        waitFor(() -> list.getAdapter() != shownFirst && titles(list).contains("Staff meeting"));
        assertFalse(titles(list).contains("Choir practice"));
    }

    /** The titles of the list's rows, each row bound in turn. */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (View row : boundRows(list)) {
            TextView msg = row.findViewById(R.id.txt_msg);
            if (msg != null) out.add(msg.getText().toString());
        }
        return out;
    }

    /** The dates of the list's rows that show the event's title, each row bound in turn. */
    private static List<String> dates(RecyclerView list, String title) {
        List<String> out = new ArrayList<>();
        for (View row : boundRows(list)) {
            TextView msg = row.findViewById(R.id.txt_msg);
            if (msg != null && title.contentEquals(msg.getText()))
                out.add(((TextView) row.findViewById(R.id.txt_date)).getText().toString());
        }
        return out;
    }

    /** Each of the list's rows, bound in turn to a view of its own. */
    private static List<View> boundRows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /** The row of a laid-out list that shows the event's title, or null. */
    private static View shown(RecyclerView list, String title) {
        rows(list, 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView msg = list.getChildAt(i).findViewById(R.id.txt_msg);
            if (msg != null && title.contentEquals(msg.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** The drawer's older screen lists every class's events and deletes one. */
    @Test
    public void olderScreenDeletes() throws Exception {
        Fragment f = openDrawer(R.string.drawer_class_schedules, R.string.class_events);
        click(f.getView().findViewById(R.id.rb_upcoming));
        SuperRecyclerView list = f.getView().findViewById(R.id.recyclerViewUpcoming);
        RecyclerView rows = rows(list.getRecyclerView(), 2);
        click(row(rows, 1).itemView.findViewById(R.id.img_more));
        tapMenuItem(R.id.item_repeat);
        yes();
        waitFor(() -> record("events", "ev4") == null);
        assertNotNull(record("events", "ev1"));
    }
}
