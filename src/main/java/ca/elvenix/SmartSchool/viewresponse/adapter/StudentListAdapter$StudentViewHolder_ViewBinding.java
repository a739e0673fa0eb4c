/*
 * Fills the photo, selection icon, name and container views of a StudentListAdapter row holder
 * from its item view. unbind nulls all four fields once; a repeated call throws
 * IllegalStateException.
 */
package ca.elvenix.SmartSchool.viewresponse.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class StudentListAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private StudentListAdapter.StudentViewHolder target;

  @UiThread
  public StudentListAdapter$StudentViewHolder_ViewBinding(StudentListAdapter.StudentViewHolder target, View source) {
    this.target = target;

    // The photo field is bound from my_image_view. Each lookup throws, naming the field, if the id
    // is missing or the view has a different type.
    target.ivStudentImg = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'ivStudentImg'", CircularImageView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.iv_Selection, "field 'ivSelection'", ImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_StudentName, "field 'txtStudentName'", TextView.class);
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_Linear, "field 'mainLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentListAdapter.StudentViewHolder target = this.target;
    // A null target means the bindings were already cleared, so the method fails rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentImg = null;
    target.ivSelection = null;
    target.txtStudentName = null;
    target.mainLinear = null;
  }
}
