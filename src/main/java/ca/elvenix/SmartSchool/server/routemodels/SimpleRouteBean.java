/*
 * Holds one route's data as plain fields. Lombok's @Data generates the getters, setters, equals,
 * hashCode and toString, and Serializable lets instances be serialized.
 */
package ca.elvenix.SmartSchool.server.routemodels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class SimpleRouteBean implements Serializable {

    private  String city;
    private  String country;
    private  String countryPhoneCode;
    private  String createdBy;
    private  String createdOn;
    private  String district;
    private  String endTime;
    private  String id;
    /**
     * Lombok drops the "is" prefix for this boolean, so the accessors are isDeleted() and
     * setDeleted().
     */
    private  boolean isDeleted;
    private  String routeDeviceToken;
    private  String routeId;
    private  String routeName;
    private  String routePhoneNo;
    private  String routeSMSNo;
    private  String routeType;
    private  String schoolId;
    private  String startTime, state, schoolYear;
    /**
     * Starts as an empty list, so a new bean returns no stops rather than null.
     */
    private  List<BusStopBean> stops = new ArrayList<>();
    private  String updatedBy;
    private  String updatedOn;
}
