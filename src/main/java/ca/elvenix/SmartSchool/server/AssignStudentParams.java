package ca.elvenix.SmartSchool.server;

import lombok.Data;

/**
 * One student placed in a grade and class for a school year.
 */
@Data
public class AssignStudentParams {

    private String classId;
    private String dob;
    private String emailId;
    private String firstName;
    private String gradeId;
    private String lastName;
    private String phoneNo;
    private String profilePic;
    private String schoolId;
    private String schoolYear;
    private String studentId;

}
