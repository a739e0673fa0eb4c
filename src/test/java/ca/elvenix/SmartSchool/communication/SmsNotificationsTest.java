/*
 * Exercises the SMS and e-mail forms inside SmsEmailsFragment's tabs and the notifications screen,
 * against the replacement server's smsEmails list and its stored drop-offs. The SMS and e-mail
 * tests take the tab fragments from the tab host's child fragments and fill the grade or class
 * through the screens' drop-downs. They then wait for the server list to grow before reading the
 * sent record. leaveWhileSending holds the send request on a latch so the app can be paused and
 * resumed while the request is still pending; a finally block puts the original route back. The
 * notifications tests build NotificationsActivity from the intent NotificationsFragment started,
 * then pick channel, event and date before counting rows.
 */
package ca.elvenix.SmartSchool.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.notifications.NotificationsActivity;
import ca.elvenix.SmartSchool.notifications.NotificationsFragment;
import ca.elvenix.SmartSchool.sms_email.SmsEmailsFragment;
import ca.elvenix.SmartSchool.sms_email.email.EmailFragment;
import ca.elvenix.SmartSchool.sms_email.sms.SmsFragment;
import stubserver.StubServer;

/** SMS and e-mail from the drawer, and the notifications tile. */
public class SmsNotificationsTest extends CommTest {

    /** An SMS, then an e-mail, to the parents of a grade. */
    @Test
    public void sendAnSmsToAGrade() throws Exception {
        SmsEmailsFragment tabs = open(new SmsEmailsFragment());
        SmsFragment sms = null;
        EmailFragment email = null;
        // Looking the tabs up by type works in any order that getFragments returns; a tab that is
        // not found leaves its variable null, and the later getView call then throws.
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f instanceof SmsFragment) sms = (SmsFragment) f;
            if (f instanceof EmailFragment) email = (EmailFragment) f;
        }
        View screen = sms.getView();
        // Position 1 of the grade drop-down is Grade 2, which the server records under the id g2.
        choose(sms, screen.findViewById(R.id.linear_Grade), 1);                // Grade 2
        ((EditText) screen.findViewById(R.id.et_description)).setText("Grade 2 picnic on Friday.");
        screen.findViewById(R.id.btn_submit).performClick();
        // The wait for a single record means this SMS is the first entry in smsEmails, so it is
        // read at index 0.
        waitFor(() -> server.list("smsEmails").size() == 1);
        JsonObject sent = server.list("smsEmails").get(0).getAsJsonObject();
        assertEquals("g2", sent.get("gradeId").getAsString());
        assertEquals("Grade 2 picnic on Friday.", sent.get("smsText").getAsString());
        assertEquals("st1", sent.get("senderId").getAsString());                // the signed-in admin
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast is read only after one has appeared, because the reply that triggers it comes
        // back on another thread.
        assertEquals("SMS sent to the parents of 1 student", ShadowToast.getTextOfLatestToast());

        // The E-mail tab: with no grade picked the app asks for one; a picked grade is sent.
        ((ViewPager) tabs.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        View form = email.getView();
        ((EditText) form.findViewById(R.id.et_title)).setText("Picnic");
        ((EditText) form.findViewById(R.id.et_description)).setText("Grade 2 picnic on Friday.");
        // This submit runs with no grade chosen on the e-mail tab. The toast is asserted without
        // waiting, so the check must happen inside the click itself.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please Select Grade", ShadowToast.getTextOfLatestToast());
        choose(email, form.findViewById(R.id.linear_Grade), 1);               // Grade 2
        form.findViewById(R.id.btn_submit).performClick();
        // The e-mail lands in the same smsEmails list as the SMS, so it is read as the second
        // record, at index 1.
        waitFor(() -> server.list("smsEmails").size() == 2);
        assertEquals("g2", server.list("smsEmails").get(1).getAsJsonObject().get("gradeId").getAsString());
        assertEquals("st1", server.list("smsEmails").get(1).getAsJsonObject().get("senderId").getAsString());
    }

    /** On a phone, by touch: the SMS tab opens on Grade with no class row; Class, Grade 1 and class A send to class A's 2 students. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void smsToAClassByTouch() throws Exception {
        SmsEmailsFragment tabs = open(new SmsEmailsFragment());
        // Here the SMS tab is taken as the first child fragment, with no check of its type beyond
        // the cast.
        SmsFragment sms = (SmsFragment) tabs.getChildFragmentManager().getFragments().get(0);
        View screen = sms.getView();
        // The form is used only once the animator shows its second child, after the screen's lists
        // have loaded.
        waitFor(() -> ((ViewAnimator) screen.findViewById(R.id.viewAnimator)).getDisplayedChild() == 1);
        // isShown is false when the view or any of its ancestors is hidden, so this covers a class
        // row hidden at any level.
        assertFalse("Grade mode shows a class row", screen.findViewById(R.id.linear_Class).isShown());
        // Switching the radio button to class mode is what brings the class row into view for the
        // next touch.
        touch(home, screen.findViewById(R.id.rb_class));
        touch(home, screen.findViewById(R.id.linear_Grade));
        pick(sms, "Grade 1");
        touch(home, screen.findViewById(R.id.linear_Class));
        pick(sms, "A");
        ((EditText) screen.findViewById(R.id.et_description)).setText("Class 1A reads on Friday.");
        touch(home, screen.findViewById(R.id.btn_submit));
        waitFor(() -> server.list("smsEmails").size() == 1);
        JsonObject sent = server.list("smsEmails").get(0).getAsJsonObject();
        assertEquals("c1a", sent.get("classId").getAsString());
        // Class A of Grade 1 is recorded as c1a, and a recipients count of 2 matches its two
        // students.
        assertEquals(2, sent.get("recipients").getAsInt());
    }

    /** On a phone: an SMS still being sent when the user leaves the app is dropped with its progress, so the screen is free on return. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void leaveWhileSending() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        // The activity is built here rather than by open so the controller stays at hand for
        // pausing and resuming. open then reuses it, because home is no longer null.
        ActivityController<HomeActivity> app = Robolectric.buildActivity(HomeActivity.class).setup();
        home = app.get();
        SmsEmailsFragment tabs = open(new SmsEmailsFragment());
        SmsFragment sms = (SmsFragment) tabs.getChildFragmentManager().getFragments().get(0);
        View screen = sms.getView();
        waitFor(() -> ((ViewAnimator) screen.findViewById(R.id.viewAnimator)).getDisplayedChild() == 1);
        touch(home, screen.findViewById(R.id.linear_Grade));
        pick(sms, "Grade 2");
        ((EditText) screen.findViewById(R.id.et_description)).setText("Grade 2 picnic on Friday.");
        String path = "/CommonServices/1.2.0/rest/sendnotification/";
        // The original handler is kept so the replacement can hand each request on to it once the
        // latch opens, or after 20 seconds at most; until then the send stays pending.
        StubServer.Handler send = server.route("POST", path);
        CountDownLatch slow = new CountDownLatch(1);
        server.on("POST", path, req -> {
            slow.await(20, TimeUnit.SECONDS);
            return send.handle(req);
        });
        try {
            touch(home, screen.findViewById(R.id.btn_submit));
            // Utility.pd is read right after the tap, so this is the dialog the send put up.
            // Holding the reference lets the final check follow that same dialog after the screen
            // returns.
            ProgressDialog sending = Utility.pd;
            assertTrue(sending.isShowing());
            // Pausing and stopping, then starting and resuming, takes the screen away and brings
            // it back. The dialog must then close even though the latch is still holding the
            // request.
            app.pause().stop();
            app.start().resume();
            waitFor(() -> !sending.isShowing());
        } finally {
            // Opening the latch lets the held server thread finish, and putting the original
            // handler back removes the delay from any later request to the path.
            slow.countDown();
            server.on("POST", path, send);
        }
    }

    /** The drop-offs of a chosen day. */
    @Test
    public void systemNotificationsOfADay() throws Exception {
        open(new NotificationsFragment());
        NotificationsActivity screen = start(NotificationsActivity.class, nextStarted(home));
        choose(screen, screen.findViewById(R.id.linear_channel), 0);           // transport
        choose(screen, screen.findViewById(R.id.linear_event_seletion), 1);    // student drop-offs
        screen.findViewById(R.id.linear_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 11 sets December. The positive button then
        // applies the date, and the list is expected to fill.
        picker.updateDate(2026, 11, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 1);
        // A result of 0 places Fatima Khan in the only row.
        assertEquals(0, rowWith(list, "Fatima Khan"));
    }

    /** On a phone: turned while it shows a day's drop-offs, the screen shows them again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void systemNotificationsAfterTurning() throws Exception {
        open(new NotificationsFragment());
        // The controller is kept in a variable so that recreate can later rebuild the activity, as
        // turning the device does.
        ActivityController<NotificationsActivity> turning = Robolectric.buildActivity(NotificationsActivity.class, nextStarted(home)).setup();
        NotificationsActivity screen = turning.get();
        touch(screen, screen.findViewById(R.id.linear_channel));
        pick(screen, "TRANSPORT");
        touch(screen, screen.findViewById(R.id.linear_event_seletion));
        // The event entry is matched against the app's own string resource, because pick compares
        // the whole entry text.
        pick(screen, screen.getString(R.string.student_drop_event));
        touch(screen, screen.findViewById(R.id.linear_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 11, 14);
        touch(picker, picker.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> rows(screen.findViewById(R.id.recyclerView)) == 1);
        // recreate replaces the activity, so the list is looked up again through turning.get(),
        // not on the old screen.
        turning.recreate();
        View list = turning.get().findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 1);
        assertEquals(0, rowWith(list, "Fatima Khan"));
    }
}
