package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

/**
 * A student or staff member already placed on a route. selected is the row's check state on
 * screen.
 */
@Data
public class AssignedPassenger implements Serializable {

    private String id;
    private String profileId;
    private String profileType;
    private String firstName;
    private String lastName;
    private String profilePic;
    private String gradeId;
    private String classId;
    private String schoolId;
    private boolean isStudent;
    private boolean isSelected;
    private RouteDetailsBean routeDetails;

    /**
     * The route the passenger is on. routeType is "PICKUP" or "DROPOFF"; the stop of that leg is
     * in the matching stop id.
     */
    @Data
    public static class RouteDetailsBean implements Serializable {

        private String routeType;
        private String pickupRouteId;
        private String pickupRouteName;
        private String pickupStopId;
        private String pickupStopName;
        private String dropoffRouteId;
        private String dropoffRouteName;
        private String dropoffStopId;
        private String dropoffStopName;

    }
}
