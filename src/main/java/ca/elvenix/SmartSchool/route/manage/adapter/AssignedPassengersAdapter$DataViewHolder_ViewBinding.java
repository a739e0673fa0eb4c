/*
 * Wires an AssignedPassengersAdapter row holder to its six views: a round picture, the name, type,
 * status and grade texts, and a selection-mark image. The constructor resolves each view by id
 * with a checked cast and fails, naming the field, if one is missing. unbind releases all six.
 */
package ca.elvenix.SmartSchool.route.manage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class AssignedPassengersAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private AssignedPassengersAdapter.DataViewHolder target;

  public AssignedPassengersAdapter$DataViewHolder_ViewBinding(
      AssignedPassengersAdapter.DataViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircularImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.imgSelected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'imgSelected'", ImageView.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
  }

  @Override
  public void unbind() {
    AssignedPassengersAdapter.DataViewHolder target = this.target;
    // Unbinding twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.txtName = null;
    target.txtType = null;
    target.txtStatus = null;
    target.imgSelected = null;
    target.txtGrade = null;
  }
}
