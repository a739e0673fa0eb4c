/*
 * Serializable Lombok bean for one vehicle position report, tying coordinates and speed to a trip,
 * route, stop and driver.
 */
package ca.elvenix.SmartSchool.active_route.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class VehiclePositionDetails implements Serializable {
    private String currentDate;
    private String currentTime;
    private String direction;
    private String driverId;
    private String id;
    private String latitude;
    private String longitude;
    private String name;
    private String routeId;
    private String serverTime;
    /**
     * Speed is the only numeric field; coordinates stay strings.
     */
    private double speed;
    private String stopId;
    private String tripId;
    private String vehicleId;
}
