/*
 * Binds the fee-capture activity's layout views into the activity's fields and sends clicks on
 * four of those views to the activity's single onClick method. The constructor looks up every id
 * under one root view and assigns the results straight into the activity. Views that get a click
 * listener are also kept in this object so that unbind() can detach them later. unbind() clears
 * every field it filled and may run only once per binding; a second call throws.
 */
package ca.elvenix.SmartSchool.adv_acadamic_fee.adv_capture_fee;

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

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * One instance binds one activity; the activity's fields stay filled until unbind() runs.
 */
public class AdvCaptureStudentFeeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null means the bindings were already cleared.
   */
  private AdvCaptureStudentFeeActivity target;

  /**
   * Retained only so unbind() can remove the listener; it is the same View object as the
   * activity's txt_payee_capt.
   */
  private View txtPayeeCaptView;

  private View btnCaptureFeeView;

  /**
   * img_attachment and iv_camera_AttachFile have no field in the activity, so these references are
   * the only handles for detaching their listeners.
   */
  private View imgAttachmentView;

  private View ivCameraAttachFileView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public AdvCaptureStudentFeeActivity_ViewBinding(AdvCaptureStudentFeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvCaptureStudentFeeActivity_ViewBinding(final AdvCaptureStudentFeeActivity target,
      View source) {
    this.target = target;

    // Temporary reused for each view that needs both a field and a click listener.
    View view;
    // Each required lookup throws IllegalStateException if the id is missing under source or the
    // view is not of the given class; the quoted text is used only in that error message.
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
    target.sg_student_fee = Utils.findRequiredViewAsType(source, R.id.sg_student_fee, "field 'sg_student_fee'", SegmentedGroup.class);
    target.rb_as_of_today = Utils.findRequiredViewAsType(source, R.id.rb_as_of_today, "field 'rb_as_of_today'", RadioButton.class);
    target.rb_total_fee = Utils.findRequiredViewAsType(source, R.id.rb_total_fee, "field 'rb_total_fee'", RadioButton.class);
    target.rb_payment_history = Utils.findRequiredViewAsType(source, R.id.rb_payment_history, "field 'rb_payment_history'", RadioButton.class);
    target.viewanim_paymenttypes = Utils.findRequiredViewAsType(source, R.id.viewanim_paymenttypes, "field 'viewanim_paymenttypes'", ViewAnimator.class);
    target.rb_pm_cash = Utils.findRequiredViewAsType(source, R.id.rb_pm_cash, "field 'rb_pm_cash'", RadioButton.class);
    target.rb_pm_cheque = Utils.findRequiredViewAsType(source, R.id.rb_pm_cheque, "field 'rb_pm_cheque'", RadioButton.class);
    target.rb_pm_other = Utils.findRequiredViewAsType(source, R.id.rb_pm_other, "field 'rb_pm_other'", RadioButton.class);
    target.rv_transc_hsitory = Utils.findRequiredViewAsType(source, R.id.rv_transc_hsitory, "field 'rv_transc_hsitory'", SuperRecyclerView.class);
    target.txt_paymentdate_capt = Utils.findRequiredViewAsType(source, R.id.txt_paymentdate_capt, "field 'txt_paymentdate_capt'", TextView.class);
    // Finding the view and casting it are separate steps so the same View can fill the field and
    // also receive the listener; the message names both uses so a failure points at either.
    view = Utils.findRequiredView(source, R.id.txt_payee_capt, "field 'txt_payee_capt' and method 'onClick'");
    target.txt_payee_capt = Utils.castView(view, R.id.txt_payee_capt, "field 'txt_payee_capt'", TextView.class);
    txtPayeeCaptView = view;
    // The anonymous listener captures the final target parameter, not this.target, so it keeps
    // forwarding to the activity until it is detached in unbind(). Every click lands in the same
    // onClick, which must tell the views apart by id. The debouncing listener suppresses rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_chq_acc_no = Utils.findRequiredViewAsType(source, R.id.txt_chq_acc_no, "field 'txt_chq_acc_no'", EditText.class);
    target.txt_chq_bnk_name = Utils.findRequiredViewAsType(source, R.id.txt_chq_bnk_name, "field 'txt_chq_bnk_name'", EditText.class);
    target.txt_chq_branch_addr = Utils.findRequiredViewAsType(source, R.id.txt_chq_branch_addr, "field 'txt_chq_branch_addr'", EditText.class);
    target.txt_chq_branch_city = Utils.findRequiredViewAsType(source, R.id.txt_chq_branch_city, "field 'txt_chq_branch_city'", EditText.class);
    target.txt_chq_branch_code = Utils.findRequiredViewAsType(source, R.id.txt_chq_branch_code, "field 'txt_chq_branch_code'", EditText.class);
    target.txt_chq_no = Utils.findRequiredViewAsType(source, R.id.txt_chq_no, "field 'txt_chq_no'", EditText.class);
    target.txt_chq_branch_name = Utils.findRequiredViewAsType(source, R.id.txt_chq_branch_name, "field 'txt_chq_branch_name'", EditText.class);
    target.etpayment_mode = Utils.findRequiredViewAsType(source, R.id.etpayment_mode, "field 'etpayment_mode'", EditText.class);
    target.ettranstion_id = Utils.findRequiredViewAsType(source, R.id.ettranstion_id, "field 'ettranstion_id'", EditText.class);
    target.viewanim_studentfee = Utils.findRequiredViewAsType(source, R.id.viewanim_studentfee, "field 'viewanim_studentfee'", ViewAnimator.class);
    target.feelevelLL = Utils.findRequiredViewAsType(source, R.id.feelevelLL, "field 'feelevelLL'", LinearLayout.class);
    target.txt_no_data = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txt_no_data'", TextView.class);
    // Here the field name and the id name differ, e.g. txtTotalDueAmount is bound from
    // txt_total_dueamount; renaming either side needs the matching change here.
    target.txtTotalDueAmount = Utils.findRequiredViewAsType(source, R.id.txt_total_dueamount, "field 'txtTotalDueAmount'", TextView.class);
    // Unlike the other amount fields this one is cast to EditText, so the layout element with id
    // txt_total_amount must be an EditText or a subclass of it, or the cast fails at bind time.
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txt_total_amount, "field 'txtTotalAmount'", EditText.class);
    target.txt_previous_amount = Utils.findRequiredViewAsType(source, R.id.txt_previous_amount, "field 'txt_previous_amount'", TextView.class);
    target.txtRemaingAmount = Utils.findRequiredViewAsType(source, R.id.txt_remaing_amount, "field 'txtRemaingAmount'", TextView.class);
    target.txtAttachment = Utils.findRequiredViewAsType(source, R.id.txt_attachment, "field 'txtAttachment'", TextView.class);
    target.rvPayterms = Utils.findRequiredViewAsType(source, R.id.rv_payterms, "field 'rvPayterms'", RecyclerView.class);
    target.rvPaytermsAdv = Utils.findRequiredViewAsType(source, R.id.rv_paytermsadv, "field 'rvPaytermsAdv'", RecyclerView.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    target.ll_capture_image = Utils.findRequiredViewAsType(source, R.id.ll_capture_image, "field 'll_capture_image'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_capture_fee, "field 'btn_capture_fee' and method 'onClick'");
    target.btn_capture_fee = Utils.castView(view, R.id.btn_capture_fee, "field 'btn_capture_fee'", Button.class);
    btnCaptureFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound only for its click; no activity field is set.
    view = Utils.findRequiredView(source, R.id.img_attachment, "method 'onClick'");
    imgAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_AttachFile, "method 'onClick'");
    ivCameraAttachFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local because it is nulled below while the local is still needed to
    // clear the activity.
    AdvCaptureStudentFeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call hits the check above and throws instead of
    // clearing twice.
    this.target = null;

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
    target.sg_student_fee = null;
    target.rb_as_of_today = null;
    target.rb_total_fee = null;
    target.rb_payment_history = null;
    target.viewanim_paymenttypes = null;
    target.rb_pm_cash = null;
    target.rb_pm_cheque = null;
    target.rb_pm_other = null;
    target.rv_transc_hsitory = null;
    target.txt_paymentdate_capt = null;
    target.txt_payee_capt = null;
    target.txt_chq_acc_no = null;
    target.txt_chq_bnk_name = null;
    target.txt_chq_branch_addr = null;
    target.txt_chq_branch_city = null;
    target.txt_chq_branch_code = null;
    target.txt_chq_no = null;
    target.txt_chq_branch_name = null;
    target.etpayment_mode = null;
    target.ettranstion_id = null;
    target.viewanim_studentfee = null;
    target.feelevelLL = null;
    target.txt_no_data = null;
    target.txtTotalDueAmount = null;
    target.txtTotalAmount = null;
    target.txt_previous_amount = null;
    target.txtRemaingAmount = null;
    target.txtAttachment = null;
    target.rvPayterms = null;
    target.rvPaytermsAdv = null;
    target.rvAttachments = null;
    target.llAttachments = null;
    target.ll_capture_image = null;
    target.btn_capture_fee = null;

    // Detaching is needed because each listener still holds the activity through its captured
    // target. Nulling the fields alone would leave clicks reaching onClick after unbind().
    txtPayeeCaptView.setOnClickListener(null);
    txtPayeeCaptView = null;
    btnCaptureFeeView.setOnClickListener(null);
    btnCaptureFeeView = null;
    imgAttachmentView.setOnClickListener(null);
    imgAttachmentView = null;
    ivCameraAttachFileView.setOnClickListener(null);
    ivCameraAttachFileView = null;
  }
}
