/*
 * Wires HomeWorkDetailsActivity to its layout with ButterKnife. The constructor fills 33 view
 * fields on the activity, then connects seven clickable views to a single onViewClicked method;
 * four of those seven are also activity fields. The binding keeps the activity and the seven
 * clickable views so unbind() can later drop the field references and remove the listeners.
 * Construction must come after the activity's views exist, since every lookup is required and
 * throws otherwise. A second unbind() throws.
 */
package ca.elvenix.SmartSchool.homework.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

/**
 * Looks up each bound view by its layout id and routes clicks on the listed views to onViewClicked.
 * unbind() clears the fields and listeners and may run once.
 */
public class HomeWorkDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets it to null and uses that null to detect an earlier unbind.
   */
  private HomeWorkDetailsActivity target;

  /**
   * This field and the six below hold the clickable views themselves, including three image views
   * that have no field on the activity, so unbind() can still reach them to remove their
   * listeners.
   */
  private View viewBtnCancel;

  private View viewBtnUpdate;

  private View viewTxtEdit;

  private View viewTxtShowMore;

  private View viewIvAttachFile;

  private View viewIvSpeechToText;

  private View viewIvCameraAttachFile;

  @UiThread
  public HomeWorkDetailsActivity_ViewBinding(HomeWorkDetailsActivity target) {
    // Searches from the window's decor view, so ids are matched anywhere in the activity's window,
    // including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkDetailsActivity_ViewBinding(final HomeWorkDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has another class; the quoted text only names the field in that error message.
    target.rvStudents = Utils.findRequiredViewAsType(source, R.id.rv_Students, "field 'rvStudents'", RecyclerView.class);
    target.linearAttachments = Utils.findRequiredViewAsType(source, R.id.linear_attachments, "field 'linearAttachments'", LinearLayout.class);
    target.recyclerviewAttachments = Utils.findRequiredViewAsType(source, R.id.recyclerviewAttachments, "field 'recyclerviewAttachments'", RecyclerView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View, then cast for
    // the field and reused for the listener, so both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.btn_Cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_Cancel, "field 'btnCancel'", Button.class);
    // Kept so unbind() can detach the listener even though it nulls target.btnCancel before
    // reaching the listeners.
    viewBtnCancel = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // a task it posts to the main thread re-enables them, so a quick double tap reaches
    // onViewClicked once. The anonymous listener captures target, which ties the activity to this
    // view until unbind().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same onViewClicked receives all seven clickable views, each time with the clicked
        // view as its argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    viewBtnUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.llButtons, "field 'llButtons'", LinearLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_edit, "field 'txtEdit' and method 'onViewClicked'");
    target.txtEdit = Utils.castView(view, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    viewTxtEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtDescValue = Utils.findRequiredViewAsType(source, R.id.txt_desc_value, "field 'txtDescValue'", WebView.class);
    // txt_due_date and txt_due_Date are separate ids and separate fields that differ only in the
    // case of "Date"; each binds its own view.
    target.txt_due_date = Utils.findRequiredViewAsType(source, R.id.txt_due_date, "field 'txt_due_date'", TextView.class);
    target.linear_due_date = Utils.findRequiredViewAsType(source, R.id.linear_due_date, "field 'linear_due_date'", RelativeLayout.class);
    target.txt_due_Date = Utils.findRequiredViewAsType(source, R.id.txt_due_Date, "field 'txt_due_Date'", TextView.class);
    target.ll_desc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'll_desc'", LinearLayout.class);
    target.relative_longtext = Utils.findRequiredViewAsType(source, R.id.relative_longtext, "field 'relative_longtext'", RelativeLayout.class);
    target.ll_pendding = Utils.findRequiredViewAsType(source, R.id.ll_pendding, "field 'll_pendding'", LinearLayout.class);
    target.ll_submitted = Utils.findRequiredViewAsType(source, R.id.ll_submitted, "field 'll_submitted'", LinearLayout.class);
    target.recyclerSubmitted_studnets = Utils.findRequiredViewAsType(source, R.id.recyclerSubmitted_studnets, "field 'recyclerSubmitted_studnets'", RecyclerView.class);
    target.recyclerPendding_Student = Utils.findRequiredViewAsType(source, R.id.recyclerPendding_Student, "field 'recyclerPendding_Student'", RecyclerView.class);
    target.Pendding_Students = Utils.findRequiredViewAsType(source, R.id.Pendding_Students, "field 'Pendding_Students'", TextView.class);
    target.submitted_students = Utils.findRequiredViewAsType(source, R.id.submitted_students, "field 'submitted_students'", TextView.class);
    target.timeImg = Utils.findRequiredViewAsType(source, R.id.time_img, "field 'timeImg'", ImageView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
    target.dateImg = Utils.findRequiredViewAsType(source, R.id.date_img, "field 'dateImg'", ImageView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_Date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_Time, "field 'txtTime'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    target.txt_Assign_date = Utils.findRequiredViewAsType(source, R.id.txt_Assign_date, "field 'txt_Assign_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_show_more, "field 'txtShowMore' and method 'onViewClicked'");
    target.txtShowMore = Utils.castView(view, R.id.txt_show_more, "field 'txtShowMore'", TextView.class);
    viewTxtShowMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field studentViewAnimator is bound to the id groupViewAnimator; only the id decides
    // which view is found.
    target.studentViewAnimator = Utils.findRequiredViewAsType(source, R.id.groupViewAnimator, "field 'studentViewAnimator'", ViewAnimator.class);
    // The description names only the method because these three image views get a listener but no
    // activity field; viewIvAttachFile and its two siblings are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.iv_AttachFile, "method 'onViewClicked'");
    viewIvAttachFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_SpeechToText, "method 'onViewClicked'");
    viewIvSpeechToText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_AttachFile, "method 'onViewClicked'");
    viewIvCameraAttachFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so the field can be cleared before the view fields are nulled.
    HomeWorkDetailsActivity target = this.target;
    // A repeated unbind() stops here with an exception instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the activity no longer points at the layout's
    // views after unbinding.
    target.rvStudents = null;
    target.linearAttachments = null;
    target.recyclerviewAttachments = null;
    target.txtNoData = null;
    target.btnCancel = null;
    target.btnUpdate = null;
    target.llButtons = null;
    target.etTitle = null;
    target.txtEdit = null;
    target.txtDescValue = null;
    target.txt_due_date = null;
    target.linear_due_date = null;
    target.txt_due_Date = null;
    target.ll_desc = null;
    target.relative_longtext = null;
    target.ll_pendding = null;
    target.ll_submitted = null;
    target.recyclerSubmitted_studnets = null;
    target.recyclerPendding_Student = null;
    target.Pendding_Students = null;
    target.submitted_students = null;
    target.timeImg = null;
    target.classImg = null;
    target.dateImg = null;
    target.txtDate = null;
    target.txtTime = null;
    target.txtClass = null;
    target.txt_Assign_date = null;
    target.txtShowMore = null;
    target.txtGrade = null;
    target.gradeImg = null;
    target.toolbar = null;
    target.studentViewAnimator = null;

    // Removing each listener releases the anonymous listener that captured target. Nulling the
    // view field afterwards leaves this binding with no view references.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnUpdate.setOnClickListener(null);
    viewBtnUpdate = null;
    viewTxtEdit.setOnClickListener(null);
    viewTxtEdit = null;
    viewTxtShowMore.setOnClickListener(null);
    viewTxtShowMore = null;
    viewIvAttachFile.setOnClickListener(null);
    viewIvAttachFile = null;
    viewIvSpeechToText.setOnClickListener(null);
    viewIvSpeechToText = null;
    viewIvCameraAttachFile.setOnClickListener(null);
    viewIvCameraAttachFile = null;
  }
}
