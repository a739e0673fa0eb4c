/*
 * Assigns StudentAdvLeveFeeActivity's view fields from a view tree and sends clicks on five of
 * those views to the activity's single onclick(View) handler. The handler receives the clicked
 * view. The one-argument constructor binds against the window's decor view, while the other
 * accepts any root view. unbind nulls all 28 fields, detaches the five click listeners and throws
 * if it is called twice.
 */
package ca.elvenix.SmartSchool.adv_acadamic_fee;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import info.hoang8f.android.segmented.SegmentedGroup;

public class StudentAdvLeveFeeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by the first unbind, which is how a repeat unbind is detected.
   */
  private StudentAdvLeveFeeActivity target;

  /**
   * The five views that get click listeners are held here so unbind can still detach them after
   * the activity's fields are nulled.
   */
  private View viewTxtAddMoreStudentlevelFee;

  private View viewTxtTransportfeeType;

  private View viewTxtPaymentTermFee;

  private View viewBtnUpdateStudentLevelFee;

  private View viewImgEditSwitchFee;

  public StudentAdvLeveFeeActivity_ViewBinding(StudentAdvLeveFeeActivity target) {
    // Binds against the whole window, so the layout must already be set; any id not yet in the
    // window fails its required lookup.
    this(target, target.getWindow().getDecorView());
  }

  public StudentAdvLeveFeeActivity_ViewBinding(final StudentAdvLeveFeeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, with a message naming the field, if the id is missing or the
    // view is not of the given type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The segmented group and its two radio buttons are bound here; which page the ViewAnimator
    // shows is left to the activity.
    target.sg_student_fee = Utils.findRequiredViewAsType(source, R.id.sg_student_fee, "field 'sg_student_fee'", SegmentedGroup.class);
    target.rb_fee_details = Utils.findRequiredViewAsType(source, R.id.rb_fee_details, "field 'rb_fee_details'", RadioButton.class);
    target.rb_payment_terms = Utils.findRequiredViewAsType(source, R.id.rb_payment_terms, "field 'rb_payment_terms'", RadioButton.class);
    target.viewanim_studentfee = Utils.findRequiredViewAsType(source, R.id.viewanim_studentfee, "field 'viewanim_studentfee'", ViewAnimator.class);
    target.iv_studentimage_fee = Utils.findRequiredViewAsType(source, R.id.iv_studentimage_fee, "field 'iv_studentimage_fee'", ImageView.class);
    target.txt_studentname_fee = Utils.findRequiredViewAsType(source, R.id.txt_studentname_fee, "field 'txt_studentname_fee'", TextView.class);
    target.txt_student_id_fee = Utils.findRequiredViewAsType(source, R.id.txt_student_id_fee, "field 'txt_student_id_fee'", TextView.class);
    target.txt_prim_name = Utils.findRequiredViewAsType(source, R.id.txt_prim_name, "field 'txt_prim_name'", TextView.class);
    target.txt_distance_school = Utils.findRequiredViewAsType(source, R.id.txt_distance_school, "field 'txt_distance_school'", TextView.class);
    target.txt_prim_email = Utils.findRequiredViewAsType(source, R.id.txt_prim_email, "field 'txt_prim_email'", TextView.class);
    target.txt_prim_contactno = Utils.findRequiredViewAsType(source, R.id.txt_prim_contactno, "field 'txt_prim_contactno'", TextView.class);
    target.txt_prim_relation = Utils.findRequiredViewAsType(source, R.id.txt_prim_relation, "field 'txt_prim_relation'", TextView.class);
    // Views that take clicks use a lookup and then a cast, so the same view instance is both
    // stored in the field and given the listener.
    view = Utils.findRequiredView(source, R.id.txt_add_more_studentlevel_fee, "field 'txt_add_more_studentlevel_fee' and method 'onclick'");
    target.txt_add_more_studentlevel_fee = Utils.castView(view, R.id.txt_add_more_studentlevel_fee, "field 'txt_add_more_studentlevel_fee'", TextView.class);
    viewTxtAddMoreStudentlevelFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so the shared onclick handler can tell the five sources apart.
        target.onclick(p0);
      }
    });
    target.txt_transport_terms = Utils.findRequiredViewAsType(source, R.id.txt_transport_terms, "field 'txt_transport_terms'", TextView.class);
    target.student_level_fee_recyclerview = Utils.findRequiredViewAsType(source, R.id.student_level_fee_recyclerview, "field 'student_level_fee_recyclerview'", RecyclerView.class);
    // The field name differs from the layout id (txt_grade_student_fee), so fields are matched by
    // id, not by name.
    target.txt_Grade_fee = Utils.findRequiredViewAsType(source, R.id.txt_grade_student_fee, "field 'txt_Grade_fee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_transportfee_type, "field 'txt_transportfee_type' and method 'onclick'");
    target.txt_transportfee_type = Utils.castView(view, R.id.txt_transportfee_type, "field 'txt_transportfee_type'", TextView.class);
    viewTxtTransportfeeType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Despite its name, this field is bound as a TextView; the cast only requires that type.
    target.et_trans_fee_amount = Utils.findRequiredViewAsType(source, R.id.et_trans_fee_amount, "field 'et_trans_fee_amount'", TextView.class);
    target.item_transportation_fee = Utils.findRequiredViewAsType(source, R.id.item_transportation_fee, "field 'item_transportation_fee'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_payment_term_fee, "field 'txt_payment_term_fee' and method 'onclick'");
    target.txt_payment_term_fee = Utils.castView(view, R.id.txt_payment_term_fee, "field 'txt_payment_term_fee'", TextView.class);
    viewTxtPaymentTermFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Another field whose layout id (txt_fee_gran_student_total) differs from its name.
    target.txt_fee_gran_total = Utils.findRequiredViewAsType(source, R.id.txt_fee_gran_student_total, "field 'txt_fee_gran_total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_update_student_level_fee, "field 'btn_update_student_level_fee' and method 'onclick'");
    target.btn_update_student_level_fee = Utils.castView(view, R.id.btn_update_student_level_fee, "field 'btn_update_student_level_fee'", Button.class);
    viewBtnUpdateStudentLevelFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Bound without a click listener, so its taps are not routed through onclick here.
    target.btn_capture_schoollevel_fee = Utils.findRequiredViewAsType(source, R.id.btn_capture_schoollevel_fee, "field 'btn_capture_schoollevel_fee'", Button.class);
    // Bound from img_edit_switch_fee as an ImageView, and its clicks also go to onclick.
    view = Utils.findRequiredView(source, R.id.img_edit_switch_fee, "field 'btn_edit_fee' and method 'onclick'");
    target.btn_edit_fee = Utils.castView(view, R.id.img_edit_switch_fee, "field 'btn_edit_fee'", ImageView.class);
    viewImgEditSwitchFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.iv_transportation = Utils.findRequiredViewAsType(source, R.id.iv_transportation, "field 'iv_transportation'", ImageView.class);
    // Both list fields use SuperRecyclerView, while student_level_fee_recyclerview above is a
    // plain RecyclerView.
    target.rv_payment_terms = Utils.findRequiredViewAsType(source, R.id.rv_payment_terms, "field 'rv_payment_terms'", SuperRecyclerView.class);
    target.rv_transc_hsitory = Utils.findRequiredViewAsType(source, R.id.rv_transc_hsitory, "field 'rv_transc_hsitory'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentAdvLeveFeeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity keeps no references to views from the cleared layout.
    target.toolbar = null;
    target.sg_student_fee = null;
    target.rb_fee_details = null;
    target.rb_payment_terms = null;
    target.viewanim_studentfee = null;
    target.iv_studentimage_fee = null;
    target.txt_studentname_fee = null;
    target.txt_student_id_fee = null;
    target.txt_prim_name = null;
    target.txt_distance_school = null;
    target.txt_prim_email = null;
    target.txt_prim_contactno = null;
    target.txt_prim_relation = null;
    target.txt_add_more_studentlevel_fee = null;
    target.txt_transport_terms = null;
    target.student_level_fee_recyclerview = null;
    target.txt_Grade_fee = null;
    target.txt_transportfee_type = null;
    target.et_trans_fee_amount = null;
    target.item_transportation_fee = null;
    target.txt_payment_term_fee = null;
    target.txt_fee_gran_total = null;
    target.btn_update_student_level_fee = null;
    target.btn_capture_schoollevel_fee = null;
    target.btn_edit_fee = null;
    target.iv_transportation = null;
    target.rv_payment_terms = null;
    target.rv_transc_hsitory = null;

    // Listeners are removed through the held view references, so clicks after unbind no longer
    // reach the activity.
    viewTxtAddMoreStudentlevelFee.setOnClickListener(null);
    viewTxtAddMoreStudentlevelFee = null;
    viewTxtTransportfeeType.setOnClickListener(null);
    viewTxtTransportfeeType = null;
    viewTxtPaymentTermFee.setOnClickListener(null);
    viewTxtPaymentTermFee = null;
    viewBtnUpdateStudentLevelFee.setOnClickListener(null);
    viewBtnUpdateStudentLevelFee = null;
    viewImgEditSwitchFee.setOnClickListener(null);
    viewImgEditSwitchFee = null;
  }
}
