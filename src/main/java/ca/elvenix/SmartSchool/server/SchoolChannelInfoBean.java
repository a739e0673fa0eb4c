/*
 * Holds one school channel event record: its creator, notification schedule and messages, target
 * IDs, attached files, and some view-only state. Lombok's @Data generates accessors, equals,
 * hashCode and toString, and Serializable lets Java serialization write the object.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Lombok leaves transient fields out of equals and hashCode, so the view-only state does not
 * affect equality.
 */
@Data
public class SchoolChannelInfoBean implements Serializable {

    private String channelType;
    private String createdBy;
    private String createdOn;
    private String eventNotificationEndDate;
    private String eventNotificationEndTime;
    private String eventNotificationStartTime;
    /**
     * Both lists start empty, so a new bean returns an empty list rather than null until a setter
     * replaces it.
     */
    private List<FilesBean> files = new ArrayList<>();
    private String gradeId;
    private String id;
    /**
     * For a boolean named isDeleted, Lombok generates isDeleted() and setDeleted(), with no "get"
     * or doubled "is".
     */
    private boolean isDeleted;
    private String repeatEventId;
    private String schoolId;
    private String schoolYear;
    private String sectionId;
    private String staffEmailId;
    private String staffId;
    private String staffFirstName;
    private String staffLastName;
    private String staffProfilePic;
    private String timePeriod;
    private String eventSubType;
    private String geoLocation;
    private boolean mandatory;
    private boolean override;
    private String phoneNumber;
    private String simpleEventId;
    private String webUri;
    private String eventStatus;
    private List<String> toIds = new ArrayList<>();
    private String updatedBy;
    private String updatedOn;
    private String eventNotificationShortMessage;
    private String eventNotificationType;
    private String eventNotificationLongMessage;
    private String eventNotificationStartDate;

    /**
     * Java serialization skips transient fields, so after deserialization they hold false, 0 or
     * null, not these initial values.
     */
    private transient boolean isExpanded = false;
    private transient int type = 0;
    private transient String month;
    private transient String readCount;
    private transient boolean isTodaysEvent = false;
    private transient boolean isUpcomingEvent = false;
    private String classScheduleId;
    private String eventPassCode;
}
