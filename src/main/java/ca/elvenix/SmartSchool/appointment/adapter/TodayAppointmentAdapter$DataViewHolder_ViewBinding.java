/*
 * Connects each field of a DataViewHolder to the view with the matching id inside the row view,
 * and clears those fields again on unbind. The constructor fills all twelve fields in one pass.
 * Unbind may run only once per binding: it nulls the stored target first, so a second call finds
 * nothing and throws.
 */
package ca.elvenix.SmartSchool.appointment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class TodayAppointmentAdapter$DataViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind so that a repeated unbind can be detected.
   */
  private TodayAppointmentAdapter.DataViewHolder target;

  public TodayAppointmentAdapter$DataViewHolder_ViewBinding(
      TodayAppointmentAdapter.DataViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field description, if the id is missing from the source
    // view or the view is of another type, so a row layout without any one of these views cannot
    // be bound.
    target.txtShowDate = Utils.findRequiredViewAsType(source, R.id.txt_show_date, "field 'txtShowDate'", TextView.class);
    target.showMonth = Utils.findRequiredViewAsType(source, R.id.show_month, "field 'showMonth'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtsubject = Utils.findRequiredViewAsType(source, R.id.txtsubject, "field 'txtsubject'", TextView.class);
    target.txtTeacher = Utils.findRequiredViewAsType(source, R.id.txtTeacher, "field 'txtTeacher'", TextView.class);
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.llButtons, "field 'llButtons'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.txtStudent = Utils.findRequiredViewAsType(source, R.id.txtStudent, "field 'txtStudent'", TextView.class);
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtViewMore = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'txtViewMore'", TextView.class);
  }

  @Override
  public void unbind() {
    TodayAppointmentAdapter.DataViewHolder target = this.target;
    // A second unbind reaches this point with the target already cleared and fails loudly instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.txtShowDate = null;
    target.showMonth = null;
    target.txtTitle = null;
    target.txtsubject = null;
    target.txtTeacher = null;
    target.llButtons = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.txtStudent = null;
    target.txtFileName = null;
    target.recyclerView = null;
    target.txtViewMore = null;
  }
}
