package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Attendance records of a class between two dates, one entry per student and day.
 */
@Data
public class AttendanceHistoryStudentResponse implements Serializable {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<AttendanceHistoryStudentBean> result;

}
