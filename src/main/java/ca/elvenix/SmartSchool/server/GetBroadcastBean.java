/*
 * Holds one broadcast message record: its audience flags, notification channel flags, recipient id
 * lists, selected grades, attachments and an optional data map, plus month, type, expanded and
 * editable fields kept alongside. Lombok's @Data generates the getters, setters, equals, hashCode
 * and toString for each class here. All of them implement Serializable, so a whole bean can be
 * serialized together with its nested objects.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class GetBroadcastBean implements Serializable {

    /**
     * The collections start empty rather than null, so a bean built with the no-argument
     * constructor can be iterated without a null check until a setter replaces them.
     */
    ArrayList<Attachments> attachments = new ArrayList<>();
    private boolean broadCastToEveryOne;
    private boolean broadCastToParents;
    private boolean broadCastToStaff;
    private boolean broadCastToLeads;
    private boolean broadCastToStudents;
    private String broadcastDate;
    private String channel;
    private String createdBy;
    private String createdOn;
    // the trip or pickup event a system notification reports
    DataMap dataMap;
    private boolean emailNotificationSelected;
    private String event;
    private String id;
    /**
     * For a boolean field whose name starts with "is", Lombok drops that prefix in the accessors,
     * giving isDeleted() and setDeleted() rather than getIsDeleted().
     */
    private boolean isDeleted;
    private boolean isForSchool;
    private String message;
    private boolean messageBroadcasted;
    private String messageTemplateFile;
    List<String> parentIds = new ArrayList<>();
    private boolean pushNotificationSelected;
    private String schoolId;
    private String schoolYear;
    List<SelectedGrades> selectedGrades = new ArrayList<>();
    private boolean smsNotificationSelected;
    private String staffFirstName;
    private String staffId;
    List<String> staffIds = new ArrayList<>();
    private String staffLastName;
    private String staffProfilePicURL;
    List<String> studentIds = new ArrayList<>();
    private String title;
    private String titleTemplateFile;
    private String updatedBy;
    private String updatedOn;
    private boolean voiceNotificationSelected;
    /**
     * isExpanded and isEditable follow the same Lombok naming as isDeleted, so their accessors are
     * isExpanded(), setExpanded(), isEditable() and setEditable().
     */
    private boolean isExpanded = false;
    private String month;
    private int type = 0;
    private boolean isEditable = false;

    @Data
    public class DataMap implements Serializable{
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
        private String onBoardStatus;
        private String tripType;
        private String routeName;
        private String tripStatus;
    }

    @Data
    public class TemplateDataMap implements Serializable{
        private String additionalProp1;
        private String additionalProp2;
        private String additionalProp3;

    }

    @Data
    public static class SelectedGrades  implements Serializable{
        List<String> sections = new ArrayList<>();
        private String gradeId;
    }



    @Data
    public class Attachments implements Serializable{
        private String createdBy;
        private String createdOn;
        private String fileName;
        private String filePath;
        private double fileSize;
        private String fileType;
        private String id;
        private boolean isDeleted;
        private String mediaType;
        private String schoolId;
        private String schoolYear;
        private String systemGeneratedName;
        private String thumbnailPath;
        private String updatedBy;
        private String updatedOn;

    }
}
