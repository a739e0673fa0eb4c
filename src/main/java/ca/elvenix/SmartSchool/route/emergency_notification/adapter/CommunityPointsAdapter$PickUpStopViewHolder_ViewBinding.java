/*
 * Fills the txtAddress and chk fields of a CommunityPointsAdapter row holder from its inflated row
 * view, and clears them again on unbind.
 */
package ca.elvenix.SmartSchool.route.emergency_notification.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class CommunityPointsAdapter$PickUpStopViewHolder_ViewBinding implements Unbinder {
  private CommunityPointsAdapter.PickUpStopViewHolder target;

  public CommunityPointsAdapter$PickUpStopViewHolder_ViewBinding(
      CommunityPointsAdapter.PickUpStopViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted field name only labels that error.
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.chk = Utils.findRequiredViewAsType(source, R.id.chk, "field 'chk'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CommunityPointsAdapter.PickUpStopViewHolder target = this.target;
    // unbind works once; a second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAddress = null;
    target.chk = null;
  }
}
