package ca.elvenix.SmartSchool.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import ca.elvenix.SmartSchool.HomeActivity;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.classchannel.ClassChannelFragment;
import ca.elvenix.SmartSchool.classchannel.create.CreateClassChannelActivity;
import ca.elvenix.SmartSchool.classchannel.details.ClassChannelDetailsActivity;
import ca.elvenix.SmartSchool.schoolchannel.SchoolChannelFragment;
import ca.elvenix.SmartSchool.schoolchannel.create.CreateSchoolChannelActivity;
import ca.elvenix.SmartSchool.schoolchannel.details.SchoolChannelDetailsActivity;

/** The school channel and class channel tiles. */
public class ChannelTest extends CommTest {

    /** The school's notices (not its events), and one opened. */
    @Test
    public void readTheSchoolChannel() throws Exception {
        View list = open(new SchoolChannelFragment()).getView().findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 2);                                      // a month, one notice
        tapRow(list, 1);
        SchoolChannelDetailsActivity details = start(SchoolChannelDetailsActivity.class, nextStarted(home));
        assertEquals("Winter concert", ((TextView) details.findViewById(R.id.txt_title_value)).getText().toString());
    }

    /** A notice posted to the school channel. */
    @Test
    public void postToTheSchoolChannel() throws Exception {
        open(new SchoolChannelFragment()).getView().findViewById(R.id.fab_create).performClick();
        CreateSchoolChannelActivity post = start(CreateSchoolChannelActivity.class, nextStarted(home));
        ((EditText) post.findViewById(R.id.title)).setText("Picture day");
        ((EditText) post.findViewById(R.id.msg)).setText("Picture day is on Tuesday.");
        post.findViewById(R.id.sendfeedback).performClick();
        waitFor(post::isFinishing);
        JsonObject notice = stored("events", "eventNotificationShortMessage", "Picture day");
        assertEquals("SCHOOL", notice.get("channelType").getAsString());
        assertEquals("NOTIFICATION", notice.get("eventNotificationType").getAsString());
    }

    /** Left for the home screen while its notice is being sent, the school channel form is closed on return with the notice posted. */
    @Test
    public void aNoticeSentWhileTheFormIsLeftIsPosted() throws Exception {
        open(new SchoolChannelFragment()).getView().findViewById(R.id.fab_create).performClick();
        ActivityController<CreateSchoolChannelActivity> form = Robolectric.buildActivity(CreateSchoolChannelActivity.class, nextStarted(home)).setup();
        CreateSchoolChannelActivity post = form.get();
        ((EditText) post.findViewById(R.id.title)).setText("Sports day");
        ((EditText) post.findViewById(R.id.msg)).setText("Sports day is on Friday.");
        AtomicBoolean asked = new AtomicBoolean();
        CountDownLatch late = new CountDownLatch(1);
        whileHeld("POST", "/SchoolNotificationsServices/1.2.0/rest/savenotification/", asked, late, () -> {
            touch(post.getWindow().getCallback(), post.findViewById(R.id.sendfeedback));
            waitFor(asked::get);
            form.pause().stop();
            late.countDown();
            waitFor(() -> server.quiet(50));
            form.restart().start().resume();
            waitFor(post::isFinishing);
        });
        assertNotNull(stored("events", "eventNotificationShortMessage", "Sports day"));
    }

    /** A class's notices, and one opened. */
    @Test
    public void readAClassChannel() throws Exception {
        ClassChannelFragment fragment = open(new ClassChannelFragment());
        View screen = fragment.getView();
        choose(fragment, screen.findViewById(R.id.linear_Grade), 0);            // Grade 1
        choose(fragment, screen.findViewById(R.id.linear_Section), 0);          // class A
        View list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 2);
        tapRow(list, 1);
        ClassChannelDetailsActivity details = start(ClassChannelDetailsActivity.class, nextStarted(home));
        assertEquals("Field trip forms", ((TextView) details.findViewById(R.id.txt_title_value)).getText().toString());
    }

    /** A message posted to a chosen class's channel. */
    @Test
    public void postToAClassChannel() throws Exception {
        open(new ClassChannelFragment()).getView().findViewById(R.id.fab_create).performClick();
        CreateClassChannelActivity post = start(CreateClassChannelActivity.class, nextStarted(home));
        choose(post, post.findViewById(R.id.linear_Grade), 0);
        choose(post, post.findViewById(R.id.linear_Section), 1);                 // class B
        ((EditText) post.findViewById(R.id.title)).setText("Library books");
        ((EditText) post.findViewById(R.id.arEditText)).setText("Please bring back your library books.");
        post.findViewById(R.id.sendfeedback).performClick();
        waitFor(post::isFinishing);
        JsonObject notice = stored("events", "eventNotificationShortMessage", "Library books");
        assertEquals("SECTION", notice.get("channelType").getAsString());
        assertEquals("c1b", notice.get("sectionId").getAsString());
    }

    /** Turned while its first notices load, the school channel loads them again instead of showing no data. */
    @Test
    public void theSchoolChannelTurnedWhileLoadingShowsItsNotices() throws Exception {
        noticesShownAfter((app, list, late) -> {
            app.recreate();
            late.countDown();
            return app.get().getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView().findViewById(R.id.recyclerView);
        });
    }

    /** Left for the home screen while its first notices load, the school channel loads them again on return. */
    @Test
    public void theSchoolChannelLeftWhileLoadingShowsItsNoticesOnReturn() throws Exception {
        noticesShownAfter((app, list, late) -> {
            app.pause().stop();
            late.countDown();
            settle();
            app.restart().start().resume();
            return list;
        });
    }

    /** What a test does to the app while the channel's first load is held; it lets the load go and returns the list to watch. */
    private interface Interruption {
        View run(ActivityController<HomeActivity> app, View list, CountDownLatch late) throws Exception;
    }

    /** Opens the school channel with its first load held until the interruption, then waits for a month and its one notice. */
    private void noticesShownAfter(Interruption interruption) throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        ActivityController<HomeActivity> app = Robolectric.buildActivity(HomeActivity.class).setup();
        home = app.get();
        settle();
        AtomicBoolean asked = new AtomicBoolean();
        CountDownLatch late = new CountDownLatch(1);
        whileHeld("GET", "/schoolcommunicationservices/rest/getschoolevents/", asked, late, () -> {
            View opened = open(new SchoolChannelFragment()).getView().findViewById(R.id.recyclerView);
            waitFor(asked::get);
            View list = interruption.run(app, opened, late);
            waitFor(() -> rows(list) == 2);
        });
    }
}
