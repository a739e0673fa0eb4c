/*
 * Serializable container of invite-parent parameters, single and listed, plus peer-to-peer save
 * results; package-private fields still get public Lombok accessors.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import ca.elvenix.SmartSchool.server.InviteParentParams;
import ca.elvenix.SmartSchool.server.SaveP2PCommResult;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GroupDataModel implements Serializable {

    List<InviteParentParams> results;
    InviteParentParams inviteParentParams;
    List<SaveP2PCommResult> saveP2PCommResults;
    boolean isDeleted=false;
}
