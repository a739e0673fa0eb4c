/*
 * Wraps a list of student records with status, message and auth token fields; Lombok generates the
 * accessors.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class GetStudentMedicalConditions implements Serializable {
    private String message;
    private boolean status;
    private String authtoken;
    private ArrayList<GetStudentMedicalBean> result;
    private String authtokenexpires;
}
