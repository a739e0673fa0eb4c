package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

/**
 * A student or staff member not yet on a route. selected is the row's check state on screen.
 */
@Data
public class UnAssignedPassengers implements Serializable {

    private String id;
    private String profileId;
    private String profileType;
    private String firstName;
    private String lastName;
    private String profilePic;
    private String gradeId;
    private String classId;
    private String schoolId;
    private boolean isStudent;
    private boolean isSelected;

}
