/*
 * Envelope of the server's reply listing communication messages. status and message describe the
 * outcome, result holds the SchoolCommunication entries, and the auth token fields stay untyped
 * Objects.
 */
package ca.elvenix.SmartSchool.viewresponse.model;

import java.io.Serializable;
import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

@Data
@ToString
@FieldDefaults(level = AccessLevel.PRIVATE)
public class SchoolCommunicationResponse implements Serializable {

    private String message;
    private boolean status;
    private Object authtoken;
    private List<SchoolCommunication> result;
    private Object authtokenexpires;
}
