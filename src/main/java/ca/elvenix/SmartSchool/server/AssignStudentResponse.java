/*
 * Response wrapper, with Lombok accessors, pairing a message and status flag with an auth token,
 * its expiry string and a list of result entries.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AssignStudentResponse implements Serializable {

    private String message;
    private boolean status;
    private String authtoken;
    private String authtokenexpires;
    private List<AssignStudentsBean> result;

    class AssignStudentsBean implements Serializable {}


}
