/*
 * A serializable data holder for one notification or event record, covering staff, school, class,
 * message, recipient, file and event-timing fields. It has no logic of its own: Lombok generates
 * the accessors, and dates and times stay as plain strings with no format check.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import lombok.Data;

/**
 * Lombok adds getters, setters, equals, hashCode and toString over every field. Since no field is
 * final, the generated constructor takes no arguments.
 */
@Data
public class NotificationByIdBean implements Serializable {
    private String gradeId;
    private String notificationShortMessage;
    private String staffEmailId;
    private String channelType;
    private String creationDate;
    private String classId;
    private String notificationLongMessage;
    private String staffProfilePic;
    private String schoolId;
    private String staffName;
    private String schoolYear;
    private String notificationId;
    private String staffId;
    private String notificationDate;
    /**
     * The wildcard type lets the setter accept a list of any element type, but elements read back
     * only as Object.
     */
    private List<?> toId;
    private List<FilesBean> files;
    private String createdBy;
    private String createdOn;
    private String eventNotificationEndDate;
    private String eventNotificationEndTime;
    private String eventNotificationStartTime;
    private String id;
    /**
     * Lombok names this boolean's accessors isDeleted() and setDeleted(), dropping the "is"
     * prefix.
     */
    private boolean isDeleted;
    private String repeatEventId;
    private String sectionId;
    private String staffFirstName;
    private String staffLastName;
    private String timePeriod;
    /**
     * This is the only list with a starting value, so getToIds() returns an empty list rather than
     * null until a setter replaces it.
     */
    private List<String> toIds = new ArrayList<>();
    private String updatedBy;
    private String updatedOn;
    private String eventNotificationShortMessage;
    private String eventNotificationType;
    private String eventNotificationLongMessage;
    private String eventNotificationStartDate;
    private String eventPassCode;
    private String eventStatus;
    private String eventSubType;
    private String geoLocation;
    private boolean mandatory;
    private String phoneNumber;
    private String simpleEventId;
    private String webUri;
}
