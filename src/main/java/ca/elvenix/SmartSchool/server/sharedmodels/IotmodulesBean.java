/*
 * Serializable on/off switches for RFID attendance and boarding, for staff and students, each
 * false by default.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

@Data
public class IotmodulesBean implements Serializable {

    private boolean rfidStaffAttendance;
    private boolean rfidStaffBoarding;
    private boolean rfidStudentAttendance;
    private boolean rfidStudentBoarding;
}
