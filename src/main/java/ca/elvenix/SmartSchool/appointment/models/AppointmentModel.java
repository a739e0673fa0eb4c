/*
 * Holds one appointment's data as a serializable bean whose accessors, equals, hashCode and
 * toString come from Lombok's @Data. Fields marked transient are left out of both Java
 * serialization and equality.
 */
package ca.elvenix.SmartSchool.appointment.models;

import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.ParticipantBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(exclude = {"type", "month", "editable", "expanded"})
public class AppointmentModel implements Serializable {

    private String appointmentEndDate;
    private String appointmentEndTime;
    private String appointmentPassCode;
    private String appointmentStartDate;
    private String appointmentStartTime;
    private String appointmentStatus;
    private String appointmentSubType;
    private String appointmentTitle;
    private String dateAppointmentEndTime;
    private String dateAppointmentStartTime;
    private String classId;
    private String createdBy;
    private String createdOn;
    private String geoLocation;
    private String gradeId;
    private String repeatId;
    private String id;
    // For this boolean, Lombok names the accessors isDeleted() and setDeleted().
    private boolean isDeleted;
    private boolean mandatory;
    private boolean override;
    private String phoneNumber;
    private String locationDetails;
    private String schoolId;
    private String schoolYear;
    private String simpleAppointmentId;
    private String status;
    private String subjectName;
    private String timePeriod;
    private String updatedBy;
    private String updatedOn;
    private String webUri;
    // Starts empty, so a new model returns no null list here unless a setter stores one.
    List<FilesBean> files = new ArrayList<>();

    ParticipantBean fromId;
    List<ParticipantBean> invitedIds = new ArrayList<>();

    // Because it is transient, a deserialized model reads 0 here, with null or false in the next
    // three fields.
    private transient int type;
    private  transient String month;
    private transient boolean editable;
    private transient boolean expanded;

    List<String> toStudentId = new ArrayList<>();
}
