package ca.elvenix.SmartSchool.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.chat.ChatActivity;
import ca.elvenix.SmartSchool.viewresponse.ViewResponseFragment;
import ca.elvenix.SmartSchool.viewresponse.create.PostMessageActivity;

import stubserver.StubServer;

/** View & Respond, from the drawer. */
public class ViewRespondTest extends CommTest {

    /** A grade and class picked: their conversations, one row per thread under a month header. */
    private View browse() throws Exception {
        ViewResponseFragment fragment = open(new ViewResponseFragment());
        View screen = fragment.getView();
        choose(fragment, screen.findViewById(R.id.linear_Grade), 0);     // Grade 1
        choose(fragment, screen.findViewById(R.id.linear_Section), 0);   // class A
        View list = screen.findViewById(R.id.rv_communication);
        waitFor(() -> rows(list) == 2);
        return list;
    }

    /** A grade's conversations, browsed by grade and class. */
    @Test
    public void browseAGradesConversations() throws Exception {
        View row = row(browse(), 1);
        assertEquals("Fatima Khan", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("Reading log", ((TextView) row.findViewById(R.id.txt_msg)).getText().toString());
    }

    /** A thread opens with its messages, and a reply is saved to it and shown. */
    @Test
    public void readAndReplyToAThread() throws Exception {
        tapRow(browse(), 1);
        ChatActivity chat = start(ChatActivity.class, nextStarted(home));
        View messages = chat.findViewById(R.id.recyclerview);
        waitFor(() -> rows(messages) == 2);

        ((EditText) chat.findViewById(R.id.editText)).setText("Thank you!");
        chat.findViewById(R.id.send_btn).performClick();
        waitFor(() -> rows(messages) == 3);
        JsonObject reply = server.list("schoolCommunications").get(3).getAsJsonObject();
        assertEquals("m1", reply.get("messageId").getAsString());
        assertEquals("Thank you!", reply.get("message").getAsString());
    }

    /** On a phone, by touch: in a thread longer than the window, a reply sent is the last row and lies in the window. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aReplyInALongThreadShowsLastByTouch() throws Exception {
        JsonObject first = stored("schoolCommunications", "id", "sc1");
        for (int i = 0; i < 20; i++) {
            JsonObject note = first.deepCopy();
            note.addProperty("id", "note" + i);
            note.addProperty("message", "Note " + i);
            note.addProperty("createdDate", String.format("2026-12-03T12:%02d:00", i));
            server.list("schoolCommunications").add(note);
        }
        ChatActivity chat = threadByTouch();
        RecyclerView messages = chat.findViewById(R.id.recyclerview);
        waitFor(() -> rows(messages) == 22);

        ((EditText) chat.findViewById(R.id.editText)).setText("Thank you!");
        touch(chat, chat.findViewById(R.id.send_btn));
        waitFor(() -> rows(messages) == 23);
        chat.getWindow().getDecorView().requestLayout();
        settle();
        View last = messages.findViewHolderForAdapterPosition(22).itemView;
        assertEquals("Thank you!", ((TextView) last.findViewById(R.id.message_text_view)).getText().toString());
        int[] at = new int[2], list = new int[2];
        last.getLocationInWindow(at);
        messages.getLocationInWindow(list);
        assertTrue("the reply at y=" + at[1] + " lies outside the list at y=" + list[1] + ".." + (list[1] + messages.getHeight()),
                at[1] >= list[1] && at[1] + last.getHeight() <= list[1] + messages.getHeight()
                        && list[1] + messages.getHeight() <= messages.getRootView().getHeight());
        assertTrue("the thread fits the window", messages.findViewHolderForAdapterPosition(0) == null);
    }

    /** On a phone, by touch: a parent's reply that carries a file shows its text with the file. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aParentsReplyWithAFileShowsItsTextByTouch() throws Exception {
        stored("schoolCommunications", "id", "sc2").add("files", JsonParser.parseString("[{\"filePath\":\"uploads/log.pdf\",\"fileName\":\"log.pdf\"}]"));
        RecyclerView messages = threadByTouch().findViewById(R.id.recyclerview);
        waitFor(() -> rows(messages) == 2);
        int reply = rowWith(messages, "Signed and returned.");
        assertTrue("the reply's text is not shown", reply >= 0);
        assertEquals(reply, rowWith(messages, "log.pdf"));
    }

    /** On a phone, by touch: after an upload the server fails, a file attached again is uploaded and sent in a reply. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFileAttachedAfterAFailedUploadIsSentByTouch() throws Exception {
        ChatActivity chat = threadByTouch();
        waitFor(() -> rows(chat.findViewById(R.id.recyclerview)) == 2);
        File file = File.createTempFile("log", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), "Signed.".getBytes());
        whileFailing("POST", "/commonservices/rest/fileupload/", "The store is full", () -> {
            attach(chat, file);
            waitFor(() -> chat.getString(R.string.server_error).equals(ShadowToast.getTextOfLatestToast()));
        });
        attach(chat, file);
        waitFor(() -> server.list("schoolCommunications").size() == 4);
        JsonObject reply = server.list("schoolCommunications").get(3).getAsJsonObject();
        assertEquals(1, reply.getAsJsonArray("files").size());
    }

    /** On a phone, by touch: messages of the same month in two years come under two month headers. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theSameMonthOfTwoYearsHasTwoHeadersByTouch() throws Exception {
        JsonObject older = stored("schoolCommunications", "id", "sc1").deepCopy();
        older.addProperty("id", "sc9");
        older.addProperty("messageId", "m9");
        older.addProperty("createdDate", "2025-12-05T10:00:00");
        server.list("schoolCommunications").add(older);
        View threads = threadsByTouch();
        waitFor(() -> rows(threads) > 0);
        assertEquals(4, rows(threads));
        assertEquals("December 2025", ((TextView) row(threads, 2).findViewById(R.id.txt_month)).getText().toString());
    }

    /** Grade 1 and class A picked by touch on a phone: the list of their conversations. */
    private View threadsByTouch() throws Exception {
        ViewResponseFragment fragment = open(new ViewResponseFragment());
        View screen = fragment.getView();
        waitFor(() -> {   // until the grades are in, a touch shows a toast, not their list
            ShadowToast.reset();
            touch(home, screen.findViewById(R.id.linear_Grade));
            return ShadowToast.shownToastCount() == 0;
        });
        pick(fragment, "Grade 1");
        touch(home, screen.findViewById(R.id.linear_Section));
        pick(fragment, "A");
        return screen.findViewById(R.id.rv_communication);
    }

    /** Grade 1 A's conversations on a phone, and Fatima Khan's thread opened by touch. */
    private ChatActivity threadByTouch() throws Exception {
        View threads = threadsByTouch();
        waitFor(() -> rows(threads) == 2);
        reach(threads);
        touch(home, list(threads).findViewHolderForAdapterPosition(1).itemView);
        return start(ChatActivity.class, nextStarted(home));
    }

    /** Touches the attach button and hands the chat the file as its file picker does. */
    private static void attach(ChatActivity chat, File file) {
        touch(chat, chat.findViewById(R.id.send_attach));
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("upload", new ArrayList<>(Arrays.asList(file))));
    }

    /** A new conversation with the parents of a chosen student. */
    @Test
    public void postANewCommunication() throws Exception {
        ViewResponseFragment fragment = open(new ViewResponseFragment());
        fragment.getView().findViewById(R.id.fab_add_comm).performClick();
        PostMessageActivity post = start(PostMessageActivity.class, nextStarted(home));
        choose(post, post.findViewById(R.id.linear_Grade), 0);
        choose(post, post.findViewById(R.id.linear_Section), 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView students = dialog.findViewById(R.id.recyclerview);
        waitFor(() -> rows(students) > 0);
        tapRow(students, rowWith(students, "George"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ((EditText) post.findViewById(R.id.title)).setText("Homework club");
        ((EditText) post.findViewById(R.id.msg)).setText("George is welcome at the homework club.");
        post.findViewById(R.id.sendfeedback).performClick();
        waitFor(() -> post.isFinishing() || snackbar(post) != null);
        assertEquals(null, snackbar(post));
        JsonObject sent = server.list("schoolCommunications").get(3).getAsJsonObject();
        assertEquals("s2", sent.get("studentId").getAsString());
        assertEquals("Homework club", sent.get("title").getAsString());
    }

    /** A post before a grade is picked is refused with the screen's message. */
    @Test
    public void postWithoutAGrade() throws Exception {
        ViewResponseFragment fragment = open(new ViewResponseFragment());
        fragment.getView().findViewById(R.id.fab_add_comm).performClick();
        PostMessageActivity post = start(PostMessageActivity.class, nextStarted(home));
        ((EditText) post.findViewById(R.id.title)).setText("Homework club");
        ((EditText) post.findViewById(R.id.msg)).setText("All welcome.");
        post.findViewById(R.id.sendfeedback).performClick();
        assertEquals(post.getString(R.string.please_select_grade), ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());
    }

    /** On a phone, by touch: the picker keeps one student, the one picked last, and the post goes to that student. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void thePostGoesToTheStudentPickedLastByTouch() throws Exception {
        PostMessageActivity post = postTo("Fatima", "George");
        assertEquals(1, rows(post.findViewById(R.id.rv_Students)));
        touch(post, reach(post.findViewById(R.id.sendfeedback)));
        waitFor(post::isFinishing);
        assertEquals("s2", server.list("schoolCommunications").get(3).getAsJsonObject().get("studentId").getAsString());
    }

    /** On a phone, by touch: after the server refuses an attachment, Send works again and posts the message with it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPostIsSentAfterARefusedUploadByTouch() throws Exception {
        PostMessageActivity post = postTo("George");
        File file = File.createTempFile("club", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), "Thursdays.".getBytes());
        touch(post, reach(post.findViewById(R.id.img_attachment)));
        Intent picker = shadowOf(post).getNextStartedActivityForResult().intent;
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("upload", new ArrayList<>(Arrays.asList(file))));
        View send = reach(post.findViewById(R.id.sendfeedback));
        whileFailing("POST", "/commonservices/rest/fileupload/", "The store is full", () -> {
            touch(post, send);
            waitFor(send::isEnabled);
        });
        touch(post, reach(send));
        waitFor(post::isFinishing);
        assertEquals(4, server.list("schoolCommunications").size());
        assertEquals(1, server.list("schoolCommunications").get(3).getAsJsonObject().getAsJsonArray("files").size());
    }

    /** The post screen, opened from View & Respond, with Grade 1 A's students picked in order and a title and message typed. */
    private PostMessageActivity postTo(String... students) throws Exception {
        ViewResponseFragment fragment = open(new ViewResponseFragment());
        touch(home, fragment.getView().findViewById(R.id.fab_add_comm));
        PostMessageActivity post = start(PostMessageActivity.class, nextStarted(home));
        waitFor(() -> {   // until the grades are in, a touch shows a toast, not their list
            ShadowToast.reset();
            touch(post, post.findViewById(R.id.linear_Grade));
            return ShadowToast.shownToastCount() == 0 && popup(post) != null;
        });
        pick(post, "Grade 1");
        touch(post, post.findViewById(R.id.linear_Section));
        pick(post, "A");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerview);
        waitFor(() -> rows(list) == 2);
        for (String student : students) {
            reach(list);
            for (int i = 0; i < rows(list); i++) {
                View cell = list.findViewHolderForAdapterPosition(i).itemView;
                if (((TextView) cell.findViewById(R.id.txt_StudentName)).getText().toString().startsWith(student + " ")) {
                    touch(dialog, cell);
                    break;
                }
            }
        }
        touch(dialog, dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        ((EditText) post.findViewById(R.id.title)).setText("Homework club");
        ((EditText) post.findViewById(R.id.msg)).setText("Welcome at the homework club.");
        return post;
    }
}
