/*
 * Pairs a group id with the list of participants to add to that group.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.ParticipantBean;
import lombok.Data;

import java.util.List;

@Data
public class AddParentToGroupParamas {
    private String groupId;
    private List<ParticipantBean> toConsumerDetails;
}
