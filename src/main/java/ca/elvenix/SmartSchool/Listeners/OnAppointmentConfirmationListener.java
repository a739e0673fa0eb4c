/*
 * Callbacks for confirming, declining or cancelling an appointment, each given the
 * AppointmentModel and its adapter position; confirm and cancel pass a rescheduled time, decline a
 * remark.
 */
package ca.elvenix.SmartSchool.Listeners;

import ca.elvenix.SmartSchool.appointment.models.AppointmentModel;

public interface  OnAppointmentConfirmationListener {
    void onAppointmentConfirm(String rescheduledTime, int adapterPosition, AppointmentModel data);
    void onAppointmentDecline(String remark, int adapterPosition, AppointmentModel data);
    void onAppointmentCancel(String rescheduledTime, int adapterPosition, AppointmentModel datum);
}
