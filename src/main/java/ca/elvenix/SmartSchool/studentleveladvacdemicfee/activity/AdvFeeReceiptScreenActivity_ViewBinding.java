/*
 * Looks up each view of the AdvFeeReceiptScreenActivity receipt layout by id and stores it in the
 * matching activity field. It attaches a click listener to each of five views that forwards to the
 * activity's single onClick. The listener views are also kept in this object so unbind can detach
 * them after nulling the fields. A binding is meant to be cleared once: unbind on an already
 * cleared binding throws.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class AdvFeeReceiptScreenActivity_ViewBinding implements Unbinder {
  private AdvFeeReceiptScreenActivity target;

  private View btnCaptureFeeView;

  private View chkPrintPcView;

  private View btnPrintReceiptView;

  private View btnShareEmailView;

  private View btnDoneReceiptView;

  @UiThread
  public AdvFeeReceiptScreenActivity_ViewBinding(AdvFeeReceiptScreenActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvFeeReceiptScreenActivity_ViewBinding(AdvFeeReceiptScreenActivity target,
      View source) {
    // Each findRequired call throws, naming the field or method, when its id is absent, so the
    // layout must contain every id looked up here.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_capture_fee, "field 'btn_capture_fee' and method 'onClick'");
    target.btn_capture_fee = Utils.castView(view, R.id.btn_capture_fee, "field 'btn_capture_fee'", Button.class);
    btnCaptureFeeView = view;
    // All five listeners call the same onClick, which has to tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_school_logo = Utils.findRequiredViewAsType(source, R.id.img_school_logo, "field 'img_school_logo'", CircularImageView.class);
    target.receipt_printarea = Utils.findRequiredViewAsType(source, R.id.receipt_printarea, "field 'receipt_printarea'", LinearLayout.class);
    target.txt_school_heading = Utils.findRequiredViewAsType(source, R.id.txt_school_heading, "field 'txt_school_heading'", TextView.class);
    target.txt_school_address = Utils.findRequiredViewAsType(source, R.id.txt_school_address, "field 'txt_school_address'", TextView.class);
    target.txt_bill_date = Utils.findRequiredViewAsType(source, R.id.txt_bill_date, "field 'txt_bill_date'", TextView.class);
    target.txt_student_id = Utils.findRequiredViewAsType(source, R.id.txt_student_id, "field 'txt_student_id'", TextView.class);
    target.txt_student_name = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txt_student_name'", TextView.class);
    target.txt_student_grade = Utils.findRequiredViewAsType(source, R.id.txt_student_grade, "field 'txt_student_grade'", TextView.class);
    target.txt_paymnt_mode = Utils.findRequiredViewAsType(source, R.id.txt_paymnt_mode, "field 'txt_paymnt_mode'", TextView.class);
    target.txt_total_amount = Utils.findRequiredViewAsType(source, R.id.txt_total_amount, "field 'txt_total_amount'", TextView.class);
    target.txt_amount_paid = Utils.findRequiredViewAsType(source, R.id.txt_amount_paid, "field 'txt_amount_paid'", TextView.class);
    target.txt_due_amount = Utils.findRequiredViewAsType(source, R.id.txt_due_amount, "field 'txt_due_amount'", TextView.class);
    // A click listener on the checkbox keeps its own toggle; onClick runs after the checked state
    // has changed.
    view = Utils.findRequiredView(source, R.id.chk_print_pc, "field 'chk_print_pc' and method 'onClick'");
    target.chk_print_pc = Utils.castView(view, R.id.chk_print_pc, "field 'chk_print_pc'", CheckBox.class);
    chkPrintPcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_discount_amount = Utils.findRequiredViewAsType(source, R.id.txt_discount_amount, "field 'txt_discount_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_print_receipt, "field 'btn_print_receipt' and method 'onClick'");
    target.btn_print_receipt = Utils.castView(view, R.id.btn_print_receipt, "field 'btn_print_receipt'", Button.class);
    btnPrintReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_print_receipt = Utils.findRequiredViewAsType(source, R.id.ll_print_receipt, "field 'll_print_receipt'", LinearLayout.class);
    target.txt_previous_paidamount = Utils.findRequiredViewAsType(source, R.id.txt_previous_paidamount, "field 'txt_previous_paidamount'", TextView.class);
    // The share and done buttons have no activity field; only their view is kept, so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_share_email, "method 'onClick'");
    btnShareEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done_receipt, "method 'onClick'");
    btnDoneReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvFeeReceiptScreenActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set by the constructor, so the activity no longer holds its views through
    // them.
    target.btn_capture_fee = null;
    target.img_school_logo = null;
    target.receipt_printarea = null;
    target.txt_school_heading = null;
    target.txt_school_address = null;
    target.txt_bill_date = null;
    target.txt_student_id = null;
    target.txt_student_name = null;
    target.txt_student_grade = null;
    target.txt_paymnt_mode = null;
    target.txt_total_amount = null;
    target.txt_amount_paid = null;
    target.txt_due_amount = null;
    target.chk_print_pc = null;
    target.txt_discount_amount = null;
    target.btn_print_receipt = null;
    target.ll_print_receipt = null;
    target.txt_previous_paidamount = null;

    // Detaches all five listeners, each of which captures the target activity.
    btnCaptureFeeView.setOnClickListener(null);
    btnCaptureFeeView = null;
    chkPrintPcView.setOnClickListener(null);
    chkPrintPcView = null;
    btnPrintReceiptView.setOnClickListener(null);
    btnPrintReceiptView = null;
    btnShareEmailView.setOnClickListener(null);
    btnShareEmailView = null;
    btnDoneReceiptView.setOnClickListener(null);
    btnDoneReceiptView = null;
  }
}
