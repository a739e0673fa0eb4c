package ca.elvenix.SmartSchool.teachergroupchat;

import ca.elvenix.SmartSchool.server.InviteParentParams;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The chat groups (and one-to-one threads) a profile takes part in.
 */
@Data
public class CommunicationListResponse implements Serializable {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<InviteParentParams> result;
}
