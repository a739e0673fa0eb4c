/*
 * A serializable reply carrying a message, a status flag, a token, a result and a token expiry
 * string.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

@Data
public class SendInvitationResponse implements Serializable {

    private String message;
    private boolean status;
    /**
     * Typed as Object, so any value can be stored here.
     */
    private Object authtoken;
    private Object result;
    private String authtokenexpires;

    public SendInvitationResponse() {

    }

}
