/*
 * Holds one participant's profile, class and grade identifiers as strings, with Lombok's @Data
 * generating accessors, equality and toString.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

@Data
public class ParticipantBean implements Serializable {
    private String classId;
    private String profileType;
    private String emailId;
    private String firstName;
    private String gradeId;
    private String lastName;
    private String profilePic;
    private String profileId;
    private String status;
}
