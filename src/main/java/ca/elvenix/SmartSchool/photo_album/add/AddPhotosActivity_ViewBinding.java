/*
 * Wires AddPhotosActivity to its layout. The constructor finds each view the activity uses by id
 * and stores it in the matching activity field. Clicks on the grade row, the class row, the select
 * button and the upload button all go to the single onViewClicked method. unbind reverses this by
 * clearing the fields and those four listeners, and it may run only once after construction.
 */
package ca.elvenix.SmartSchool.photo_album.add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

public class AddPhotosActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and uses that null to detect a second call.
   */
  private AddPhotosActivity target;

  /**
   * The four clickable views are kept so that unbind can detach their listeners after the activity
   * fields have been nulled.
   */
  private View linearGradeView;
  private View linearClassView;
  private View btnSelectView;
  private View btnUploadView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public AddPhotosActivity_ViewBinding(AddPhotosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPhotosActivity_ViewBinding(final AddPhotosActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent from the
    // layout or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    target.txtUploadPhotos = Utils.findRequiredViewAsType(source, R.id.txtUploadPhotos, "field 'txtUploadPhotos'", TextView.class);
    target.cardUploadPhotos = Utils.findRequiredViewAsType(source, R.id.card_upload_photos, "field 'cardUploadPhotos'", CardView.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    // Looking the view up first and casting it afterwards keeps the raw view for the listener and
    // for cleanup, while the typed view goes into the field.
    view = Utils.findRequiredView(source, R.id.linear_grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_grade, "field 'linearGrade'", RelativeLayout.class);
    linearGradeView = view;
    // The debouncing listener ignores further taps until a task posted to the main thread
    // re-enables it, so a quick double tap reaches onViewClicked once. onViewClicked gets the
    // tapped view and must tell the four sources apart, for example by id.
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
    view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onViewClicked'");
    target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", Button.class);
    btnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtEdit = Utils.findRequiredViewAsType(source, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutUploadPhotos = Utils.findRequiredViewAsType(source, R.id.layout_upload_photos, "field 'layoutUploadPhotos'", CardView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.linearGradeClass = Utils.findRequiredViewAsType(source, R.id.linear_grade_class, "field 'linearGradeClass'", LinearLayout.class);
    target.sgsendbrdto = Utils.findRequiredViewAsType(source, R.id.sgsendbrdto, "field 'sgsendbrdto'", SegmentedGroup.class);
    target.rb_school = Utils.findRequiredViewAsType(source, R.id.rb_school, "field 'rb_school'", RadioButton.class);
    target.rb_staff = Utils.findRequiredViewAsType(source, R.id.rb_staff, "field 'rb_staff'", RadioButton.class);
    target.rb_students = Utils.findRequiredViewAsType(source, R.id.rb_students, "field 'rb_students'", RadioButton.class);
    target.txt_sending_to = Utils.findRequiredViewAsType(source, R.id.txt_sending_to, "field 'txt_sending_to'", TextView.class);
  }

  @Override
  public void unbind() {
    AddPhotosActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.toolbar = null;
    target.recyclerView = null;
    target.txtUploadPhotos = null;
    target.cardUploadPhotos = null;
    target.txtGrade = null;
    target.gradeImg = null;
    target.linearGrade = null;
    target.txtClass = null;
    target.classImg = null;
    target.linearClass = null;
    target.btnSelect = null;
    target.txtEdit = null;
    target.btnUpload = null;
    target.layoutUploadPhotos = null;
    target.scrollView = null;
    target.txtError = null;
    target.viewAnimator = null;
    target.etTitle = null;
    target.etDescription = null;
    target.linearGradeClass = null;
    target.sgsendbrdto = null;
    target.rb_school = null;
    target.rb_staff = null;
    target.rb_students = null;
    target.txt_sending_to = null;

    // Removing the listeners cuts the path from each view back to the activity, since each
    // anonymous listener holds target.
    linearGradeView.setOnClickListener(null);
    linearGradeView = null;
    linearClassView.setOnClickListener(null);
    linearClassView = null;
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
  }
}
