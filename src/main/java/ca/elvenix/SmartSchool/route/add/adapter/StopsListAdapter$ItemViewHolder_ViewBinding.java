/*
 * Fills the eight view fields of a StopsListAdapter.ItemViewHolder from the row layout. Each field
 * is looked up by id under the given root view and cast to its declared type. If a view is missing
 * or has the wrong type, construction fails with a message that names the field. The binding keeps
 * its holder so that unbind can clear those same fields once.
 */
package ca.elvenix.SmartSchool.route.add.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class StopsListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private StopsListAdapter.ItemViewHolder target;

  public StopsListAdapter$ItemViewHolder_ViewBinding(StopsListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txt_stop_name_active = Utils.findRequiredViewAsType(source, R.id.txt_stop_name_active, "field 'txt_stop_name_active'", TextView.class);
    // The field name and the layout id differ here (txt_stop_address and txt_stop_address_active),
    // so renaming one does not rename the other.
    target.txt_stop_address = Utils.findRequiredViewAsType(source, R.id.txt_stop_address_active, "field 'txt_stop_address'", TextView.class);
    target.schoolImgll = Utils.findRequiredViewAsType(source, R.id.schoolImg, "field 'schoolImgll'", LinearLayout.class);
    target.txt_stop_id_active = Utils.findRequiredViewAsType(source, R.id.txt_stop_id_active, "field 'txt_stop_id_active'", TextView.class);
    target.txt_stop_sequence_id = Utils.findRequiredViewAsType(source, R.id.txt_stop_sequence_id, "field 'txt_stop_sequence_id'", TextView.class);
    target.txt_stop_latlng = Utils.findRequiredViewAsType(source, R.id.txt_stop_latlng, "field 'txt_stop_latlng'", TextView.class);
    target.txt_edit_stopid = Utils.findRequiredViewAsType(source, R.id.txt_edit_stop, "field 'txt_edit_stopid'", TextView.class);
    target.txt_delete_stop = Utils.findRequiredViewAsType(source, R.id.txt_delete_stop, "field 'txt_delete_stop'", TextView.class);
  }

  @Override
  public void unbind() {
    StopsListAdapter.ItemViewHolder target = this.target;
    // A second unbind call, or any call after the first, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before its fields, so the binding releases the holder even
    // though it only nulls the holder's views.
    this.target = null;

    target.txt_stop_name_active = null;
    target.txt_stop_address = null;
    target.schoolImgll = null;
    target.txt_stop_id_active = null;
    target.txt_stop_sequence_id = null;
    target.txt_stop_latlng = null;
    target.txt_edit_stopid = null;
    target.txt_delete_stop = null;
  }
}
