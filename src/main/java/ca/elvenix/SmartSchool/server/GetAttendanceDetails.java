/*
 * Bundles a message, a status flag, an auth token, its expiry text and attendance detail entries,
 * with Lombok accessors.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GetAttendanceDetails implements Serializable {
    private String message;
    private boolean status;
    private String authtoken;
    private String authtokenexpires;
    private List<GetAttendenceDetailsBean> result;
}
