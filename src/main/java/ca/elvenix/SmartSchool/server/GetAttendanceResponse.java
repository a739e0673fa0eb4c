/*
 * Lombok @Data generates accessors, equality and toString over the message, status flag, auth
 * token, expiry and attendance list.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.attendance.model.AttendanceBean;

import java.util.List;

import lombok.Data;

@Data
public class GetAttendanceResponse {
    private String message;
    private boolean status;
    private String authToken;
    private List<AttendanceBean> result;
    private String authTokenExpires;
}
