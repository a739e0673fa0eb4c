/*
 * Reply holder with status flag, message, auth token and expiry, and a list of schedule entries;
 * Lombok @Data generates accessors, equals, hashCode and toString.
 */
package ca.elvenix.SmartSchool.server;

import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;

@Data
public class RouteScheduleResponse implements Serializable {

    private String message;
    private boolean status;
    private String authToken;
    private ArrayList<RouteSchedule> result;
    private String authTokenExpires;

    /**
     * Each entry keeps all its fields, times and week day included, as unparsed strings.
     */
    @Data
    public static class RouteSchedule implements Serializable {
        private String createdBy;
        private String createdOn;
        private String endTime;
        private String id;
        private String routeId;
        private String schoolId;
        private String schoolYear;
        private String startTime;
        private String updatedBy;
        private String updatedOn;
        private String weekDay;

    }
}
