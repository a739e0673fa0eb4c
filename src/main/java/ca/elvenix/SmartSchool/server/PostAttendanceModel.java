/*
 * Serializable Lombok bean holding a status flag, a message, an auth token with its expiry string,
 * and a list of PostAttendenceBean results.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class PostAttendanceModel implements Serializable {
    private String message;
    private boolean status;
    private String authToken;
    private List<PostAttendenceBean> result;
    private String authTokenExpires;
}
