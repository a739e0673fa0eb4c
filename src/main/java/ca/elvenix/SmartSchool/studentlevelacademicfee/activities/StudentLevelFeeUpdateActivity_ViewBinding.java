/*
 * Connects a StudentLevelFeeUpdateActivity to its layout. The constructor looks up each required
 * view by resource id and stores it in the activity's field. Seven of those controls also get a
 * debouncing click listener that passes the tapped view to the activity's single onclick method.
 * Those seven views are also kept in this object's own fields so unbind can detach their listeners
 * later. unbind reverses the constructor by nulling every activity field and listener, and it may
 * run only once per instance.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class StudentLevelFeeUpdateActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and nulled by unbind, which treats the null as its
   * already-unbound marker.
   */
  private StudentLevelFeeUpdateActivity target;

  /**
   * Each of these seven fields holds one view that received a click listener, kept so unbind can
   * remove exactly those listeners; the other bound views get no listener and need no such
   * reference.
   */
  private View view7f0a00c5;

  private View view7f0a0314;

  private View view7f0a0136;

  private View view7f0a0341;

  private View view7f0a033c;

  private View view7f0a0093;

  private View view7f0a0099;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the required lookups find nothing and throw.
   */
  public StudentLevelFeeUpdateActivity_ViewBinding(StudentLevelFeeUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root the lookups search. Every binding is required, so a layout missing any of
   * these ids makes construction fail with an error naming the field from its quoted description.
   */
  public StudentLevelFeeUpdateActivity_ViewBinding(StudentLevelFeeUpdateActivity target,
      View source) {
    this.target = target;

    // Reused scratch reference for the views that get listeners: each is looked up once, cast to
    // its field type, remembered in one of the view fields, then given its listener.
    View view;
    // findRequiredViewAsType looks up and casts in one step, so a view of the wrong class fails
    // here rather than later where the activity uses it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_studentname_fee = Utils.findRequiredViewAsType(source, R.id.txt_studentname_fee, "field 'txt_studentname_fee'", TextView.class);
    target.txt_student_id_fee = Utils.findRequiredViewAsType(source, R.id.txt_student_id_fee, "field 'txt_student_id_fee'", TextView.class);
    // The field name and the resource id differ here; the id txt_grade_student_fee is what must
    // exist in the layout.
    target.txt_Grade_fee = Utils.findRequiredViewAsType(source, R.id.txt_grade_student_fee, "field 'txt_Grade_fee'", TextView.class);
    target.iv_studentimage_fee = Utils.findRequiredViewAsType(source, R.id.iv_studentimage_fee, "field 'iv_studentimage_fee'", ImageView.class);
    target.student_level_fee_recyclerview = Utils.findRequiredViewAsType(source, R.id.student_level_fee_recyclerview, "field 'student_level_fee_recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_edit_switch_fee, "field 'btn_edit_fee' and method 'onclick'");
    target.btn_edit_fee = Utils.castView(view, R.id.img_edit_switch_fee, "field 'btn_edit_fee'", ImageView.class);
    view7f0a00c5 = view;
    // DebouncingOnClickListener drops further taps until the main thread has run once after an
    // accepted tap, so a rapid double tap reaches onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onclick and passes the tapped view, so the activity
        // can tell the seven controls apart.
        target.onclick(p0);
      }
    });
    target.txt_fee_gran_total = Utils.findRequiredViewAsType(source, R.id.txt_fee_gran_student_total, "field 'txt_fee_gran_total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_add_more_studentlevel_fee, "field 'txt_add_more_studentlevel_fee' and method 'onclick'");
    target.txt_add_more_studentlevel_fee = Utils.castView(view, R.id.txt_add_more_studentlevel_fee, "field 'txt_add_more_studentlevel_fee'", TextView.class);
    view7f0a0314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.iv_transportation = Utils.findRequiredViewAsType(source, R.id.iv_transportation, "field 'iv_transportation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_update_student_level_fee, "field 'btn_update_student_level_fee' and method 'onclick'");
    target.btn_update_student_level_fee = Utils.castView(view, R.id.btn_update_student_level_fee, "field 'btn_update_student_level_fee'", Button.class);
    view7f0a0136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.btn_capture_schoollevel_fee = Utils.findRequiredViewAsType(source, R.id.btn_capture_schoollevel_fee, "field 'btn_capture_schoollevel_fee'", Button.class);
    target.item_transportation_fee = Utils.findRequiredViewAsType(source, R.id.item_transportation_fee, "field 'item_transportation_fee'", LinearLayout.class);
    target.txt_distance_school = Utils.findRequiredViewAsType(source, R.id.txt_distance_school, "field 'txt_distance_school'", TextView.class);
    target.txt_prim_name = Utils.findRequiredViewAsType(source, R.id.txt_prim_name, "field 'txt_prim_name'", TextView.class);
    target.txt_prim_contactno = Utils.findRequiredViewAsType(source, R.id.txt_prim_contactno, "field 'txt_prim_contactno'", TextView.class);
    target.txt_prim_email = Utils.findRequiredViewAsType(source, R.id.txt_prim_email, "field 'txt_prim_email'", TextView.class);
    target.txt_prim_relation = Utils.findRequiredViewAsType(source, R.id.txt_prim_relation, "field 'txt_prim_relation'", TextView.class);
    target.et_trans_fee_amount = Utils.findRequiredViewAsType(source, R.id.et_trans_fee_amount, "field 'et_trans_fee_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_transportfee_type, "field 'txt_transportfee_type' and method 'onclick'");
    target.txt_transportfee_type = Utils.castView(view, R.id.txt_transportfee_type, "field 'txt_transportfee_type'", TextView.class);
    // The transport fee type view is remembered in view7f0a033c and the payment term view in
    // view7f0a0341; unbind clears them with that same pairing.
    view7f0a033c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_payment_term_fee, "field 'txt_payment_term_fee' and method 'onclick'");
    target.txt_payment_term_fee = Utils.castView(view, R.id.txt_payment_term_fee, "field 'txt_payment_term_fee'", TextView.class);
    view7f0a0341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The radio buttons, segmented group, view animator and lists from here on are bound without
    // listeners.
    target.rb_fee_details = Utils.findRequiredViewAsType(source, R.id.rb_fee_details, "field 'rb_fee_details'", RadioButton.class);
    target.sg_student_fee = Utils.findRequiredViewAsType(source, R.id.sg_student_fee, "field 'sg_student_fee'", SegmentedGroup.class);
    target.viewanim_studentfee = Utils.findRequiredViewAsType(source, R.id.viewanim_studentfee, "field 'viewanim_studentfee'", ViewAnimator.class);
    target.rv_transc_hsitory = Utils.findRequiredViewAsType(source, R.id.rv_transc_hsitory, "field 'rv_transc_hsitory'", SuperRecyclerView.class);
    target.rv_payment_terms = Utils.findRequiredViewAsType(source, R.id.rv_payment_terms, "field 'rv_payment_terms'", SuperRecyclerView.class);
    target.txt_tern_name = Utils.findRequiredViewAsType(source, R.id.txt_tern_name, "field 'txt_tern_name'", TextView.class);
    target.txt_term_feeamount = Utils.findRequiredViewAsType(source, R.id.txt_term_feeamount, "field 'txt_term_feeamount'", TextView.class);
    target.txt_discount_perc = Utils.findRequiredViewAsType(source, R.id.txt_discount_perc, "field 'txt_discount_perc'", TextView.class);
    target.et_term_discount_amount = Utils.findRequiredViewAsType(source, R.id.et_term_discount_amount, "field 'et_term_discount_amount'", EditText.class);
    target.et_discount_comment = Utils.findRequiredViewAsType(source, R.id.et_discount_comment, "field 'et_discount_comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel_term_disc, "field 'btn_cancel_term_disc' and method 'onclick'");
    target.btn_cancel_term_disc = Utils.castView(view, R.id.btn_cancel_term_disc, "field 'btn_cancel_term_disc'", Button.class);
    view7f0a0093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_term_disc, "field 'btn_save_term_disc' and method 'onclick'");
    target.btn_save_term_disc = Utils.castView(view, R.id.btn_save_term_disc, "field 'btn_save_term_disc'", Button.class);
    view7f0a0099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_term_details = Utils.findRequiredViewAsType(source, R.id.ll_term_details, "field 'll_term_details'", LinearLayout.class);
    target.rb_payment_terms = Utils.findRequiredViewAsType(source, R.id.rb_payment_terms, "field 'rb_payment_terms'", RadioButton.class);
  }

  @Override
  public void unbind() {
    StudentLevelFeeUpdateActivity target = this.target;
    // A second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the null check above catches any later call.
    this.target = null;

    // Dropping these references means any use of the activity's view fields after unbind throws
    // NullPointerException.
    target.toolbar = null;
    target.txt_studentname_fee = null;
    target.txt_student_id_fee = null;
    target.txt_Grade_fee = null;
    target.iv_studentimage_fee = null;
    target.student_level_fee_recyclerview = null;
    target.btn_edit_fee = null;
    target.txt_fee_gran_total = null;
    target.txt_add_more_studentlevel_fee = null;
    target.iv_transportation = null;
    target.btn_update_student_level_fee = null;
    target.btn_capture_schoollevel_fee = null;
    target.item_transportation_fee = null;
    target.txt_distance_school = null;
    target.txt_prim_name = null;
    target.txt_prim_contactno = null;
    target.txt_prim_email = null;
    target.txt_prim_relation = null;
    target.et_trans_fee_amount = null;
    target.txt_transportfee_type = null;
    target.txt_payment_term_fee = null;
    target.rb_fee_details = null;
    target.sg_student_fee = null;
    target.viewanim_studentfee = null;
    target.rv_transc_hsitory = null;
    target.rv_payment_terms = null;
    target.txt_tern_name = null;
    target.txt_term_feeamount = null;
    target.txt_discount_perc = null;
    target.et_term_discount_amount = null;
    target.et_discount_comment = null;
    target.btn_cancel_term_disc = null;
    target.btn_save_term_disc = null;
    target.ll_term_details = null;
    target.rb_payment_terms = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping a
    // reference to the activity; each view field is then nulled as well.
    view7f0a00c5.setOnClickListener(null);
    view7f0a00c5 = null;
    view7f0a0314.setOnClickListener(null);
    view7f0a0314 = null;
    view7f0a0136.setOnClickListener(null);
    view7f0a0136 = null;
    view7f0a033c.setOnClickListener(null);
    view7f0a033c = null;
    view7f0a0341.setOnClickListener(null);
    view7f0a0341 = null;
    view7f0a0093.setOnClickListener(null);
    view7f0a0093 = null;
    view7f0a0099.setOnClickListener(null);
    view7f0a0099 = null;
  }
}
