/*
 * Callback passing an enabled flag together with a list of strings.
 */
package ca.elvenix.SmartSchool.StaffAttendance;

import java.util.List;

public interface OnStaffSelectedListener {
    void onStaffEnabled(boolean isEnabled, List<String> list);
}
