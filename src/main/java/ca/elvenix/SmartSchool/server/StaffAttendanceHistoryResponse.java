/*
 * Carries a list of per-staff attendance summaries plus message, status and auth token fields;
 * Lombok @Data generates the accessors.
 */
package ca.elvenix.SmartSchool.server;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class StaffAttendanceHistoryResponse {

    /**
     * Package-private, but Lombok still generates accessors for it; it starts as an empty list, so
     * getResult() is non-null until it is set otherwise.
     */
    List<StaffHistoryBean> result = new ArrayList<>();
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;

    /**
     * A non-static inner class, so creating one needs an enclosing StaffAttendanceHistoryResponse
     * instance.
     */
    @Data
    public class StaffHistoryBean{
        private String staffEmailId;
        private int present;
        private int absent;
        private int late;
        private int onleave;
        private String firstname;
        private String lastname;
        private String profilepic;
        private String analyticsDate;
        private String id;
        private String rollNo;
    }
}
