/*
 * Wraps a single notification result with a status flag, message and untyped auth token fields.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetSchoolNotificationByIdResponse implements Serializable {

    private String message;
    private boolean status;
    private Object authtoken;
    private GetSchoolNotificationBean result;
    private Object authtokenexpires;

}
