/*
 * Holds a vehicle's id, plate, type, make, model and seat count, with accessors from Lombok.
 */
package ca.elvenix.SmartSchool.server.routemodels;

import java.io.Serializable;

import lombok.Data;

/**
 * The vehicle that runs a route.
 */
@Data
public class VehicleBean implements Serializable {

    private String vehicleId;
    private String vehiclePlateNumber;
    private String vehicleType;
    private String make;
    private String model;
    /**
     * A primitive int, so capacity reads 0 until it is set.
     */
    private int capacity;

}
