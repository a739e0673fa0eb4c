/*
 * Binds the five child views of one passenger row into a DataViewHolder's fields when it is
 * constructed, and clears them again on unbind. The constructor looks up each view by id in the
 * row's root view and casts it to the field's type. unbind nulls those fields and drops the holder
 * reference, so a second call throws.
 */
package ca.elvenix.SmartSchool.route.manage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class UnAssignedPassengersAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private UnAssignedPassengersAdapter.DataViewHolder target;

  public UnAssignedPassengersAdapter$DataViewHolder_ViewBinding(
      UnAssignedPassengersAdapter.DataViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the row
    // layout or the view has a different type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircularImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.imgSelected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'imgSelected'", ImageView.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
  }

  @Override
  public void unbind() {
    UnAssignedPassengersAdapter.DataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.txtName = null;
    target.txtType = null;
    target.imgSelected = null;
    target.txtGrade = null;
  }
}
