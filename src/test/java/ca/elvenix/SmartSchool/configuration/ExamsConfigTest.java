package ca.elvenix.SmartSchool.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ca.elvenix.SmartSchool.R;

public class ExamsConfigTest extends ConfigScreens {

    /** Fills the fields of the dialog just shown and taps its positive button. */
    private void submitDialog(Object... idsAndTexts) {
        waitFor(() -> true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) dialog.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    /** The row of the screen's list at the position, as the laid-out window shows it. */
    private View shownRow(int list, int position) {
        RecyclerView rows = (RecyclerView) reach(view(list));
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private void showGradings() throws Exception {
        open(R.string.exams_config);
        click(R.id.rb_grading);
        waitFor(() -> "Letters".equals(((TextView) view(R.id.txt_gradingg_name)).getText().toString()));
    }

    /** A new grading with its grade band is saved for the school year. */
    @Test
    public void savesGrading() throws Exception {
        showGradings();
        click(R.id.txt_add_more_gradingname);
        submitDialog(R.id.et_grading_name, "PassFail");
        row(((SuperRecyclerView) view(R.id.gradings_recycleview)).getRecyclerView(), 1).itemView.performClick();
        click(R.id.txt_add_more_gradings_level);
        submitDialog(R.id.et_grade, "P", R.id.et_min_marks, "50", R.id.et_max_marks, "100",
                R.id.et_grade_points, "1", R.id.txt_Connotation, "Pass");
        click(R.id.btn_update_gradings);

        waitFor(() -> server.find("schoolGradings", "gradingName", "PassFail") != null);
        JsonObject grading = server.find("schoolGradings", "gradingName", "PassFail");
        assertEquals(50, grading.getAsJsonArray("gradingLineItems").get(0).getAsJsonObject().get("scoreMin").getAsInt());
        assertEquals("2026-2027", grading.get("schoolYear").getAsString());
    }

    /** A grade band that overlaps another of the grading is refused, and the grading stays as it was. */
    @Test
    public void refusesOverlappingBand() throws Exception {
        showGradings();
        click(R.id.txt_add_more_gradings_level);
        submitDialog(R.id.et_grade, "C", R.id.et_min_marks, "70", R.id.et_max_marks, "75",
                R.id.et_grade_points, "2", R.id.txt_Connotation, "Fair");
        click(R.id.btn_update_gradings);

        waitFor(() -> "Grade C overlaps grade B".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.find("schoolGradings", "gradingName", "Letters").getAsJsonArray("gradingLineItems").size());
    }

    /** A grade band can be edited again after its edit dialog was cancelled. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void editsGradeBandAfterCancel() throws Exception {
        showGradings();
        touch(home, shownRow(R.id.rv_gradingitems, 0).findViewById(R.id.iv_edit_grading_item));
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        touch(first, first.getButton(AlertDialog.BUTTON_NEGATIVE));
        touch(home, shownRow(R.id.rv_gradingitems, 0).findViewById(R.id.iv_edit_grading_item));
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Editing a skill allows no more weightage than the other skills leave, so the set stays at 100 %. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void capsEditedSkillWeightage() throws Exception {
        open(R.string.exams_config);
        waitFor(() -> "Literacy".equals(((TextView) view(R.id.txt_skillset_name)).getText().toString()));
        touch(home, shownRow(R.id.rv_courseskillitems, 0).findViewById(R.id.iv_edit_courseskill_item));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_weightage_cs)).setText("80");
        touch(dialog, dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        touch(home, reach(view(R.id.btn_update_skillset)));

        waitFor(() -> "Skill set updated".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject reading = server.find("courseSkillSets", "id", "cs1").getAsJsonArray("courseSkills").get(0).getAsJsonObject();
        assertEquals(50, reading.get("weightagePercentage").getAsInt());
    }

    /** Clearing the name in a report-card name's update dialog keeps the dialog open and the stored name. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void keepsReportCardNameClearedInUpdate() throws Exception {
        open(R.string.exams_config);
        click(R.id.rb_reportcardNames);
        waitFor(() -> ((RecyclerView) view(R.id.rv_reportcardnamesList)).getAdapter().getItemCount() == 1);
        touch(home, shownRow(R.id.rv_reportcardnamesList, 0).findViewById(R.id.iv_edit_rc_item));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_reportcard_name)).setText("");
        touch(dialog, dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> true);

        assertTrue(dialog.isShowing());
        assertEquals("Term1", server.find("reportCardNames", "id", "rn1").get("reportcardName").getAsString());
    }

    /** A report-card name is added to the school year's names, once. */
    @Test
    public void addsReportCardName() throws Exception {
        open(R.string.exams_config);
        click(R.id.rb_reportcardNames);
        waitFor(() -> ((RecyclerView) view(R.id.rv_reportcardnamesList)).getAdapter().getItemCount() == 1);
        click(R.id.add_reportcardnames);
        submitDialog(R.id.et_reportcard_name, "Term2", R.id.et_reportcard_type, "TERM");

        waitFor(() -> server.find("reportCardNames", "reportcardName", "Term2") != null);
        assertEquals(2, server.list("reportCardNames").size());
    }

    /** Picks grade 1, section A and report card Term1 on the final report card tab. */
    private void pickTerm1() throws Exception {
        open(R.string.exams_config);
        click(R.id.rb_final_reportcard);
        waitFor(() -> field("teacherBeans") != null);
        click(R.id.linear_Grade_trans);
        pick("listPopupWindow", "Grade 1");
        click(R.id.linear_Class_trans);
        pick("listPopupWindow", "A");
        click(R.id.linear_repname_trans);
        pick("listPopupWindow", "Term1");
        waitFor(() -> ((SuperRecyclerView) view(R.id.srv_subjectlist)).getRecyclerView().getAdapter().getItemCount() == 2);
    }

    /** With every course's marks in, the grade's report cards are generated, then published. */
    @Test
    public void generatesAndPublishesReportCards() throws Exception {
        server.find("reportCards", "id", "rc2").addProperty("locked", true);
        pickTerm1();
        click(R.id.btn_generate_report_card);
        waitFor(() -> "Report cards generated for 2 students".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, view(R.id.btn_publish_report_card).getVisibility());

        click(R.id.btn_publish_report_card);
        waitFor(() -> "Report cards published for 2 students".equals(ShadowToast.getTextOfLatestToast()));
        for (JsonElement card : server.list("studentReportCards")) {
            assertTrue(card.getAsJsonObject().get("published").getAsBoolean());
        }
    }

    /** After a class with every course's marks in, another class of the grade with none gets no report cards. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void refusesAnotherClassWithoutMarks() throws Exception {
        server.find("reportCards", "id", "rc2").addProperty("locked", true);
        pickTerm1();
        click(R.id.linear_Class_trans);
        pick("listPopupWindow", "B");
        waitFor(() -> view(R.id.btn_generate_report_card).getAlpha() == 0.5f);

        touch(home, reach(view(R.id.btn_generate_report_card)));
        assertEquals("Need all Course Reportcards to Generate Final ReportCard", ShadowToast.getTextOfLatestToast());
    }

    /** A grade with a course's marks missing gets no report cards; its teachers are alerted about that course. */
    @Test
    public void alertsTeachersAboutMissingMarks() throws Exception {
        pickTerm1();
        click(R.id.btn_generate_report_card);
        assertEquals("Need all Course Reportcards to Generate Final ReportCard", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.list("studentReportCards").size());

        click(R.id.btn_push_notification_report_card);
        waitFor(() -> server.find("alerts", "event", "REPORTCARD_EVENT") != null);
        JsonArray attributes = server.find("alerts", "event", "REPORTCARD_EVENT").getAsJsonArray("alertAttributes");
        assertEquals("[\"ENG1\"]", attributes.get(0).getAsJsonObject().get("attributeValue").getAsString());
    }
}
