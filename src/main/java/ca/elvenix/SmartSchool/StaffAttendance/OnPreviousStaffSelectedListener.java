/*
 * Callback passing an enabled flag and a list of StaffAttendanceModel entries.
 */
package ca.elvenix.SmartSchool.StaffAttendance;

import ca.elvenix.SmartSchool.StaffAttendance.model.StaffAttendanceModel;

import java.util.List;

public interface OnPreviousStaffSelectedListener {
    void onPreviousStaffSelectedListener(boolean isEnabled, List<StaffAttendanceModel> StudentList);
}
