/*
 * Callbacks for a day tap and for the appointments, school events and class events of one day,
 * given as separate year, month and day integers.
 */
package ca.elvenix.SmartSchool.calendarview.callbacks;

import ca.elvenix.SmartSchool.appointment.models.AppointmentModel;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;

import java.util.List;

public interface CompactCalendarViewListener {

    void onDayClick(int year, int month, int day);
    void getSchoolEvents(List<SchoolChannelInfoBean> eventList, int year, int month, int day);
    void getEventList(List<AppointmentModel> eventList, int year, int month, int day);

    void getClassEvents(List<SchoolChannelInfoBean> eventList, int year, int month, int day);
}
