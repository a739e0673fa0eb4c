package ca.elvenix.SmartSchool.viewresponse.model;

import ca.elvenix.SmartSchool.appointment.models.AppointmentModel;

import java.io.Serializable;
import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

/**
 * A staff member's appointments. Each entry is an AppointmentModel, so a row payload of this type
 * binds like any appointment.
 */
@Data
@ToString
@FieldDefaults(level = AccessLevel.PRIVATE)
public class GetTeacherAppointmentList implements Serializable {

    private String message;
    private boolean status;
    private Object authtoken;
    private List<GetTeacherAppointmentBean> result;
    private Object authtokenexpires;

    public static class GetTeacherAppointmentBean extends AppointmentModel {
    }
}
