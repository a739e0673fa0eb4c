/*
 * Fills the eight text views of one timetable row holder from its item view and sets them back to
 * null on unbind. These are the period label plus one cell for each day from Monday to Sunday.
 * Each lookup requires the id to exist in the row layout and the view to be a TextView.
 */
package ca.elvenix.SmartSchool.teacherscheduletimetable;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class TeacherTimeTableAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TeacherTimeTableAdapter.ItemViewHolder target;

  public TeacherTimeTableAdapter$ItemViewHolder_ViewBinding(TeacherTimeTableAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Reached from ButterKnife.bind in the holder's constructor, so these fields are set before
    // that constructor reads the cells' backgrounds.
    target.txtPeriodnameWithTime = Utils.findRequiredViewAsType(source, R.id.txt_periodname_with_time, "field 'txtPeriodnameWithTime'", TextView.class);
    target.txtSlotOnMon = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_mon, "field 'txtSlotOnMon'", TextView.class);
    target.txtSlotOnTue = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_tue, "field 'txtSlotOnTue'", TextView.class);
    target.txtSlotOnWed = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_wed, "field 'txtSlotOnWed'", TextView.class);
    target.txtSlotOnThu = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_thu, "field 'txtSlotOnThu'", TextView.class);
    target.txtSlotOnFri = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_fri, "field 'txtSlotOnFri'", TextView.class);
    target.txtSlotOnSat = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_sat, "field 'txtSlotOnSat'", TextView.class);
    target.txtSlotOnSun = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_sun, "field 'txtSlotOnSun'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherTimeTableAdapter.ItemViewHolder target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPeriodnameWithTime = null;
    target.txtSlotOnMon = null;
    target.txtSlotOnTue = null;
    target.txtSlotOnWed = null;
    target.txtSlotOnThu = null;
    target.txtSlotOnFri = null;
    target.txtSlotOnSat = null;
    target.txtSlotOnSun = null;
  }
}
