/*
 * Holds one group invitation: group details, invite message, sender and invited participants.
 * Lombok @Data generates getters, setters, equals, hashCode and toString for every field.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.ParticipantBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class InviteSingleStudentParams implements Serializable {

    private String commType;
    private String creationDate;
    private String gradeId;
    private String groupId;
    private String groupImage;
    private String groupName;
    private String groupTypes;
    private String id;
    private boolean isDeleted;
    private String schoolId;
    private String schoolYear;
    private String sectionId;
    private String inviteMessage;
    private String messageLastUpdatedDate;
    private String status;
    public List<ParticipantBean> invitedConsumerIds;
    public ParticipantBean fromConsumerId;
    /**
     * Transient, so Java serialization skips it and it comes back as 0 after deserializing; Lombok
     * also leaves transient fields out of equals and hashCode.
     */
    private transient int counter = 0;
    private String lastMessage;
    ParticipantBean LastMessageConsumerId;
    private String lastMessageUpdatedDate;

}
