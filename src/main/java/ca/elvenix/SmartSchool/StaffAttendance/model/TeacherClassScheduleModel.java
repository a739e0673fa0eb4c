/*
 * Serializable response wrapper holding a message, status flag, auth token with expiry, and
 * schedule entries in result; Lombok supplies accessors.
 */
package ca.elvenix.SmartSchool.StaffAttendance.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class TeacherClassScheduleModel implements Serializable {

    private String message;
    /**
     * Primitive boolean, so it defaults to false when unset.
     */
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<TeacherClassSheduleBean> result;
}
