/*
 * Attaches the four row views of a WeekDaysAdapter.ItemViewHolder (title, start, end and holiday
 * fields) to its fields and clears them again on unbind. The constructor does all lookups at once,
 * and unbind may run only once before target is null.
 */
package ca.elvenix.SmartSchool.configuration.school_info.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class WeekDaysAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private WeekDaysAdapter.ItemViewHolder target;

  @UiThread
  public WeekDaysAdapter$ItemViewHolder_ViewBinding(WeekDaysAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has a different type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.etStartTime = Utils.findRequiredViewAsType(source, R.id.et_start_time, "field 'etStartTime'", EditText.class);
    target.etEndTime = Utils.findRequiredViewAsType(source, R.id.et_end_time, "field 'etEndTime'", EditText.class);
    target.etIsHoliday = Utils.findRequiredViewAsType(source, R.id.et_is_holiday, "field 'etIsHoliday'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekDaysAdapter.ItemViewHolder target = this.target;
    // A repeated unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.etStartTime = null;
    target.etEndTime = null;
    target.etIsHoliday = null;
  }
}
