/*
 * Robolectric tests of the grade list opened from its dashboard tile: adding a grade and a class,
 * deleting, the id and deletion rules, promoting grades, and touches on a grade's cards. Each test
 * drives the list through the StructureTest helpers row, own, dialog, type and press. It then
 * polls with until, on the server's grades records or on what the list shows. classes reads a
 * grade's classes array back from the server.
 */
package ca.elvenix.SmartSchool.grade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ca.elvenix.SmartSchool.R;

public class GradeTest extends StructureTest {

    /** Add a grade, give it a class, then delete it. */
    @Test
    public void addAGradeWithAClassThenDeleteIt() throws Exception {
        GradeFragment f = tile(R.string.grade, GradeFragment.class);
        // Waits for an existing grade, so the list has loaded before the add dialog is opened.
        row(f.getView(), "Grade 2");
        f.getView().findViewById(R.id.fab_create).performClick();
        View form = dialog().getWindow().getDecorView();
        type(form, R.id.et_grade_id, "g3");
        type(form, R.id.et_grade_name, "Grade 3");
        press(AlertDialog.BUTTON_POSITIVE);

        // The grade just added comes back open, with its "add more" card.
        until(() -> row(f.getView(), "Grade 3").findViewById(R.id.card_add_more) != null);
        row(f.getView(), "Grade 3").findViewById(R.id.card_add_more).performClick();
        form = dialog().getWindow().getDecorView();
        type(form, R.id.et_class_id, "c3a");
        type(form, R.id.et_class_name, "A");
        press(AlertDialog.BUTTON_POSITIVE);
        // Waits until grade g3 on the server holds exactly one class, with id c3a.
        until(() -> classes("g3").size() == 1 && "c3a".equals(classes("g3").get(0).getAsJsonObject().get("classId").getAsString()));

        // own keeps the click off the delete icon of any class row nested in the grade row.
        own(row(f.getView(), "Grade 3"), R.id.img_delete).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        // A deleted grade stays on the server marked with isDeleted, and only then leaves the
        // list.
        until(() -> server.find("grades", "gradeId", "g3").has("isDeleted"));
        until(() -> !shows(f.getView(), "Grade 3"));
    }

    /** Grade rules: a grade id is taken once; a grade that has students is not deleted. */
    @Test
    public void aGradeIdIsTakenOnceAndAGradeWithStudentsStays() throws Exception {
        GradeFragment f = tile(R.string.grade, GradeFragment.class);
        own(row(f.getView(), "Grade 1"), R.id.img_delete).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        // Grade 1 has students, so the deletion is refused with a toast and its row must stay.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("can't be deleted"));
        assertTrue(shows(f.getView(), "Grade 1"));

        f.getView().findViewById(R.id.fab_create).performClick();
        View form = dialog().getWindow().getDecorView();
        type(form, R.id.et_grade_id, "g1");
        type(form, R.id.et_grade_name, "Grade One");
        press(AlertDialog.BUTTON_POSITIVE);
        // g1 is already taken, so the id field of the still-open form carries the
        // enter_diffrent_grade_id error text.
        assertEquals(f.getString(R.string.enter_diffrent_grade_id), ((EditText) form.findViewById(R.id.et_grade_id)).getError().toString());
    }

    /** Promoting the grades copies them into the next academic year, once. */
    @Test
    public void promoteTheGradesIntoTheNextYear() throws Exception {
        GradeFragment f = tile(R.string.grade, GradeFragment.class);
        f.getView().findViewById(R.id.txt_promote_grades).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        // The first promotion copies both grades into the next year; the second must leave that
        // count at two and show a toast mentioning already.
        until(() -> server.where("grades", "schoolYear", "2027-2028").size() == 2);

        f.getView().findViewById(R.id.txt_promote_grades).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        // String.valueOf turns a missing toast text into the string null, so the wait keeps
        // polling instead of throwing.
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("already"));
        assertEquals(2, server.where("grades", "schoolYear", "2027-2028").size());
    }

    /** A touch on a grade's card shows that grade's classes; a touch on its add-class card opens the add-class form. */
    @Test
    public void aTouchOnAGradeShowsItsClassesAndOneOnAddClassOpensTheForm() throws Exception {
        GradeFragment f = tile(R.string.grade, GradeFragment.class);
        // Grade 1 is waited for only so the list has loaded before Grade 2's card is touched.
        row(f.getView(), "Grade 1");
        touch(home, own(row(f.getView(), "Grade 2"), R.id.card_grade));
        RecyclerView classes = row(f.getView(), "Grade 2").findViewById(R.id.recyclerView);
        assertTrue("the touch on Grade 2's card did not show its class A", find(classes, "A") != null);
        // Grade 1's class B must not show, so the touch expanded only the grade it hit.
        assertFalse("the touch on Grade 2's card showed Grade 1's class B", shows(f.getView(), "B"));

        // The add-class card is the grid's last cell (raw_class holds a bare card of the same id).
        touch(home, classes.getChildAt(classes.getChildCount() - 1).findViewById(R.id.card_add_more));
        // The latest dialog must be open, show the add_class text and contain the class name
        // field.
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue("the touch on the add-class card opened no add-class form", form != null && form.isShowing()
                && find(form.getWindow().getDecorView(), f.getString(R.string.add_class)) != null
                && form.findViewById(R.id.et_class_name) != null);
    }

    private static JsonArray classes(String gradeId) {
        return server.find("grades", "gradeId", gradeId).getAsJsonArray("classes");
    }
}
