/*
 * Binds the image, name, id and status views of a StudentAdapter.DataViewHolder by resource id and
 * clears them in unbind. Each lookup fails if the view is missing or has another class, naming the
 * field in the error, and unbind throws if it has already run.
 */
package ca.elvenix.SmartSchool.appointment.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class StudentAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private StudentAdapter.DataViewHolder target;

  @UiThread
  public StudentAdapter$DataViewHolder_ViewBinding(StudentAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    // The image view is bound as SimpleDraweeView, so the row layout must declare that class for
    // this id.
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", SimpleDraweeView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_StudentName, "field 'txtStudentName'", TextView.class);
    target.txtStudentId = Utils.findRequiredViewAsType(source, R.id.txt_StudentId, "field 'txtStudentId'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentAdapter.DataViewHolder target = this.target;
    // target doubles as the marker that bindings are live, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myImageView = null;
    target.txtStudentName = null;
    target.txtStudentId = null;
    target.txt_status = null;
  }
}
