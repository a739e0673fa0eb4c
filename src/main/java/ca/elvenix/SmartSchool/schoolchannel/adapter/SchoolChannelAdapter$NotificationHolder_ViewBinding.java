/*
 * Wires the seven views of a notice row into NotificationHolder's fields and clears them again on
 * unbind. The constructor runs once per holder, from ButterKnife.bind in the holder's constructor.
 * unbind may run only once after that, because it nulls target before clearing the fields.
 */
package ca.elvenix.SmartSchool.schoolchannel.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class SchoolChannelAdapter$NotificationHolder_ViewBinding implements Unbinder {
  private SchoolChannelAdapter.NotificationHolder target;

  public SchoolChannelAdapter$NotificationHolder_ViewBinding(SchoolChannelAdapter.NotificationHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the given
    // class; the quoted field name is what that error message reports.
    target.txtSortMsg = Utils.findRequiredViewAsType(source, R.id.txt_sort_msg, "field 'txtSortMsg'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtLongMsg = Utils.findRequiredViewAsType(source, R.id.txt_long_msg, "field 'txtLongMsg'", TextView.class);
    target.txtStaffName = Utils.findRequiredViewAsType(source, R.id.txt_staff_name, "field 'txtStaffName'", TextView.class);
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtViewMore = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'txtViewMore'", TextView.class);
  }

  @Override
  public void unbind() {
    SchoolChannelAdapter.NotificationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the check above instead of writing into a
    // holder it no longer owns.
    this.target = null;

    target.txtSortMsg = null;
    target.txtDate = null;
    target.txtLongMsg = null;
    target.txtStaffName = null;
    target.txtFileName = null;
    target.recyclerView = null;
    target.txtViewMore = null;
  }
}
