/*
 * Connects ScheduleAppointmentFragment's calendar and appointment list fields to views under
 * source; both fields stay null until the constructor runs and are null again after unbind.
 */
package ca.elvenix.SmartSchool.appointment.schedule;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.calendarview.CalendarCustomView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

/**
 * Looks up each bound view by its layout id; unbind() clears the fields and may run once.
 */
public class ScheduleAppointmentFragment_ViewBinding implements Unbinder {
  private ScheduleAppointmentFragment target;

  @UiThread
  public ScheduleAppointmentFragment_ViewBinding(ScheduleAppointmentFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent under source or the view
    // is not of the given type.
    target.calenderView = Utils.findRequiredViewAsType(source, R.id.calenderView, "field 'calenderView'", CalendarCustomView.class);
    target.recyclerScheduleAppointments = Utils.findRequiredViewAsType(source, R.id.recycler_scheduleAppointments, "field 'recyclerScheduleAppointments'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleAppointmentFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calenderView = null;
    target.recyclerScheduleAppointments = null;
  }
}
