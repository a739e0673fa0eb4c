package ca.elvenix.SmartSchool.communication;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.teacher_comm.TeacherCommunicationFragment;
import ca.elvenix.SmartSchool.teacher_comm.chat.TeacherCommunicationChatActivity;

/** The teacher communication tile (C12). */
public class TeacherCommTest extends CommTest {

    /** C12: a chosen teacher's conversations with parents, and one of them opened. */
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
}
