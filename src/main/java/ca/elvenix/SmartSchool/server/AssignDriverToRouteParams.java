/*
 * Lombok-backed holder for the fields of a driver-to-route assignment request; every field is a
 * string except the deletion flag.
 */
package ca.elvenix.SmartSchool.server;

import lombok.Data;
import lombok.ToString;

/**
 * Parameters of the request that assigns a driver to a route.
 */
@Data
@ToString
public class AssignDriverToRouteParams {
    private String counselorId;
    private String createdBy;
    private String createdOn;
    private String driverId;
    private String id;
    private String routeId;
    private String schoolId;
    private String schoolYear;
    private String updatedBy;
    private String updatedOn;
    private String vehicleId;
    private String endDate;
    /**
     * Lombok strips the "is" prefix here, so the accessors are isDeleted() and setDeleted().
     */
    private boolean isDeleted;
    private String startDate;
}
