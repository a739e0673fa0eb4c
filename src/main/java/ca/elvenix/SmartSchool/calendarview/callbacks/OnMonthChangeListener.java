/*
 * Callback carrying the new month and year as integers.
 */
package ca.elvenix.SmartSchool.calendarview.callbacks;

public interface OnMonthChangeListener {
    void onMonthChanged(int month, int year);
}
