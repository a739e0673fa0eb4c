/*
 * Serializable response holder with Lombok accessors: a message, a status flag, token details and
 * a list of attendance history entries.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AttendaceHistoryOfStudentResponse implements Serializable
{

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<AttendenceHistoryBean> result;



}
