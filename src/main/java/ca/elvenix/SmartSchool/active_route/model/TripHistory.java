/*
 * Groups a trip with its passenger boarding records and vehicle position records into one
 * serializable bean.
 */
package ca.elvenix.SmartSchool.active_route.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class TripHistory implements Serializable {
    private Trip trip;
    private List<PassengerBoardingDetails> boardingList;
    private List<VehiclePositionDetails> positionList;
}
