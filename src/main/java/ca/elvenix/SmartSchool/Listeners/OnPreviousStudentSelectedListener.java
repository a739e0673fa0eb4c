/*
 * Callback passing an enabled flag and a list of PostAttendanceParams student info beans.
 */
package ca.elvenix.SmartSchool.Listeners;

import ca.elvenix.SmartSchool.attendance.model.PostAttendanceParams;

import java.util.List;

public interface OnPreviousStudentSelectedListener {
    void onPreviousStudentSelected(boolean isEnabled, List<PostAttendanceParams.StudentInfoLIstBean> StudentList);
}
