/*
 * Looks up each view of one schedule row by its id and stores it in a field of the row's
 * CalenderScheduleAdapter.ItemViewHolder, and can later release them all. The holder's constructor
 * calls ButterKnife.bind, which builds this object. unbind nulls the same seventeen fields and may
 * run only once.
 */
package ca.elvenix.SmartSchool.teacher_appointment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class CalenderScheduleAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private CalenderScheduleAdapter.ItemViewHolder target;

  public CalenderScheduleAdapter$ItemViewHolder_ViewBinding(
      CalenderScheduleAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated row or the view has another type.
    // The quoted field name goes into that error message, so a layout change fails when the row is
    // created rather than later through a null field.
    target.txtLongMsg = Utils.findRequiredViewAsType(source, R.id.txt_long_msg, "field 'txtLongMsg'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.strecyclerView = Utils.findRequiredViewAsType(source, R.id.strecyclerView, "field 'strecyclerView'", RecyclerView.class);
    target.txtViewMore = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'txtViewMore'", TextView.class);
    // status is kept as a plain View, so no type is checked for it.
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.txtStudent = Utils.findRequiredViewAsType(source, R.id.txtStudent, "field 'txtStudent'", TextView.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
    target.txtSection = Utils.findRequiredViewAsType(source, R.id.txt_section, "field 'txtSection'", TextView.class);
    // The field recyclerview holds the view with id imgrecyclerView, which the adapter fills with
    // files. strecyclerView above holds the invited students list.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.imgrecyclerView, "field 'recyclerview'", RecyclerView.class);
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.llButtons, "field 'llButtons'", LinearLayout.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    CalenderScheduleAdapter.ItemViewHolder target = this.target;
    // target is read and cleared before the fields are nulled, so a repeated unbind fails at once
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLongMsg = null;
    target.txtDate = null;
    target.txtTime = null;
    target.img = null;
    target.txtMsg = null;
    target.txtFileName = null;
    target.strecyclerView = null;
    target.txtViewMore = null;
    target.status = null;
    target.imgMore = null;
    target.txtStudent = null;
    target.txtGrade = null;
    target.txtSection = null;
    target.recyclerview = null;
    target.llButtons = null;
    target.btn_confirm = null;
    target.btn_cancel = null;
  }
}
