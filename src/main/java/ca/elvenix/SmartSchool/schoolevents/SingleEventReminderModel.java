/*
 * Carries a server reply about one school event: a status flag and message, auth token details,
 * and a nested event record holding audience, schedule, text, staff, attachment and location data.
 * Lombok's @Data generates the accessors, equals, hashCode and toString for both classes, so
 * neither has hand-written methods.
 */
package ca.elvenix.SmartSchool.schoolevents;

import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class SingleEventReminderModel implements Serializable {

    SingleEventObject singleEventObject;
    private String message;
    private boolean status;

    private String authToken;
    private String authTokenExpires;

    @Data
    private class SingleEventObject implements Serializable {
        private String id;
        private String eventNotificationType;
        private String schoolId;
        private String schoolYear;
        private String gradeId = null;
        private String sectionId = null;
        /**
         * Starts empty, so a fresh object yields an empty list rather than null until a setter
         * replaces it; files below works the same way.
         */
        ArrayList<FilesBean> toIds = new ArrayList<>();

        private String eventNotificationStartDate;
        private String eventNotificationStartTime;
        private String eventNotificationEndDate;
        private String eventNotificationEndTime;
        private String eventNotificationShortMessage;
        private String eventNotificationLongMessage;
        private String staffId;
        private String staffEmailId;
        private String staffFirstName;
        private String staffLastName;
        private String staffProfilePic;
        ArrayList<String> files = new ArrayList<>();
        private String channelType;
        private String timePeriod;
        private String repeatEventId;
        /**
         * For a boolean named isDeleted, Lombok generates isDeleted() and setDeleted(), not
         * isIsDeleted().
         */
        private boolean isDeleted;
        private String createdOn;
        private String updatedOn = null;
        private String createdBy;
        private String updatedBy = null;
        private String eventSubType = null;
        /**
         * Accessors for a primitive boolean take the is prefix, here isMandatory() and
         * setMandatory().
         */
        private boolean mandatory;
        private String geoLocation = null;
        private String webUri = null;
        private String simpleEventId = null;
        private String phoneNumber = null;
        private String eventPassCode = null;
        private String eventStatus;

        public SingleEventObject() {
        }

    }
}
