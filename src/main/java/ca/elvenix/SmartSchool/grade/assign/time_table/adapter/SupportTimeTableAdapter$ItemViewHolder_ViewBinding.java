/*
 * Looks up each widget of a time-table row by its resource id and stores it in the matching field
 * of the row holder, then clears those fields when unbound. The constructor fills all twenty-two
 * fields: seven day LinearLayouts, eight TextViews (the period label plus one per day) and seven
 * per-day RecyclerViews. After construction, unbind may be called only once, because a second call
 * throws.
 */
package ca.elvenix.SmartSchool.grade.assign.time_table.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class SupportTimeTableAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields are filled. It stays set until unbind, and null afterwards marks
   * the bindings as cleared.
   */
  private SupportTimeTableAdapter.ItemViewHolder target;

  /**
   * source is the root of the inflated row. Every lookup is a required one, so a missing id or a
   * view of another class throws instead of leaving a field null.
   */
  public SupportTimeTableAdapter$ItemViewHolder_ViewBinding(SupportTimeTableAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The quoted field names are used only to build the error message when the lookup fails.
    target.ll_mon = Utils.findRequiredViewAsType(source, R.id.ll_mon, "field 'll_mon'", LinearLayout.class);
    target.ll_tue = Utils.findRequiredViewAsType(source, R.id.ll_tue, "field 'll_tue'", LinearLayout.class);
    target.ll_wed = Utils.findRequiredViewAsType(source, R.id.ll_wed, "field 'll_wed'", LinearLayout.class);
    target.ll_thur = Utils.findRequiredViewAsType(source, R.id.ll_thur, "field 'll_thur'", LinearLayout.class);
    target.ll_fri = Utils.findRequiredViewAsType(source, R.id.ll_fri, "field 'll_fri'", LinearLayout.class);
    target.ll_sat = Utils.findRequiredViewAsType(source, R.id.ll_sat, "field 'll_sat'", LinearLayout.class);
    target.ll_sun = Utils.findRequiredViewAsType(source, R.id.ll_sun, "field 'll_sun'", LinearLayout.class);
    target.txtPeriodnameWithTime = Utils.findRequiredViewAsType(source, R.id.txt_periodname_with_time, "field 'txtPeriodnameWithTime'", TextView.class);
    target.txtSlotOnMon = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_mon, "field 'txtSlotOnMon'", TextView.class);
    target.txtSlotOnTue = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_tue, "field 'txtSlotOnTue'", TextView.class);
    target.txtSlotOnWed = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_wed, "field 'txtSlotOnWed'", TextView.class);
    target.txtSlotOnThu = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_thu, "field 'txtSlotOnThu'", TextView.class);
    target.txtSlotOnFri = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_fri, "field 'txtSlotOnFri'", TextView.class);
    target.txtSlotOnSat = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_sat, "field 'txtSlotOnSat'", TextView.class);
    target.txtSlotOnSun = Utils.findRequiredViewAsType(source, R.id.txt_slot_on_sun, "field 'txtSlotOnSun'", TextView.class);
    target.rvSlotOnMonTeachers = Utils.findRequiredViewAsType(source, R.id.rv_slot_on_mon_teachers, "field 'rvSlotOnMonTeachers'", RecyclerView.class);
    target.rvSlotOnTuesTeachers = Utils.findRequiredViewAsType(source, R.id.rv_slot_on_tues_teachers, "field 'rvSlotOnTuesTeachers'", RecyclerView.class);
    target.rvSlotOnWedTeachers = Utils.findRequiredViewAsType(source, R.id.rv_slot_on_wed_teachers, "field 'rvSlotOnWedTeachers'", RecyclerView.class);
    target.rvSlotOnThuTeachers = Utils.findRequiredViewAsType(source, R.id.rv_slot_on_thu_teachers, "field 'rvSlotOnThuTeachers'", RecyclerView.class);
    target.rvSlotOnFriTeachers = Utils.findRequiredViewAsType(source, R.id.rv_slot_on_fri_teachers, "field 'rvSlotOnFriTeachers'", RecyclerView.class);
    target.rvSlotOnSatTeachers = Utils.findRequiredViewAsType(source, R.id.rv_slot_on_sat_teachers, "field 'rvSlotOnSatTeachers'", RecyclerView.class);
    target.rvSlotOnSunTeachers = Utils.findRequiredViewAsType(source, R.id.rv_slot_on_sun_teachers, "field 'rvSlotOnSunTeachers'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then nulled before the views are cleared, so a repeated
    // call finds null and throws IllegalStateException.
    SupportTimeTableAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference lets the row's views be released even if the holder object
    // itself stays reachable.
    target.ll_mon = null;
    target.ll_tue = null;
    target.ll_wed = null;
    target.ll_thur = null;
    target.ll_fri = null;
    target.ll_sat = null;
    target.ll_sun = null;
    target.txtPeriodnameWithTime = null;
    target.txtSlotOnMon = null;
    target.txtSlotOnTue = null;
    target.txtSlotOnWed = null;
    target.txtSlotOnThu = null;
    target.txtSlotOnFri = null;
    target.txtSlotOnSat = null;
    target.txtSlotOnSun = null;
    target.rvSlotOnMonTeachers = null;
    target.rvSlotOnTuesTeachers = null;
    target.rvSlotOnWedTeachers = null;
    target.rvSlotOnThuTeachers = null;
    target.rvSlotOnFriTeachers = null;
    target.rvSlotOnSatTeachers = null;
    target.rvSlotOnSunTeachers = null;
  }
}
