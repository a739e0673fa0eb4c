package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

/**
 * A passenger boarding at one stop. profileType is "STUDENT" or "STAFF"; routeType is "PICKUP"
 * or "DROPOFF".
 */
@Data
public class PassengerOnStopModel implements Serializable {

    private String id;
    private String name;
    private String profilePic;
    private String profileType;
    private String routeType;
    private String stopId;

}
