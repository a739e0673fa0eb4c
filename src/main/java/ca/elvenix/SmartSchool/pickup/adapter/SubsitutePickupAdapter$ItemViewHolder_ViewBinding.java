/*
 * Connects an alert row holder to the views inside its inflated row. The constructor finds each
 * view by id and stores it in the matching holder field, so onBindViewHolder can use them. unbind
 * clears the stored target, then nulls every field. The constructor must run first, and unbind can
 * run only once.
 */
package ca.elvenix.SmartSchool.pickup.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class SubsitutePickupAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SubsitutePickupAdapter.ItemViewHolder target;

  @UiThread
  public SubsitutePickupAdapter$ItemViewHolder_ViewBinding(SubsitutePickupAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; a missing id
    // or a wrong type fails here, and the quoted field name is what the error reports.
    target.iv_student_image = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'iv_student_image'", CircularImageView.class);
    target.iv_substitute_image = Utils.findRequiredViewAsType(source, R.id.iv_substitute_image, "field 'iv_substitute_image'", CircularImageView.class);
    target.txt_student_name = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txt_student_name'", TextView.class);
    target.grade_id = Utils.findRequiredViewAsType(source, R.id.grade_id, "field 'grade_id'", TextView.class);
    target.section_id = Utils.findRequiredViewAsType(source, R.id.section_id, "field 'section_id'", TextView.class);
    target.substitute_name = Utils.findRequiredViewAsType(source, R.id.substitute_name, "field 'substitute_name'", TextView.class);
    target.substitute_phone = Utils.findRequiredViewAsType(source, R.id.substitute_phone, "field 'substitute_phone'", TextView.class);
    target.relation_name = Utils.findRequiredViewAsType(source, R.id.relation_name, "field 'relation_name'", TextView.class);
    target.student_id = Utils.findRequiredViewAsType(source, R.id.student_id, "field 'student_id'", TextView.class);
    target.btn_inreview = Utils.findRequiredViewAsType(source, R.id.btn_inreview, "field 'btn_inreview'", TextView.class);
    target.btn_approve = Utils.findRequiredViewAsType(source, R.id.btn_approve, "field 'btn_approve'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubsitutePickupAdapter.ItemViewHolder target = this.target;
    // Because target is cleared before the fields, a repeated unbind throws rather than nulling a
    // holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views once unbind returns.
    target.iv_student_image = null;
    target.iv_substitute_image = null;
    target.txt_student_name = null;
    target.grade_id = null;
    target.section_id = null;
    target.substitute_name = null;
    target.substitute_phone = null;
    target.relation_name = null;
    target.student_id = null;
    target.btn_inreview = null;
    target.btn_approve = null;
    target.txt_date = null;
  }
}
