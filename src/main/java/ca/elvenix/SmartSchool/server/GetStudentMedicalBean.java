/*
 * Holds one student's record as a plain data class: Lombok's @Data generates its accessors,
 * equals, hashCode and toString, and Serializable lets Java serialization write it.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetStudentMedicalBean implements Serializable {
    private String lastName;
    private String emailId;
    private String phoneNo;
    private String schoolId;
    private String schoolYear;
    private String id;
    private String profilePic;
    private boolean requiresTransportation;
    private String firstName;
    private String dob;
    private String studentId;
    private String qrCode;
    private String rollNumber;
    /**
     * Starts true, so a new instance counts as pending until a setter clears it.
     */
    private boolean isPending=true;
    private boolean isSelected=true;
    private String primaryContact;
    private String countryPhonecode;
    private String gradeId;
    private String classId;
    private String geoPoint;
    private PrimaryContactInfoBean primaryContactInfo;
    private RouteDetailsBean routeDetails;
}
