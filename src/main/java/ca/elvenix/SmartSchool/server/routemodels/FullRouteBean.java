/*
 * Groups a route with its driver, counselor, vehicle, school and school year; Lombok's @Data
 * generates accessors, equals, hashCode and toString.
 */
package ca.elvenix.SmartSchool.server.routemodels;

import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class FullRouteBean implements Serializable {

    private String schoolId;
    private String schoolYear;
    private StaffDetailsBean driver;
    private String counselor;
    private SimpleRouteBean route;
    private VehicleBean vehicle;
    private String id;
}
