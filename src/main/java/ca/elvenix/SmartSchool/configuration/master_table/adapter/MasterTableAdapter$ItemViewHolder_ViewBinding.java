/*
 * Connects a MasterTableAdapter.ItemViewHolder to the nine views of its row layout. The
 * constructor looks up each id under source and stores the typed view in the matching holder
 * field. unbind then drops the holder and every field reference, and it may run only once per
 * binding.
 */
package ca.elvenix.SmartSchool.configuration.master_table.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class MasterTableAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MasterTableAdapter.ItemViewHolder target;

  public MasterTableAdapter$ItemViewHolder_ViewBinding(MasterTableAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // All nine lookups are required. If an id is absent from source, or its view is not of the
    // given class, Utils throws and names the field using the description string, so the layout
    // and the holder fields must change together.
    target.txtPeriod_name = Utils.findRequiredViewAsType(source, R.id.txt_period_name, "field 'txtPeriod_name'", TextView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
    target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'txtDuration'", TextView.class);
    target.isAttendance = Utils.findRequiredViewAsType(source, R.id.isAttendance, "field 'isAttendance'", CheckBox.class);
    target.isSchedule = Utils.findRequiredViewAsType(source, R.id.isSchedule, "field 'isSchedule'", CheckBox.class);
    target.txtRemove = Utils.findRequiredViewAsType(source, R.id.txt_remove, "field 'txtRemove'", TextView.class);
    target.btn_edit_peroid = Utils.findRequiredViewAsType(source, R.id.btn_edit_peroid, "field 'btn_edit_peroid'", ImageView.class);
    target.btn_remove_peroid = Utils.findRequiredViewAsType(source, R.id.btn_remove_peroid, "field 'btn_remove_peroid'", ImageView.class);
  }

  @Override
  public void unbind() {
    MasterTableAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPeriod_name = null;
    target.txtStartTime = null;
    target.txtEndTime = null;
    target.txtDuration = null;
    target.isAttendance = null;
    target.isSchedule = null;
    target.txtRemove = null;
    target.btn_edit_peroid = null;
    target.btn_remove_peroid = null;
  }
}
