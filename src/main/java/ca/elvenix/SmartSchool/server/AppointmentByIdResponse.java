/*
 * Server response carrying one AppointmentModel result alongside a message, a status flag and auth
 * token fields; Lombok generates the accessors.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.appointment.models.AppointmentModel;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class AppointmentByIdResponse {
    private String message;
    private boolean status;
    private String authToken;
    private AppointmentModel result;
    private String authTokenExpires;
}
