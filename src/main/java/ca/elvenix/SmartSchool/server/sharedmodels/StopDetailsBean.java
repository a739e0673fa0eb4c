package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

/**
 * The route and stop a passenger is assigned to for one leg (pickup or dropoff).
 */
@Data
public class StopDetailsBean implements Serializable {

    private String routeId;
    private String routeName;
    private String stopId;
    private String stopName;

}
