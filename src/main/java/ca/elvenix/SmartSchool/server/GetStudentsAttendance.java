/*
 * Holds status, message, auth token and expiry, and a list of attendance entries, with accessors
 * generated by Lombok's @Data.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data

public class GetStudentsAttendance implements Serializable {
    private String message;
    private boolean status;
    private String authtoken ;
    private String authtokenexpires ;
    private List<GetStudentAttendenceBean>result;

}
