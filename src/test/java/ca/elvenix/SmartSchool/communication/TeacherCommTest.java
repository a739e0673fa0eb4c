package ca.elvenix.SmartSchool.communication;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.teacher_comm.TeacherCommunicationFragment;
import ca.elvenix.SmartSchool.teacher_comm.chat.TeacherCommunicationChatActivity;

/** The teacher communication tile. */
public class TeacherCommTest extends CommTest {

    /** A chosen teacher's conversations with parents, and one of them opened. */
    @Test
    public void monitorATeachersConversations() throws Exception {
        TeacherCommunicationFragment fragment = open(new TeacherCommunicationFragment());
        View screen = fragment.getView();
        choose(fragment, screen.findViewById(R.id.et_teacher), 0);            // Carla Nunez
        View list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 2);                                      // a month, one thread
        tapRow(list, 1);
        TeacherCommunicationChatActivity chat = start(TeacherCommunicationChatActivity.class, nextStarted(home));
        waitFor(() -> rows(chat.findViewById(R.id.recyclerview)) == 1);
        assertEquals(-1, rowWith(chat.findViewById(R.id.recyclerview), "Reading log"));
        assertEquals(0, rowWith(chat.findViewById(R.id.recyclerview), "George forgot his homework today."));
    }

    /** On a phone, by touch: a conversation the parents have replied in is one row. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aConversationWithRepliesIsOneRowByTouch() throws Exception {
        for (int i = 0; i < 2; i++) {
            JsonObject reply = stored("schoolCommunications", "id", "sc3").deepCopy();
            reply.addProperty("id", "reply" + i);
            reply.addProperty("from", "PARENT");
            reply.addProperty("message", "Reply " + i);
            reply.addProperty("createdDate", "2026-12-04T15:0" + i + ":00");
            server.list("schoolCommunications").add(reply);
        }
        TeacherCommunicationFragment fragment = open(new TeacherCommunicationFragment());
        View screen = fragment.getView();
        waitFor(() -> {   // until the teachers are in, a touch shows a toast, not their list
            ShadowToast.reset();
            touch(home, screen.findViewById(R.id.et_teacher));
            return ShadowToast.shownToastCount() == 0;
        });
        pick(fragment, "Carla Nunez");
        View list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) > 0);
        assertEquals(2, rows(list));                                         // a month, one thread
        assertEquals(1, rowWith(list, "Homework"));
    }

    /** On a phone: conversations of the same month in two years are each under their own year's month. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theSameMonthOfTwoYearsHasTwoHeaders() throws Exception {
        JsonObject older = stored("schoolCommunications", "id", "sc3").deepCopy();
        older.addProperty("id", "sc9");
        older.addProperty("messageId", "m9");
        older.addProperty("title", "Lunch money");
        older.addProperty("createdDate", "2025-12-10T09:00:00");
        server.list("schoolCommunications").add(older);
        TeacherCommunicationFragment fragment = open(new TeacherCommunicationFragment());
        View screen = fragment.getView();
        choose(fragment, screen.findViewById(R.id.et_teacher), 0);            // Carla Nunez
        View list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) > 0);
        assertEquals(4, rows(list));
        assertEquals(2, rowWith(list, "December 2025"));
        assertEquals(3, rowWith(list, "Lunch money"));
    }
}
