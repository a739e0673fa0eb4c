/*
 * Binds each view field of a ScheduledAdapter.DataViewHolder to its child view in an appointment
 * row, and clears those fields again in unbind. The constructor looks up every field by resource
 * id with Utils.findRequiredViewAsType, which checks both that the view exists and that it has the
 * expected class. The quoted field name is passed along so that a failed lookup reports which
 * binding broke. One instance serves one holder, and unbind may run only once.
 */
package ca.elvenix.SmartSchool.appointment.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class ScheduledAdapter$DataViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that is how a second unbind call is detected.
   */
  private ScheduledAdapter.DataViewHolder target;

  @UiThread
  public ScheduledAdapter$DataViewHolder_ViewBinding(ScheduledAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    // The ids here must stay in step with the row layout and with the holder's @BindView
    // annotations. A row layout without one of these ids fails at bind time rather than showing a
    // blank view.
    target.txt_show_time = Utils.findRequiredViewAsType(source, R.id.txt_show_time, "field 'txt_show_time'", TextView.class);
    target.txtTimeDuration = Utils.findRequiredViewAsType(source, R.id.txt_time_duration, "field 'txtTimeDuration'", TextView.class);
    target.showMonth = Utils.findRequiredViewAsType(source, R.id.show_month, "field 'showMonth'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txt_phone_no = Utils.findRequiredViewAsType(source, R.id.txt_phone_no, "field 'txt_phone_no'", TextView.class);
    target.txtTeacher = Utils.findRequiredViewAsType(source, R.id.txtTeacher, "field 'txtTeacher'", TextView.class);
    target.txtStudent = Utils.findRequiredViewAsType(source, R.id.txtStudent, "field 'txtStudent'", TextView.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
    target.txtSection = Utils.findRequiredViewAsType(source, R.id.txt_section, "field 'txtSection'", TextView.class);
    target.txt_from = Utils.findRequiredViewAsType(source, R.id.txt_from, "field 'txt_from'", TextView.class);
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    // The two RecyclerView fields hold the nested file list and the nested invited-students list
    // that the adapter fills on each bind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.strecyclerview = Utils.findRequiredViewAsType(source, R.id.strecyclerview, "field 'strecyclerview'", RecyclerView.class);
    target.txtViewMore = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'txtViewMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduledAdapter.DataViewHolder target = this.target;
    // A second unbind finds no target and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // holder.
    this.target = null;

    target.txt_show_time = null;
    target.txtTimeDuration = null;
    target.showMonth = null;
    target.txtTitle = null;
    target.txt_phone_no = null;
    target.txtTeacher = null;
    target.txtStudent = null;
    target.txtGrade = null;
    target.txtSection = null;
    target.txt_from = null;
    target.txtFileName = null;
    target.recyclerView = null;
    target.strecyclerview = null;
    target.txtViewMore = null;
  }
}
