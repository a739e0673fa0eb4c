/*
 * Fills each view field of an appointment row holder from the row's inflated layout and clears
 * those fields again. The constructor looks up every id in the source view and assigns the result
 * to the matching holder field. unbind releases the same references and may run only once per
 * binding, because a second call finds the target already cleared and throws.
 */
package ca.elvenix.SmartSchool.appointment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

/**
 * Holds the holder whose fields were filled so unbind can reach them; setting it to null marks
 * this binding as spent.
 */
public class CalenderScheduleAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CalenderScheduleAdapter.ItemViewHolder target;

  /**
   * Every lookup here is required. If an id is missing from the row layout, or a typed lookup
   * finds a view of another class, ButterKnife throws instead of leaving the field null, so each
   * id listed must exist in that layout.
   */
  public CalenderScheduleAdapter$ItemViewHolder_ViewBinding(CalenderScheduleAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txtLongMsg = Utils.findRequiredViewAsType(source, R.id.txt_long_msg, "field 'txtLongMsg'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
    target.strecyclerView = Utils.findRequiredViewAsType(source, R.id.strecyclerView, "field 'strecyclerView'", RecyclerView.class);
    target.txtViewMore = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'txtViewMore'", TextView.class);
    // status is looked up without a type check, so a view of any class is accepted for that id.
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.txtStudent = Utils.findRequiredViewAsType(source, R.id.txtStudent, "field 'txtStudent'", TextView.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
    target.txtSection = Utils.findRequiredViewAsType(source, R.id.txt_section, "field 'txtSection'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.imgrecyclerView, "field 'recyclerview'", RecyclerView.class);
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.llButtons, "field 'llButtons'", LinearLayout.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local before nulling the field lets the fields below be cleared
    // while any later unbind call sees null and throws.
    CalenderScheduleAdapter.ItemViewHolder target = this.target;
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
