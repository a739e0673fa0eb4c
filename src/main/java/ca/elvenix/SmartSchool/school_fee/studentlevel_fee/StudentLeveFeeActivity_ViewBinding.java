/*
 * Binds the student-level fee screen's views to fields on the activity and sends clicks on seven
 * of them to the activity's lowercase onclick. The constructor searches a root view for each id
 * and throws at the first one that is missing or has the wrong type. It keeps each clickable view
 * in its own field so that unbind can remove that view's listener. Several fields are bound to ids
 * with different names, for example txt_Grade_fee to txt_grade_student_fee and btn_edit_fee to
 * img_edit_switch_fee. unbind may run only once: it nulls every bound field on the target and then
 * detaches the seven listeners.
 */
package ca.elvenix.SmartSchool.school_fee.studentlevel_fee;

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

public class StudentLeveFeeActivity_ViewBinding implements Unbinder {
  private StudentLeveFeeActivity target;

  /**
   * Each of these seven fields holds one view that has a listener, only so unbind can clear that
   * listener.
   */
  private View btnEditFeeClickView;

  private View txtAddMoreStudentLevelFeeClickView;

  private View btnUpdateStudentLevelFeeClickView;

  private View txtTransportFeeTypeClickView;

  private View txtPaymentTermFeeClickView;

  private View btnCancelTermDiscClickView;

  private View btnSaveTermDiscClickView;

  /**
   * Searches the activity window's decor view, so setContentView must already have run or the
   * first lookup, the toolbar, throws.
   */
  public StudentLeveFeeActivity_ViewBinding(StudentLeveFeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up in a fixed order. An exception part way through leaves the earlier fields
   * on the target assigned and the later ones unset.
   */
  public StudentLeveFeeActivity_ViewBinding(final StudentLeveFeeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_studentname_fee = Utils.findRequiredViewAsType(source, R.id.txt_studentname_fee, "field 'txt_studentname_fee'", TextView.class);
    target.txt_student_id_fee = Utils.findRequiredViewAsType(source, R.id.txt_student_id_fee, "field 'txt_student_id_fee'", TextView.class);
    // The field name and the layout id differ here, so renaming either one means changing only the
    // matching argument, not the other.
    target.txt_Grade_fee = Utils.findRequiredViewAsType(source, R.id.txt_grade_student_fee, "field 'txt_Grade_fee'", TextView.class);
    target.iv_studentimage_fee = Utils.findRequiredViewAsType(source, R.id.iv_studentimage_fee, "field 'iv_studentimage_fee'", ImageView.class);
    target.student_level_fee_recyclerview = Utils.findRequiredViewAsType(source, R.id.student_level_fee_recyclerview, "field 'student_level_fee_recyclerview'", RecyclerView.class);
    // The edit control is an ImageView under the id img_edit_switch_fee, but it is bound to the
    // field btn_edit_fee. Clicks on it reach the same onclick as the other six click sources.
    view = Utils.findRequiredView(source, R.id.img_edit_switch_fee, "field 'btn_edit_fee' and method 'onclick'");
    target.btn_edit_fee = Utils.castView(view, R.id.img_edit_switch_fee, "field 'btn_edit_fee'", ImageView.class);
    btnEditFeeClickView = view;
    // Each wrapper debounces taps and then passes the clicked view to onclick, which must tell the
    // sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.txt_fee_gran_total = Utils.findRequiredViewAsType(source, R.id.txt_fee_gran_student_total, "field 'txt_fee_gran_total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_add_more_studentlevel_fee, "field 'txt_add_more_studentlevel_fee' and method 'onclick'");
    target.txt_add_more_studentlevel_fee = Utils.castView(view, R.id.txt_add_more_studentlevel_fee, "field 'txt_add_more_studentlevel_fee'", TextView.class);
    txtAddMoreStudentLevelFeeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.iv_transportation = Utils.findRequiredViewAsType(source, R.id.iv_transportation, "field 'iv_transportation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_update_student_level_fee, "field 'btn_update_student_level_fee' and method 'onclick'");
    target.btn_update_student_level_fee = Utils.castView(view, R.id.btn_update_student_level_fee, "field 'btn_update_student_level_fee'", Button.class);
    btnUpdateStudentLevelFeeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // This button is bound as a plain field only; no click listener is set on it here, and unbind
    // does not touch its listener.
    target.btn_capture_schoollevel_fee = Utils.findRequiredViewAsType(source, R.id.btn_capture_schoollevel_fee, "field 'btn_capture_schoollevel_fee'", Button.class);
    target.item_transportation_fee = Utils.findRequiredViewAsType(source, R.id.item_transportation_fee, "field 'item_transportation_fee'", LinearLayout.class);
    target.txt_distance_school = Utils.findRequiredViewAsType(source, R.id.txt_distance_school, "field 'txt_distance_school'", TextView.class);
    target.txt_prim_name = Utils.findRequiredViewAsType(source, R.id.txt_prim_name, "field 'txt_prim_name'", TextView.class);
    target.txt_prim_contactno = Utils.findRequiredViewAsType(source, R.id.txt_prim_contactno, "field 'txt_prim_contactno'", TextView.class);
    target.txt_prim_email = Utils.findRequiredViewAsType(source, R.id.txt_prim_email, "field 'txt_prim_email'", TextView.class);
    target.txt_prim_relation = Utils.findRequiredViewAsType(source, R.id.txt_prim_relation, "field 'txt_prim_relation'", TextView.class);
    // castView accepts any subclass of TextView, so an EditText under this id also passes even
    // though the field is typed as TextView.
    target.et_trans_fee_amount = Utils.findRequiredViewAsType(source, R.id.et_trans_fee_amount, "field 'et_trans_fee_amount'", TextView.class);
    // The transport fee type and payment term are TextViews that act as clickable controls, and
    // both send their clicks to onclick.
    view = Utils.findRequiredView(source, R.id.txt_transportfee_type, "field 'txt_transportfee_type' and method 'onclick'");
    target.txt_transportfee_type = Utils.castView(view, R.id.txt_transportfee_type, "field 'txt_transportfee_type'", TextView.class);
    txtTransportFeeTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_payment_term_fee, "field 'txt_payment_term_fee' and method 'onclick'");
    target.txt_payment_term_fee = Utils.castView(view, R.id.txt_payment_term_fee, "field 'txt_payment_term_fee'", TextView.class);
    txtPaymentTermFeeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rb_fee_details = Utils.findRequiredViewAsType(source, R.id.rb_fee_details, "field 'rb_fee_details'", RadioButton.class);
    // The segmented group, the two radio buttons and the ViewAnimator are bound for the activity
    // to use; none of them gets a listener from this class.
    target.sg_student_fee = Utils.findRequiredViewAsType(source, R.id.sg_student_fee, "field 'sg_student_fee'", SegmentedGroup.class);
    target.viewanim_studentfee = Utils.findRequiredViewAsType(source, R.id.viewanim_studentfee, "field 'viewanim_studentfee'", ViewAnimator.class);
    // Both history and payment-term lists use SuperRecyclerView, while the fee list above uses a
    // plain RecyclerView, so their adapter setup differs.
    target.rv_transc_hsitory = Utils.findRequiredViewAsType(source, R.id.rv_transc_hsitory, "field 'rv_transc_hsitory'", SuperRecyclerView.class);
    target.rv_payment_terms = Utils.findRequiredViewAsType(source, R.id.rv_payment_terms, "field 'rv_payment_terms'", SuperRecyclerView.class);
    target.txt_tern_name = Utils.findRequiredViewAsType(source, R.id.txt_tern_name, "field 'txt_tern_name'", TextView.class);
    target.txt_term_feeamount = Utils.findRequiredViewAsType(source, R.id.txt_term_feeamount, "field 'txt_term_feeamount'", TextView.class);
    target.txt_discount_perc = Utils.findRequiredViewAsType(source, R.id.txt_discount_perc, "field 'txt_discount_perc'", TextView.class);
    // The discount amount and comment fields are bound without listeners, so any input from them
    // is read by the activity, presumably when the save button is clicked.
    target.et_term_discount_amount = Utils.findRequiredViewAsType(source, R.id.et_term_discount_amount, "field 'et_term_discount_amount'", EditText.class);
    target.et_discount_comment = Utils.findRequiredViewAsType(source, R.id.et_discount_comment, "field 'et_discount_comment'", EditText.class);
    // Cancel and save for the term discount are separate click sources that send their clicks to
    // onclick like the others.
    view = Utils.findRequiredView(source, R.id.btn_cancel_term_disc, "field 'btn_cancel_term_disc' and method 'onclick'");
    target.btn_cancel_term_disc = Utils.castView(view, R.id.btn_cancel_term_disc, "field 'btn_cancel_term_disc'", Button.class);
    btnCancelTermDiscClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_term_disc, "field 'btn_save_term_disc' and method 'onclick'");
    target.btn_save_term_disc = Utils.castView(view, R.id.btn_save_term_disc, "field 'btn_save_term_disc'", Button.class);
    btnSaveTermDiscClickView = view;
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
    // Reading into a local and setting this.target to null before clearing means a repeated unbind
    // throws IllegalStateException rather than clearing a second time.
    StudentLeveFeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor bound is set to null here, so a field added to the constructor
    // needs a matching line in this list.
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

    // Listeners are removed after the fields are cleared. The anonymous listeners capture the
    // activity, so a listener left in place would keep the activity reachable through its views.
    btnEditFeeClickView.setOnClickListener(null);
    btnEditFeeClickView = null;
    txtAddMoreStudentLevelFeeClickView.setOnClickListener(null);
    txtAddMoreStudentLevelFeeClickView = null;
    btnUpdateStudentLevelFeeClickView.setOnClickListener(null);
    btnUpdateStudentLevelFeeClickView = null;
    txtTransportFeeTypeClickView.setOnClickListener(null);
    txtTransportFeeTypeClickView = null;
    txtPaymentTermFeeClickView.setOnClickListener(null);
    txtPaymentTermFeeClickView = null;
    btnCancelTermDiscClickView.setOnClickListener(null);
    btnCancelTermDiscClickView = null;
    btnSaveTermDiscClickView.setOnClickListener(null);
    btnSaveTermDiscClickView = null;
  }
}
