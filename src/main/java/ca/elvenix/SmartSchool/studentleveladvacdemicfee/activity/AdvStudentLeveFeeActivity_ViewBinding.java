/*
 * Binds the fee activity's views by resource id onto the activity's fields and routes clicks on
 * six of them to one handler, `target.onclick`. The constructor runs every lookup against a single
 * root view and keeps each clickable view in a field of its own. `unbind()` later nulls the
 * activity's fields and detaches those click listeners. It must be called once, after
 * construction, and a second call throws. A view that is missing, or has the wrong type, makes the
 * constructor throw, so the layout and the activity's fields must stay in step.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.activity;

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

public class AdvStudentLeveFeeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled in. It is set to null by `unbind()`, and the class
   * uses that null to detect a repeated unbind.
   */
  private AdvStudentLeveFeeActivity target;

  /**
   * Holds the view that got a click listener, so `unbind()` can remove that listener later. The
   * other five `view7f...` fields play the same role for the other clickable views.
   */
  private View view7f090566;

  private View view7f090a38;

  private View view7f090192;

  private View view7f090c23;

  private View view7f090b24;

  private View view7f090a7b;

  /**
   * Uses the window's decor view as the search root, which covers the whole content hierarchy. The
   * activity's layout must therefore already be set when this runs.
   */
  public AdvStudentLeveFeeActivity_ViewBinding(AdvStudentLeveFeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * `source` is the root that every lookup searches. Each required lookup throws
   * `IllegalStateException` if the id is not under `source`, and the message quotes the field
   * description string.
   */
  public AdvStudentLeveFeeActivity_ViewBinding(final AdvStudentLeveFeeActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` finds the view and casts it to the given class in one step. It
    // fails if the view is absent or has an incompatible type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_studentname_fee = Utils.findRequiredViewAsType(source, R.id.txt_studentname_fee, "field 'txt_studentname_fee'", TextView.class);
    target.txt_student_id_fee = Utils.findRequiredViewAsType(source, R.id.txt_student_id_fee, "field 'txt_student_id_fee'", TextView.class);
    target.txt_Grade_fee = Utils.findRequiredViewAsType(source, R.id.txt_grade_student_fee, "field 'txt_Grade_fee'", TextView.class);
    target.iv_studentimage_fee = Utils.findRequiredViewAsType(source, R.id.iv_studentimage_fee, "field 'iv_studentimage_fee'", ImageView.class);
    target.student_level_fee_recyclerview = Utils.findRequiredViewAsType(source, R.id.student_level_fee_recyclerview, "field 'student_level_fee_recyclerview'", RecyclerView.class);
    // Views that take a click are fetched untyped first, because the same `View` object is cast
    // for the field, stored for unbinding, and given the listener.
    view = Utils.findRequiredView(source, R.id.img_edit_switch_fee, "field 'btn_edit_fee' and method 'onclick'");
    target.btn_edit_fee = Utils.castView(view, R.id.img_edit_switch_fee, "field 'btn_edit_fee'", ImageView.class);
    view7f090566 = view;
    // The debouncing listener drops clicks that arrive before the previous click has been
    // dispatched. A quick double tap therefore calls `onclick` only once. Every handler here
    // passes the clicked view, so `onclick` must tell the sources apart by the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.txt_fee_gran_total = Utils.findRequiredViewAsType(source, R.id.txt_fee_gran_student_total, "field 'txt_fee_gran_total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_add_more_studentlevel_fee, "field 'txt_add_more_studentlevel_fee' and method 'onclick'");
    target.txt_add_more_studentlevel_fee = Utils.castView(view, R.id.txt_add_more_studentlevel_fee, "field 'txt_add_more_studentlevel_fee'", TextView.class);
    view7f090a38 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.iv_transportation = Utils.findRequiredViewAsType(source, R.id.iv_transportation, "field 'iv_transportation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_update_student_level_fee, "field 'btn_update_student_level_fee' and method 'onclick'");
    target.btn_update_student_level_fee = Utils.castView(view, R.id.btn_update_student_level_fee, "field 'btn_update_student_level_fee'", Button.class);
    view7f090192 = view;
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
    // Although the name suggests an edit field, this view is bound as a plain `TextView`. That
    // works for an `EditText` in the layout, because `EditText` extends `TextView`.
    target.et_trans_fee_amount = Utils.findRequiredViewAsType(source, R.id.et_trans_fee_amount, "field 'et_trans_fee_amount'", TextView.class);
    target.txt_discount_name = Utils.findRequiredViewAsType(source, R.id.txt_discount_name, "field 'txt_discount_name'", TextView.class);
    target.txt_discount_percentage = Utils.findRequiredViewAsType(source, R.id.txt_discount_percentage, "field 'txt_discount_percentage'", TextView.class);
    target.txt_final_amount = Utils.findRequiredViewAsType(source, R.id.txt_final_amount, "field 'txt_final_amount'", TextView.class);
    // The same find, cast, store and listen sequence repeats for the transport fee type, payment
    // term and discount views. All three feed the shared `onclick`.
    view = Utils.findRequiredView(source, R.id.txt_transportfee_type, "field 'txt_transportfee_type' and method 'onclick'");
    target.txt_transportfee_type = Utils.castView(view, R.id.txt_transportfee_type, "field 'txt_transportfee_type'", TextView.class);
    view7f090c23 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_payment_term_fee, "field 'txt_payment_term_fee' and method 'onclick'");
    target.txt_payment_term_fee = Utils.castView(view, R.id.txt_payment_term_fee, "field 'txt_payment_term_fee'", TextView.class);
    view7f090b24 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_discount, "field 'txt_discount' and method 'onclick'");
    target.txt_discount = Utils.castView(view, R.id.txt_discount, "field 'txt_discount'", TextView.class);
    view7f090a7b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The remaining bindings have no click handling, so they need no stored view for unbinding.
    target.rb_fee_details = Utils.findRequiredViewAsType(source, R.id.rb_fee_details, "field 'rb_fee_details'", RadioButton.class);
    target.sg_student_fee = Utils.findRequiredViewAsType(source, R.id.sg_student_fee, "field 'sg_student_fee'", SegmentedGroup.class);
    target.viewanim_studentfee = Utils.findRequiredViewAsType(source, R.id.viewanim_studentfee, "field 'viewanim_studentfee'", ViewAnimator.class);
    target.rv_transc_hsitory = Utils.findRequiredViewAsType(source, R.id.rv_transc_hsitory, "field 'rv_transc_hsitory'", SuperRecyclerView.class);
    target.rv_payment_terms = Utils.findRequiredViewAsType(source, R.id.rv_payment_terms, "field 'rv_payment_terms'", SuperRecyclerView.class);
    target.rb_payment_terms = Utils.findRequiredViewAsType(source, R.id.rb_payment_terms, "field 'rb_payment_terms'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // Copying the field to a local variable lets the method clear `this.target` right away and
    // still null out the activity's fields.
    AdvStudentLeveFeeActivity target = this.target;
    // A second `unbind()` call lands here and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its view references after unbinding, so code that reads
    // them afterwards will find null.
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
    target.txt_transport_terms = null;
    target.txt_prim_email = null;
    target.txt_prim_relation = null;
    target.et_trans_fee_amount = null;
    target.txt_discount_name = null;
    target.txt_discount_percentage = null;
    target.txt_final_amount = null;
    target.txt_transportfee_type = null;
    target.txt_payment_term_fee = null;
    target.txt_discount = null;
    target.rb_fee_details = null;
    target.sg_student_fee = null;
    target.viewanim_studentfee = null;
    target.rv_transc_hsitory = null;
    target.rv_payment_terms = null;
    target.rb_payment_terms = null;

    // Each stored clickable view loses its listener and then the reference to it. This stops the
    // anonymous listeners, which capture `target`, from keeping the activity reachable through the
    // views.
    view7f090566.setOnClickListener(null);
    view7f090566 = null;
    view7f090a38.setOnClickListener(null);
    view7f090a38 = null;
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
    view7f090c23.setOnClickListener(null);
    view7f090c23 = null;
    view7f090b24.setOnClickListener(null);
    view7f090b24 = null;
    view7f090a7b.setOnClickListener(null);
    view7f090a7b = null;
  }
}
