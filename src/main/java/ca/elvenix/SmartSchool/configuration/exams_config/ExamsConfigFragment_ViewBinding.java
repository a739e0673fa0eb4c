/*
 * Binds an ExamsConfigFragment to its inflated layout. The constructor looks up each required
 * child view by resource id, casts it to the type of the matching fragment field and stores it
 * there. Clickable views also get a debouncing listener that forwards every click to the
 * fragment's single onclick(View) handler, and they are kept in private fields here. unbind later
 * uses those fields to detach the listeners, clears each fragment field the constructor set, and
 * may run only once per instance.
 */
package ca.elvenix.SmartSchool.configuration.exams_config;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binding keeps it and calls unbind
 * when the fragment's view goes away. The fragment fields are filled in the constructor, then
 * nulled again in unbind.
 */
public class ExamsConfigFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until the first unbind, and unbind
   * relies on it being null afterwards to reject a second call.
   */
  private ExamsConfigFragment target;

  /**
   * This field and the views below keep a second reference to each view that has a click listener.
   * For most of them the fragment holds the same object in its own field, but unbind clears those
   * fragment fields before it reaches the listeners, so it uses these copies instead.
   */
  private View addMoreCourseskillView;

  private View linearGradeView;

  private View clearAllTransView;

  private View linearClassView;

  private View linearRepnameView;

  private View generateReportCardView;

  private View publishReportCardView;

  private View pushNotificationReportCardView;

  private View addMoreSkillsetLevelView;

  private View skillsetNameView;

  private View updateSkillsetView;

  private View addMoreGradingNameView;

  private View gradingNameView;

  private View updateGradingsView;

  private View addMoreGradingsLevelView;

  /**
   * This field and the three views after it have no fragment field at all. The layout views behind
   * them are bound only for their click, so these fields are the only way unbind can remove their
   * listeners.
   */
  private View addReportcardNamesView;

  private View saveReportcardNameView;

  private View saveAssessmentNameView;

  private View addAssessmentNamesView;

  /**
   * source is the root view searched for every id, normally the fragment's inflated layout. Each
   * lookup is required: if an id is absent, the lookup throws and binding stops partway, with no
   * unbind possible. All ids listed here must therefore exist in any layout passed in.
   */
  public ExamsConfigFragment_ViewBinding(final ExamsConfigFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field cast and a listener, so the
    // same object can be stored, kept and wired in three steps.
    View view;
    // findRequiredViewAsType finds the view and casts it in one call. The quoted text only names
    // the field in the exception message when the id is missing or the view has another type.
    target.assesmentViewAnim = Utils.findRequiredViewAsType(source, R.id.assesmentViewAnim, "field 'assesmentViewAnim'", ViewAnimator.class);
    target.rb_assessment_config = Utils.findRequiredViewAsType(source, R.id.rb_assessment_config, "field 'rb_assessment_config'", RadioButton.class);
    target.rb_skill_set = Utils.findRequiredViewAsType(source, R.id.rb_skill_set, "field 'rb_skill_set'", RadioButton.class);
    target.rb_grading = Utils.findRequiredViewAsType(source, R.id.rb_grading, "field 'rb_grading'", RadioButton.class);
    target.rb_final_reportcard = Utils.findRequiredViewAsType(source, R.id.rb_final_reportcard, "field 'rb_final_reportcard'", RadioButton.class);
    target.rb_assessmentNames = Utils.findRequiredViewAsType(source, R.id.rb_assessmentNames, "field 'rb_assessmentNames'", RadioButton.class);
    target.rb_reportcardNames = Utils.findRequiredViewAsType(source, R.id.rb_reportcardNames, "field 'rb_reportcardNames'", RadioButton.class);
    target.sgAssessmentConfig = Utils.findRequiredViewAsType(source, R.id.sgAssessmentConfig, "field 'sgAssessmentConfig'", SegmentedGroup.class);
    target.ll_academicYear = Utils.findRequiredViewAsType(source, R.id.ll_academicYear, "field 'll_academicYear'", LinearLayout.class);
    target.year_progressBar = Utils.findRequiredViewAsType(source, R.id.year_progressBar, "field 'year_progressBar'", ProgressBar.class);
    target.txt_schoolYear_course = Utils.findRequiredViewAsType(source, R.id.txt_schoolYear_course, "field 'txt_schoolYear_course'", TextView.class);
    target.txt_schoolYear_grading = Utils.findRequiredViewAsType(source, R.id.txt_schoolYear_grading, "field 'txt_schoolYear_grading'", TextView.class);
    target.txt_schoolYear_assessment = Utils.findRequiredViewAsType(source, R.id.txt_schoolYear_assessment, "field 'txt_schoolYear_assessment'", TextView.class);
    target.txt_schoolYear_reportcard = Utils.findRequiredViewAsType(source, R.id.txt_schoolYear_reportcard, "field 'txt_schoolYear_reportcard'", TextView.class);
    // Views that also take clicks are found first as plain Views and cast separately. The
    // description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.txt_add_more_courseskill, "field 'txt_add_more_courseskill' and method 'onclick'");
    target.txt_add_more_courseskill = Utils.castView(view, R.id.txt_add_more_courseskill, "field 'txt_add_more_courseskill'", TextView.class);
    addMoreCourseskillView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // posts its re-enable. A fast double tap therefore reaches onclick only once, across all of
    // this fragment's buttons as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same handler, so onclick has to tell views apart by p0's id. A
        // view added here needs a matching case there, or its click does nothing.
        target.onclick(p0);
      }
    });
    target.rv_reportcardnamesList = Utils.findRequiredViewAsType(source, R.id.rv_reportcardnamesList, "field 'rv_reportcardnamesList'", RecyclerView.class);
    target.rv_assessnameslist = Utils.findRequiredViewAsType(source, R.id.rv_assessnameslist, "field 'rv_assessnameslist'", RecyclerView.class);
    // The field name differs from the layout id (txt_Grade_trans binds to txtGrade). Renaming
    // either side means changing the id constant and the field reference here together.
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade_trans, "field 'txtGrade'", TextView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img_trans, "field 'gradeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Grade_trans, "field 'linearGrade' and method 'onclick'");
    // The field is typed RelativeLayout, so castView throws if the layout ever declares this id as
    // another view class.
    target.linearGrade = Utils.castView(view, R.id.linear_Grade_trans, "field 'linearGrade'", RelativeLayout.class);
    linearGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class_trans, "field 'txtClass'", TextView.class);
    // This click target sits between the grade and class selectors. Its listener is wired exactly
    // like the others, so the order of these lookups has no effect on behaviour.
    view = Utils.findRequiredView(source, R.id.txt_clear_all_trans, "field 'txt_clear_all_trans' and method 'onclick'");
    target.txt_clear_all_trans = Utils.castView(view, R.id.txt_clear_all_trans, "field 'txt_clear_all_trans'", TextView.class);
    clearAllTransView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img_trans, "field 'classImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Class_trans, "field 'linearClass' and method 'onclick'");
    target.linearClass = Utils.castView(view, R.id.linear_Class_trans, "field 'linearClass'", RelativeLayout.class);
    linearClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_repname_trans, "field 'linear_repname_trans' and method 'onclick'");
    target.linear_repname_trans = Utils.castView(view, R.id.linear_repname_trans, "field 'linear_repname_trans'", RelativeLayout.class);
    linearRepnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.txt_repname_final = Utils.findRequiredViewAsType(source, R.id.txt_repname_final, "field 'txt_repname_final'", TextView.class);
    // SuperRecyclerView is a separate class from androidx RecyclerView, so the layout must declare
    // this id with that class or the cast fails.
    target.srv_subjectlist = Utils.findRequiredViewAsType(source, R.id.srv_subjectlist, "field 'srv_subjectlist'", SuperRecyclerView.class);
    // The three report card buttons from here on only forward clicks; any enabling or visibility
    // is left to the fragment.
    view = Utils.findRequiredView(source, R.id.btn_generate_report_card, "field 'btn_generate_report_card' and method 'onclick'");
    target.btn_generate_report_card = Utils.castView(view, R.id.btn_generate_report_card, "field 'btn_generate_report_card'", Button.class);
    generateReportCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_publish_report_card, "field 'btn_publish_report_card' and method 'onclick'");
    target.btn_publish_report_card = Utils.castView(view, R.id.btn_publish_report_card, "field 'btn_publish_report_card'", Button.class);
    publishReportCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_push_notification_report_card, "field 'btn_push_notification_report_card' and method 'onclick'");
    target.btn_push_notification_report_card = Utils.castView(view, R.id.btn_push_notification_report_card, "field 'btn_push_notification_report_card'", Button.class);
    pushNotificationReportCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Plain RecyclerView, unlike the SuperRecyclerView lists; both kinds appear in this layout and
    // must keep the type each field expects.
    target.rv_courseskillitems = Utils.findRequiredViewAsType(source, R.id.rv_courseskillitems, "field 'rv_courseskillitems'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_add_more_skillset_level, "field 'txt_add_more_skillset_level' and method 'onclick'");
    target.txt_add_more_skillset_level = Utils.castView(view, R.id.txt_add_more_skillset_level, "field 'txt_add_more_skillset_level'", TextView.class);
    addMoreSkillsetLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_skillset_name, "field 'txt_skillset_name' and method 'onclick'");
    target.txt_skillset_name = Utils.castView(view, R.id.txt_skillset_name, "field 'txt_skillset_name'", TextView.class);
    skillsetNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Bound from id courses_recycleview into field coursesList_recycleview, another place where
    // the id and the field name do not match.
    target.coursesList_recycleview = Utils.findRequiredViewAsType(source, R.id.courses_recycleview, "field 'coursesList_recycleview'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_update_skillset, "field 'btn_update_skillset' and method 'onclick'");
    target.btn_update_skillset = Utils.castView(view, R.id.btn_update_skillset, "field 'btn_update_skillset'", Button.class);
    updateSkillsetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rv_gradingitems = Utils.findRequiredViewAsType(source, R.id.rv_gradingitems, "field 'rv_gradingitems'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_add_more_gradingname, "field 'txt_add_more_gradingname' and method 'onclick'");
    target.txt_add_more_gradingname = Utils.castView(view, R.id.txt_add_more_gradingname, "field 'txt_add_more_gradingname'", TextView.class);
    addMoreGradingNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Another SuperRecyclerView. The grading section uses both this list and the plain
    // rv_gradingitems RecyclerView bound above.
    target.gradings_recycleview = Utils.findRequiredViewAsType(source, R.id.gradings_recycleview, "field 'gradings_recycleview'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_gradingg_name, "field 'txt_gradingg_name' and method 'onclick'");
    target.txt_gradingg_name = Utils.castView(view, R.id.txt_gradingg_name, "field 'txt_gradingg_name'", TextView.class);
    gradingNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_gradings, "field 'btn_update_gradings' and method 'onclick'");
    target.btn_update_gradings = Utils.castView(view, R.id.btn_update_gradings, "field 'btn_update_gradings'", Button.class);
    updateGradingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_add_more_gradings_level, "field 'txt_add_more_gradings_level' and method 'onclick'");
    target.txt_add_more_gradings_level = Utils.castView(view, R.id.txt_add_more_gradings_level, "field 'txt_add_more_gradings_level'", TextView.class);
    addMoreGradingsLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Bound only for its click, so no field is set and the description mentions just the method.
    // The View is kept solely in addReportcardNamesView.
    view = Utils.findRequiredView(source, R.id.add_reportcardnames, "method 'onclick'");
    addReportcardNamesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Same click-only binding as the view above. Only this binding holds the reference, through
    // saveReportcardNameView.
    view = Utils.findRequiredView(source, R.id.btn_save_reportcardname, "method 'onclick'");
    saveReportcardNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Click-only binding for the assessment-name save view. The reference is held in
    // saveAssessmentNameView.
    view = Utils.findRequiredView(source, R.id.btn_save_assessmentname, "method 'onclick'");
    saveAssessmentNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Last click-only binding. After this, all nineteen listener views are stored in this class's
    // private fields.
    view = Utils.findRequiredView(source, R.id.add_assessmentnames, "method 'onclick'");
    addAssessmentNamesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Called once when the fragment's view is destroyed. The fragment can outlive its view, so
   * clearing these references lets the old view tree be freed while the fragment stays alive.
   */
  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled. That way the rest of the method
    // still reaches the fragment, while any later call sees null and throws.
    ExamsConfigFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fragment fields the constructor assigned. A field added to the constructor
    // must be cleared here too, or the fragment keeps a stale view after its layout is gone.
    target.assesmentViewAnim = null;
    target.rb_assessment_config = null;
    target.rb_skill_set = null;
    target.rb_grading = null;
    target.rb_final_reportcard = null;
    target.rb_assessmentNames = null;
    target.rb_reportcardNames = null;
    target.sgAssessmentConfig = null;
    target.ll_academicYear = null;
    target.year_progressBar = null;
    target.txt_schoolYear_course = null;
    target.txt_schoolYear_grading = null;
    target.txt_schoolYear_assessment = null;
    target.txt_schoolYear_reportcard = null;
    target.txt_add_more_courseskill = null;
    target.rv_reportcardnamesList = null;
    target.rv_assessnameslist = null;
    target.txtGrade = null;
    target.gradeImg = null;
    target.linearGrade = null;
    target.txtClass = null;
    target.txt_clear_all_trans = null;
    target.classImg = null;
    target.linearClass = null;
    target.linear_repname_trans = null;
    target.txt_repname_final = null;
    target.srv_subjectlist = null;
    target.btn_generate_report_card = null;
    target.btn_publish_report_card = null;
    target.btn_push_notification_report_card = null;
    target.rv_courseskillitems = null;
    target.txt_add_more_skillset_level = null;
    target.txt_skillset_name = null;
    target.coursesList_recycleview = null;
    target.btn_update_skillset = null;
    target.rv_gradingitems = null;
    target.txt_add_more_gradingname = null;
    target.gradings_recycleview = null;
    target.txt_gradingg_name = null;
    target.btn_update_gradings = null;
    target.txt_add_more_gradings_level = null;

    // Each anonymous listener captured the target fragment. Removing it stops the view from
    // keeping the fragment reachable, and stops clicks from reaching onclick after unbind. These
    // views are stored in this class, so no fragment field is needed here.
    addMoreCourseskillView.setOnClickListener(null);
    addMoreCourseskillView = null;
    linearGradeView.setOnClickListener(null);
    linearGradeView = null;
    clearAllTransView.setOnClickListener(null);
    clearAllTransView = null;
    linearClassView.setOnClickListener(null);
    linearClassView = null;
    linearRepnameView.setOnClickListener(null);
    linearRepnameView = null;
    generateReportCardView.setOnClickListener(null);
    generateReportCardView = null;
    publishReportCardView.setOnClickListener(null);
    publishReportCardView = null;
    pushNotificationReportCardView.setOnClickListener(null);
    pushNotificationReportCardView = null;
    addMoreSkillsetLevelView.setOnClickListener(null);
    addMoreSkillsetLevelView = null;
    skillsetNameView.setOnClickListener(null);
    skillsetNameView = null;
    updateSkillsetView.setOnClickListener(null);
    updateSkillsetView = null;
    addMoreGradingNameView.setOnClickListener(null);
    addMoreGradingNameView = null;
    gradingNameView.setOnClickListener(null);
    gradingNameView = null;
    updateGradingsView.setOnClickListener(null);
    updateGradingsView = null;
    addMoreGradingsLevelView.setOnClickListener(null);
    addMoreGradingsLevelView = null;
    // These last four views have no fragment field, so this is the only place their listeners are
    // removed and their references dropped.
    addReportcardNamesView.setOnClickListener(null);
    addReportcardNamesView = null;
    saveReportcardNameView.setOnClickListener(null);
    saveReportcardNameView = null;
    saveAssessmentNameView.setOnClickListener(null);
    saveAssessmentNameView = null;
    addAssessmentNamesView.setOnClickListener(null);
    addAssessmentNamesView = null;
  }
}
