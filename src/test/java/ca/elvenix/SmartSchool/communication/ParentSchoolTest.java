/*
 * Drives the parent-school conversation screen and the flow that starts a new conversation,
 * checking both what the screens show and what the replacement server stored. Each test opens
 * ViewSingleMessageFragment through open, which signs in and builds HomeActivity on first use.
 * Because replies arrive off the main thread, each test then waits on row counts or on the
 * activity finishing rather than asserting at once. The invitation tests build
 * ParentTeacherCommActivity from the intent HomeActivity started, then pick grade, section and
 * student through its drop-downs and dialog. They then inspect the commGroups entry at index 3,
 * the one that follows the seeded groups.
 */
package ca.elvenix.SmartSchool.communication;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.viewresponse.ParentTeacherCommActivity;
import ca.elvenix.SmartSchool.viewresponse.ViewSingleMessageFragment;


/** The parent-school conversations tile. */
public class ParentSchoolTest extends CommTest {

    /** The first conversation opens with its messages, and an answer is saved and shown. */
    @Test
    public void readAndAnswerAThread() throws Exception {
        View screen = open(new ViewSingleMessageFragment()).getView();
        View chat = screen.findViewById(R.id.recycler_chat_view);
        // The conversation's messages load asynchronously, so the test waits until the first
        // conversation shows its two rows.
        waitFor(() -> rows(chat) == 2);
        // The expected header keeps its two spaces, since assertEquals compares the whole string
        // exactly.
        assertEquals("Julia  s5", ((TextView) screen.findViewById(R.id.txt_group_name)).getText().toString());

        ((EditText) screen.findViewById(R.id.editText)).setText("See you at the concert.");
        screen.findViewById(R.id.send_btn).performClick();
        // The answer counts as shown only once a third row appears; the stored record is then
        // found by its sequenceId of 3.
        waitFor(() -> rows(chat) == 3);
        assertEquals("See you at the concert.", stored("commMessages", "sequenceId", "3").get("message").getAsString());
    }

    /** A blank answer is not sent. */
    @Test
    public void aBlankAnswerIsNotSent() throws Exception {
        View screen = open(new ViewSingleMessageFragment()).getView();
        waitFor(() -> rows(screen.findViewById(R.id.recycler_chat_view)) == 2);
        ((EditText) screen.findViewById(R.id.editText)).setText("   ");
        screen.findViewById(R.id.send_btn).performClick();
        // A condition that already holds still idles the main looper once, so any request the tap
        // posted gets its chance to run before the count is checked.
        waitFor(() -> true);
        // The server's message list must still hold its three records, showing that the blank text
        // never reached it.
        assertEquals(3, server.list("commMessages").size());
    }

    /** On a phone: a conversation whose group has no name opens with its messages. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aConversationWithoutAGroupNameOpens() throws Exception {
        // The group record cg1 loses its groupName before the screen loads, so the screen has to
        // build the conversation without it.
        stored("commGroups", "id", "cg1").remove("groupName");
        View chat = open(new ViewSingleMessageFragment()).getView().findViewById(R.id.recycler_chat_view);
        waitFor(() -> rows(chat) == 2);
        // rowWith returns the first matching position, so 1 places the parent's reply as the
        // second of the two rows.
        assertEquals(1, rowWith(chat, "Thank you, she loves the library."));
    }

    /** A new conversation with the parent of a chosen student of a class. */
    @Test
    public void startAConversationWithAParent() throws Exception {
        open(new ViewSingleMessageFragment()).getView().findViewById(R.id.btn_start_new_chat).performClick();
        // The tap only asks HomeActivity to start ParentTeacherCommActivity, and Robolectric does
        // not launch started activities itself, so the activity is built here from the intent that
        // nextStarted returns.
        ParentTeacherCommActivity screen = start(ParentTeacherCommActivity.class, nextStarted(home));
        // Waits until the animator shows its second child, the state in which the grade and
        // section fields are expected to work.
        waitFor(() -> ((ViewAnimator) screen.findViewById(R.id.parent_viewAnimator)).getDisplayedChild() == 1);

        choose(screen, screen.findViewById(R.id.linear_Grade), 0);     // Grade 1
        // Picking a section is what opens the student dialog that the next lines read.
        choose(screen, screen.findViewById(R.id.linear_Section), 1);   // class B: Julia Chen
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView students = dialog.findViewById(R.id.recyclerview);
        waitFor(() -> rows(students) == 1);
        // The one student is ticked by its selection icon, and the positive button carries the
        // choice back to the form.
        row(students, 0).findViewById(R.id.iv_Selection).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ((EditText) screen.findViewById(R.id.title)).setText("Julia's reading");
        ((EditText) screen.findViewById(R.id.msg)).setText("She reads well above her grade.");
        screen.findViewById(R.id.btn_done).performClick();
        // Done finishes the activity once the invitation is saved, and only then is the new group
        // read from the server.
        waitFor(screen::isFinishing);
        JsonObject group = server.list("commGroups").get(3).getAsJsonObject();
        assertEquals("Julia's reading", group.get("inviteMessage").getAsString());
        assertEquals("She reads well above her grade.", group.get("lastMessage").getAsString());
        // The invited parent is identified by the e-mail stored as the profileId of the first
        // invited consumer.
        assertEquals("chen.family@maplegrove.test",
                group.getAsJsonArray("invitedConsumerIds").get(0).getAsJsonObject().get("profileId").getAsString());
    }

    /** On a phone, by touch: after the server fails an invitation, Done sends it again, to the one parent. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anInvitationFailedByTheServerIsSentAgainByTouch() throws Exception {
        View start = open(new ViewSingleMessageFragment()).getView().findViewById(R.id.btn_start_new_chat);
        // Unlike the previous test, each control here is driven with touch rather than
        // performClick, and drop-down entries are picked by their text with pick.
        touch(home, reach(start));
        ParentTeacherCommActivity screen = start(ParentTeacherCommActivity.class, nextStarted(home));
        waitFor(() -> ((ViewAnimator) screen.findViewById(R.id.parent_viewAnimator)).getDisplayedChild() == 1);
        touch(screen, screen.findViewById(R.id.linear_Grade));
        pick(screen, "Grade 1");
        touch(screen, screen.findViewById(R.id.linear_Section));
        pick(screen, "B");                                              // Julia Chen
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView students = dialog.findViewById(R.id.recyclerview);
        waitFor(() -> rows(students) == 1);
        touch(dialog, row(students, 0).findViewById(R.id.iv_Selection));
        touch(dialog, dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        ((EditText) screen.findViewById(R.id.title)).setText("Julia's reading");

        View done = reach(screen.findViewById(R.id.btn_done));
        // While the registration POST is answered with a failure, Done is touched once. The test
        // then waits until Done is clickable again, which is when the screen has handled the
        // failure.
        whileFailing("POST", "/schoolcommunicationservices/rest/registergroupcommunication/", "Try again later", () -> {
            touch(screen, done);
            waitFor(done::isClickable);
        });
        // This second touch runs after the failing route is lifted, and the screen must then
        // finish.
        touch(screen, reach(done));
        waitFor(screen::isFinishing);
        // Exactly one invited consumer shows that the retry did not add the same parent a second
        // time.
        assertEquals(1, server.list("commGroups").get(3).getAsJsonObject().getAsJsonArray("invitedConsumerIds").size());
    }
}
