/*
 * Fills a trip-history row holder's profile image and four text fields from the row's view by id.
 * Each lookup throws if the id is absent or of another type, and unbind clears the same five
 * fields once.
 */
package ca.elvenix.SmartSchool.route.history.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class TripHistoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TripHistoryAdapter.ItemViewHolder target;

  public TripHistoryAdapter$ItemViewHolder_ViewBinding(TripHistoryAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // The row layout's view with this id must be a CircularImageView or a subclass of it for the
    // cast to succeed.
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", CircularImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtId = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'txtId'", TextView.class);
    target.txtInTime = Utils.findRequiredViewAsType(source, R.id.txt_in_time, "field 'txtInTime'", TextView.class);
    target.txtOutTime = Utils.findRequiredViewAsType(source, R.id.txt_out_time, "field 'txtOutTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taking the target into a local and nulling the field first makes a repeated unbind throw
    // instead of running on a cleared holder.
    TripHistoryAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfile = null;
    target.txtName = null;
    target.txtId = null;
    target.txtInTime = null;
    target.txtOutTime = null;
  }
}
