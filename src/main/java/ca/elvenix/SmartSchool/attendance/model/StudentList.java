package ca.elvenix.SmartSchool.attendance.model;

import lombok.Data;

/**
 * A student offered for attendance. The names are public because the list filter reads them
 * directly.
 */
@Data
public class StudentList {
    private String studentId;
    public String firstName;
    public String lastName;
    private String profilePic;
}
