/*
 * Serializable row holding one student's attendance counts as strings, plus name, profile picture
 * and subject name fields.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetStudentAttendenceBean implements Serializable {
    private String date;
    /**
     * The counts are strings, so callers must parse them before doing arithmetic.
     */
    private String total;
    private String present;
    private String absent;
    private String late;
    private String studentId;
    private String firstName;
    private String lastName;
    private String profilePic;
    private String subjectName;
}
