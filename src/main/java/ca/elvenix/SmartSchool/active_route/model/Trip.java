/*
 * Serializable bean for one trip: its identifiers, dates, times, type and status, all kept as
 * strings, plus its bus stops; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package ca.elvenix.SmartSchool.active_route.model;

import ca.elvenix.SmartSchool.server.routemodels.BusStopBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class Trip implements Serializable {
    private String id;
    private String schoolId;
    private String schoolYear;
    private String driverId;
    private String deviceId;
    private String counselorId;
    private String routeId;
    private String vehicleId;
    private String name;
    private String tripDate;
    private String startTripTime;
    private String endTripTime;
    private String lastUpdated;
    private String tripType;
    private String status;

    /**
     * Starts empty rather than null until stops are set.
     */
    List<BusStopBean> stops = new ArrayList<>();

    private String tripEndDate;
    private String tripStartDate;

    private boolean isSelected = false;

}
