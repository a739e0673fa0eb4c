/*
 * Wires an AdvCaptureStudentFeeActivity to its layout through ButterKnife: the constructor looks
 * up each view by resource id, casts it to the declared type and stores it in the activity's
 * fields. Four views also get debounced click listeners that all forward to the activity's single
 * onClick(View). unbind() reverses this, nulling every activity field and detaching the four
 * listeners. It can run only once per binding, because it clears the stored target and throws if
 * that target is already null.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.activity;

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
 * One instance serves one activity. Build it once the activity's views exist, and call unbind() at
 * most once when they are no longer needed.
 */
public class AdvCaptureStudentFeeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). unbind() tests it for null to detect a second
     * call.
     */
    private AdvCaptureStudentFeeActivity target;

    /**
     * These four views carry click listeners. They are kept here because unbind() must detach
     * those listeners, and two of them (img_attachment and iv_camera_AttachFile) have no field on
     * the activity to reach them through.
     */
    private View txtPayeeCaptView;
    private View btnCaptureFeeView;
    private View imgAttachmentView;
    private View ivCameraAttachFileView;

    /**
     * Uses the window's decor view as the search root, so the ids below are looked up in the whole
     * window. The activity's content must already be set, or the lookups fail.
     */
    public AdvCaptureStudentFeeActivity_ViewBinding(AdvCaptureStudentFeeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup below throws if the id is absent under source or the view is not of the
     * requested class. The quoted string names the field or method in that error message. So a
     * missing or retyped view fails during binding rather than as a later NullPointerException.
     */
    public AdvCaptureStudentFeeActivity_ViewBinding(final AdvCaptureStudentFeeActivity target, View source) {
        this.target = target;

        // Reused scratch variable for the views that need both a field assignment and a listener.
        View view;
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
        // Split into a lookup and a separate cast because the uncast view is needed twice: once
        // for the typed field and once to hold the click listener.
        view = Utils.findRequiredView(source, R.id.txt_payee_capt, "field 'txt_payee_capt' and method 'onClick'");
        target.txt_payee_capt = Utils.castView(view, R.id.txt_payee_capt, "field 'txt_payee_capt'", TextView.class);
        // Kept so unbind() can remove the listener installed next.
        txtPayeeCaptView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps on the payee view
        // starts the activity's handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view itself, so onClick can tell the four sources apart, for
                // example by v.getId().
                target.onClick(v);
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
        target.txt_paytype = Utils.findRequiredViewAsType(source, R.id.txt_paytype, "field 'txt_paytype'", TextView.class);
        // The field name differs from the resource id (txt_total_dueamount feeds
        // txtTotalDueAmount). Renaming either side means updating this line and its message
        // string.
        target.txtTotalDueAmount = Utils.findRequiredViewAsType(source, R.id.txt_total_dueamount, "field 'txtTotalDueAmount'", TextView.class);
        // Bound as an EditText, unlike the neighbouring TextView amount fields. If the layout
        // declares a plain TextView here, binding throws.
        target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txt_total_amount, "field 'txtTotalAmount'", EditText.class);
        target.txt_previous_amount = Utils.findRequiredViewAsType(source, R.id.txt_previous_amount, "field 'txt_previous_amount'", TextView.class);
        target.txtRemaingAmount = Utils.findRequiredViewAsType(source, R.id.txt_remaing_amount, "field 'txtRemaingAmount'", TextView.class);
        target.txtAttachment = Utils.findRequiredViewAsType(source, R.id.txt_attachment, "field 'txtAttachment'", TextView.class);
        target.rvPayterms = Utils.findRequiredViewAsType(source, R.id.rv_payterms, "field 'rvPayterms'", RecyclerView.class);
        target.rvPaytermsAdv = Utils.findRequiredViewAsType(source, R.id.rv_paytermsadv, "field 'rvPaytermsAdv'", RecyclerView.class);
        target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
        target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
        target.ll_capture_image = Utils.findRequiredViewAsType(source, R.id.ll_capture_image, "field 'll_capture_image'", LinearLayout.class);
        // Same two-step pattern as the payee view: the fee capture button is both an activity
        // field and a click source routed to onClick.
        view = Utils.findRequiredView(source, R.id.btn_capture_fee, "field 'btn_capture_fee' and method 'onClick'");
        target.btn_capture_fee = Utils.castView(view, R.id.btn_capture_fee, "field 'btn_capture_fee'", Button.class);
        btnCaptureFeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound only for its click, with no activity field, so ivCameraAttachFileView and
        // imgAttachmentView are the only handles on these two views.
        view = Utils.findRequiredView(source, R.id.img_attachment, "method 'onClick'");
        imgAttachmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // A second attachment trigger. It shares the same onClick entry point, so that method must
        // distinguish it from img_attachment by the view passed in.
        view = Utils.findRequiredView(source, R.id.iv_camera_AttachFile, "method 'onClick'");
        ivCameraAttachFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Call once, when the activity's views are no longer needed. After it returns, every bound
     * field on the activity is null.
     */
    @Override
    public void unbind() {
        AdvCaptureStudentFeeActivity target = this.target;
        // A second unbind() on the same binding ends here, because the first call already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are released, so this binding no longer holds the activity
        // after unbind() returns.
        this.target = null;

        // Every field set in the constructor is nulled here, so code in the activity that reads
        // these fields after unbind() gets null.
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
        target.txt_paytype = null;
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

        // Each listener is an anonymous class holding the activity. Removing it from the view
        // releases that hold, and nulling the stored view frees the binding's own reference to it.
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
