/*
 * Serializable Lombok bean pairing one grade result with a status flag, message, and auth token
 * strings.
 */
package ca.elvenix.SmartSchool.grade.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class AddGradeResponse implements Serializable {
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private GradeBean result;
}
