/*
 * Appointment confirmation response; authToken, authTokenExpires and result are untyped Objects
 * that callers must cast.
 */
package ca.elvenix.SmartSchool.server;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class AppointmentConfirmResponse {

    private String message;
    private boolean status;
    private Object authToken;
    private Object result;
    private Object authTokenExpires;

}
