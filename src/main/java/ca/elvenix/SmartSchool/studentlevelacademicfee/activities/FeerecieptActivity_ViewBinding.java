/*
 * Binds nineteen fields of FeerecieptActivity, mostly text views plus two layout areas, a
 * checkbox, two buttons and a logo image, to views in its window. Five views, the print checkbox
 * and the print, capture, share-email and done buttons, all forward clicks to one onClick(View)
 * method. That method must therefore tell them apart by view id. unbind nulls every bound field
 * and detaches the five listeners; calling it a second time throws.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.activities;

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

public class FeerecieptActivity_ViewBinding implements Unbinder {
  private FeerecieptActivity target;

  /**
   * The click views are kept here because unbind must detach each listener, and two of them,
   * share-email and done, have no activity field.
   */
  private View chkPrintPcView;

  private View btnPrintReceiptView;

  private View btnCaptureFeeView;

  private View btnShareEmailView;

  private View btnDoneReceiptView;

  @UiThread
  public FeerecieptActivity_ViewBinding(FeerecieptActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeerecieptActivity_ViewBinding(final FeerecieptActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks the view's class as well as its presence and fails with the
    // quoted field name. A layout change to any id or widget type therefore shows up here, at bind
    // time.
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
    target.txt_amount_paid = Utils.findRequiredViewAsType(source, R.id.txt_amount_paid, "field 'txt_amount_paid'", TextView.class);
    target.txt_due_amount = Utils.findRequiredViewAsType(source, R.id.txt_due_amount, "field 'txt_due_amount'", TextView.class);
    // The checkbox gets a click listener rather than a checked-change listener, so onClick fires
    // on taps but not when code calls setChecked.
    view = Utils.findRequiredView(source, R.id.chk_print_pc, "field 'chk_print_pc' and method 'onClick'");
    target.chk_print_pc = Utils.castView(view, R.id.chk_print_pc, "field 'chk_print_pc'", CheckBox.class);
    chkPrintPcView = view;
    // As with each click view below, the debouncing listener drops further clicks until the main
    // thread runs its next task.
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
    view = Utils.findRequiredView(source, R.id.btn_capture_fee, "field 'btn_capture_fee' and method 'onClick'");
    target.btn_capture_fee = Utils.castView(view, R.id.btn_capture_fee, "field 'btn_capture_fee'", Button.class);
    btnCaptureFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout must declare this id as a CircularImageView, or the type check fails.
    target.img_school_logo = Utils.findRequiredViewAsType(source, R.id.img_school_logo, "field 'img_school_logo'", CircularImageView.class);
    // Share-email is looked up only for its click; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.btn_share_email, "method 'onClick'");
    btnShareEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The done button is bound the same way, with only a listener and no field on the activity.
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
    FeerecieptActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.txt_amount_paid = null;
    target.txt_due_amount = null;
    target.chk_print_pc = null;
    target.txt_discount_amount = null;
    target.btn_print_receipt = null;
    target.ll_print_receipt = null;
    target.txt_previous_paidamount = null;
    target.btn_capture_fee = null;
    target.img_school_logo = null;

    // Listeners are removed through the stored views, because the activity fields are already null
    // and two of these views never had one.
    chkPrintPcView.setOnClickListener(null);
    chkPrintPcView = null;
    btnPrintReceiptView.setOnClickListener(null);
    btnPrintReceiptView = null;
    btnCaptureFeeView.setOnClickListener(null);
    btnCaptureFeeView = null;
    btnShareEmailView.setOnClickListener(null);
    btnShareEmailView = null;
    btnDoneReceiptView.setOnClickListener(null);
    btnDoneReceiptView = null;
  }
}
