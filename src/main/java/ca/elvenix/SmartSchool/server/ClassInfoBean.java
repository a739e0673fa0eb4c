/*
 * Carries one class notification or event record: dates and times as plain strings, recipient ids,
 * attached files and display flags, with Lombok generating every accessor.
 */
package ca.elvenix.SmartSchool.server;

import java.util.List;

import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import lombok.Data;

@Data
public class ClassInfoBean {
	
    private String notificationEndTime;
    private String repeatEventId;
    private String gradeId;
    private String notificationShortMessage;
    private String staffEmailId;
    private String channelType;
    private String notificationType;
    private String notificationEndDate;
    private String creationDate;
    private String classId;
    private String notificationStartTime;
    private String notificationLongMessage;
    private String staffProfilePic;
    private String schoolId;
    private String staffName;
    private String timePeriod;
    private String schoolYear;
    private String notificationId;
    private String staffId;
    private String notificationDate;
    private List<String> toId;
    private List<FilesBean> files;
    /**
     * Lombok keeps the is prefix on boolean getters, so the accessors are isTodaysEvent() and
     * setTodaysEvent(); the other two flags follow the same pattern, and all three start false.
     */
    private boolean isTodaysEvent=false;
    private boolean isUpcomingEvent=false;
    private int type=0;
    private String month;
    private boolean isExpanded=false;

}
