/*
 * Wires a TripsummaryCountAdapter row holder to its layout views, then releases them on request.
 * The constructor looks up each of the four row views by id and stores it in the matching holder
 * field. It fails, naming the field, if a view is missing or has the wrong type. unbind clears
 * every field again.
 */
package ca.elvenix.SmartSchool.route.history.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class TripsummaryCountAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TripsummaryCountAdapter.ItemViewHolder target;

  public TripsummaryCountAdapter$ItemViewHolder_ViewBinding(TripsummaryCountAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.ivDriverImage = Utils.findRequiredViewAsType(source, R.id.iv_driver_image, "field 'ivDriverImage'", CircularImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.student_Id = Utils.findRequiredViewAsType(source, R.id.student_Id, "field 'student_Id'", TextView.class);
    target.txt_grade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txt_grade'", TextView.class);
  }

  @Override
  public void unbind() {
    TripsummaryCountAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDriverImage = null;
    target.txtName = null;
    target.student_Id = null;
    target.txt_grade = null;
  }
}
