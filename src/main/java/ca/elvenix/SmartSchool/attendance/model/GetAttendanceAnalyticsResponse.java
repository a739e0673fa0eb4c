package ca.elvenix.SmartSchool.attendance.model;

import lombok.Data;

/**
 * Present, absent and late counts of one class on one date.
 */
@Data
public class GetAttendanceAnalyticsResponse {
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private AttendanceAnalyticsBean result;

    @Data
    public static class AttendanceAnalyticsBean {
        private int present;
        private int absent;
        private int late;
    }
}
