/*
 * Binds the student fee update screen. The constructor finds thirty views by id, stores them in
 * the fragment's fields, and attaches click handlers to seven of them; each handler forwards the
 * clicked view to the fragment's single onclick method. References to those seven views are kept
 * in this object so unbind can remove their listeners after nulling the fragment's fields.
 * Construction must follow layout inflation. unbind is allowed once, since the nulled target makes
 * a repeat call throw.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvStudentFeeUpdateFragment_ViewBinding implements Unbinder {
  private AdvStudentFeeUpdateFragment target;

  /**
   * Each of these holds a view that received a click listener, so unbind can detach that listener
   * without going through the fragment, whose fields are already null by then.
   */
  private View viewEditFee;
  private View viewAddMore;
  private View viewUpdate;
  private View viewTransportType;
  private View viewPaymentTerm;
  private View viewAddTransport;
  private View viewDiscount;

  /**
   * target is final because each anonymous listener captures it to call target.onclick. Those
   * listeners keep the fragment reachable from the views until unbind removes them.
   */
  public AdvStudentFeeUpdateFragment_ViewBinding(final AdvStudentFeeUpdateFragment target, View source) {
    this.target = target;

    // Reused variable for the seven clickable views, each of which needs both the raw view for its
    // listener and a cast copy for its field.
    View view;
    target.txt_studentname_fee = Utils.findRequiredViewAsType(source, R.id.txt_studentname_fee, "field 'txt_studentname_fee'", TextView.class);
    target.txt_student_id_fee = Utils.findRequiredViewAsType(source, R.id.txt_student_id_fee, "field 'txt_student_id_fee'", TextView.class);
    target.txt_Grade_fee = Utils.findRequiredViewAsType(source, R.id.txt_grade_student_fee, "field 'txt_Grade_fee'", TextView.class);
    target.txt_delete_empty = Utils.findRequiredViewAsType(source, R.id.txt_delete_empty, "field 'txt_delete_empty'", TextView.class);
    target.iv_studentimage_fee = Utils.findRequiredViewAsType(source, R.id.iv_studentimage_fee, "field 'iv_studentimage_fee'", ImageView.class);
    target.student_level_fee_recyclerview = Utils.findRequiredViewAsType(source, R.id.student_level_fee_recyclerview, "field 'student_level_fee_recyclerview'", RecyclerView.class);
    // For clickable views the lookup is split in two: findRequiredView fails if the id is missing,
    // and castView fails if the view is not the requested class. The description names both the
    // field and onclick, so either error points here. The id img_edit_switch_fee fills
    // btn_edit_fee.
    view = Utils.findRequiredView(source, R.id.img_edit_switch_fee, "field 'btn_edit_fee' and method 'onclick'");
    target.btn_edit_fee = Utils.castView(view, R.id.img_edit_switch_fee, "field 'btn_edit_fee'", ImageView.class);
    viewEditFee = view;
    // DebouncingOnClickListener ignores any debounced click, on this or another view, that arrives
    // before the re-enable step posted by the previous accepted click has run on the main thread.
    // A quick double tap therefore reaches onclick once; p0 is the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Filled from the view with id txt_fee_gran_student_total, which differs from the field name.
    target.txt_fee_gran_total = Utils.findRequiredViewAsType(source, R.id.txt_fee_gran_student_total, "field 'txt_fee_gran_total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_add_more_studentlevel_fee, "field 'txt_add_more_studentlevel_fee' and method 'onclick'");
    target.txt_add_more_studentlevel_fee = Utils.castView(view, R.id.txt_add_more_studentlevel_fee, "field 'txt_add_more_studentlevel_fee'", TextView.class);
    viewAddMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.iv_transportation = Utils.findRequiredViewAsType(source, R.id.iv_transportation, "field 'iv_transportation'", ImageView.class);
    // Same pattern as above: the update button's clicks also go to onclick, which receives this
    // button as its argument and so can tell it apart from the other six.
    view = Utils.findRequiredView(source, R.id.btn_update_student_level_fee, "field 'btn_update_student_level_fee' and method 'onclick'");
    target.btn_update_student_level_fee = Utils.castView(view, R.id.btn_update_student_level_fee, "field 'btn_update_student_level_fee'", Button.class);
    viewUpdate = view;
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
    target.txt_transport_terms = Utils.findRequiredViewAsType(source, R.id.txt_transport_terms, "field 'txt_transport_terms'", TextView.class);
    target.txt_prim_email = Utils.findRequiredViewAsType(source, R.id.txt_prim_email, "field 'txt_prim_email'", TextView.class);
    target.txt_prim_relation = Utils.findRequiredViewAsType(source, R.id.txt_prim_relation, "field 'txt_prim_relation'", TextView.class);
    // Only TextView is required here, so an EditText in the layout also passes the cast, since
    // EditText extends TextView.
    target.et_trans_fee_amount = Utils.findRequiredViewAsType(source, R.id.et_trans_fee_amount, "field 'et_trans_fee_amount'", TextView.class);
    target.txt_discount_name = Utils.findRequiredViewAsType(source, R.id.txt_discount_name, "field 'txt_discount_name'", TextView.class);
    target.txt_discount_percentage = Utils.findRequiredViewAsType(source, R.id.txt_discount_percentage, "field 'txt_discount_percentage'", TextView.class);
    target.txt_final_amount = Utils.findRequiredViewAsType(source, R.id.txt_final_amount, "field 'txt_final_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_transportfee_type, "field 'txt_transportfee_type' and method 'onclick'");
    target.txt_transportfee_type = Utils.castView(view, R.id.txt_transportfee_type, "field 'txt_transportfee_type'", TextView.class);
    viewTransportType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_payment_term_fee, "field 'txt_payment_term_fee' and method 'onclick'");
    target.txt_payment_term_fee = Utils.castView(view, R.id.txt_payment_term_fee, "field 'txt_payment_term_fee'", TextView.class);
    viewPaymentTerm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_transport_dicount = Utils.findRequiredViewAsType(source, R.id.ll_transport_dicount, "field 'll_transport_dicount'", LinearLayout.class);
    // A LinearLayout can take clicks here because setOnClickListener also makes the view
    // clickable.
    view = Utils.findRequiredView(source, R.id.ll_add_transportation, "field 'll_add_transportation' and method 'onclick'");
    target.ll_add_transportation = Utils.castView(view, R.id.ll_add_transportation, "field 'll_add_transportation'", LinearLayout.class);
    viewAddTransport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.txt_delete_transport_discount = Utils.findRequiredViewAsType(source, R.id.txt_delete_transport_discount, "field 'txt_delete_transport_discount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_discount, "field 'txt_discount' and method 'onclick'");
    target.txt_discount = Utils.castView(view, R.id.txt_discount, "field 'txt_discount'", TextView.class);
    viewDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // This is the last view bound. If any earlier required lookup threw, the constructor stopped
    // there and no later listener was attached.
    target.viewanim_studentfee = Utils.findRequiredViewAsType(source, R.id.viewanim_studentfee, "field 'viewanim_studentfee'", ViewAnimator.class);
  }

  /**
   * Order matters. target is captured and cleared first, so a repeated call throws instead of
   * nulling twice. Then all thirty fragment fields are nulled, so the fragment holds no views from
   * a destroyed layout. Finally the listeners are removed.
   */
  @Override
  public void unbind() {
    AdvStudentFeeUpdateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_studentname_fee = null;
    target.txt_student_id_fee = null;
    target.txt_Grade_fee = null;
    target.txt_delete_empty = null;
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
    target.txt_transport_terms = null;
    target.txt_prim_email = null;
    target.txt_prim_relation = null;
    target.et_trans_fee_amount = null;
    target.txt_discount_name = null;
    target.txt_discount_percentage = null;
    target.txt_final_amount = null;
    target.txt_transportfee_type = null;
    target.txt_payment_term_fee = null;
    target.ll_transport_dicount = null;
    target.ll_add_transportation = null;
    target.txt_delete_transport_discount = null;
    target.txt_discount = null;
    target.viewanim_studentfee = null;

    // Removing the listener drops the view's reference to the anonymous listener and, through it,
    // to the fragment. Nulling the field lets this object release the view.
    viewEditFee.setOnClickListener(null);
    viewEditFee = null;
    viewAddMore.setOnClickListener(null);
    viewAddMore = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewTransportType.setOnClickListener(null);
    viewTransportType = null;
    viewPaymentTerm.setOnClickListener(null);
    viewPaymentTerm = null;
    viewAddTransport.setOnClickListener(null);
    viewAddTransport = null;
    viewDiscount.setOnClickListener(null);
    viewDiscount = null;
  }
}
