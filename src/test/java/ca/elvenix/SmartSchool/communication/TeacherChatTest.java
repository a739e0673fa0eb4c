/*
 * Covers the admin-teacher chat screens: the chat tile with its group list and open thread,
 * creating and managing groups, accepting invitations, the one-to-one thread screen and its
 * attachments. Most tests start from chats, which opens the tile, or from gradeOneTeam, which
 * builds the thread screen for cg2 after the test has signed in. They then act on the screen and
 * check the replacement server's commGroups, commMessages and files lists. leftWhileLoading holds
 * a screen's first GET on a latch, stops the screen, lets the reply through and then restarts the
 * screen. The two tests built on it check that data cut off by leaving still loads on return.
 * Activities started by other screens are built from the intent that nextStarted returns.
 */
package ca.elvenix.SmartSchool.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AcceptInvitationResponse;
import ca.elvenix.SmartSchool.teachergroupchat.SendRequestActivity;
import ca.elvenix.SmartSchool.teachergroupchat.chat.EditGroupInfoActivity;
import ca.elvenix.SmartSchool.teachergroupchat.chat.GroupDetailsActivity;
import ca.elvenix.SmartSchool.teachergroupchat.chat.OneonOneChatActivity;
import ca.elvenix.SmartSchool.teachergroupchat.fragment.chat.T2TChatFragmentInfo;
import ca.elvenix.SmartSchool.teachergroupchat.fragment.main.AdminTeacherCommunicationFragment;
import ca.elvenix.SmartSchool.teachergroupchat.fragment.notification.T2TNotificationFragment;

/** Admin-teacher chats: the tile and the drawer's teacher communication. */
public class TeacherChatTest extends CommTest {

    /** The tile: the groups the admin owns or joined, the first one open. */
    private View chats() throws Exception {
        View screen = open(new T2TChatFragmentInfo()).getView();
        // Both lists must fill, one group row in the chat list and one message in the open thread;
        // every test built on chats starts from this state.
        waitFor(() -> rows(screen.findViewById(R.id.recyclear_chat_list)) == 1
                && rows(screen.findViewById(R.id.recycler_chat_view)) == 1);
        return screen;
    }

    /** A message to the open group. */
    @Test
    public void chatWithTeachers() throws Exception {
        View screen = chats();
        ((EditText) screen.findViewById(R.id.editText)).setText("Agreed, Friday it is.");
        screen.findViewById(R.id.send_btn).performClick();
        waitFor(() -> rows(screen.findViewById(R.id.recycler_chat_view)) == 2);
        // where filters messages by groupId, so two records for cg2 show that the new message went
        // to the open group.
        assertEquals(2, server.where("commMessages", "groupId", "cg2").size());
    }

    /** A new group with two chosen teachers. */
    @Test
    public void startAGroupChat() throws Exception {
        chats().findViewById(R.id.btn_start_new_chat).performClick();
        // The start button shows a dialog, and that dialog's new-group button is what starts
        // SendRequestActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_new_group).performClick();
        SendRequestActivity request = start(SendRequestActivity.class, nextStarted(home));
        View people = request.findViewById(R.id.recyclerView);
        waitFor(() -> rows(people) > 0);
        // Each teacher is found by name, so the taps do not depend on the order in which the
        // server lists staff.
        tapRow(people, rowWith(people, "Carla Nunez"));
        tapRow(people, rowWith(people, "David Okafor"));
        ((EditText) request.findViewById(R.id.et_group_name)).setText("Science fair");
        request.findViewById(R.id.btn_send).performClick();
        waitFor(request::isFinishing);

        // The new group follows the three seeded groups, at index 3. It must carry the
        // staff-to-staff type and invite both chosen teachers.
        JsonObject group = server.list("commGroups").get(3).getAsJsonObject();
        assertEquals("Science fair", group.get("groupName").getAsString());
        assertEquals("STAFF_STAFF", group.get("groupTypes").getAsString());
        assertEquals(2, group.getAsJsonArray("invitedConsumerIds").size());
    }

    /** The group's details; a teacher is added and the group renamed. */
    @Test
    public void manageAGroup() throws Exception {
        chats().findViewById(R.id.group_info).performClick();
        GroupDetailsActivity details = start(GroupDetailsActivity.class, nextStarted(home));
        // The details screen is ready once its single member row appears.
        waitFor(() -> rows(details.findViewById(R.id.rv_members)) == 1);

        details.findViewById(R.id.btn_add_member).performClick();
        // The add-member dialog appears only after the button's work is done, so the test waits
        // until the latest dialog is a showing AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        add.getListView().performItemClick(add.getListView().getChildAt(2), 2, 2);   // David Okafor
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait polls the invitedConsumerIds array fetched here, expecting it to grow to two
        // members.
        JsonArray members = server.find("commGroups", "groupId", "cg2").getAsJsonArray("invitedConsumerIds");
        waitFor(() -> members.size() == 2);
        // The added teacher must follow the existing member and carry the profileId t2.
        assertEquals("t2", members.get(1).getAsJsonObject().get("profileId").getAsString());

        details.findViewById(R.id.btn_edit_group).performClick();
        // EditGroupInfoActivity is started by the details screen, so its intent is taken from
        // details rather than from home.
        EditGroupInfoActivity edit = start(EditGroupInfoActivity.class, nextStarted(details));
        ((EditText) edit.findViewById(R.id.et_group_name)).setText("Grade 1 teachers");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        // The rename is checked by finding cg2 on the server again after the edit screen has
        // finished.
        assertEquals("Grade 1 teachers", server.find("commGroups", "groupId", "cg2").get("groupName").getAsString());
    }

    /** An invitation is accepted from the notifications tab, and only once. */
    @Test
    public void acceptAnInvitationOnce() throws Exception {
        AdminTeacherCommunicationFragment tabs = open(new AdminTeacherCommunicationFragment());
        T2TNotificationFragment invitations = null;
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f instanceof T2TNotificationFragment) invitations = (T2TNotificationFragment) f;
        }
        View list = invitations.getView().findViewById(R.id.recyclerViewToday);
        waitFor(() -> rows(list) == 1);
        row(list, 0).findViewById(R.id.btn_confirm).performClick();
        // An accepted invitation leaves today's list, so the wait is for zero rows.
        waitFor(() -> rows(list) == 0);
        // The admin is the first invited consumer of cg3, and that entry's status must now read
        // ACCEPTED.
        JsonObject me = server.find("commGroups", "groupId", "cg3").getAsJsonArray("invitedConsumerIds").get(0).getAsJsonObject();
        assertEquals("ACCEPTED", me.get("status").getAsString());

        // execute runs the call on the test thread. A second accept for cg3 by st1 as STAFF must
        // come back with a false status, so an invitation is accepted only once.
        AcceptInvitationResponse again = SmartSchoolApp.getInstance().getApi()
                .acceptInvite("cg3", "st1", "STAFF").execute().body();
        assertFalse(again.isStatus());
    }

    /** A thread on its own screen, with the extras a chat row gives it; a message is sent. */
    @Test
    public void oneToOneThread() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        Intent intent = new Intent(SmartSchoolApp.getInstance(), OneonOneChatActivity.class)
                .putExtra(OneonOneChatActivity.TOOLBAR_TITLE, "Grade 1 team")
                .putExtra("type", "GROUP")
                .putExtra(App_Constants.GROUPID, "cg2");
        OneonOneChatActivity chat = start(OneonOneChatActivity.class, intent);
        View messages = chat.findViewById(R.id.recyclerView);
        waitFor(() -> rows(messages) == 1);
        ((EditText) chat.findViewById(R.id.editText)).setText("On my way.");
        chat.findViewById(R.id.send_btn).performClick();
        waitFor(() -> rows(messages) == 2);
        // Three messages were held before, so the new one is the record at index 3.
        assertEquals("On my way.", server.list("commMessages").get(3).getAsJsonObject().get("message").getAsString());
    }

    /** The teachers to invite, cut off by leaving the screen while they load, load on return. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void teachersCutOffByLeavingLoadOnReturn() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        // The request held is the staff list that the invite screen asks for, and the intent's
        // CHAT_TYPE extra is set to GROUP.
        SendRequestActivity request = leftWhileLoading("/staffservices/rest/getstaffbyschool/", SendRequestActivity.class,
                new Intent().putExtra(SendRequestActivity.CHAT_TYPE, SendRequestActivity.GROUP));
        // Any teacher row after the return shows that the reply was not lost with the stopped
        // screen.
        waitFor(() -> rows(request.findViewById(R.id.recyclerView)) > 0);
    }

    /** A group's details, cut off by leaving the screen while they load, load on return. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void groupCutOffByLeavingLoadsOnReturn() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        GroupDetailsActivity details = leftWhileLoading("/schoolcommunicationservices/rest/grouplistbygroupcommunicationtype/",
                GroupDetailsActivity.class, new Intent().putExtra(App_Constants.GROUPID, "cg2"));
        waitFor(() -> rows(details.findViewById(R.id.rv_members)) == 1);
    }

    /** With two groups, the tapped one keeps its input bar when the list is refreshed. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTappedGroupKeepsItsInputBarOnRefresh() throws Exception {
        // A copy of cg2 under a new id and name gives the tile a second group; deepCopy keeps the
        // stored cg2 record out of these edits.
        JsonObject duty = stored("commGroups", "groupId", "cg2").deepCopy();
        duty.addProperty("id", "cg4");
        duty.addProperty("groupId", "cg4");
        duty.addProperty("groupName", "Playground duty");
        server.list("commGroups").add(duty);
        View screen = open(new T2TChatFragmentInfo()).getView();
        View threads = screen.findViewById(R.id.recyclear_chat_list);
        waitFor(() -> rows(threads) == 2);
        reach(threads);
        // The row at position 0 is the original Grade 1 team group.
        touch(home, list(threads).findViewHolderForAdapterPosition(0).itemView);   // Grade 1 team
        // Each of these waits holds until Utility.pd closes, which separates the thread load from
        // the refresh.
        waitFor(() -> !Utility.pd.isShowing());
        touch(home, reach(screen.findViewById(R.id.btn_refresh_chat)));
        waitFor(() -> !Utility.pd.isShowing());
        // The input bar, whose id is bottom, must stay visible after the refresh for the group
        // that was tapped.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bottom).getVisibility());
    }

    /** Builds the screen with its first request to the path held until the screen has been left, then brings it back. */
    private static <A extends Activity> A leftWhileLoading(String path, Class<A> type, Intent extras) throws Exception {
        // asked marks that the request has arrived and late holds its reply. shown carries the
        // activity out of the lambda, since a lambda can only capture effectively final locals.
        AtomicBoolean asked = new AtomicBoolean();
        CountDownLatch late = new CountDownLatch(1);
        AtomicReference<A> shown = new AtomicReference<>();
        whileHeld("GET", path, asked, late, () -> {
            ActivityController<A> screen = Robolectric.buildActivity(type,
                    new Intent(SmartSchoolApp.getInstance(), type).putExtras(extras)).setup();
            // The steps run in this order. The screen is stopped only after the request is known
            // to be pending, and the reply is let through while the screen is stopped. The looper
            // is idled to deliver it, and only then is the screen restarted and resumed.
            waitFor(asked::get);
            screen.pause().stop();
            late.countDown();
            waitFor(() -> true);
            screen.restart().resume();
            shown.set(screen.get());
        });
        return shown.get();
    }

    /** The Grade 1 team's thread on its own screen, with its one message shown. */
    private static OneonOneChatActivity gradeOneTeam() throws Exception {
        OneonOneChatActivity chat = start(OneonOneChatActivity.class, new Intent(SmartSchoolApp.getInstance(), OneonOneChatActivity.class)
                .putExtra(OneonOneChatActivity.TOOLBAR_TITLE, "Grade 1 team")
                .putExtra("type", "GROUP")
                .putExtra(App_Constants.GROUPID, "cg2"));
        waitFor(() -> rows(chat.findViewById(R.id.recyclerView)) == 1);
        return chat;
    }

    /** A camera app that hands a thread back no picture sends nothing. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aCameraShotWithNoPictureSendsNothing() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        // The camera permission is granted first so that the tap can start the camera activity the
        // next lines expect.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        OneonOneChatActivity chat = gradeOneTeam();
        int sent = server.list("commMessages").size();
        touch(chat, reach(chat.findViewById(R.id.camera_attach)));
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The camera's intent is answered with RESULT_OK and a null data intent, which is what a
        // camera app that returns no picture gives back.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        settle();
        // The message count taken before the tap must be unchanged.
        assertEquals(sent, server.list("commMessages").size());
    }

    /** On a phone, by touch: a file attached to a thread is uploaded and reaches the thread with the message. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anAttachedFileReachesTheThreadByTouch() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        OneonOneChatActivity chat = gradeOneTeam();
        int sent = server.list("commMessages").size();
        // A temporary text file gives the picker result a real file to upload; deleteOnExit
        // removes it when the JVM ends.
        File file = File.createTempFile("minutes", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), "Minutes of the meeting.".getBytes());
        touch(chat, reach(chat.findViewById(R.id.send_attach)));
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The file list goes in the upload extra wrapped in an ArrayList, which putExtra accepts
        // as a Serializable.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("upload", new ArrayList<>(Arrays.asList(file))));
        ViewAnimator state = chat.findViewById(R.id.viewAnimator);
        // The wait also ends when the animator shows child 2, so a failed upload stops the wait
        // early and the next assertion reports it instead of a timeout.
        waitFor(() -> server.list("commMessages").size() > sent || state.getDisplayedChild() == 2);
        assertEquals(sent + 1, server.list("commMessages").size());
        // The new message sits at index sent. Its one file must carry the path of the last entry
        // the upload added to the server's files list.
        JsonArray files = server.list("commMessages").get(sent).getAsJsonObject().getAsJsonArray("files");
        assertEquals(1, files.size());
        assertEquals(server.list("files").get(server.list("files").size() - 1).getAsJsonObject().get("filePath").getAsString(),
                files.get(0).getAsJsonObject().get("filePath").getAsString());
    }
}
