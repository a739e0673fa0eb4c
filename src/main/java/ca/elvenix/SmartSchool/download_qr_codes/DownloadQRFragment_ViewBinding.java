/*
 * Binds the views of a QR-code download screen into a DownloadQRFragment and sends clicks on eight
 * of them to its single onViewClicked(View) handler. The constructor looks up each view by
 * resource id under the source view, casts it and stores it in a fragment field. For each
 * clickable view it also keeps the view in this class, so unbind can detach the listener later.
 * unbind may run only once: it clears every field it set on the fragment and every listener it
 * installed, so the fragment no longer holds views of a torn-down layout.
 */
package ca.elvenix.SmartSchool.download_qr_codes;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class DownloadQRFragment_ViewBinding implements Unbinder {

  /**
   * The fragment being bound; unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private DownloadQRFragment target;

  /**
   * These fields hold the views that received a click listener, separately from the fragment's
   * typed fields, so unbind can still remove the listeners after those fields are nulled. The
   * handler gets the clicked view, which is how it can tell the eight sources apart.
   */
  private View cardDwnStudentQrCodeView;

  private View linearGradeView;

  private View linearClassView;

  private View btnDwnStudentQrCodeView;

  private View cardDwnTeacherQrCodeView;

  private View btnDwnTeacherQrCodeView;

  private View cardDwnDriverQrCodeView;

  private View btnDwnDriverQrCodeView;

  /**
   * A required lookup throws an IllegalStateException whose message includes the description
   * string when the id is not under source. A layout missing any of these 25 views therefore fails
   * at bind time rather than on first use.
   */
  public DownloadQRFragment_ViewBinding(DownloadQRFragment target, View source) {
    this.target = target;

    target.txtDownloadStudentQRCode = Utils.findRequiredViewAsType(source, R.id.txtDownloadStudentQRCode, "field 'txtDownloadStudentQRCode'", TextView.class);
    View view;
    // findRequiredView returns a plain View, which is kept for unbinding, while castView checks
    // that it is a CardView before giving the fragment the typed reference.
    view = Utils.findRequiredView(source, R.id.card_dwn_student_qr_code, "field 'cardDwnStudentQrCode' and method 'onViewClicked'");
    target.cardDwnStudentQrCode = Utils.castView(view, R.id.card_dwn_student_qr_code, "field 'cardDwnStudentQrCode'", CardView.class);
    cardDwnStudentQrCodeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio buttons and the SegmentedGroup are only bound; this class gives them no listeners.
    target.rbGrade = Utils.findRequiredViewAsType(source, R.id.rb_grade, "field 'rbGrade'", RadioButton.class);
    target.rbClass = Utils.findRequiredViewAsType(source, R.id.rb_class, "field 'rbClass'", RadioButton.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.sgSe = Utils.findRequiredViewAsType(source, R.id.sgSe, "field 'sgSe'", SegmentedGroup.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    // The grade and class rows are RelativeLayouts that are clickable through the shared handler,
    // and each row's text and image children are bound just before it.
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    linearGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Class, "field 'linearClass' and method 'onViewClicked'");
    target.linearClass = Utils.castView(view, R.id.linear_Class, "field 'linearClass'", RelativeLayout.class);
    linearClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dwn_student_qr_code, "field 'btnDwnStudentQrCode' and method 'onViewClicked'");
    target.btnDwnStudentQrCode = Utils.castView(view, R.id.btn_dwn_student_qr_code, "field 'btnDwnStudentQrCode'", Button.class);
    btnDwnStudentQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txtError, viewAnimator and scrollView are plain bindings, and nothing in this class chooses
    // which child the animator shows.
    target.layoutDwnStudentQrCode = Utils.findRequiredViewAsType(source, R.id.layout_dwn_student_qr_code, "field 'layoutDwnStudentQrCode'", CardView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The teacher and driver blocks follow the student pattern: a title text, a clickable card, a
    // clickable button and a layout card, with the card and the button both routed to
    // onViewClicked.
    target.txtDownloadTeacherQRCode = Utils.findRequiredViewAsType(source, R.id.txtDownloadTeacherQRCode, "field 'txtDownloadTeacherQRCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_dwn_teacher_qr_code, "field 'cardDwnTeacherQrCode' and method 'onViewClicked'");
    target.cardDwnTeacherQrCode = Utils.castView(view, R.id.card_dwn_teacher_qr_code, "field 'cardDwnTeacherQrCode'", CardView.class);
    cardDwnTeacherQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dwn_teacher_qr_code, "field 'btnDwnTeacherQrCode' and method 'onViewClicked'");
    target.btnDwnTeacherQrCode = Utils.castView(view, R.id.btn_dwn_teacher_qr_code, "field 'btnDwnTeacherQrCode'", Button.class);
    btnDwnTeacherQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutDwnTeacherQrCode = Utils.findRequiredViewAsType(source, R.id.layout_dwn_teacher_qr_code, "field 'layoutDwnTeacherQrCode'", CardView.class);
    target.txtDownloadDriverQRCode = Utils.findRequiredViewAsType(source, R.id.txtDownloadDriverQRCode, "field 'txtDownloadDriverQRCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_dwn_driver_qr_code, "field 'cardDwnDriverQrCode' and method 'onViewClicked'");
    target.cardDwnDriverQrCode = Utils.castView(view, R.id.card_dwn_driver_qr_code, "field 'cardDwnDriverQrCode'", CardView.class);
    cardDwnDriverQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dwn_driver_qr_code, "field 'btnDwnDriverQrCode' and method 'onViewClicked'");
    target.btnDwnDriverQrCode = Utils.castView(view, R.id.btn_dwn_driver_qr_code, "field 'btnDwnDriverQrCode'", Button.class);
    btnDwnDriverQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutDwnDriverQrCode = Utils.findRequiredViewAsType(source, R.id.layout_dwn_driver_qr_code, "field 'layoutDwnDriverQrCode'", CardView.class);
  }

  /**
   * Copies target to a local and clears the field before doing anything else, so a repeated call
   * sees null and throws instead of touching the fragment again.
   */
  @Override
  public void unbind() {
    DownloadQRFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls every view reference the constructor set, so the fragment, which may outlive its
    // layout, no longer holds those views.
    target.txtDownloadStudentQRCode = null;
    target.cardDwnStudentQrCode = null;
    target.rbGrade = null;
    target.rbClass = null;
    target.rbAll = null;
    target.sgSe = null;
    target.txtGrade = null;
    target.gradeImg = null;
    target.linearGrade = null;
    target.txtClass = null;
    target.classImg = null;
    target.linearClass = null;
    target.btnDwnStudentQrCode = null;
    target.layoutDwnStudentQrCode = null;
    target.txtError = null;
    target.viewAnimator = null;
    target.scrollView = null;
    target.txtDownloadTeacherQRCode = null;
    target.cardDwnTeacherQrCode = null;
    target.btnDwnTeacherQrCode = null;
    target.layoutDwnTeacherQrCode = null;
    target.txtDownloadDriverQRCode = null;
    target.cardDwnDriverQrCode = null;
    target.btnDwnDriverQrCode = null;
    target.layoutDwnDriverQrCode = null;

    // Listeners are removed through the views saved in this class, because the fragment fields
    // above are already null at this point.
    cardDwnStudentQrCodeView.setOnClickListener(null);
    cardDwnStudentQrCodeView = null;
    linearGradeView.setOnClickListener(null);
    linearGradeView = null;
    linearClassView.setOnClickListener(null);
    linearClassView = null;
    btnDwnStudentQrCodeView.setOnClickListener(null);
    btnDwnStudentQrCodeView = null;
    cardDwnTeacherQrCodeView.setOnClickListener(null);
    cardDwnTeacherQrCodeView = null;
    btnDwnTeacherQrCodeView.setOnClickListener(null);
    btnDwnTeacherQrCodeView = null;
    cardDwnDriverQrCodeView.setOnClickListener(null);
    cardDwnDriverQrCodeView = null;
    btnDwnDriverQrCodeView.setOnClickListener(null);
    btnDwnDriverQrCodeView = null;
  }
}
