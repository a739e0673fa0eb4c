/*
 * Connects CaptureStudentFeeActivity's fields to views found under a root view, and routes four
 * clickable views to the activity's onClick. The views cover student details, the primary contact,
 * the payment-mode radio group and animator, the cheque and other-mode inputs, attachments, and
 * amount totals. The payee text, capture button, attachment icon and camera icon each get a
 * debouncing listener that passes the clicked view to onClick. Those four views are kept so unbind
 * can detach their listeners. unbind nulls every bound field and listener and may be called only
 * once.
 */
package ca.elvenix.SmartSchool.school_fee.capture_studentfee;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class CaptureStudentFeeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; a null value means the bindings are already cleared.
   */
  private CaptureStudentFeeActivity target;

  /**
   * The four views below are held only so unbind can remove the click listeners set on them.
   */
  private View payeeView;

  private View captureFeeView;

  private View attachmentView;

  private View cameraView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the lookups below throw.
   */
  public CaptureStudentFeeActivity_ViewBinding(CaptureStudentFeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is absent under source or has the wrong type. The quoted
   * text names the field, or the method, for that error.
   */
  public CaptureStudentFeeActivity_ViewBinding(final CaptureStudentFeeActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup id differs from the field name; the id is toolbar_capturefee while the field is
    // toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_capturefee, "field 'toolbar'", Toolbar.class);
    target.txt_studentname_capture = Utils.findRequiredViewAsType(source, R.id.txt_studentname_capture, "field 'txt_studentname_capture'", TextView.class);
    target.txt_student_id_capture = Utils.findRequiredViewAsType(source, R.id.txt_student_id_capture, "field 'txt_student_id_capture'", TextView.class);
    target.txt_grade_student_capture = Utils.findRequiredViewAsType(source, R.id.txt_grade_student_capture, "field 'txt_grade_student_capture'", TextView.class);
    target.iv_studentimage_capture = Utils.findRequiredViewAsType(source, R.id.iv_studentimage_capture, "field 'iv_studentimage_capture'", ImageView.class);
    target.txt_prim_name_capture = Utils.findRequiredViewAsType(source, R.id.txt_prim_name_capture, "field 'txt_prim_name_capture'", TextView.class);
    target.txt_prim_contactno_capture = Utils.findRequiredViewAsType(source, R.id.txt_prim_contactno_capture, "field 'txt_prim_contactno_capture'", TextView.class);
    target.txt_prim_email_capture = Utils.findRequiredViewAsType(source, R.id.txt_prim_email_capture, "field 'txt_prim_email_capture'", TextView.class);
    target.txt_prim_relation_capture = Utils.findRequiredViewAsType(source, R.id.txt_prim_relation_capture, "field 'txt_prim_relation_capture'", TextView.class);
    target.rg_payment_modes = Utils.findRequiredViewAsType(source, R.id.rg_payment_modes, "field 'rg_payment_modes'", RadioGroup.class);
    target.viewanim_paymenttypes = Utils.findRequiredViewAsType(source, R.id.viewanim_paymenttypes, "field 'viewanim_paymenttypes'", ViewAnimator.class);
    target.rv_payterms_capture = Utils.findRequiredViewAsType(source, R.id.rv_payterms_capture, "field 'rv_payterms_capture'", RecyclerView.class);
    target.rb_pm_cash = Utils.findRequiredViewAsType(source, R.id.rb_pm_cash, "field 'rb_pm_cash'", RadioButton.class);
    target.rb_pm_cheque = Utils.findRequiredViewAsType(source, R.id.rb_pm_cheque, "field 'rb_pm_cheque'", RadioButton.class);
    target.rb_pm_other = Utils.findRequiredViewAsType(source, R.id.rb_pm_other, "field 'rb_pm_other'", RadioButton.class);
    target.txt_amount_capt = Utils.findRequiredViewAsType(source, R.id.txt_amount_capt, "field 'txt_amount_capt'", TextView.class);
    target.txt_discount_capt = Utils.findRequiredViewAsType(source, R.id.txt_discount_capt, "field 'txt_discount_capt'", TextView.class);
    target.txt_termname_capt = Utils.findRequiredViewAsType(source, R.id.txt_termname_capt, "field 'txt_termname_capt'", TextView.class);
    target.txt_paymentduedate_capt = Utils.findRequiredViewAsType(source, R.id.txt_paymentduedate_capt, "field 'txt_paymentduedate_capt'", TextView.class);
    target.txt_paymentdate_capt = Utils.findRequiredViewAsType(source, R.id.txt_paymentdate_capt, "field 'txt_paymentdate_capt'", TextView.class);
    // The view is looked up once and then both cast into the field and given the listener, so the
    // error text names both uses.
    view = Utils.findRequiredView(source, R.id.txt_payee_capt, "field 'txt_payee_capt' and method 'onClick'");
    target.txt_payee_capt = Utils.castView(view, R.id.txt_payee_capt, "field 'txt_payee_capt'", TextView.class);
    payeeView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick with the clicked view, so the activity must
        // branch on the view's id.
        target.onClick(p0);
      }
    });
    target.et_fee_amount_capt = Utils.findRequiredViewAsType(source, R.id.et_fee_amount_capt, "field 'et_fee_amount_capt'", EditText.class);
    target.txt_chq_acc_no = Utils.findRequiredViewAsType(source, R.id.txt_chq_acc_no, "field 'txt_chq_acc_no'", EditText.class);
    target.txt_chq_bnk_name = Utils.findRequiredViewAsType(source, R.id.txt_chq_bnk_name, "field 'txt_chq_bnk_name'", EditText.class);
    target.txt_chq_branch_addr = Utils.findRequiredViewAsType(source, R.id.txt_chq_branch_addr, "field 'txt_chq_branch_addr'", EditText.class);
    target.txt_chq_branch_city = Utils.findRequiredViewAsType(source, R.id.txt_chq_branch_city, "field 'txt_chq_branch_city'", EditText.class);
    target.txt_chq_branch_code = Utils.findRequiredViewAsType(source, R.id.txt_chq_branch_code, "field 'txt_chq_branch_code'", EditText.class);
    target.txt_chq_no = Utils.findRequiredViewAsType(source, R.id.txt_chq_no, "field 'txt_chq_no'", EditText.class);
    target.txt_chq_branch_name = Utils.findRequiredViewAsType(source, R.id.txt_chq_branch_name, "field 'txt_chq_branch_name'", EditText.class);
    target.etpayment_mode = Utils.findRequiredViewAsType(source, R.id.etpayment_mode, "field 'etpayment_mode'", EditText.class);
    target.ettranstion_id = Utils.findRequiredViewAsType(source, R.id.ettranstion_id, "field 'ettranstion_id'", EditText.class);
    // Here too the id, txt_attachment, differs from the field name, txtAttachment.
    target.txtAttachment = Utils.findRequiredViewAsType(source, R.id.txt_attachment, "field 'txtAttachment'", TextView.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    target.ll_capture_image = Utils.findRequiredViewAsType(source, R.id.ll_capture_image, "field 'll_capture_image'", LinearLayout.class);
    target.txt_amount_paid = Utils.findRequiredViewAsType(source, R.id.txt_amount_paid, "field 'txt_amount_paid'", TextView.class);
    target.txt_due_amount = Utils.findRequiredViewAsType(source, R.id.txt_due_amount, "field 'txt_due_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_capture_fee, "field 'btn_capture_fee' and method 'onClick'");
    target.btn_capture_fee = Utils.castView(view, R.id.btn_capture_fee, "field 'btn_capture_fee'", Button.class);
    captureFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The attachment icon has no field in the activity; only its click is wired, and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_attachment, "method 'onClick'");
    attachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The camera icon is wired the same way: a click listener only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_camera_AttachFile, "method 'onClick'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CaptureStudentFeeActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so activity code that runs after
    // unbind and reads them gets null.
    target.toolbar = null;
    target.txt_studentname_capture = null;
    target.txt_student_id_capture = null;
    target.txt_grade_student_capture = null;
    target.iv_studentimage_capture = null;
    target.txt_prim_name_capture = null;
    target.txt_prim_contactno_capture = null;
    target.txt_prim_email_capture = null;
    target.txt_prim_relation_capture = null;
    target.rg_payment_modes = null;
    target.viewanim_paymenttypes = null;
    target.rv_payterms_capture = null;
    target.rb_pm_cash = null;
    target.rb_pm_cheque = null;
    target.rb_pm_other = null;
    target.txt_amount_capt = null;
    target.txt_discount_capt = null;
    target.txt_termname_capt = null;
    target.txt_paymentduedate_capt = null;
    target.txt_paymentdate_capt = null;
    target.txt_payee_capt = null;
    target.et_fee_amount_capt = null;
    target.txt_chq_acc_no = null;
    target.txt_chq_bnk_name = null;
    target.txt_chq_branch_addr = null;
    target.txt_chq_branch_city = null;
    target.txt_chq_branch_code = null;
    target.txt_chq_no = null;
    target.txt_chq_branch_name = null;
    target.etpayment_mode = null;
    target.ettranstion_id = null;
    target.txtAttachment = null;
    target.rvAttachments = null;
    target.llAttachments = null;
    target.ll_capture_image = null;
    target.txt_amount_paid = null;
    target.txt_due_amount = null;
    target.btn_capture_fee = null;

    // Each listener holds the final target, so clearing the listeners drops the views' reference
    // to the activity.
    payeeView.setOnClickListener(null);
    payeeView = null;
    captureFeeView.setOnClickListener(null);
    captureFeeView = null;
    attachmentView.setOnClickListener(null);
    attachmentView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
