/*
 * Holds one active trip for the list: trip and route ids, trip type and times, school and driver
 * details, and an optional map Marker. Lombok's @Data supplies the accessors, equals, hashCode and
 * toString.
 */
package ca.elvenix.SmartSchool.active_route.selected_route.adapter;

import com.google.android.gms.maps.model.Marker;

import lombok.Data;

@Data
public class ActiveRoutewithDriverInfo {

    private String endTripTime;
    private String tripType;
    private String tripId;
    private String routeId;
    private String driverId;
    private String startTripTime;
    private String schoolId;
    private String name;
    private String driver_firstName;
    private String driver_lastName;
    private String driver_profilePic;
    private String driver_emailId;
    private String uniqueId;
    private Marker marker;
    /**
     * Unlike the other fields, tripstatus starts as an empty string, not null.
     */
    private String tripstatus = "";

}
