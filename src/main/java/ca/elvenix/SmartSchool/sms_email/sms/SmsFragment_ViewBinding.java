/*
 * Wires the SMS screen's views into SmsFragment's fields and sends clicks on four of them to the
 * fragment's onViewClicked handlers. The constructor looks up each required view in source by id
 * and casts it to the field's type. The four clickable views are also kept here, so that unbind
 * can detach their listeners. unbind may run only once: it nulls the fragment's view fields,
 * removes the listeners and throws on any later call.
 */
package ca.elvenix.SmartSchool.sms_email.sms;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class SmsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets this to null and uses that null to detect a
   * second call.
   */
  private SmsFragment target;

  /**
   * This field and the three below hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View linearGradeView;

  private View linearClassView;

  private View txtEditView;

  private View btnSubmitView;

  public SmsFragment_ViewBinding(final SmsFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the uncast view, so the same reference gets the
    // listener and is kept for unbind.
    View view;
    // Each required lookup fails with the quoted field description if the layout lacks that id or
    // the view has another type, so layout ids and fragment fields must stay in step.
    target.txtEmergecyCommunicationTrip = Utils.findRequiredViewAsType(source, R.id.txtEmergecyCommunicationTrip, "field 'txtEmergecyCommunicationTrip'", TextView.class);
    target.cardEmergencyContactTrip = Utils.findRequiredViewAsType(source, R.id.card_emergency_contact_trip, "field 'cardEmergencyContactTrip'", CardView.class);
    target.rbGrade = Utils.findRequiredViewAsType(source, R.id.rb_grade, "field 'rbGrade'", RadioButton.class);
    target.rbClass = Utils.findRequiredViewAsType(source, R.id.rb_class, "field 'rbClass'", RadioButton.class);
    target.rbGroupOfStudent = Utils.findRequiredViewAsType(source, R.id.rb_group_of_student, "field 'rbGroupOfStudent'", RadioButton.class);
    target.sgSe = Utils.findRequiredViewAsType(source, R.id.sgSe, "field 'sgSe'", SegmentedGroup.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    linearGradeView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending on the main thread, so a rapid double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view to the fragment's one-argument handler, which the grade, class
        // and edit views share.
        target.onViewClicked(v);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Class, "field 'linearClass' and method 'onViewClicked'");
    target.linearClass = Utils.castView(view, R.id.linear_Class, "field 'linearClass'", RelativeLayout.class);
    linearClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_edit, "field 'txtEdit' and method 'onViewClicked'");
    target.txtEdit = Utils.castView(view, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    txtEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other three views, submit calls the no-argument onViewClicked overload rather
        // than the handler that receives a view.
        target.onViewClicked();
      }
    });
    target.layoutEmergencyTrip = Utils.findRequiredViewAsType(source, R.id.layout_emergency_trip, "field 'layoutEmergencyTrip'", CardView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local and then nulling it makes a second unbind throw instead of
    // working on fields that were already cleared.
    SmsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be freed while the fragment object
    // lives on.
    target.txtEmergecyCommunicationTrip = null;
    target.cardEmergencyContactTrip = null;
    target.rbGrade = null;
    target.rbClass = null;
    target.rbGroupOfStudent = null;
    target.sgSe = null;
    target.txtGrade = null;
    target.gradeImg = null;
    target.linearGrade = null;
    target.txtClass = null;
    target.classImg = null;
    target.linearClass = null;
    target.etDescription = null;
    target.recyclerView = null;
    target.txtEdit = null;
    target.btnSubmit = null;
    target.layoutEmergencyTrip = null;
    target.txtError = null;
    target.viewAnimator = null;
    target.scrollView = null;

    // The anonymous listeners capture the fragment, so removing them drops the views' reference
    // back to it.
    linearGradeView.setOnClickListener(null);
    linearGradeView = null;
    linearClassView.setOnClickListener(null);
    linearClassView = null;
    txtEditView.setOnClickListener(null);
    txtEditView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
