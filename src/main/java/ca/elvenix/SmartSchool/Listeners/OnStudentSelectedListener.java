/*
 * Callback passing an enabled flag together with a list of strings.
 */
package ca.elvenix.SmartSchool.Listeners;

import java.util.List;

public interface OnStudentSelectedListener {
    void onStudentSelected(boolean isEnabled, List<String> list);
}
