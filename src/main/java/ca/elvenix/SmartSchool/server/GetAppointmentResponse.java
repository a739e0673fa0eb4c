/*
 * Holds a message, a status flag, two token strings and a list of appointments, with
 * Lombok-generated accessors, equality and toString.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.appointment.models.AppointmentModel;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GetAppointmentResponse implements Serializable {
    private String message;
    private boolean status;
    private String auhToken;
    private String authTokenExpires;
    private List<AppointmentModel> result;
}
