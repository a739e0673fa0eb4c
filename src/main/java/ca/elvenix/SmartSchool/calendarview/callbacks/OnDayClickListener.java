/*
 * Receives the selected Date and the event lists for it. GridAdapter calls setDay on selection and
 * after list updates, and calls the three list setters only on a tap.
 */
package ca.elvenix.SmartSchool.calendarview.callbacks;

import ca.elvenix.SmartSchool.appointment.models.AppointmentModel;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;

import java.util.Date;
import java.util.List;

public interface OnDayClickListener {

    void setDay(Date date);

    void setsEvents(List<AppointmentModel> mEvents, Date date);


    void setSchoolEvents(List<SchoolChannelInfoBean> sEvents, Date date);
    void setEventList(List<AppointmentModel> mEvents, Date date);
    void setClassEvents(List<SchoolChannelInfoBean> cEvents, Date date);
}
