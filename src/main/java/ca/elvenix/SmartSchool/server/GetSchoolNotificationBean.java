/*
 * Holds one school notification's fields as a serializable data holder. Lombok's @Data generates
 * its accessors, equals, hashCode and toString, and counts and dates are kept as strings.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GetSchoolNotificationBean implements Serializable {
    private String gradeId;
    private String notificationShortMessage;
    private String staffEmailId;
    private String registeredParentCount;
    private String channelType;
    private String notificationType;
    private String creationDate;
    private String readCount;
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
     * Wildcard element type, so callers can read entries only as Object.
     */
    private List<?> toId;
    private List<ReadReceiptsDetailsBean> readReceiptsDetails;
}
