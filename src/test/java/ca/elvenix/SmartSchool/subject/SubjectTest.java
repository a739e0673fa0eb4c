/*
 * Robolectric tests of a grade's subject list: opening it from a grade row, adding a subject
 * through the add screen, deleting one through the row menu, reloading after an early leave, and
 * opening without a login. Robolectric does not run the add screen's return on its own, so the
 * test hands back its result to make the list reload. Checks read the stub server's "subjects"
 * records by course code, then the rows on screen.
 */
package ca.elvenix.SmartSchool.subject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.grade.GradeFragment;
import ca.elvenix.SmartSchool.grade.StructureTest;
import ca.elvenix.SmartSchool.subject.add.AddSubjectActivity;

public class SubjectTest extends StructureTest {

    /** A grade's subjects, from its row in the grade list: add one, delete another. */
    @Test
    public void addAndDeleteASubjectOfAGrade() throws Exception {
        GradeFragment grades = tile(R.string.grade, GradeFragment.class);
        own(row(grades.getView(), "Grade 1"), R.id.img_subject).performClick();
        SubjectActivity subjects = started(home, SubjectActivity.class);
        View list = subjects.findViewById(R.id.recyclerView);
        // English is looked up before any change, so the existing subjects are on screen before
        // the add starts.
        row(list, "English");

        subjects.findViewById(R.id.fab_create).performClick();
        AddSubjectActivity add = started(subjects, AddSubjectActivity.class);
        type(add.findViewById(R.id.et_subject_name), R.id.et_subject_name, "Art");
        type(add.findViewById(R.id.et_subject_code), R.id.et_subject_code, "ART1");
        add.findViewById(R.id.rb_optional).performClick();
        add.findViewById(R.id.btn_submit).performClick();
        waitFor(add::isFinishing);
        // The optional radio is expected to store isMandatory false.
        assertEquals(false, server.find("subjects", "courseCode", "ART1").get("isMandatory").getAsBoolean());
        // gradeId g1 comes from the Grade 1 row the list was opened from.
        assertEquals("g1", server.find("subjects", "courseCode", "ART1").get("gradeId").getAsString());
        // The OK result is delivered by hand with the intent that was started, which makes the
        // subject list reload before "Art" is looked for.
        shadowOf(subjects).receiveResult(lastStarted, Activity.RESULT_OK, null);
        row(list, "Art");

        row(list, "Mathematics").findViewById(R.id.img_more).performClick();
        pick("Delete");
        press(AlertDialog.BUTTON_POSITIVE);
        // The server record goes first and then the row, so the list is checked only after the
        // delete has gone through.
        waitFor(() -> server.find("subjects", "courseCode", "MATH1") == null);
        until(() -> !shows(list, "Mathematics"));
    }

    /** On a phone: a grade's subjects that had not come in when the screen was left are loaded when it is back. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void subjectsLoadOnReturnAfterLeavingEarly() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectActivity.class).putExtra("grade_id", "g1");
        ActivityController<SubjectActivity> screen = Robolectric.buildActivity(SubjectActivity.class, intent).create().start().resume();
        // Stopping right after resume leaves the subjects request unanswered while the screen is
        // away; the row check below then needs a load on return.
        screen.pause().stop();                                   // before the list has come in
        screen.restart().resume().visible();
        row(screen.get().findViewById(R.id.recyclerView), "English");
    }

    /** Opened with no one logged in, the subjects screen comes up under its own title. */
    @Test
    public void opensWithNoOneLoggedIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectActivity.class).putExtra("grade_id", "g1");
        // setup() runs the whole launch sequence with no logIn call, so the title is read from a
        // screen that has no user.
        SubjectActivity subjects = Robolectric.buildActivity(SubjectActivity.class, intent).setup().get();
        assertEquals(subjects.getString(R.string.subject), subjects.getSupportActionBar().getTitle());
    }
}
