/*
 * Holds status, message, auth token and expiry, and a single teacher-info record rather than a
 * list.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetTeacherInfo  implements Serializable {
    private String message;
    private boolean status;
    private String authtoken ;
    private GetTeacherInfoBean result;
    private String authtokenexpires ;
}
