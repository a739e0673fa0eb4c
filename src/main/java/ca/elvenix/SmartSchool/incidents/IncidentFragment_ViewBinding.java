/*
 * Finds the views of the incident fragment inside its root view and assigns them to fields of
 * IncidentFragment. Ten clickable views are wired to the fragment's onViewClicked, which receives
 * the clicked view and must branch on its id. There is no single-argument constructor, so the
 * caller must supply the inflated root that holds every listed id. unbind clears all fields and
 * listeners once; after that, fragment code must not use the bound views without checking for
 * null.
 */
package ca.elvenix.SmartSchool.incidents;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.hbb20.CountryCodePicker;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

public class IncidentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null state to detect a repeated call.
   */
  private IncidentFragment target;

  /**
   * One raw View per click source, kept so unbind can remove listeners after the fragment's typed
   * fields are nulled. Four of these sources (linear_date, iv_SpeechToText_broad, img_attachment
   * and iv_camera_AttachFile) have no fragment field at all, so these references are the only
   * handles on them.
   */
  private View linearGradeView;

  private View linearClassView;

  private View linearTimeView;

  private View imgEditView;

  private View btnCancelView;

  private View btnAssignView;

  private View linearDateView;

  private View ivSpeechToTextBroadView;

  private View imgAttachmentView;

  private View ivCameraAttachFileView;

  /**
   * source must contain every listed id. Lookups run top to bottom, and the first missing id or
   * wrong view class throws IllegalStateException naming the field, leaving the fields before it
   * assigned. Form views, history lists and contact fields all come from this one root, so all of
   * them must exist in a single inflated hierarchy.
   */
  public IncidentFragment_ViewBinding(final IncidentFragment target, View source) {
    this.target = target;

    View view;
    target.et_incident_subject = Utils.findRequiredViewAsType(source, R.id.et_incident_subject, "field 'et_incident_subject'", EditText.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    // Looked up as a plain View and then cast, because one reference serves both the
    // RelativeLayout field and the listener kept for unbind. The description names both uses, so a
    // missing-id error points at the field and the method.
    view = Utils.findRequiredView(source, R.id.linear_grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_grade, "field 'linearGrade'", RelativeLayout.class);
    linearGradeView = view;
    // Every listener here forwards the clicked view to the same onViewClicked, so any clickable
    // view added later must have its id handled there. The debouncing base ignores a second click
    // that arrives before the first has been reset on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_class, "field 'txtClass'", TextView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_class, "field 'linearClass' and method 'onViewClicked'");
    target.linearClass = Utils.castView(view, R.id.linear_class, "field 'linearClass'", RelativeLayout.class);
    linearClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.timeImg = Utils.findRequiredViewAsType(source, R.id.time_img, "field 'timeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Time, "field 'linearTime' and method 'onViewClicked'");
    target.linearTime = Utils.castView(view, R.id.linear_Time, "field 'linearTime'", RelativeLayout.class);
    linearTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.durationImg = Utils.findRequiredViewAsType(source, R.id.duration_img, "field 'durationImg'", ImageView.class);
    // The edit image follows the same pattern as the rows above: one lookup supplies both the
    // ImageView field and the listener reference.
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    imgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
    // This RecyclerView and the later list fields are only located here. The binding sets no
    // adapter or layout manager on them.
    target.rvStudents = Utils.findRequiredViewAsType(source, R.id.rv_Students, "field 'rvStudents'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_Cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_Cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel and Assign share onViewClicked with every other source, so the fragment must
    // distinguish them by view id, not by handler.
    view = Utils.findRequiredView(source, R.id.btn_Assign, "field 'btnAssign' and method 'onViewClicked'");
    target.btnAssign = Utils.castView(view, R.id.btn_Assign, "field 'btnAssign'", Button.class);
    btnAssignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearArea = Utils.findRequiredViewAsType(source, R.id.linear_area, "field 'linearArea'", LinearLayout.class);
    target.scheduleInnerViewAnimator = Utils.findRequiredViewAsType(source, R.id.schedule_inner_viewAnimator, "field 'scheduleInnerViewAnimator'", ViewAnimator.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.et_incident_desc = Utils.findRequiredViewAsType(source, R.id.et_incident_desc, "field 'et_incident_desc'", EditText.class);
    target.txtAttachment = Utils.findRequiredViewAsType(source, R.id.txt_attachment, "field 'txtAttachment'", TextView.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    target.sgIncidents = Utils.findRequiredViewAsType(source, R.id.sgIncidents, "field 'sgIncidents'", SegmentedGroup.class);
    target.rb_create_incident = Utils.findRequiredViewAsType(source, R.id.rb_create_incident, "field 'rb_create_incident'", RadioButton.class);
    target.rb_past_incident = Utils.findRequiredViewAsType(source, R.id.rb_past_incident, "field 'rb_past_incident'", RadioButton.class);
    target.rv_history_incident = Utils.findRequiredViewAsType(source, R.id.rv_history_incident, "field 'rv_history_incident'", RecyclerView.class);
    target.history_viewAnimator_inc = Utils.findRequiredViewAsType(source, R.id.history_viewAnimator_inc, "field 'history_viewAnimator_inc'", ViewAnimator.class);
    // Cast to SuperRecyclerView, so the cast fails if the layout declares a plain RecyclerView
    // under this id; the same holds for recyclerView_incidenthist.
    target.recyclerView_medicalCondition = Utils.findRequiredViewAsType(source, R.id.recyclerView_medicalCondition, "field 'recyclerView_medicalCondition'", SuperRecyclerView.class);
    target.recyclerView_incidenthist = Utils.findRequiredViewAsType(source, R.id.recyclerView_incidenthist, "field 'recyclerView_incidenthist'", SuperRecyclerView.class);
    target.rb_incident_hist = Utils.findRequiredViewAsType(source, R.id.rb_incident_hist, "field 'rb_incident_hist'", RadioButton.class);
    target.rb_med_hist = Utils.findRequiredViewAsType(source, R.id.rb_med_hist, "field 'rb_med_hist'", RadioButton.class);
    // sgStudentHistory, viewanim_studenthist, the contact fields and rb_student_details_hist use
    // the same ids, names and types as in IncidentDetailsActivity_ViewBinding, so this fragment's
    // layout must contain those ids too.
    target.sgStudentHistory = Utils.findRequiredViewAsType(source, R.id.sgStudentHistory, "field 'sgStudentHistory'", SegmentedGroup.class);
    target.layout_medical_history_info = Utils.findRequiredViewAsType(source, R.id.layout_medical_history_info, "field 'layout_medical_history_info'", LinearLayout.class);
    target.viewanim_studenthist = Utils.findRequiredViewAsType(source, R.id.viewanim_studenthist, "field 'viewanim_studenthist'", ViewAnimator.class);
    // The primary-contact values are bound as TextView, so any TextView subclass satisfies the
    // cast. The emergency-contact fields below require EditText, and etEcAddress requires
    // AutoCompleteTextView.
    target.etPciFirstName = Utils.findRequiredViewAsType(source, R.id.et_pci_first_name, "field 'etPciFirstName'", TextView.class);
    target.etPciLastName = Utils.findRequiredViewAsType(source, R.id.et_pci_last_name, "field 'etPciLastName'", TextView.class);
    target.etPciPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_pci_phone_number, "field 'etPciPhoneNumber'", TextView.class);
    target.etPciFaxNumber = Utils.findRequiredViewAsType(source, R.id.et_pci_fax_number, "field 'etPciFaxNumber'", TextView.class);
    target.etPciAddress = Utils.findRequiredViewAsType(source, R.id.et_pci_address, "field 'etPciAddress'", TextView.class);
    target.countryCodePci = Utils.findRequiredViewAsType(source, R.id.country_code_pci, "field 'countryCodePci'", CountryCodePicker.class);
    target.etEcFirstName = Utils.findRequiredViewAsType(source, R.id.et_ec_first_name, "field 'etEcFirstName'", EditText.class);
    target.etEcLastName = Utils.findRequiredViewAsType(source, R.id.et_ec_last_name, "field 'etEcLastName'", EditText.class);
    target.etEcRelation = Utils.findRequiredViewAsType(source, R.id.et_ec_relation, "field 'etEcRelation'", EditText.class);
    target.etEcPhone = Utils.findRequiredViewAsType(source, R.id.et_ec_phone, "field 'etEcPhone'", EditText.class);
    target.etEcEmail = Utils.findRequiredViewAsType(source, R.id.et_ec_email, "field 'etEcEmail'", EditText.class);
    target.etEcAddress = Utils.findRequiredViewAsType(source, R.id.et_ec_address, "field 'etEcAddress'", AutoCompleteTextView.class);
    target.countryCodeEc = Utils.findRequiredViewAsType(source, R.id.country_code_ec, "field 'countryCodeEc'", CountryCodePicker.class);
    target.txt_no_data_available_hist = Utils.findRequiredViewAsType(source, R.id.txt_no_data_available_hist, "field 'txt_no_data_available_hist'", TextView.class);
    target.txt_no_history_data = Utils.findRequiredViewAsType(source, R.id.txt_no_history_data, "field 'txt_no_history_data'", TextView.class);
    target.rb_student_details_hist = Utils.findRequiredViewAsType(source, R.id.rb_student_details_hist, "field 'rb_student_details_hist'", RadioButton.class);
    // The date row only needs a listener, so no cast is done and the fragment gets no field for
    // it; the date text is reached through txt_date.
    view = Utils.findRequiredView(source, R.id.linear_date, "method 'onViewClicked'");
    linearDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_SpeechToText_broad, "method 'onViewClicked'");
    ivSpeechToTextBroadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_attachment, "method 'onViewClicked'");
    imgAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_AttachFile, "method 'onViewClicked'");
    ivCameraAttachFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IncidentFragment target = this.target;
    // Throws on a repeated call, so unbind must be called at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops referencing the fragment before the field clearing runs.
    this.target = null;

    // After this block every bound view field of the fragment is null. Fragment code that runs
    // after unbind, such as a delayed callback, must check a field before using it.
    target.et_incident_subject = null;
    target.txtGrade = null;
    target.gradeImg = null;
    target.linearGrade = null;
    target.txtClass = null;
    target.classImg = null;
    target.linearClass = null;
    target.txtTime = null;
    target.timeImg = null;
    target.linearTime = null;
    target.txt_date = null;
    target.durationImg = null;
    target.imgEdit = null;
    target.rlEdit = null;
    target.rvStudents = null;
    target.btnCancel = null;
    target.btnAssign = null;
    target.linearArea = null;
    target.scheduleInnerViewAnimator = null;
    target.viewAnimator = null;
    target.et_incident_desc = null;
    target.txtAttachment = null;
    target.rvAttachments = null;
    target.llAttachments = null;
    target.sgIncidents = null;
    target.rb_create_incident = null;
    target.rb_past_incident = null;
    target.rv_history_incident = null;
    target.history_viewAnimator_inc = null;
    target.recyclerView_medicalCondition = null;
    target.recyclerView_incidenthist = null;
    target.rb_incident_hist = null;
    target.rb_med_hist = null;
    target.sgStudentHistory = null;
    target.layout_medical_history_info = null;
    target.viewanim_studenthist = null;
    target.etPciFirstName = null;
    target.etPciLastName = null;
    target.etPciPhoneNumber = null;
    target.etPciFaxNumber = null;
    target.etPciAddress = null;
    target.countryCodePci = null;
    target.etEcFirstName = null;
    target.etEcLastName = null;
    target.etEcRelation = null;
    target.etEcPhone = null;
    target.etEcEmail = null;
    target.etEcAddress = null;
    target.countryCodeEc = null;
    target.txt_no_data_available_hist = null;
    target.txt_no_history_data = null;
    target.rb_student_details_hist = null;

    // Detaching each listener releases the anonymous listener's captured reference to the
    // fragment; without this, a view kept alive elsewhere would keep the fragment reachable. The
    // raw references are then nulled so the binding holds no views.
    linearGradeView.setOnClickListener(null);
    linearGradeView = null;
    linearClassView.setOnClickListener(null);
    linearClassView = null;
    linearTimeView.setOnClickListener(null);
    linearTimeView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnAssignView.setOnClickListener(null);
    btnAssignView = null;
    linearDateView.setOnClickListener(null);
    linearDateView = null;
    ivSpeechToTextBroadView.setOnClickListener(null);
    ivSpeechToTextBroadView = null;
    imgAttachmentView.setOnClickListener(null);
    imgAttachmentView = null;
    ivCameraAttachFileView.setOnClickListener(null);
    ivCameraAttachFileView = null;
  }
}
