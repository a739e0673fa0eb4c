package ca.elvenix.SmartSchool.teacherscheduletimetable;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.grade.StructureTest;

public class TeacherTimeTableTest extends StructureTest {

    /** G8: from the drawer, a teacher's week in the regular batch, class by class. */
    @Test
    public void aTeachersWeek() throws Exception {
        TeacherScheduleTimeTableFragment f = drawer(R.string.drawer_class_schedules, R.string.teacher_Schedule_time_table,
                TeacherScheduleTimeTableFragment.class);
        choose(f.getView(), R.id.et_teacher_name, "Carla Nunez");
        settle();
        f.getView().findViewById(R.id.et_teacher_batch_name).performClick();
        pick("Regular");
        View p1 = row(f.getView(), "P1\n(08:30 - 09:15)");
        assertEquals("Mathematics\ng1-c1a", ((TextView) p1.findViewById(R.id.txt_slot_on_mon)).getText().toString());
        assertEquals("Mathematics\ng1-c1a", ((TextView) p1.findViewById(R.id.txt_slot_on_tue)).getText().toString());
        View p2 = row(f.getView(), "P2\n(09:15 - 10:00)");
        assertEquals("Science\ng2-c2a", ((TextView) p2.findViewById(R.id.txt_slot_on_mon)).getText().toString());
    }
}
