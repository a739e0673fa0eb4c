package ca.elvenix.SmartSchool.server.boarding_models;

import java.io.Serializable;

import lombok.Data;

/**
 * One card scan of a passenger on a trip. onboardStatus is "EMBARK" or "DISEMBARK";
 * boardingDate is "yyyy-MM-dd" and boardingTime a date-time joined by 'T'. selected is the
 * row's check state on screen.
 */
@Data
public class SaveMultipleBoardingDetails implements Serializable {

    private String id;
    private String schoolId;
    private String schoolYear;
    private String routeId;
    private String tripId;
    private String stopId;
    private String cardId;
    private String passengerId;
    private String profileType;
    private String firstName;
    private String lastName;
    private String profilePic;
    private String gradeId;
    private String classId;
    private String onboardStatus;
    private String boardingDate;
    private String boardingTime;
    private String geoPoint;
    private boolean isSelected;

}
