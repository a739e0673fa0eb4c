/*
 * Robolectric tests that drive the student screens as an administrator would: the student list and
 * its search, the admission form, the admin process, address change requests, and the attendance
 * and bus histories. Each test starts from openTile(R.string.student), which logs in and opens the
 * IStudentFragment from the dashboard. From there the test moves on by click, tap or touch. It
 * then checks either the names the list shows or the records the stub server stored. The
 * overridden openHome keeps the ActivityController in app, which lets tests turn the phone, leave
 * and come back. The helpers list, names and menu read rows by binding fresh holders, so they see
 * every row, on screen or not.
 */
package ca.elvenix.SmartSchool.userinfo.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.userinfo.UsersScreens;
import ca.elvenix.SmartSchool.userinfo.student.add.AddStudentActivity;
import ca.elvenix.SmartSchool.userinfo.student.admin_process.StudentAdminProcessActivity;
import ca.elvenix.SmartSchool.userinfo.student.attendance_history.AttendanceHistoryActivity;
import ca.elvenix.SmartSchool.userinfo.student.transportation_history.StudentTransportationActivity;
import stubserver.StubServer;

/**
 * Inherits the login, tile, drop-down, date and list helpers from UsersScreens. Stored data is
 * read back through server.find and server.where to check what the screens sent.
 */
public class StudentsTest extends UsersScreens {

    /** The home screen's controller, so that a test can turn the phone or leave the app and come back. */
    private ActivityController<HomeActivity> app;

    /**
     * Does the same as the inherited openHome but keeps the ActivityController. Later steps can
     * then call recreate, pause, stop, restart and resume on it.
     */
    @Override
    protected HomeActivity openHome() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        // setup runs create, start and resume, and visible attaches the window, so touches and
        // layout reach its views.
        app = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        // home is set as well, because inherited helpers such as current() and nextStarted(home)
        // read it.
        return home = app.get();
    }

    /**
     * Looked up from f.getView() on each call instead of being kept, so a rebuilt view yields its
     * new list.
     */
    private SuperRecyclerView list(IStudentFragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    /**
     * Binds every adapter row to a fresh holder through row, so rows off screen count too. Two
     * students give "Fatima Khan;George Smith;", trailing semicolon included. No adapter gives "",
     * since rows returns 0 for null.
     */
    private String names(IStudentFragment f) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rows(list(f).getRecyclerView().getAdapter()); i++) {
            b.append(text(row(list(f).getRecyclerView(), i), R.id.txt_student_name)).append(';');
        }
        return b.toString();
    }

    /** Opens row i's menu on the student list and taps the entry of that title. */
    private Intent menu(IStudentFragment f, int i, String title) throws Exception {
        // The img_more view belongs to a freshly bound holder, not the one on screen. The click
        // fires whatever listener the adapter set on it while binding.
        click(row(list(f).getRecyclerView(), i).findViewById(R.id.img_more));
        tap(title);
        // Callers hand this Intent to Robolectric.buildActivity to open the screen the menu entry
        // started, because a started activity is not launched on its own.
        return nextStarted(home);
    }

    /** The student list opens on the pending admissions; a grade and class, a name or an id find students. */
    @Test
    public void findStudents() throws Exception {
        IStudentFragment f = openTile(R.string.student);
        // Before a grade is picked, the list opens on the pending admission alone.
        waitForValue(() -> names(f), "Ivan Petrov;");
        // tap throws an AssertionError when the entry is not shown, so the grade drop-down waits
        // until teacherBeans is set and not empty.
        waitFor(() -> loaded(f, "teacherBeans"));

        click(f.getView().findViewById(R.id.linear_Grade));
        tap("Grade 1");
        click(f.getView().findViewById(R.id.linear_Class));
        tap("A");
        waitForValue(() -> names(f), "Fatima Khan;George Smith;");
        // The count matches the two rows of Grade 1 A.
        assertEquals("2", text(f.getView(), R.id.total_count));

        ((EditText) f.getView().findViewById(R.id.et_search)).setText("chen");
        // Julia Chen is in Grade 1 B, as a later test shows, so the name search reaches beyond the
        // chosen class.
        waitForValue(() -> names(f), "Julia Chen;");

        // Tapping the search-by icon clears the search, and the class list comes back.
        click(f.getView().findViewById(R.id.img_searchby));
        waitForValue(() -> names(f), "Fatima Khan;George Smith;"); // the cleared search reloads the class
        ((EditText) f.getView().findViewById(R.id.et_search)).setText("s3");
        // An id typed into the same field finds its student, so the search matches ids as well as
        // names.
        waitForValue(() -> names(f), "Hana Sato;");
    }

    /** A new student is admitted from the form, then the profile is edited. */
    @Test
    public void addAndEditStudent() throws Exception {
        IStudentFragment f = openTile(R.string.student);
        waitForValue(() -> names(f), "Ivan Petrov;");
        click(f.getView().findViewById(R.id.fab_create));
        // Built from the Intent home started last, because Robolectric does not launch a started
        // activity itself.
        AddStudentActivity add = Robolectric.buildActivity(AddStudentActivity.class, nextStarted(home)).setup().get();
        View form = add.getWindow().getDecorView();
        type(form, R.id.et_studentId, "s9");
        type(form, R.id.et_first_name, "Kofi");
        type(form, R.id.et_last_name, "Mensah");
        type(form, R.id.et_dob, "2019-02-03");
        click(form.findViewById(R.id.tv_gender));
        tap("Male");
        type(form, R.id.et_address, "12 Maple Street");
        type(form, R.id.et_pi_father_first_name, "Kwame");
        type(form, R.id.et_pi_father_last_name, "Mensah");
        type(form, R.id.et_pi_father_phone, "4165550140");
        click(form.findViewById(R.id.btn_fb_next));
        // The form finishing marks a completed save; the stored record is read next.
        waitFor(add::isFinishing);
        JsonObject saved = server.find("students", "studentId", "s9");
        // A new student is stored as PENDING, with the father's fields stored under parent1.
        assertEquals("PENDING", saved.get("profileStatus").getAsString());
        assertEquals("Kwame", saved.getAsJsonObject("parent1").get("firstName").getAsString());

        // The add form's result is handed to home by hand, with RESULT_OK. The reloaded list then
        // shows Kofi Mensah after Ivan Petrov.
        shadowOf(home).receiveResult(new Intent(home, AddStudentActivity.class), Activity.RESULT_OK, null);
        waitForValue(() -> names(f), "Ivan Petrov;Kofi Mensah;");
        // Row 1 is Kofi Mensah, the second name in the reloaded list.
        AddStudentActivity edit = Robolectric.buildActivity(AddStudentActivity.class, menu(f, 1, "Edit Student Data")).setup().get();
        // The first name showing marks that the form holds the record before the last name is
        // changed.
        waitForValue(() -> text(edit.getWindow().getDecorView(), R.id.et_first_name), "Kofi");
        type(edit.getWindow().getDecorView(), R.id.et_last_name, "Boateng");
        click(edit.findViewById(R.id.btn_fb_next));
        waitFor(edit::isFinishing);
        assertEquals("Boateng", server.find("students", "studentId", "s9").get("lastName").getAsString());
    }

    /** A touch on the school board card opens its section, and a touch on its Next opens the state identification. */
    @Test
    public void schoolBoardCardOpensOnATouchAndItsNextMovesOn() throws Exception {
        IStudentFragment f = openTile(R.string.student);
        waitForValue(() -> names(f), "Ivan Petrov;");
        click(f.getView().findViewById(R.id.fab_create));
        AddStudentActivity add = Robolectric.buildActivity(AddStudentActivity.class, nextStarted(home)).setup().get();
        View schoolBoard = add.findViewById(R.id.layout_SchoolBoard_info);
        View state = add.findViewById(R.id.layout_state_info);
        // The section starts closed, so the VISIBLE check after the touch shows that the touch
        // opened it.
        assertEquals("the form opened on the school board section", View.GONE, schoolBoard.getVisibility());
        // The form scrolls to its first card as it opens; a finger put down during that scroll stops it instead of tapping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The open profile section fills the window, so the form is scrolled to the school board card first.
        View card = add.findViewById(R.id.card_SchoolBoard_info);
        add.findViewById(R.id.scrollView).scrollTo(0, card.getTop());
        // touch goes through the add activity's window, unlike click, which calls performClick
        // directly.
        touch(add, card);
        assertEquals("the touch on the school board card did not open its section", View.VISIBLE, schoolBoard.getVisibility());
        // The school board's Next asks for nothing; it sits at the end of its section, so the form is scrolled to it first.
        touch(add, reach(add.findViewById(R.id.btn_SB_next)));
        // One Next both opens the state section and closes the school board section, as the next
        // check confirms.
        assertEquals("the touch on the school board's Next did not open the state identification section", View.VISIBLE, state.getVisibility());
        assertEquals("the touch on the school board's Next did not close the school board section", View.GONE, schoolBoard.getVisibility());
    }

    /** In the medical history dialog, a touch on Other makes the new row an Other condition, not an Allergy. */
    @Test
    public void medicalHistoryRowTakesTheTypeChosen() throws Exception {
        IStudentFragment f = openTile(R.string.student);
        waitForValue(() -> names(f), "Ivan Petrov;");
        click(f.getView().findViewById(R.id.fab_create));
        AddStudentActivity add = Robolectric.buildActivity(AddStudentActivity.class, nextStarted(home)).setup().get();
        click(add.findViewById(R.id.card_medical_history_student));
        click(add.findViewById(R.id.rb_yes_medHistory));
        click(add.findViewById(R.id.btn_add_allergy));
        // The latest dialog is the one btn_add_allergy opened; its fields are filled through its
        // decor view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View fields = dialog.getWindow().getDecorView();
        type(fields, R.id.et_source_medical, "Pollen");
        type(fields, R.id.et_symptoms, "Sneezing");
        type(fields, R.id.et_instructions, "Keep the windows shut");
        touch(dialog, dialog.findViewById(R.id.rb_other));
        touch(dialog, dialog.findViewById(R.id.btn_update_add_medical));
        RecyclerView rows = add.findViewById(R.id.recyclerView_medicalCondition);
        // The dialog's add button leaves exactly one row, whose type column must read Other
        // because rb_other was touched.
        assertEquals(1, rows(rows.getAdapter()));
        assertEquals("the row chosen as Other was stored as", "Other", text(row(rows, 0), R.id.tv_type_item));
    }

    /** A pending admission gets its grade and class and a contact. */
    @Test
    public void completeAdmission() throws Exception {
        IStudentFragment f = openTile(R.string.student);
        waitForValue(() -> names(f), "Ivan Petrov;");
        // Row 0 is Ivan Petrov, the pending admission; its record is s4, as the checks below read.
        StudentAdminProcessActivity process = Robolectric.buildActivity(StudentAdminProcessActivity.class, menu(f, 0, "Edit Admin Data")).setup().get();
        // The grade drop-down needs gradeBeans loaded, or tap finds no entry.
        waitFor(() -> loaded(process, "gradeBeans"));
        click(process.findViewById(R.id.linear_Grade));
        tap("Grade 2");
        click(process.findViewById(R.id.linear_Class));
        tap("A");
        type(process.getWindow().getDecorView(), R.id.et_emailId, "petrov.family@maplegrove.test");
        click(process.findViewById(R.id.btn_submit));
        waitFor(process::isFinishing);
        JsonObject st = server.find("students", "studentId", "s4");
        // Submitting confirms the admission. Status becomes CONFIRMED, class c2a stands for the
        // Grade 2 A picked, and the email is stored as typed.
        assertEquals("CONFIRMED", st.get("profileStatus").getAsString());
        assertEquals("c2a", st.get("classId").getAsString());
        assertEquals("petrov.family@maplegrove.test", st.get("emailId").getAsString());
    }

    /** On a phone's window: an admission for 2027-2028 offers that year's grades and stores the student in one. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void admissionForAnotherYearTakesThatYearsGrade() throws Exception {
        IStudentFragment f = openTile(R.string.student);
        waitForValue(() -> names(f), "Ivan Petrov;");
        // findViewHolderForAdapterPosition gives the holder on screen, so the touch reaches the
        // real row. row would bind a detached copy.
        touch(home, reach(list(f).getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_more)));
        tap("Edit Admin Data");
        StudentAdminProcessActivity process = Robolectric.buildActivity(StudentAdminProcessActivity.class, nextStarted(home)).setup().get();
        waitFor(() -> loaded(process, "gradeBeans"));
        touch(process, process.findViewById(R.id.et_acedamic_year));
        tap("2027-2028");
        // Waits again for gradeBeans before the grades of the chosen year are opened.
        waitFor(() -> loaded(process, "gradeBeans"));
        touch(process, process.findViewById(R.id.linear_Grade));
        tap("Grade 2");
        touch(process, process.findViewById(R.id.linear_Class));
        tap("A");
        touch(process, reach(process.findViewById(R.id.btn_submit)));
        waitFor(process::isFinishing);
        String gradeId = server.find("students", "studentId", "s4").get("gradeId").getAsString();
        // Checked through the grade record: s4's gradeId must belong to a 2027-2028 grade, not
        // only to one named Grade 2.
        assertEquals("2027-2028", server.find("grades", "gradeId", gradeId).get("schoolYear").getAsString());
    }

    /** A parent's address change is approved; the student's address is the new one. */
    @Test
    public void approveAddressChange() throws Exception {
        IStudentFragment f = openTile(R.string.student);
        ((RadioButton) f.getView().findViewById(R.id.rb_request_changes)).setChecked(true);
        SuperRecyclerView changes = f.getView().findViewById(R.id.changesrecycleview);
        // Two change requests wait for a decision.
        waitForValue(() -> rows(changes.getRecyclerView().getAdapter()), 2);
        // Row 1 is George Smith's request, student s2.
        View request = row(changes.getRecyclerView(), 1);
        assertEquals("George Smith", text(request, R.id.txt_stu_name));
        click(request.findViewById(R.id.btn_approve));
        // The list reads 0 rows after the approval, and then s2's stored addressLine1 must be the
        // requested one.
        waitForValue(() -> rows(changes.getRecyclerView().getAdapter()), 0);
        assertEquals("40 Birch Road", server.find("students", "studentId", "s2").getAsJsonObject("address").get("addressLine1").getAsString());
    }

    /** On a phone's window: a touch on the Request Changes tab shows the requests, and no dialog stays up. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void requestChangesTabShowsItsRequestsOnATouch() throws Exception {
        IStudentFragment f = openTile(R.string.student);
        waitForValue(() -> names(f), "Ivan Petrov;");
        // Touched rather than set with setChecked, so the radio's own touch handling runs.
        touch(home, f.getView().findViewById(R.id.rb_request_changes));
        SuperRecyclerView changes = f.getView().findViewById(R.id.changesrecycleview);
        waitForValue(() -> rows(changes.getRecyclerView().getAdapter()), 2);
        // getShownDialogs holds every dialog shown in the test, so each one must have been
        // dismissed by now.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse("a dialog stayed up: " + d, d.isShowing());
    }

    /** On a phone's window: a grade and class chosen keep their names when the phone is turned, and the class list still offers the grade's classes. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void chosenGradeAndClassKeepTheirNamesWhenThePhoneTurns() throws Exception {
        IStudentFragment f = openTile(R.string.student);
        waitForValue(() -> names(f), "Ivan Petrov;");
        // Without this wait, the Grade drop-down could open before its entries exist.
        waitFor(() -> loaded(f, "teacherBeans"));
        touch(home, f.getView().findViewById(R.id.linear_Grade));
        tap("Grade 1");
        touch(home, f.getView().findViewById(R.id.linear_Class));
        tap("A");
        waitForValue(() -> names(f), "Fatima Khan;George Smith;");
        // +land adds landscape to the current qualifiers, and recreate rebuilds the activity under
        // them, as turning the phone does.
        RuntimeEnvironment.setQualifiers("+land");
        app.recreate();
        // home must point at the new activity, because current(), touch and tap act on it.
        home = app.get();
        // recreate makes a new fragment instance; f still refers to the old one.
        IStudentFragment turned = (IStudentFragment) current();
        assertEquals("Grade 1", text(turned.getView(), R.id.txt_Grade));
        assertEquals("A", text(turned.getView(), R.id.txt_Class));
        touch(home, turned.getView().findViewById(R.id.linear_Class));
        // Class B of Grade 1 lists Julia Chen, so the class list was still built for Grade 1 after
        // the turn.
        tap("B");
        waitForValue(() -> names(turned), "Julia Chen;");
    }

    /** On a phone's window: the request history stays listed when the app is left and come back to. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void requestHistoryStaysListedAfterComingBack() throws Exception {
        IStudentFragment f = openTile(R.string.student);
        waitForValue(() -> names(f), "Ivan Petrov;");
        touch(home, f.getView().findViewById(R.id.rb_request_changes));
        SuperRecyclerView changes = f.getView().findViewById(R.id.changesrecycleview);
        waitForValue(() -> rows(changes.getRecyclerView().getAdapter()), 2);
        touch(home, f.getView().findViewById(R.id.rb_RequestsHistory));
        touch(home, f.getView().findViewById(R.id.linear_date));
        // pickDate takes months 1 to 12, so 9 is September.
        pickDate(2026, 9, 1);
        touch(home, f.getView().findViewById(R.id.linear_enddate));
        pickDate(2026, 9, 30);
        // Both requests fall in the September range picked.
        waitForValue(() -> rows(changes.getRecyclerView().getAdapter()), 2);
        // pause, stop, restart and resume act out leaving the app and coming back.
        app.pause().stop();
        app.restart().resume();
        long end = System.currentTimeMillis() + 1000; // a list the screen reloads as it comes back has come in by then
        while (System.currentTimeMillis() < end) waitFor(() -> true);
        // History rows carry no btn_approve. A null here shows the list still holds history rows
        // after the return.
        assertNull("the History tab listed the active requests, with their Approve buttons, after coming back",
                row(changes.getRecyclerView(), 1).findViewById(R.id.btn_approve));
    }

    /** A student's attendance on two chosen days, each with its status. */
    @Test
    public void attendanceOfADay() throws Exception {
        IStudentFragment f = openTile(R.string.student);
        ((EditText) f.getView().findViewById(R.id.et_search)).setText("George");
        waitForValue(() -> names(f), "George Smith;");
        // The search left George Smith alone, so row 0 is his.
        AttendanceHistoryActivity history = Robolectric.buildActivity(AttendanceHistoryActivity.class, menu(f, 0, "Attendance History")).setup().get();
        SuperRecyclerView days = history.findViewById(R.id.recyclerView);
        click(history.findViewById(R.id.txt_date));
        pickDate(2026, 9, 14);
        // The date and status columns are joined, each ending in ";". The day picked must be the
        // only row: 14 Sep 2026 with Status : Absent.
        waitForValue(() -> column(days.getRecyclerView(), R.id.txt_date) + column(days.getRecyclerView(), R.id.txt_status), "14 Sep 2026;Status : Absent;");
        click(history.findViewById(R.id.txt_date));
        pickDate(2026, 9, 15);
        waitForValue(() -> column(days.getRecyclerView(), R.id.txt_date) + column(days.getRecyclerView(), R.id.txt_status), "15 Sep 2026;Status : Present;");
        // The server keeps the status in capitals, while the screen shows "Status : Absent".
        assertEquals("ABSENT", attendance("s2", "2026-09-14"));
        assertEquals("PRESENT", attendance("s2", "2026-09-15"));
    }

    /** A student's attendance status on a day, as the server keeps it. */
    private static String attendance(String studentId, String day) {
        // Scans each attendance record of the student and returns the first whose attendanceDate
        // equals day exactly, written as yyyy-MM-dd by the callers. Returns null when none
        // matches.
        for (com.google.gson.JsonElement e : server.where("attendance", "studentId", studentId)) {
            if (day.equals(e.getAsJsonObject().get("attendanceDate").getAsString())) return e.getAsJsonObject().get("attendanceStatus").getAsString();
        }
        return null;
    }

    /** A student's bus boardings between two dates. */
    @Test
    public void busHistory() throws Exception {
        IStudentFragment f = openTile(R.string.student);
        ((EditText) f.getView().findViewById(R.id.et_search)).setText("Julia");
        waitForValue(() -> names(f), "Julia Chen;");
        // Row 0 is Julia Chen, the only match for the search.
        StudentTransportationActivity bus = Robolectric.buildActivity(StudentTransportationActivity.class, menu(f, 0, "Transport History")).setup().get();
        click(bus.findViewById(R.id.txt_date));
        pickDate(2026, 9, 1);
        click(bus.findViewById(R.id.txt_end_date));
        pickDate(2026, 9, 30);
        SuperRecyclerView trips = bus.findViewById(R.id.recyclerView);
        // One boarding falls between the two September dates.
        waitForValue(() -> rows(trips.getRecyclerView().getAdapter()), 1);
    }

    /** On a phone's window: an address typed in full is placed as a whole, its geo point that of the whole address. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void addressTypedInFullGetsItsGeoPoint() throws Exception {
        IStudentFragment f = openTile(R.string.student);
        waitForValue(() -> names(f), "Ivan Petrov;");
        touch(home, f.getView().findViewById(R.id.fab_create));
        AddStudentActivity add = Robolectric.buildActivity(AddStudentActivity.class, nextStarted(home)).setup().get();
        // Typing fills the address field directly, with no place chosen from a list.
        type(add.getWindow().getDecorView(), R.id.et_address, "12 Maple Street");
        // The geo point field must show the latitude,longitude pair for the whole address as one
        // string. The wait leaves time for its lookup to answer.
        waitForValue(() -> text(add.getWindow().getDecorView(), R.id.et_geopoint), "43.6426,-79.3871");
    }

    /** On a phone's window: a medical history row whose delete is tapped twice, and both prompts confirmed, goes once and the form stays up. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void medicalHistoryRowDeletedByTwoConfirmedTaps() throws Exception {
        IStudentFragment f = openTile(R.string.student);
        waitForValue(() -> names(f), "Ivan Petrov;");
        touch(home, f.getView().findViewById(R.id.fab_create));
        AddStudentActivity add = Robolectric.buildActivity(AddStudentActivity.class, nextStarted(home)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the form's opening scroll ends
        touch(add, reach(add.findViewById(R.id.card_medical_history_student)));
        touch(add, reach(add.findViewById(R.id.rb_yes_medHistory)));
        touch(add, reach(add.findViewById(R.id.btn_add_allergy)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View fields = dialog.getWindow().getDecorView();
        type(fields, R.id.et_source_medical, "Pollen");
        type(fields, R.id.et_symptoms, "Sneezing");
        type(fields, R.id.et_instructions, "Keep the windows shut");
        touch(dialog, dialog.findViewById(R.id.btn_update_add_medical));
        RecyclerView rows = add.findViewById(R.id.recyclerView_medicalCondition);
        // Taken from the holder on screen and touched twice before any prompt is answered, so two
        // prompts can be showing at once.
        View delete = reach(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete_medhistory));
        touch(add, delete);
        touch(add, delete);
        // Iterates over a copy, because confirming can change the shown-dialog list. Only
        // AlertDialogs still showing are confirmed.
        for (Dialog prompt : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (prompt instanceof AlertDialog && prompt.isShowing()) touch(prompt, ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE));
        }
        // Zero rows means the row went once and no second row was removed. add not finishing shows
        // the form stayed up.
        assertEquals(0, rows(rows.getAdapter()));
        assertFalse(add.isFinishing());
    }

    /** On a phone's window: boardings still loading when the screen is left are shown when it is back. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void busHistoryLeftWhileLoadingLoadsOnReturn() throws Exception {
        IStudentFragment f = openTile(R.string.student);
        ((EditText) f.getView().findViewById(R.id.et_search)).setText("Julia");
        waitForValue(() -> names(f), "Julia Chen;");
        ActivityController<StudentTransportationActivity> screen = Robolectric.buildActivity(StudentTransportationActivity.class, menu(f, 0, "Transport History")).setup();
        StudentTransportationActivity bus = screen.get();
        touch(bus, bus.findViewById(R.id.txt_date));
        pickDate(2026, 9, 1);
        String path = "/routeservice//rest/getstudentboardinghistory/";
        // The current handler is kept so the delaying handler can answer through it and it can be
        // put back afterwards.
        StubServer.Handler boardings = server.route("GET", path);
        CountDownLatch late = new CountDownLatch(1);
        // The boardings request now waits until late is counted down, or at most 15 seconds, and
        // then answers as before. The answer is held while the screen stops.
        server.on("GET", path, req -> {
            late.await(15, TimeUnit.SECONDS);
            return boardings.handle(req);
        });
        // finally lets the request go and restores the handler even if a step throws, so a held
        // request cannot stall later tests.
        try {
            touch(bus, bus.findViewById(R.id.txt_end_date));
            pickDate(2026, 9, 30);
            // The screen stops while the boardings answer is still held.
            screen.pause().stop();
        } finally {
            late.countDown();
            server.on("GET", path, boardings);
        }
        // The screen comes back after the held answer was let go; the September boarding must then
        // be listed.
        screen.restart().resume();
        SuperRecyclerView trips = bus.findViewById(R.id.recyclerView);
        waitForValue(() -> rows(trips.getRecyclerView().getAdapter()), 1);
    }
}
