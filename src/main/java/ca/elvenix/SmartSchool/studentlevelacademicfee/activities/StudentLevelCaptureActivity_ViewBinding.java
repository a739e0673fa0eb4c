/*
 * Binds the views of the student-level fee capture screen into fields of
 * StudentLevelCaptureActivity and sends clicks on six of those views to the activity's one onClick
 * method. The constructor looks up each view by id under a root view and casts it to the field's
 * type. A missing or wrongly typed view makes the lookup throw, and the message names the field.
 * The six clickable views are also kept in this object's own fields, so unbind can detach their
 * listeners after it has nulled the activity's fields. The binding is meant to be constructed once
 * and unbound once; a second unbind throws.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class StudentLevelCaptureActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. Holding null here marks the bindings as already
   * cleared, which is what unbind checks.
   */
  private StudentLevelCaptureActivity target;

  /**
   * This and the next five fields keep the clickable views so unbind can remove their listeners.
   * The activity's own fields cannot serve for this: unbind nulls them first, and two of the six
   * views have no activity field at all.
   */
  private View frontsideImgView;

  private View backsideImgView;

  private View payeeCaptView;

  private View captureFeeBtnView;

  private View imgAttachmentView;

  private View cameraAttachFileView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found by id.
   */
  public StudentLevelCaptureActivity_ViewBinding(StudentLevelCaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws when its id is missing under source. If one throws, the fields assigned
   * before it keep their views and the later ones stay unset.
   */
  public StudentLevelCaptureActivity_ViewBinding(StudentLevelCaptureActivity target, View source) {
    this.target = target;

    // A reusable holder for each clickable view, which is needed untyped both to attach a listener
    // and to store for unbind.
    View view;
    // The layout id toolbar_capturefee differs from the field name. The description string still
    // names the field, so an error points at the field that failed.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_capturefee, "field 'toolbar'", Toolbar.class);
    target.txt_studentname_capture = Utils.findRequiredViewAsType(source, R.id.txt_studentname_capture, "field 'txt_studentname_capture'", TextView.class);
    target.txt_student_id_capture = Utils.findRequiredViewAsType(source, R.id.txt_student_id_capture, "field 'txt_student_id_capture'", TextView.class);
    target.txt_grade_student_capture = Utils.findRequiredViewAsType(source, R.id.txt_grade_student_capture, "field 'txt_grade_student_capture'", TextView.class);
    target.txt_paytype = Utils.findRequiredViewAsType(source, R.id.txt_paytype, "field 'txt_paytype'", TextView.class);
    target.iv_studentimage_capture = Utils.findRequiredViewAsType(source, R.id.iv_studentimage_capture, "field 'iv_studentimage_capture'", ImageView.class);
    target.txt_prim_name_capture = Utils.findRequiredViewAsType(source, R.id.txt_prim_name_capture, "field 'txt_prim_name_capture'", TextView.class);
    target.txt_prim_contactno_capture = Utils.findRequiredViewAsType(source, R.id.txt_prim_contactno_capture, "field 'txt_prim_contactno_capture'", TextView.class);
    target.txt_prim_email_capture = Utils.findRequiredViewAsType(source, R.id.txt_prim_email_capture, "field 'txt_prim_email_capture'", TextView.class);
    target.txt_prim_relation_capture = Utils.findRequiredViewAsType(source, R.id.txt_prim_relation_capture, "field 'txt_prim_relation_capture'", TextView.class);
    target.rg_payment_modes = Utils.findRequiredViewAsType(source, R.id.rg_payment_modes, "field 'rg_payment_modes'", RadioGroup.class);
    target.ll_check_layout = Utils.findRequiredViewAsType(source, R.id.ll_check_layout, "field 'll_check_layout'", LinearLayout.class);
    target.ll_other_pay_layout = Utils.findRequiredViewAsType(source, R.id.ll_other_pay_layout, "field 'll_other_pay_layout'", LinearLayout.class);
    // Clickable views use findRequiredView followed by castView, not the single typed call,
    // because the raw View is also needed for the listener. The description mentions both the
    // field and the method so a failure message covers either use.
    view = Utils.findRequiredView(source, R.id.fl_frontside_img, "field 'fl_frontside_img' and method 'onClick'");
    target.fl_frontside_img = Utils.castView(view, R.id.fl_frontside_img, "field 'fl_frontside_img'", FrameLayout.class);
    frontsideImgView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the re-enabling
    // runnable it posts has run. A quick double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same target.onClick and passes the tapped
        // view. Telling the six sources apart rests on the view that is passed in.
        target.onClick(v);
      }
    });
    // Same pattern as the front-side frame: bind the field, keep the view for unbind, and route
    // its clicks to onClick.
    view = Utils.findRequiredView(source, R.id.fl_backside_img, "field 'fl_backside_img' and method 'onClick'");
    target.fl_backside_img = Utils.castView(view, R.id.fl_backside_img, "field 'fl_backside_img'", FrameLayout.class);
    backsideImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views from here to the next clickable one are display-only or input-only. They get no
    // listener here and are only nulled in unbind.
    target.ll_img_attachments = Utils.findRequiredViewAsType(source, R.id.ll_img_attachments, "field 'll_img_attachments'", LinearLayout.class);
    target.linaer_capture_image_front = Utils.findRequiredViewAsType(source, R.id.linaer_capture_image_front, "field 'linaer_capture_image_front'", LinearLayout.class);
    target.img_frontside = Utils.findRequiredViewAsType(source, R.id.img_frontside, "field 'img_frontside'", ImageView.class);
    target.img_backside = Utils.findRequiredViewAsType(source, R.id.img_backside, "field 'img_backside'", ImageView.class);
    target.rv_payterms_capture = Utils.findRequiredViewAsType(source, R.id.rv_payterms_capture, "field 'rv_payterms_capture'", RecyclerView.class);
    target.rb_pm_cash = Utils.findRequiredViewAsType(source, R.id.rb_pm_cash, "field 'rb_pm_cash'", RadioButton.class);
    target.rb_pm_cheque = Utils.findRequiredViewAsType(source, R.id.rb_pm_cheque, "field 'rb_pm_cheque'", RadioButton.class);
    target.rb_pm_other = Utils.findRequiredViewAsType(source, R.id.rb_pm_other, "field 'rb_pm_other'", RadioButton.class);
    target.txt_amount_capt = Utils.findRequiredViewAsType(source, R.id.txt_amount_capt, "field 'txt_amount_capt'", TextView.class);
    target.txt_discount_capt = Utils.findRequiredViewAsType(source, R.id.txt_discount_capt, "field 'txt_discount_capt'", TextView.class);
    target.txt_termname_capt = Utils.findRequiredViewAsType(source, R.id.txt_termname_capt, "field 'txt_termname_capt'", TextView.class);
    target.txt_paymentduedate_capt = Utils.findRequiredViewAsType(source, R.id.txt_paymentduedate_capt, "field 'txt_paymentduedate_capt'", TextView.class);
    target.txt_paymentdate_capt = Utils.findRequiredViewAsType(source, R.id.txt_paymentdate_capt, "field 'txt_paymentdate_capt'", TextView.class);
    target.txt_paymentdate_other = Utils.findRequiredViewAsType(source, R.id.txt_paymentdate_other, "field 'txt_paymentdate_other'", TextView.class);
    target.txt_payment_checque_date = Utils.findRequiredViewAsType(source, R.id.txt_payment_checque_date, "field 'txt_payment_checque_date'", TextView.class);
    target.ll_payment_date = Utils.findRequiredViewAsType(source, R.id.ll_payment_date, "field 'll_payment_date'", LinearLayout.class);
    // Although it is a TextView, the payee field is clickable and shares onClick with the frames
    // and the button.
    view = Utils.findRequiredView(source, R.id.txt_payee_capt, "field 'txt_payee_capt' and method 'onClick'");
    target.txt_payee_capt = Utils.castView(view, R.id.txt_payee_capt, "field 'txt_payee_capt'", TextView.class);
    payeeCaptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The EditText fields below hold the fee amount, the cheque details, and the other-payment
    // mode and transaction id. These are the inputs the activity reads.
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
    target.txtAttachment = Utils.findRequiredViewAsType(source, R.id.txt_attachment, "field 'txtAttachment'", TextView.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    target.ll_capture_image = Utils.findRequiredViewAsType(source, R.id.ll_capture_image, "field 'll_capture_image'", LinearLayout.class);
    target.txt_amount_paid = Utils.findRequiredViewAsType(source, R.id.txt_amount_paid, "field 'txt_amount_paid'", TextView.class);
    target.txt_due_amount = Utils.findRequiredViewAsType(source, R.id.txt_due_amount, "field 'txt_due_amount'", TextView.class);
    // The capture button's clicks go through the same debounced listener, which limits the effect
    // of repeated taps to one onClick per debounce window.
    view = Utils.findRequiredView(source, R.id.btn_capture_fee, "field 'btn_capture_fee' and method 'onClick'");
    target.btn_capture_fee = Utils.castView(view, R.id.btn_capture_fee, "field 'btn_capture_fee'", Button.class);
    captureFeeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linaer_capture_image_back = Utils.findRequiredViewAsType(source, R.id.linaer_capture_image_back, "field 'linaer_capture_image_back'", LinearLayout.class);
    // This id has no field in the activity, only a click handler. The description therefore
    // mentions just the method, and the view is referenced only by this binding.
    view = Utils.findRequiredView(source, R.id.img_attachment, "method 'onClick'");
    imgAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is also a click-only view with no activity field. It is stored so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_camera_AttachFile, "method 'onClick'");
    cameraAttachFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field into a local so it can be checked and then cleared before any view fields
    // are touched.
    StudentLevelCaptureActivity target = this.target;
    // Guards against a double unbind. After the first call target is null, so a second call fails
    // here before any field is reassigned.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the object counts as unbound even if a later statement throws.
    this.target = null;

    // Nulls each view field the constructor set on the activity, so the activity no longer
    // references views from this layout. Code that reads these fields after unbind gets null.
    target.toolbar = null;
    target.txt_studentname_capture = null;
    target.txt_student_id_capture = null;
    target.txt_grade_student_capture = null;
    target.txt_paytype = null;
    target.iv_studentimage_capture = null;
    target.txt_prim_name_capture = null;
    target.txt_prim_contactno_capture = null;
    target.txt_prim_email_capture = null;
    target.txt_prim_relation_capture = null;
    target.rg_payment_modes = null;
    target.ll_check_layout = null;
    target.ll_other_pay_layout = null;
    target.fl_frontside_img = null;
    target.fl_backside_img = null;
    target.ll_img_attachments = null;
    target.linaer_capture_image_front = null;
    target.img_frontside = null;
    target.img_backside = null;
    target.rv_payterms_capture = null;
    target.rb_pm_cash = null;
    target.rb_pm_cheque = null;
    target.rb_pm_other = null;
    target.txt_amount_capt = null;
    target.txt_discount_capt = null;
    target.txt_termname_capt = null;
    target.txt_paymentduedate_capt = null;
    target.txt_paymentdate_capt = null;
    target.txt_paymentdate_other = null;
    target.txt_payment_checque_date = null;
    target.ll_payment_date = null;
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
    target.linaer_capture_image_back = null;

    // Each anonymous listener refers to both this binding and the activity. Removing the listeners
    // stops the views from keeping the activity reachable. The stored references are dropped
    // afterwards because they are not needed again.
    frontsideImgView.setOnClickListener(null);
    frontsideImgView = null;
    backsideImgView.setOnClickListener(null);
    backsideImgView = null;
    payeeCaptView.setOnClickListener(null);
    payeeCaptView = null;
    captureFeeBtnView.setOnClickListener(null);
    captureFeeBtnView = null;
    imgAttachmentView.setOnClickListener(null);
    imgAttachmentView = null;
    cameraAttachFileView.setOnClickListener(null);
    cameraAttachFileView = null;
  }
}
