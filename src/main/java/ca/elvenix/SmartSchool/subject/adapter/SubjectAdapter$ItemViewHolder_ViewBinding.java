/*
 * Fills the row holder's four widget fields from its inflated row view and later clears them. The
 * constructor must run before any field is read, and unbind reverses it exactly once.
 */
package ca.elvenix.SmartSchool.subject.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class SubjectAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SubjectAdapter.ItemViewHolder target;

  @UiThread
  public SubjectAdapter$ItemViewHolder_ViewBinding(SubjectAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the
    // requested class.
    target.txtSubjectName = Utils.findRequiredViewAsType(source, R.id.txt_subject_name, "field 'txtSubjectName'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
    target.txtSubjectType = Utils.findRequiredViewAsType(source, R.id.txt_subject_type, "field 'txtSubjectType'", TextView.class);
  }

  @Override
  public void unbind() {
    SubjectAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the check above.
    this.target = null;

    target.txtSubjectName = null;
    target.imgMore = null;
    target.txtGrade = null;
    target.txtSubjectType = null;
  }
}
