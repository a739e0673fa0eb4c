/*
 * Binds the admin-process screen's views into fields of StudentAdminProcessActivity. Clicks on six
 * of them (the admin-process card, the academic-year field, the grade and class rows, and the
 * fill-later and submit buttons) all go to the activity's single onViewClicked method, which
 * receives the clicked view so it can tell them apart. The one-argument constructor searches the
 * activity's window decor view, so it must run after the activity's content view is set, or the
 * required lookups throw. Each clickable view is also kept in a private field here so unbind can
 * detach its listener. unbind works once, and a second call throws.
 */
package ca.elvenix.SmartSchool.userinfo.student.admin_process;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hbb20.CountryCodePicker;

public class StudentAdminProcessActivity_ViewBinding implements Unbinder {
  private StudentAdminProcessActivity target;

  /**
   * These six fields exist only so unbind can remove the click listeners. The activity's own
   * fields are cleared separately.
   */
  private View cardAdminProcessView;

  private View etAcedamicYearView;

  private View linearGradeView;

  private View linearClassView;

  private View btnFillLaterView;

  private View btnSubmitView;

  public StudentAdminProcessActivity_ViewBinding(StudentAdminProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentAdminProcessActivity_ViewBinding(final StudentAdminProcessActivity target,
      View source) {
    this.target = target;

    // view is reused for each clickable lookup. It is found as a plain View to attach the
    // listener, then cast into the typed activity field.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtAdminProcess = Utils.findRequiredViewAsType(source, R.id.txtAdminProcess, "field 'txtAdminProcess'", TextView.class);
    // The description names both the field and the method, and it appears in the exception thrown
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.card_admin_process, "field 'cardAdminProcess' and method 'onViewClicked'");
    target.cardAdminProcess = Utils.castView(view, R.id.card_admin_process, "field 'cardAdminProcess'", CardView.class);
    cardAdminProcessView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs the re-enable posted by the first click, so a quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStudentImage'", SimpleDraweeView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txtStudentName'", TextView.class);
    target.txtStudentId = Utils.findRequiredViewAsType(source, R.id.txt_student_id, "field 'txtStudentId'", TextView.class);
    // The academic-year EditText gets a click listener, so a tap on it reaches onViewClicked just
    // as the buttons do.
    view = Utils.findRequiredView(source, R.id.et_acedamic_year, "field 'etAcedamicYear' and method 'onViewClicked'");
    target.etAcedamicYear = Utils.castView(view, R.id.et_acedamic_year, "field 'etAcedamicYear'", EditText.class);
    etAcedamicYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Email and phone are bound as plain fields, and no listener is attached to them here.
    target.etEmailId = Utils.findRequiredViewAsType(source, R.id.et_emailId, "field 'etEmailId'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    linearGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Class, "field 'linearClass' and method 'onViewClicked'");
    target.linearClass = Utils.castView(view, R.id.linear_Class, "field 'linearClass'", RelativeLayout.class);
    linearClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fill_later, "field 'btnFillLater' and method 'onViewClicked'");
    target.btnFillLater = Utils.castView(view, R.id.btn_fill_later, "field 'btnFillLater'", Button.class);
    btnFillLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutAdminProcess = Utils.findRequiredViewAsType(source, R.id.layout_admin_process, "field 'layoutAdminProcess'", CardView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.countryCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCode'", CountryCodePicker.class);
  }

  @Override
  public void unbind() {
    StudentAdminProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call fail the null check above.
    this.target = null;

    target.toolbar = null;
    target.txtAdminProcess = null;
    target.cardAdminProcess = null;
    target.ivStudentImage = null;
    target.txtStudentName = null;
    target.txtStudentId = null;
    target.etAcedamicYear = null;
    target.etEmailId = null;
    target.etPhone = null;
    target.txtGrade = null;
    target.gradeImg = null;
    target.linearGrade = null;
    target.txtClass = null;
    target.classImg = null;
    target.linearClass = null;
    target.btnFillLater = null;
    target.btnSubmit = null;
    target.layoutAdminProcess = null;
    target.scrollView = null;
    target.txtError = null;
    target.viewAnimator = null;
    target.countryCode = null;

    // Listeners are removed through the views kept in this class, because the activity's fields
    // were set to null just above and no longer reach them.
    cardAdminProcessView.setOnClickListener(null);
    cardAdminProcessView = null;
    etAcedamicYearView.setOnClickListener(null);
    etAcedamicYearView = null;
    linearGradeView.setOnClickListener(null);
    linearGradeView = null;
    linearClassView.setOnClickListener(null);
    linearClassView = null;
    btnFillLaterView.setOnClickListener(null);
    btnFillLaterView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
