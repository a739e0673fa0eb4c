/*
 * Holds one passenger boarding record: who boarded, their card, profile and picture, where
 * (latitude, longitude, stop), when, and on which route, trip, driver, school and school year.
 * Every value is a String. Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package ca.elvenix.SmartSchool.active_route.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class PassengerBoardingDetails implements Serializable{

    private String boardingDate;
    private String boardingTime;
    private String cardId;
    private String driverId;
    private String firstName;
    private String id;
    private String lastName;
    private String latitude;
    private String longitude;
    private String onboardStatus;
    private String passengerId;
    private String profilePic;
    private String profileType;
    private String routeId;
    private String schoolId;
    private String schoolYear;
    private String stopId;
    private String tripId;

    /**
     * These are transient, so Java serialization drops them and they are null after deserializing.
     * Lombok also leaves transient fields out of the generated equals and hashCode.
     */
    private transient String inTime;
    private transient String outTime;

}
