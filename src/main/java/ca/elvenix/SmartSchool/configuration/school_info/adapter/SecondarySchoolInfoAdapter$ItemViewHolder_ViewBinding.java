/*
 * Wires the five views of a school row into its holder by id, and can undo that. The constructor
 * looks each view up under the source view and casts it to the field's declared type. unbind
 * forgets the holder and nulls those five fields, so the views are no longer referenced.
 */
package ca.elvenix.SmartSchool.configuration.school_info.adapter;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class SecondarySchoolInfoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SecondarySchoolInfoAdapter.ItemViewHolder target;

  /**
   * A missing id, or a view of the wrong type, makes the matching lookup throw with the field
   * named in the message.
   */
  public SecondarySchoolInfoAdapter$ItemViewHolder_ViewBinding(
      SecondarySchoolInfoAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.etSchoolAddress = Utils.findRequiredViewAsType(source, R.id.et_school_address, "field 'etSchoolAddress'", AutoCompleteTextView.class);
    target.etSchoolGeopoints = Utils.findRequiredViewAsType(source, R.id.et_school_geopoints, "field 'etSchoolGeopoints'", EditText.class);
    target.searchSchoolLocation = Utils.findRequiredViewAsType(source, R.id.search_school_location, "field 'searchSchoolLocation'", ImageView.class);
    target.imgSchoolAddress = Utils.findRequiredViewAsType(source, R.id.img_school_address, "field 'imgSchoolAddress'", ImageView.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.img_remove, "field 'imgRemove'", ImageView.class);
  }

  @Override
  public void unbind() {
    SecondarySchoolInfoAdapter.ItemViewHolder target = this.target;
    // After the first unbind, target stays null, so any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSchoolAddress = null;
    target.etSchoolGeopoints = null;
    target.searchSchoolLocation = null;
    target.imgSchoolAddress = null;
    target.imgRemove = null;
  }
}
