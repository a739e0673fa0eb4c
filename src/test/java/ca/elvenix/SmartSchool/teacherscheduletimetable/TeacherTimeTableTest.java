/*
 * Robolectric tests of the teacher weekly timetable from the drawer: a teacher and a batch are
 * chosen and each period row's weekday cells are checked. The second test holds the
 * weekly-schedule request behind a latch, so a later pick happens while the earlier answer is
 * still pending. It then checks that the first teacher's classes do not show. The stub server's
 * route is replaced for that test and put back in a finally block.
 */
package ca.elvenix.SmartSchool.teacherscheduletimetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.grade.StructureTest;
import stubserver.StubServer;

public class TeacherTimeTableTest extends StructureTest {

    /** From the drawer, a teacher's week in the regular batch, class by class. */
    @Test
    public void aTeachersWeek() throws Exception {
        TeacherScheduleTimeTableFragment f = drawer(R.string.drawer_class_schedules, R.string.teacher_Schedule_time_table,
                TeacherScheduleTimeTableFragment.class);
        choose(f.getView(), R.id.et_teacher_name, "Carla Nunez");
        settle();
        f.getView().findViewById(R.id.et_teacher_batch_name).performClick();
        pick("Regular");
        // A period row is found by its label, name then the time range on a second line; each cell
        // shows the subject, a newline, then grade and section ids.
        View p1 = row(f.getView(), "P1\n(08:30 - 09:15)");
        assertEquals("Mathematics\ng1-c1a", ((TextView) p1.findViewById(R.id.txt_slot_on_mon)).getText().toString());
        assertEquals("Mathematics\ng1-c1a", ((TextView) p1.findViewById(R.id.txt_slot_on_tue)).getText().toString());
        View p2 = row(f.getView(), "P2\n(09:15 - 10:00)");
        assertEquals("Science\ng2-c2a", ((TextView) p2.findViewById(R.id.txt_slot_on_mon)).getText().toString());
    }

    /** A second teacher's week, asked for while it still loads, doesn't show the first teacher's classes. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void secondTeacherNotShownTheFirstTeachersWeek() throws Exception {
        TeacherScheduleTimeTableFragment f = drawer(R.string.drawer_class_schedules, R.string.teacher_Schedule_time_table,
                TeacherScheduleTimeTableFragment.class);
        choose(f.getView(), R.id.et_teacher_name, "Carla Nunez");
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false); // as its slide ends
        String path = "/classservices/rest/classchedule/staffweeklyschedule/";
        // The existing handler is kept so the delayed one can hand requests to it and it can be
        // put back afterwards.
        StubServer.Handler week = server.route("GET", path);
        CountDownLatch late = new CountDownLatch(1);
        server.on("GET", path, req -> {
            // Each request waits up to 15 s for the latch, then gets the normal answer, even if
            // the wait timed out.
            late.await(15, TimeUnit.SECONDS);
            return week.handle(req);
        });
        try {
            touch(home, f.getView().findViewById(R.id.et_teacher_name));
            pick("David Okafor");
            touch(home, f.getView().findViewById(R.id.et_teacher_batch_name));
            pick("Regular");
            // With answers held back, Carla's Mathematics cell must not appear after David Okafor
            // is chosen.
            assertFalse(shows(f.getView(), "Mathematics\ng1-c1a"));
        } finally {
            // Releasing the latch lets held requests finish, and restoring the handler keeps the
            // delay from reaching later requests.
            late.countDown();
            server.on("GET", path, week);
        }
    }
}
