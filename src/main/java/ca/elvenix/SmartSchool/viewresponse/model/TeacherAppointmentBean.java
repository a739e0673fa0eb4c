package ca.elvenix.SmartSchool.viewresponse.model;

import ca.elvenix.SmartSchool.appointment.models.AppointmentModel;

/**
 * An appointment as kept in the offline lists (created, upcoming and past).
 */
public class TeacherAppointmentBean extends AppointmentModel {
}
