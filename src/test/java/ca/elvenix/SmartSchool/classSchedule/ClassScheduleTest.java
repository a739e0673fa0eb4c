package ca.elvenix.SmartSchool.classSchedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.grade.StructureTest;
import ca.elvenix.SmartSchool.grade.assign.time_table.TimeTableFragment;
import ca.elvenix.SmartSchool.userinfo.AddStaffProfileActivity;
import ca.elvenix.SmartSchool.userinfo.staff.IStaffFragment;
import ca.elvenix.SmartSchool.userinfo.staff.add.AddStaffActivity;
import ca.elvenix.SmartSchool.userinfo.teacher.ITeacherFragment;
import ca.elvenix.SmartSchool.userinfo.teacher.add.AddTeacherActivity;
import stubserver.StubServer;

/** The class-schedule tile: who holds each period on a day, and the class timetable. */
public class ClassScheduleTest extends StructureTest {

    /** The teachers tab with grade 1, class A and the day picked. */
    private TeachersClassSchduleFragment day(int year, int month, int dayOfMonth) throws Exception {
        ClassScheduleFragment f = tile(R.string.classSchedule, ClassScheduleFragment.class);
        TeachersClassSchduleFragment t = page(f.getChildFragmentManager(), f.getView(), 0, TeachersClassSchduleFragment.class);
        choose(t.getView(), R.id.rl_grade, "Grade 1");
        choose(t.getView(), R.id.rl_section, "A");
        t.getView().findViewById(R.id.rl_start_date).performClick();
        date(year, month, dayOfMonth);
        return t;
    }

    /** On Monday 14 Sep 2026, class 1A's first period goes to another teacher. */
    @Test
    public void giveAPeriodToAnotherTeacher() throws Exception {
        TeachersClassSchduleFragment t = day(2026, 9, 14);
        row(t.getView(), "English");
        row(t.getView(), "Mathematics").findViewById(R.id.txt_edit).performClick();
        dialog().getWindow().getDecorView().findViewById(R.id.txt_primary_teacher).performClick();
        pick("David Okafor");
        dialog().getWindow().getDecorView().findViewById(R.id.txt_subject).performClick();
        pick("English");
        press(AlertDialog.BUTTON_POSITIVE);
        until(() -> "t2".equals(server.find("classSchedules", "id", "cs1").get("staffId").getAsString()));
        assertEquals("ss1", server.find("classSchedules", "id", "cs1").get("scheduleId").getAsString());
        assertEquals("ENG1", server.find("classSchedules", "id", "cs1").get("courseCode").getAsString());
    }

    /** Class schedule rules: a period with no teacher is sent only once one is picked; a teacher can't hold two classes at once. */
    @Test
    public void aPeriodWithNoTeacherAndATeacherInTwoClasses() throws Exception {
        TeachersClassSchduleFragment t = day(2026, 9, 16);
        row(t.getView(), "English").findViewById(R.id.txt_edit).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        settle();
        assertFalse(server.find("classSchedules", "id", "cs4").has("staffId"));
        row(t.getView(), "English").findViewById(R.id.txt_edit).performClick();
        dialog().getWindow().getDecorView().findViewById(R.id.txt_primary_teacher).performClick();
        pick("Carla Nunez");
        press(AlertDialog.BUTTON_POSITIVE);
        until(() -> server.find("classSchedules", "id", "cs4").has("staffId"));

        // On Mondays at 09:15 Carla teaches grade 2: class 1A's English stays with David.
        t.getView().findViewById(R.id.rl_start_date).performClick();
        date(2026, 9, 14);
        row(t.getView(), "Mathematics"); // Monday's list is shown
        row(t.getView(), "English").findViewById(R.id.txt_edit).performClick();
        dialog().getWindow().getDecorView().findViewById(R.id.txt_primary_teacher).performClick();
        pick("Carla Nunez");
        press(AlertDialog.BUTTON_POSITIVE);
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("already teaches"));
        assertEquals("t2", server.find("classSchedules", "id", "cs2").get("staffId").getAsString());
    }

    /** On a phone, by touch: after another period's dialog is closed, a period with no teacher is still sent only once one is picked. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aClosedDialogsTeacherIsNotGivenTheNextPeriodByTouch() throws Exception {
        TeachersClassSchduleFragment t = day(2026, 9, 14);
        touch(home, reach(row(t.getView(), "Mathematics").findViewById(R.id.txt_edit)));
        AlertDialog maths = (AlertDialog) dialog();
        touch(maths, maths.getButton(AlertDialog.BUTTON_NEGATIVE));
        touch(home, t.getView().findViewById(R.id.rl_start_date));
        date(2026, 9, 16);
        until(() -> !shows(t.getView(), "Mathematics"));
        touch(home, reach(row(t.getView(), "English").findViewById(R.id.txt_edit)));
        AlertDialog english = (AlertDialog) dialog();
        touch(english, english.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> true);
        assertFalse(server.find("classSchedules", "id", "cs4").has("staffId"));
    }

    /** On a phone, by touch: a day's period with no teacher shows none after a day whose periods have one. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPeriodWithNoTeacherShowsNoneAfterAnotherDayByTouch() throws Exception {
        TeachersClassSchduleFragment t = day(2026, 9, 14);
        row(t.getView(), "Mathematics");
        touch(home, t.getView().findViewById(R.id.rl_start_date));
        date(2026, 9, 16);
        until(() -> !shows(t.getView(), "Mathematics"));
        assertEquals("", ((android.widget.TextView) row(t.getView(), "English").findViewById(R.id.txt_primary_teacher)).getText().toString());
    }

    /** By touch: Wednesday's period, which has no subject yet, is given a subject and a teacher, and both are sent. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPeriodWithNoSubjectIsGivenOneByTouch() throws Exception {
        server.find("classSchedules", "id", "cs4").remove("courseName");
        TeachersClassSchduleFragment t = day(2026, 9, 16);
        touch(home, reach(row(t.getView(), "P2").findViewById(R.id.txt_edit)));
        AlertDialog form = (AlertDialog) dialog();
        touch(form, form.findViewById(R.id.txt_primary_teacher));
        pick("Carla Nunez");
        touch(form, form.findViewById(R.id.txt_subject));
        pick("English");
        touch(form, form.getButton(AlertDialog.BUTTON_POSITIVE));
        until(() -> server.find("classSchedules", "id", "cs4").has("courseName"));
        assertEquals("t1", server.find("classSchedules", "id", "cs4").get("staffId").getAsString());
    }

    /**
     * A teacher added on the Teacher tile, and one added on the Staff form with the role
     * switched to TEACHER, are each offered, and given a period, in the edit dialog.
     */
    @Test
    public void teachersAddedInTheAppHoldAPeriod() throws Exception {
        for (String[] p : new String[][]{{"Lena", "lena@maplegrove.test", "4165550150"}, {"Omar", "omar@maplegrove.test", "4165550151"}}) {
            boolean staffForm = "Omar".equals(p[0]);
            (staffForm ? tile(R.string.staff, IStaffFragment.class) : tile(R.string.teacher, ITeacherFragment.class))
                    .getView().findViewById(R.id.fab_create).performClick();
            AddStaffProfileActivity add = staffForm ? started(home, AddStaffActivity.class) : started(home, AddTeacherActivity.class);
            View v = add.getWindow().getDecorView();
            if (staffForm) {
                v.findViewById(R.id.tv_role).performClick();
                pick("TEACHER");
            }
            type(v, R.id.et_first_name, p[0]);
            type(v, R.id.et_last_name, "Park");
            type(v, R.id.et_dob, "1990-04-12");
            type(v, R.id.et_phone, p[2]);
            type(v, R.id.et_Email, p[1]);
            type(v, R.id.tv_add_password, "Teach@123");
            type(v, R.id.et_address, "12 Maple Street");
            add.findViewById(R.id.btn_fb_next).performClick();
            until(add::isFinishing);
        }
        TeachersClassSchduleFragment t = day(2026, 9, 14);
        for (String email : new String[]{"lena@maplegrove.test", "omar@maplegrove.test"}) {
            JsonObject teacher = server.find("teachers", "emailId", email);
            row(t.getView(), "Mathematics").findViewById(R.id.txt_edit).performClick();
            dialog().getWindow().getDecorView().findViewById(R.id.txt_primary_teacher).performClick();
            pick(teacher.get("firstName").getAsString() + " Park");
            press(AlertDialog.BUTTON_POSITIVE);
            until(() -> teacher.get("staffId").equals(server.find("classSchedules", "id", "cs1").get("staffId")));
            assertEquals("STAFF", teacher.get("groupType").getAsString());
        }
    }

    /** Class 1A's timetable of the regular batch: a Wednesday first period is added. */
    @Test
    public void addAPeriodToTheClassTimetable() throws Exception {
        ClassScheduleFragment f = tile(R.string.classSchedule, ClassScheduleFragment.class);
        TimeTableFragment t = page(f.getChildFragmentManager(), f.getView(), 1, TimeTableFragment.class);
        choose(t.getView(), R.id.rl_grade, "Grade 1");
        choose(t.getView(), R.id.rl_section, "A");
        choose(t.getView(), R.id.et_batch_name, "Regular");
        View p1 = row(t.getView(), "P1\n(08:30 - 09:15)");
        assertEquals("Mathematics\nP :Carla Nunez", ((android.widget.TextView) p1.findViewById(R.id.txt_slot_on_mon)).getText().toString());
        p1.findViewById(R.id.txt_slot_on_wed).performClick();
        View form = dialog().getWindow().getDecorView();
        form.findViewById(R.id.txt_primary_teacher).performClick();
        pick("David Okafor");
        form.findViewById(R.id.txt_subject).performClick();
        pick("English");
        press(AlertDialog.BUTTON_POSITIVE);
        JsonObject[] added = new JsonObject[1];
        until(() -> (added[0] = period("WEDNESDAY", "08:30")) != null);
        assertEquals("t2", added[0].get("staffId").getAsString());
        assertEquals("ENG1", added[0].get("courseCode").getAsString());
        assertEquals("ss1", added[0].get("scheduleId").getAsString());
        until(() -> "English\nP :David Okafor".equals(((android.widget.TextView) row(t.getView(), "P1\n(08:30 - 09:15)").findViewById(R.id.txt_slot_on_wed)).getText().toString()));
    }

    /** The Time Table page, in the window, with class 1A's regular batch picked. */
    private TimeTableFragment regularOf1A() throws Exception {
        ClassScheduleFragment f = tile(R.string.classSchedule, ClassScheduleFragment.class);
        // No frame is drawn here, so a page's smooth scroll never ends: the Time Table page is put in the window at once.
        ((androidx.viewpager.widget.ViewPager) f.getView().findViewById(R.id.viewPager)).setCurrentItem(1, false);
        TimeTableFragment t = page(f.getChildFragmentManager(), f.getView(), 1, TimeTableFragment.class);
        choose(t.getView(), R.id.rl_grade, "Grade 1");
        choose(t.getView(), R.id.rl_section, "A");
        choose(t.getView(), R.id.et_batch_name, "Regular");
        return t;
    }

    /** On a phone's window: a touch on class 1A's empty Thursday P2 cell opens the add-period dialog, which adds a Thursday period. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void emptyCellOpensTheAddPeriodDialogOnATouch() throws Exception {
        TimeTableFragment t = regularOf1A();
        touch(home, row(t.getView(), "P2\n(09:15 - 10:00)").findViewById(R.id.txt_slot_on_thu));
        AlertDialog form = (AlertDialog) dialog();
        assertNotNull("no Add Period title", find(form.getWindow().getDecorView(), home.getString(R.string.add_period)));
        touch(form, form.findViewById(R.id.txt_primary_teacher));
        pick("David Okafor");
        touch(form, form.findViewById(R.id.txt_subject));
        pick("English");
        touch(form, form.getButton(AlertDialog.BUTTON_POSITIVE));
        until(() -> period("THURSDAY", "09:15") != null);
    }

    /** By touch: after the support-teacher list of Monday's P1, where David supports, is opened, Monday's P2, which David holds, can still be changed. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aSupportTeachersOwnPeriodIsStillSentByTouch() throws Exception {
        JsonObject david = new JsonObject();
        david.addProperty("staffId", "t2");
        david.addProperty("staffFirstName", "David");
        david.addProperty("staffLastName", "Okafor");
        server.find("classSchedules", "id", "cs1").getAsJsonArray("secondaryStaffDetailsList").add(david);
        TimeTableFragment t = regularOf1A();
        touch(home, row(t.getView(), "P1\n(08:30 - 09:15)").findViewById(R.id.txt_slot_on_mon));
        AlertDialog maths = (AlertDialog) dialog();
        RecyclerView support = (RecyclerView) reach(maths.findViewById(R.id.rv_support_teachers_info));
        touch(maths, support.getChildAt(0).findViewById(R.id.rl_primart));
        pick("Alice Morgan");
        touch(maths, maths.getButton(AlertDialog.BUTTON_NEGATIVE));
        touch(home, row(t.getView(), "P2\n(09:15 - 10:00)").findViewById(R.id.txt_slot_on_mon));
        AlertDialog english = (AlertDialog) dialog();
        touch(english, english.findViewById(R.id.txt_subject));
        pick("Mathematics");
        touch(english, english.getButton(AlertDialog.BUTTON_POSITIVE));
        until(() -> "MATH1".equals(server.find("classSchedules", "id", "cs2").get("courseCode").getAsString()));
    }

    /** On a phone, by touch: the schedule field, touched before a grade is picked, asks for the grade and opens no list. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scheduleAsksForTheGradeFirstByTouch() throws Exception {
        ClassScheduleFragment f = tile(R.string.classSchedule, ClassScheduleFragment.class);
        ((androidx.viewpager.widget.ViewPager) f.getView().findViewById(R.id.viewPager)).setCurrentItem(1, false);
        TimeTableFragment t = page(f.getChildFragmentManager(), f.getView(), 1, TimeTableFragment.class);
        waitFor(() -> true);
        touch(home, t.getView().findViewById(R.id.et_batch_name));
        assertEquals(home.getString(R.string.please_select_grade), ShadowToast.getTextOfLatestToast());
    }

    /** By touch: after class 1A's periods, class 1B's timetable is refused; the support teachers' tab then shows none of 1A's periods. */
    @Test
    public void aRefusedTimetableLeavesNoEarlierPeriodsOnATabSwitch() throws Exception {
        TimeTableFragment t = regularOf1A();
        row(t.getView(), "P1\n(08:30 - 09:15)");
        String path = "/classservices/rest/classschedule/schedulebyid/";
        StubServer.Handler periods = server.route("GET", path);
        server.on("GET", path, req -> StubServer.refused("No timetable"));
        try {
            choose(t.getView(), R.id.rl_section, "B");
            choose(t.getView(), R.id.et_batch_name, "Regular");
            waitFor(() -> true);
            touch(home, reach(t.getView().findViewById(R.id.rb_secondary)));
            assertEquals(3, ((ViewAnimator) t.getView().findViewById(R.id.viewAnimator)).getDisplayedChild());
        } finally {
            server.on("GET", path, periods);
        }
    }

    private static JsonObject period(String day, String start) {
        for (JsonElement e : server.list("classSchedules")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("weekDay").getAsString().equals(day) && "c1a".equals(p.get("sectionId").getAsString())
                    && start.equals(p.getAsJsonObject("period").get("periodStartTime").getAsString())) return p;
        }
        return null;
    }
}
