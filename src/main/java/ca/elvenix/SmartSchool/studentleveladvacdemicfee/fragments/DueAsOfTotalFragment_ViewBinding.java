/*
 * Connects a fee-capture fragment to its inflated layout. The constructor looks up every view by
 * resource id, stores each in a field of the fragment and routes six views' clicks to the
 * fragment's single onClick method. Four of those six (img_attachment, iv_camera_AttachFile,
 * fl_frontside_img, fl_backside_img) get no fragment field, so this class keeps its own references
 * to them. unbind() is the required counterpart: it nulls every fragment field and detaches all
 * six listeners. It can run only once per instance.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

/**
 * Implements ButterKnife's Unbinder so the fragment can hold this object and release its views by
 * calling unbind() when its view is torn down.
 */
public class DueAsOfTotalFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind(). A null value is how unbind()
   * detects a second call.
   */
  private DueAsOfTotalFragment target;

  /**
   * The six private View fields hold every view that received a click listener, so unbind() can
   * remove the listeners even from views the fragment has no field for.
   */
  private View txtPayeeCaptView;

  private View btnCaptureFeeView;

  private View imgAttachmentView;

  private View ivCameraAttachFileView;

  private View flFrontsideImgView;

  private View flBacksideImgView;

  /**
   * The source view is the root searched for every id. Each ButterKnife lookup throws
   * IllegalStateException if the id is missing or the view has another type. The error message
   * comes from the description string. A layout lacking any of these ids therefore fails here,
   * with the fields bound before it already set.
   */
  public DueAsOfTotalFragment_ViewBinding(final DueAsOfTotalFragment target, View source) {
    this.target = target;

    // This one local is reused for each view that needs both a field and a listener, or only a
    // listener. Each block must finish with it before the next lookup overwrites it.
    View view;
    target.txt_studentname_capture = Utils.findRequiredViewAsType(source, R.id.txt_studentname_capture, "field 'txt_studentname_capture'", TextView.class);
    target.txt_student_id_capture = Utils.findRequiredViewAsType(source, R.id.txt_student_id_capture, "field 'txt_student_id_capture'", TextView.class);
    target.txt_grade_student_capture = Utils.findRequiredViewAsType(source, R.id.txt_grade_student_capture, "field 'txt_grade_student_capture'", TextView.class);
    target.iv_studentimage_capture = Utils.findRequiredViewAsType(source, R.id.iv_studentimage_capture, "field 'iv_studentimage_capture'", ImageView.class);
    target.rg_payment_modes = Utils.findRequiredViewAsType(source, R.id.rg_payment_modes, "field 'rg_payment_modes'", RadioGroup.class);
    target.rb_pm_cash = Utils.findRequiredViewAsType(source, R.id.rb_pm_cash, "field 'rb_pm_cash'", RadioButton.class);
    target.rb_pm_cheque = Utils.findRequiredViewAsType(source, R.id.rb_pm_cheque, "field 'rb_pm_cheque'", RadioButton.class);
    target.rb_pm_other = Utils.findRequiredViewAsType(source, R.id.rb_pm_other, "field 'rb_pm_other'", RadioButton.class);
    target.txt_paymentdate_capt = Utils.findRequiredViewAsType(source, R.id.txt_paymentdate_capt, "field 'txt_paymentdate_capt'", TextView.class);
    // Fetched untyped first because the same view must also receive a listener. castView then
    // checks it is a TextView before it is stored in the field.
    view = Utils.findRequiredView(source, R.id.txt_payee_capt, "field 'txt_payee_capt' and method 'onClick'");
    target.txt_payee_capt = Utils.castView(view, R.id.txt_payee_capt, "field 'txt_payee_capt'", TextView.class);
    txtPayeeCaptView = view;
    // The listener is an anonymous class holding the final target, so the view keeps the fragment
    // reachable until unbind() removes it. Every click in this class lands in the same onClick,
    // which must tell views apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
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
    target.txt_no_data = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txt_no_data'", TextView.class);
    target.txt_paytype = Utils.findRequiredViewAsType(source, R.id.txt_paytype, "field 'txt_paytype'", TextView.class);
    // The field name does not match the id txt_total_dueamount. Renaming either side means keeping
    // this call's id and field in step.
    target.txtTotalDueAmount = Utils.findRequiredViewAsType(source, R.id.txt_total_dueamount, "field 'txtTotalDueAmount'", TextView.class);
    // Bound as EditText, unlike the neighbouring amount fields, which are TextViews. Changing the
    // widget type in the layout makes this cast throw at bind time.
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txt_total_amount, "field 'txtTotalAmount'", EditText.class);
    target.txt_previous_amount = Utils.findRequiredViewAsType(source, R.id.txt_previous_amount, "field 'txt_previous_amount'", TextView.class);
    target.txtRemaingAmount = Utils.findRequiredViewAsType(source, R.id.txt_remaing_amount, "field 'txtRemaingAmount'", TextView.class);
    target.txtAttachment = Utils.findRequiredViewAsType(source, R.id.txt_attachment, "field 'txtAttachment'", TextView.class);
    target.rvPaytermsAdv = Utils.findRequiredViewAsType(source, R.id.rv_paytermsadv, "field 'rvPaytermsAdv'", RecyclerView.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    target.ll_capture_image = Utils.findRequiredViewAsType(source, R.id.ll_capture_image, "field 'll_capture_image'", LinearLayout.class);
    // The capture button follows the same two-step pattern as txt_payee_capt: a typed field plus a
    // click routed to onClick.
    view = Utils.findRequiredView(source, R.id.btn_capture_fee, "field 'btn_capture_fee' and method 'onClick'");
    target.btn_capture_fee = Utils.castView(view, R.id.btn_capture_fee, "field 'btn_capture_fee'", Button.class);
    btnCaptureFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ll_check_layout = Utils.findRequiredViewAsType(source, R.id.ll_check_layout, "field 'll_check_layout'", LinearLayout.class);
    target.txt_paymentdate_other = Utils.findRequiredViewAsType(source, R.id.txt_paymentdate_other, "field 'txt_paymentdate_other'", TextView.class);
    target.txt_payment_checque_date = Utils.findRequiredViewAsType(source, R.id.txt_payment_checque_date, "field 'txt_payment_checque_date'", TextView.class);
    target.ll_other_pay_layout = Utils.findRequiredViewAsType(source, R.id.ll_other_pay_layout, "field 'll_other_pay_layout'", LinearLayout.class);
    target.linaer_capture_image_front = Utils.findRequiredViewAsType(source, R.id.linaer_capture_image_front, "field 'linaer_capture_image_front'", LinearLayout.class);
    target.img_frontside = Utils.findRequiredViewAsType(source, R.id.img_frontside, "field 'img_frontside'", ImageView.class);
    target.img_backside = Utils.findRequiredViewAsType(source, R.id.img_backside, "field 'img_backside'", ImageView.class);
    target.linaer_capture_image_back = Utils.findRequiredViewAsType(source, R.id.linaer_capture_image_back, "field 'linaer_capture_image_back'", LinearLayout.class);
    target.ll_img_attachments = Utils.findRequiredViewAsType(source, R.id.ll_img_attachments, "field 'll_img_attachments'", LinearLayout.class);
    // Click-only binding. The description mentions no field, and the only reference is the private
    // one kept for unbind().
    view = Utils.findRequiredView(source, R.id.img_attachment, "method 'onClick'");
    imgAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Also click-only, like the three lookups after it. A missing id still fails the whole
    // binding, even though the fragment never stores this view.
    view = Utils.findRequiredView(source, R.id.iv_camera_AttachFile, "method 'onClick'");
    ivCameraAttachFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_frontside_img, "method 'onClick'");
    flFrontsideImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_backside_img, "method 'onClick'");
    flBacksideImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Releases the fragment's view references so a destroyed view hierarchy is not held by a
   * fragment that outlives it.
   */
  @Override
  public void unbind() {
    DueAsOfTotalFragment target = this.target;
    // A second call fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields. If a later line throws, the binder is still marked
    // as used.
    this.target = null;

    // Nulling every bound field means any fragment code touching these views after unbind() gets a
    // NullPointerException rather than a stale view.
    target.txt_studentname_capture = null;
    target.txt_student_id_capture = null;
    target.txt_grade_student_capture = null;
    target.iv_studentimage_capture = null;
    target.rg_payment_modes = null;
    target.rb_pm_cash = null;
    target.rb_pm_cheque = null;
    target.rb_pm_other = null;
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
    target.txt_no_data = null;
    target.txt_paytype = null;
    target.txtTotalDueAmount = null;
    target.txtTotalAmount = null;
    target.txt_previous_amount = null;
    target.txtRemaingAmount = null;
    target.txtAttachment = null;
    target.rvPaytermsAdv = null;
    target.rvAttachments = null;
    target.llAttachments = null;
    target.ll_capture_image = null;
    target.btn_capture_fee = null;
    target.ll_check_layout = null;
    target.txt_paymentdate_other = null;
    target.txt_payment_checque_date = null;
    target.ll_other_pay_layout = null;
    target.linaer_capture_image_front = null;
    target.img_frontside = null;
    target.img_backside = null;
    target.linaer_capture_image_back = null;
    target.ll_img_attachments = null;

    // Each listener is detached before its reference is dropped, because the anonymous listener
    // captures the fragment. Skipping this would let surviving views keep the fragment alive.
    txtPayeeCaptView.setOnClickListener(null);
    txtPayeeCaptView = null;
    btnCaptureFeeView.setOnClickListener(null);
    btnCaptureFeeView = null;
    imgAttachmentView.setOnClickListener(null);
    imgAttachmentView = null;
    ivCameraAttachFileView.setOnClickListener(null);
    ivCameraAttachFileView = null;
    flFrontsideImgView.setOnClickListener(null);
    flFrontsideImgView = null;
    flBacksideImgView.setOnClickListener(null);
    flBacksideImgView = null;
  }
}
