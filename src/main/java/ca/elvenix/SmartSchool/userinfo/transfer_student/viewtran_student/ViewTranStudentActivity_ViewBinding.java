/*
 * Looks up the transfer-student screen's views by id and stores them in the activity's fields,
 * failing at once if any required view is missing or has the wrong type. Clicks on the reason text
 * and the update button both go to the activity's single onViewClicked, which tells them apart by
 * the view it is given. The binding keeps the target and both clicked views so that unbind can
 * clear the fields and detach the listeners, and unbind works only once.
 */
package ca.elvenix.SmartSchool.userinfo.transfer_student.viewtran_student;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

/**
 * Wires the activity's view fields and its two click handlers, then clears them all in unbind.
 */
public class ViewTranStudentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also records whether the bindings have already been cleared.
   */
  private ViewTranStudentActivity target;

  /**
   * Kept as a plain View only so that unbind can remove its click listener.
   */
  private View txtReasonTransView;

  private View btnUpdateView;

  public ViewTranStudentActivity_ViewBinding(ViewTranStudentActivity target) {
    // Searches the whole window from the decor view, so it must run after the activity's content
    // view is set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ViewTranStudentActivity_ViewBinding(final ViewTranStudentActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStudentImage'", ImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txtStudentName'", TextView.class);
    target.txtStudentId = Utils.findRequiredViewAsType(source, R.id.txt_student_id, "field 'txtStudentId'", TextView.class);
    target.txtGradeClass = Utils.findRequiredViewAsType(source, R.id.txt_grade_class, "field 'txtGradeClass'", TextView.class);
    target.txtTransferDate = Utils.findRequiredViewAsType(source, R.id.txt_transfer_date, "field 'txtTransferDate'", TextView.class);
    target.txtTransferredBy = Utils.findRequiredViewAsType(source, R.id.txt_transferred_by, "field 'txtTransferredBy'", TextView.class);
    // The lookup and the cast are separate steps because the same view also gets a listener; the
    // description names both the field and the method, so a missing view is reported against both.
    view = Utils.findRequiredView(source, R.id.txt_reason_trans, "field 'txtReasonTrans' and method 'onViewClicked'");
    target.txtReasonTrans = Utils.castView(view, R.id.txt_reason_trans, "field 'txtReasonTrans'", TextView.class);
    txtReasonTransView = view;
    // Debouncing drops a repeat click that arrives before the previous one is handled, so a double
    // tap opens only one drop-down.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCommentsTrans = Utils.findRequiredViewAsType(source, R.id.et_comments_trans, "field 'etCommentsTrans'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    btnUpdateView = view;
    // The debounce flag is static and shared by every bound listener, so a tap here that comes
    // right after a reason tap, before the main looper runs again, is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ViewTranStudentActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewAnimator = null;
    target.txtError = null;
    target.ivStudentImage = null;
    target.txtStudentName = null;
    target.txtStudentId = null;
    target.txtGradeClass = null;
    target.txtTransferDate = null;
    target.txtTransferredBy = null;
    target.txtReasonTrans = null;
    target.etCommentsTrans = null;
    target.btnUpdate = null;

    // The anonymous listeners capture target, so removing them means these views no longer hold a
    // reference to the activity.
    txtReasonTransView.setOnClickListener(null);
    txtReasonTransView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
