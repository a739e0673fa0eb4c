/*
 * Models a response that carries a message, a status flag, an auth token with its expiry and a
 * nested route assignment. Lombok @Data gives accessors to both classes.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

@Data
public class RouteDataModel implements Serializable {

    private String message;
    private boolean status;
    private String authToken;

    /**
     * Static, so a RouteDetails can be built without an outer instance.
     */
    @Data
    public static class RouteDetails implements Serializable {

        private String createdBy;
        private String createdOn;
        private String driverId;
        private String endDate;
        private String id;
        /**
         * Lombok names the accessors of this boolean isDeleted() and setDeleted().
         */
        private boolean isDeleted;
        private String routeId;
        private String schoolId;
        private String schoolYear;
        private String startDate;
        private String updatedBy;
        private String updatedOn;
        private String vehicleId;
        private String counselorId;
    }
    private RouteDetails routeDetails;
    private String authTokenExpires;

}
