/*
 * Holds one saved message with its group, title, sender participant, sequence number and file
 * list; Lombok @Data supplies accessors, equals, hashCode and toString.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.ParticipantBean;
import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Data
public class SaveP2PCommResult implements Serializable {


    private String createdBy;
    private String createdOn;
    private String groupId;
    private String id;
    private String title;
    private String message;
    public ParticipantBean fromConsumerId;

    List<FilesBean> files = new ArrayList<>();

    private int sequenceId;
    /**
     * Because it is transient, Java serialization skips it and Lombok's equals and hashCode ignore
     * it.
     */
    private transient boolean isAttachment = false;
}
