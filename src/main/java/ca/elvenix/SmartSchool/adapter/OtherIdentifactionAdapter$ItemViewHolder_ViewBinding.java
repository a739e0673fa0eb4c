/*
 * Binds an OtherIdentifactionAdapter.ItemViewHolder's six fields to views in its row by id: four
 * EditTexts, one TextView and the remove ImageView. unbind nulls all six fields again.
 */
package ca.elvenix.SmartSchool.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

/**
 * The type Item view holder _ view binding.
 */
public class OtherIdentifactionAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the binding was already released.
   */
  private OtherIdentifactionAdapter.ItemViewHolder target;

  /**
   * Instantiates a new Item view holder _ view binding.
   *
   * @param target the target
   * @param source the source
   */
  public OtherIdentifactionAdapter$ItemViewHolder_ViewBinding(
      OtherIdentifactionAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent from the row or the view
    // has another type.
    target.etOTH_ID_DOE = Utils.findRequiredViewAsType(source, R.id.et_OTH_ID_DOE, "field 'etOTH_ID_DOE'", EditText.class);
    target.etOTH_ID_DOI = Utils.findRequiredViewAsType(source, R.id.et_OTH_ID_DOI, "field 'etOTH_ID_DOI'", EditText.class);
    target.othidnumber_et = Utils.findRequiredViewAsType(source, R.id.oth_idnumber_et, "field 'othidnumber_et'", EditText.class);
    target.tvoth_id_type = Utils.findRequiredViewAsType(source, R.id.tv_oth_id_type, "field 'tvoth_id_type'", TextView.class);
    target.othissu_et = Utils.findRequiredViewAsType(source, R.id.oth_issu_et, "field 'othissu_et'", EditText.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.img_remove, "field 'imgRemove'", ImageView.class);
  }

  @Override
  public void unbind() {
    OtherIdentifactionAdapter.ItemViewHolder target = this.target;
    // Throwing keeps a second unbind from passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOTH_ID_DOE = null;
    target.etOTH_ID_DOI = null;
    target.othidnumber_et = null;
    target.tvoth_id_type = null;
    target.othissu_et = null;
    target.imgRemove = null;
  }
}
