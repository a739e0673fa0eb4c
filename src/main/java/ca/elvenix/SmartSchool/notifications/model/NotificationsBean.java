/*
 * Holds one notification record as a mutable data carrier: Lombok @Data generates accessors,
 * equals, hashCode and toString, and the nested Grade and DataMap types carry grade selections and
 * trip details.
 */
package ca.elvenix.SmartSchool.notifications.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class NotificationsBean {
    /**
     * attachments and dataMap share the DataMap type and stay null until set, having no
     * initializer.
     */
    DataMap attachments;
    private boolean broadCastToEveryOne;
    private boolean broadCastToParents;
    private boolean broadCastToStaff;
    private boolean broadCastToStudents;
    private String broadcastDate;
    private String channel;
    private String createdBy;
    private String createdOn;
    DataMap dataMap;
    private boolean emailNotificationSelected;
    private String event;
    private String id;
    /**
     * Lombok drops the "is" prefix when naming accessors for a boolean field, so this one gets
     * isDeleted() and setDeleted().
     */
    private boolean isDeleted;
    private boolean isForSchool;
    private String message;
    private boolean messageBroadcasted;
    private String messageTemplateFile;
    /**
     * Id lists start empty rather than null, so callers can add to them at once.
     */
    ArrayList<String> parentIds = new ArrayList<>();
    private boolean pushNotificationSelected;
    private String schoolId;
    private String schoolYear;
    List<Grade> selectedGrades = new ArrayList<>();
    private boolean smsNotificationSelected;
    private String staffFirstName;
    private String staffId;
    ArrayList<String> staffIds = new ArrayList<>();
    private String staffLastName;
    private String staffProfilePicURL;
    ArrayList<String> studentIds = new ArrayList<>();
    private String title;
    private String titleTemplateFile;
    private String updatedBy;
    private String updatedOn;
    private boolean voiceNotificationSelected;

    /**
     * Grade is an inner, non-static class, so creating one needs an enclosing NotificationsBean
     * instance.
     */
    @Data
    public class Grade{
        private String gradeId;
        ArrayList<String> sections = new ArrayList<>();
        boolean isChecked;
    }

    @Data
    public class DataMap {
        private String passengerName;
        private String routeId;
        private String profileType;
        private String tripDate;
        private String schoolId;
        private String schoolYear;
        private String passengerId;
        private String stopId;
        private String tripId;
        private String id;
        private String tripTime;
        private String channel;
        private String event;

    }
}
