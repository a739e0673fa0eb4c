/*
 * Binds the fee receipt screen's views to fields on the activity and sends clicks on the capture
 * button, the print checkbox and the print button to the activity's onClick. The constructor looks
 * up each view under a root view. If an id is missing or has the wrong type, it throws straight
 * away with the description string. It also keeps the three clickable views so that unbind can
 * detach their listeners later. unbind may run only once: it clears the target's view fields and
 * listeners, and a second call throws.
 */
package ca.elvenix.SmartSchool.school_fee.capture_studentfee;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class FeeReceiptScreenActivity_ViewBinding implements Unbinder {
  private FeeReceiptScreenActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the target's field for the same view is
   * cleared separately.
   */
  private View btnCaptureFeeClickView;

  private View chkPrintPcClickView;

  private View btnPrintReceiptClickView;

  /**
   * Uses the activity window's decor view as the search root, so the activity's content view must
   * already be set or every required lookup fails.
   */
  public FeeReceiptScreenActivity_ViewBinding(FeeReceiptScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, and the first failure throws, so fields assigned before the failing id
   * stay set on the target.
   */
  public FeeReceiptScreenActivity_ViewBinding(final FeeReceiptScreenActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the onClick method, so the error raised for a
    // missing id points to both uses of the view.
    view = Utils.findRequiredView(source, R.id.btn_capture_fee, "field 'btn_capture_fee' and method 'onClick'");
    target.btn_capture_fee = Utils.castView(view, R.id.btn_capture_fee, "field 'btn_capture_fee'", Button.class);
    btnCaptureFeeClickView = view;
    // The debouncing wrapper drops rapid repeat taps before they reach target.onClick. The clicked
    // view is passed on so that onClick can tell the three click sources apart.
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
    target.txt_term = Utils.findRequiredViewAsType(source, R.id.txt_term, "field 'txt_term'", TextView.class);
    target.txt_total_amount = Utils.findRequiredViewAsType(source, R.id.txt_total_amount, "field 'txt_total_amount'", TextView.class);
    target.txt_receipt_no = Utils.findRequiredViewAsType(source, R.id.txt_receipt_no, "field 'txt_receipt_no'", TextView.class);
    target.txt_amount_paid = Utils.findRequiredViewAsType(source, R.id.txt_amount_paid, "field 'txt_amount_paid'", TextView.class);
    target.txt_due_amount = Utils.findRequiredViewAsType(source, R.id.txt_due_amount, "field 'txt_due_amount'", TextView.class);
    // A CheckBox toggles its checked state in performClick before the click listener runs, so
    // onClick sees the new state of chk_print_pc.
    view = Utils.findRequiredView(source, R.id.chk_print_pc, "field 'chk_print_pc' and method 'onClick'");
    target.chk_print_pc = Utils.castView(view, R.id.chk_print_pc, "field 'chk_print_pc'", CheckBox.class);
    chkPrintPcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_discount_amount = Utils.findRequiredViewAsType(source, R.id.txt_discount_amount, "field 'txt_discount_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_print_receipt, "field 'btn_print_receipt' and method 'onClick'");
    target.btn_print_receipt = Utils.castView(view, R.id.btn_print_receipt, "field 'btn_print_receipt'", Button.class);
    btnPrintReceiptClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_print_receipt = Utils.findRequiredViewAsType(source, R.id.ll_print_receipt, "field 'll_print_receipt'", LinearLayout.class);
    target.txt_previous_paidamount = Utils.findRequiredViewAsType(source, R.id.txt_previous_paidamount, "field 'txt_previous_paidamount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading into a local and nulling the field first means a second unbind finds null and throws
    // instead of clearing twice.
    FeeReceiptScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity stop holding views that belong to a layout it no
    // longer uses.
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
    target.txt_term = null;
    target.txt_total_amount = null;
    target.txt_receipt_no = null;
    target.txt_amount_paid = null;
    target.txt_due_amount = null;
    target.chk_print_pc = null;
    target.txt_discount_amount = null;
    target.btn_print_receipt = null;
    target.ll_print_receipt = null;
    target.txt_previous_paidamount = null;

    // Each anonymous listener captures the target, so a listener left on a view would keep the
    // activity reachable through that view.
    btnCaptureFeeClickView.setOnClickListener(null);
    btnCaptureFeeClickView = null;
    chkPrintPcClickView.setOnClickListener(null);
    chkPrintPcClickView = null;
    btnPrintReceiptClickView.setOnClickListener(null);
    btnPrintReceiptClickView = null;
  }
}
