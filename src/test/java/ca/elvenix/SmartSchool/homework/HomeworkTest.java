/*
 * Robolectric tests of the homework screens reached from the dashboard tile, built on
 * StructureTest helpers such as tile, choose, row, find, started, dialog and until. carlasMaths
 * sets the filters that list the class homework, fractions opens that homework's submissions, and
 * editFractions opens it for editing by touch and confirms its student dialog. Each test acts
 * through the screens and then checks the records held by the test server in homework,
 * homeworkSubmissions and commMessages. The touch tests run under a 360 by 640 dp phone qualifier.
 */
package ca.elvenix.SmartSchool.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.camera.MyFileCameraActivity;
import ca.elvenix.SmartSchool.grade.StructureTest;
import ca.elvenix.SmartSchool.homework.details.HomeWorkDetailsActivity;
import ca.elvenix.SmartSchool.homework.details.StudentAssigmentDetailsActivity;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;

/** Homework, from its dashboard tile: Carla's Mathematics in class 1A since 1 Nov 2026. */
public class HomeworkTest extends StructureTest {

    /**
     * The filters are set one by one: teacher, grade, section, then the start date and then the
     * subject.
     */
    private HomeWorkFragment carlasMaths() throws Exception {
        HomeWorkFragment f = tile(R.string.homeworknassignments, HomeWorkFragment.class);
        View v = f.getView();
        choose(v, R.id.linear_teacher, "t1 - Carla Nunez");
        choose(v, R.id.linear_Grade, "g1");
        choose(v, R.id.linear_Section, "c1a");
        // The click opens the date picker that date then answers, so these two steps must stay in
        // this order.
        v.findViewById(R.id.linear_start_date).performClick();
        date(2026, 11, 1);
        choose(v, R.id.linear_subject, "Mathematics");
        return f;
    }

    /** The submissions screen of the class homework. */
    private HomeWorkDetailsActivity fractions(HomeWorkFragment f) {
        // The row is looked up on the home fragment, and started returns the activity that home
        // launched from the click.
        row(f.getView(), "Fractions worksheet").performClick();
        return started(home, HomeWorkDetailsActivity.class);
    }

    /** The class homework of the range, then the group homework and whom it was given to. */
    @Test
    public void browseHomework() throws Exception {
        HomeWorkFragment f = carlasMaths();
        View v = f.getView();
        // row's result is unused here, so the call stands as the check that the class homework is
        // listed; find returns null where nothing matches.
        row(v, "Fractions worksheet");
        assertNull(find(v, "Geometry project"));
        // The group radio button switches the list to group homework, which the class list did not
        // show.
        v.findViewById(R.id.rb_group).performClick();
        // The students icon on a group homework opens a dialog that lists the students it was
        // given to.
        row(v, "Geometry project").findViewById(R.id.img_students).performClick();
        row(dialog().getWindow().getDecorView(), "George Smith");
    }

    /** Who handed the homework in, then the homework edited: new title, George taken off it. */
    @Test
    public void editAHomeworkAndSeeWhoHandedItIn() throws Exception {
        HomeWorkFragment f = carlasMaths();
        HomeWorkDetailsActivity details = fractions(f);
        // Submitted and pending students sit in two separate lists on the details screen.
        row(details.findViewById(R.id.recyclerSubmitted_studnets), "Fatima Khan");
        row(details.findViewById(R.id.recyclerPendding_Student), "George Smith");

        // The home fragment is still there behind the details screen, so its row can start a
        // second details activity, this time for editing.
        row(f.getView(), "Fractions worksheet").findViewById(R.id.img_edit).performClick();
        HomeWorkDetailsActivity edit = started(home, HomeWorkDetailsActivity.class);
        // The edit screen opens a student selection dialog first, and the title can only be edited
        // once it is confirmed.
        View students = dialog().getWindow().getDecorView();
        // Clicking the selection toggle takes the pending student off the homework before the
        // dialog is confirmed.
        row(students, "George Smith").findViewById(R.id.iv_Selection).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        ((EditText) edit.findViewById(R.id.et_title)).setText("Fractions, part 1");
        edit.findViewById(R.id.btn_update).performClick();
        until(() -> "Fractions, part 1".equals(server.find("homework", "id", "hw1").get("title").getAsString()));
        // After the update the homework's studentList holds only s1, and the removed student's
        // submission record hs2 no longer exists.
        assertEquals("[\"s1\"]", server.find("homework", "id", "hw1").get("studentList").toString());
        assertNull(server.find("homeworkSubmissions", "id", "hs2"));
    }

    /** A handed-in homework graded; one not handed in yet can't be. */
    @Test
    public void gradeAStudentsSubmission() throws Exception {
        HomeWorkDetailsActivity details = fractions(carlasMaths());
        row(details.findViewById(R.id.recyclerPendding_Student), "George Smith").performClick();
        StudentAssigmentDetailsActivity george = started(details, StudentAssigmentDetailsActivity.class);
        // A save on a submission that has not been handed in is refused with a snackbar, and
        // nothing is graded.
        george.findViewById(R.id.btn_save).performClick();
        until(() -> "George Smith has not handed it in yet".equals(snackbar(george)));

        row(details.findViewById(R.id.recyclerSubmitted_studnets), "Fatima Khan").performClick();
        StudentAssigmentDetailsActivity fatima = started(details, StudentAssigmentDetailsActivity.class);
        // Checking chk_B sets the rating; settle lets the screen apply it before the marks are
        // typed.
        fatima.findViewById(R.id.chk_B).performClick();
        settle();
        ((EditText) fatima.findViewById(R.id.enter_marks)).setText("8");
        fatima.findViewById(R.id.btn_save).performClick();
        // Worked example: chk_B with marks "8" saves hs1 with status APPROVED, rating GOOD and
        // score "8".
        until(() -> "APPROVED".equals(server.find("homeworkSubmissions", "id", "hs1").get("hwSubmitStatus").getAsString()));
        JsonObject graded = server.find("homeworkSubmissions", "id", "hs1");
        assertEquals("GOOD", graded.get("hwRating").getAsString());
        assertEquals("8", graded.get("hwScore").getAsString());
    }

    /** The feedback chat on a submission, two messages sent to that submission's conversation. */
    @Test
    public void sendFeedbackOnASubmission() throws Exception {
        HomeWorkDetailsActivity details = fractions(carlasMaths());
        row(details.findViewById(R.id.recyclerSubmitted_studnets), "Fatima Khan").performClick();
        StudentAssigmentDetailsActivity fatima = started(details, StudentAssigmentDetailsActivity.class);
        fatima.findViewById(R.id.btn_feedback).performClick();
        View chat = fatima.findViewById(R.id.hw_chatfragment);
        // The chat fragment attaches after the feedback click, so its edit box is waited for
        // before any typing.
        until(() -> chat.findViewById(R.id.editText) != null);
        String[] messages = {"Well done on the first five.", "Look at number 7 again."};
        for (int i = 0; i < messages.length; i++) {
            type(chat, R.id.editText, messages[i]);
            chat.findViewById(R.id.send_btn).performClick();
            // The lambda below needs an effectively final variable, which the loop index i is not.
            String message = messages[i];
            // The sent message in the chat's list of messages, not the edit box still showing it.
            View list = chat.findViewById(R.id.recycler_chat_view);
            // Waiting for each message to appear before sending the next keeps the server's
            // messages in sending order, which the index 1 check relies on.
            until(() -> find(list, message) != null);
        }
        // The submission's conversationId is the groupId under which its chat messages are stored.
        String conversation = server.find("homeworkSubmissions", "id", "hs1").get("conversationId").getAsString();
        JsonArray sent = server.where("commMessages", "groupId", conversation);
        assertEquals(2, sent.size());
        assertEquals(messages[1], sent.get(1).getAsJsonObject().get("message").getAsString());
    }

    /** On a phone's window: the teacher rates a handed-in homework and types its marks with a finger. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void rateAndMarkByTouch() throws Exception {
        HomeWorkDetailsActivity details = fractions(carlasMaths());
        row(details.findViewById(R.id.recyclerSubmitted_studnets), "Fatima Khan").performClick();
        StudentAssigmentDetailsActivity fatima = started(details, StudentAssigmentDetailsActivity.class);
        touch(fatima, reach(fatima.findViewById(R.id.chk_B)));
        View marks = fatima.findViewById(R.id.enter_marks);
        touch(fatima, reach(marks));
        // The badge text shows the rating that the touch on chk_B selected.
        assertEquals("GOOD", ((TextView) fatima.findViewById(R.id.txt_badge)).getText().toString());
        assertTrue(marks.hasFocus());
    }

    /** On a phone's window: Back from the feedback chat goes back to the submission, not out of it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void backFromFeedbackKeepsTheSubmission() throws Exception {
        HomeWorkDetailsActivity details = fractions(carlasMaths());
        row(details.findViewById(R.id.recyclerSubmitted_studnets), "Fatima Khan").performClick();
        StudentAssigmentDetailsActivity fatima = started(details, StudentAssigmentDetailsActivity.class);
        touch(fatima, reach(fatima.findViewById(R.id.btn_feedback)));
        until(() -> fatima.findViewById(R.id.hw_chatfragment).findViewById(R.id.editText) != null);
        // Back while the chat is showing closes the chat: the activity stays open and the chat's
        // edit box is gone.
        fatima.onBackPressed();
        settle();
        assertFalse(fatima.isFinishing());
        assertNull(fatima.findViewById(R.id.hw_chatfragment).findViewById(R.id.editText));
    }

    /** By touch: Carla's Fractions worksheet opened for editing, with George Smith kept as its student. */
    private HomeWorkDetailsActivity editFractions() throws Exception {
        HomeWorkFragment f = carlasMaths();
        touch(home, reach(row(f.getView(), "Fractions worksheet").findViewById(R.id.img_edit)));
        HomeWorkDetailsActivity edit = started(home, HomeWorkDetailsActivity.class);
        AlertDialog students = (AlertDialog) dialog();
        // The student is only looked up, not toggled, so the edit keeps them before the positive
        // button is touched.
        row(students.getWindow().getDecorView(), "George Smith");
        touch(students, students.getButton(AlertDialog.BUTTON_POSITIVE));
        return edit;
    }

    /** On a phone's window: an update of a homework with a stored file, the server out of reach, leaves no dialog up. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void updateOutOfReachLeavesNoDialog() throws Exception {
        JsonObject file = new JsonObject();
        file.addProperty("fileName", "fractions.pdf");
        file.addProperty("filePath", "files/homework/fractions.pdf");
        // A stored file is added to hw1 before the edit opens, so the update has a file attached.
        server.find("homework", "id", "hw1").getAsJsonArray("files").add(file);
        HomeWorkDetailsActivity edit = editFractions();

        // The network goes through a proxy that no longer answers: nothing reaches the server.
        int closed;
        // Port 0 binds a free port, and closing the socket at the end of the block leaves that
        // port with nothing listening, so connections to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // The default selector is kept so that the finally block can restore direct connections
        // for later tests.
        ProxySelector direct = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Every URI is sent to the dead proxy, so no request can reach the server.
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closed)));
            }

            // Left empty: a failed connection gets no fallback route.
            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            touch(edit, reach(edit.findViewById(R.id.btn_update)));
            // The snackbar shows that the failed update was reported to the user.
            until(() -> snackbar(edit) != null);
        } finally {
            ProxySelector.setDefault(direct);
        }
        // Every dialog shown during the test, including any progress dialog from the update, must
        // be closed once it fails.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse("a dialog stayed up: " + d, d.isShowing());
    }

    /** On a phone's window: the camera allowed at its prompt while editing a homework, the photo taken is attached. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void photoAfterTheCameraPromptIsAttached() throws Exception {
        HomeWorkDetailsActivity edit = editFractions();
        touch(edit, reach(edit.findViewById(R.id.iv_camera_AttachFile)));
        // The camera icon asks for permission, and the code of that request is fed back below as
        // the system would feed it.
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Permission is granted to the application and then reported to the activity, since
        // Robolectric does not deliver the result on its own.
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = shadowOf(edit).getNextStartedActivity();
        // The camera intent may be explicit or carry an action, so whichever one is set is
        // compared with the activity's class name.
        assertEquals(MyFileCameraActivity.class.getName(), camera.getComponent() == null ? camera.getAction() : camera.getComponent().getClassName());
        // The camera activity's result is faked as RESULT_OK with one file under
        // CAPTURE_IMAGE_TO_UPLOAD, which the edit screen adds to its attachments.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra(MyFileCameraActivity.CAPTURE_IMAGE_TO_UPLOAD,
                new ArrayList<>(Collections.singletonList(new FilesBean("board.jpeg", "files/homework/board.jpeg")))));
        row(edit.findViewById(R.id.recyclerviewAttachments), "board.jpeg");
    }
}
