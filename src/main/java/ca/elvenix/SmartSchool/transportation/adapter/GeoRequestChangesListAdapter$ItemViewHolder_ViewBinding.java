/*
 * Looks up the twelve views of a request row in the inflated source view and stores each one in a
 * field of the ItemViewHolder. Unbind sets all those fields back to null so the holder no longer
 * refers to the views. The constructor must run first. Unbind works once, because it clears target
 * before the fields and throws when target is already null.
 */
package ca.elvenix.SmartSchool.transportation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class GeoRequestChangesListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private GeoRequestChangesListAdapter.ItemViewHolder target;

  public GeoRequestChangesListAdapter$ItemViewHolder_ViewBinding(
      GeoRequestChangesListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has the wrong class, so
    // a layout edit that drops or retypes one of these views fails here at bind time rather than
    // at a later setText. The approve and not-approve buttons are only required to be TextViews,
    // so any TextView subclass in the layout satisfies them.
    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'ivStudentImage'", CircularImageView.class);
    target.txt_geo_points = Utils.findRequiredViewAsType(source, R.id.txt_geo_points, "field 'txt_geo_points'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.btn_notapprove = Utils.findRequiredViewAsType(source, R.id.btn_notapprove, "field 'btn_notapprove'", TextView.class);
    target.btn_approve = Utils.findRequiredViewAsType(source, R.id.btn_approve, "field 'btn_approve'", TextView.class);
    target.txt_stu_name = Utils.findRequiredViewAsType(source, R.id.txt_stu_name, "field 'txt_stu_name'", TextView.class);
    target.txtstudentId = Utils.findRequiredViewAsType(source, R.id.txtstudentId, "field 'txtstudentId'", TextView.class);
    target.txtgrade = Utils.findRequiredViewAsType(source, R.id.txtgrade, "field 'txtgrade'", TextView.class);
    target.txtSection = Utils.findRequiredViewAsType(source, R.id.txtSection, "field 'txtSection'", TextView.class);
    target.requestuserId = Utils.findRequiredViewAsType(source, R.id.requestuserId, "field 'requestuserId'", TextView.class);
    target.requestednameBy = Utils.findRequiredViewAsType(source, R.id.requestednameBy, "field 'requestednameBy'", TextView.class);
    target.img_view_map = Utils.findRequiredViewAsType(source, R.id.img_view_map, "field 'img_view_map'", ImageView.class);
  }

  @Override
  public void unbind() {
    GeoRequestChangesListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so a view added to the constructor
    // needs a matching line in this list.
    target.ivStudentImage = null;
    target.txt_geo_points = null;
    target.txt_date = null;
    target.btn_notapprove = null;
    target.btn_approve = null;
    target.txt_stu_name = null;
    target.txtstudentId = null;
    target.txtgrade = null;
    target.txtSection = null;
    target.requestuserId = null;
    target.requestednameBy = null;
    target.img_view_map = null;
  }
}
