/*
 * Callbacks for notification, edit and cancel actions on an appointment, each receiving the
 * AppointmentModel and its position.
 */
package ca.elvenix.SmartSchool.Listeners;

import ca.elvenix.SmartSchool.appointment.models.AppointmentModel;

public interface OnEventActionListener {
    void OnEventNotification(AppointmentModel data, int position);
    void OnEventEdit(AppointmentModel data, int position);
    void OnEventCancel(AppointmentModel data, int position);
}
