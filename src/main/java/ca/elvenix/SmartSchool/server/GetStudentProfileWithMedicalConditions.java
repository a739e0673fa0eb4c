/*
 * Wraps a list of GetStudentProfileWithMedicalCondiationsBean entries with status, message and
 * auth token fields; Lombok generates the accessors.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class GetStudentProfileWithMedicalConditions implements Serializable {
    private String message;
    private boolean status;
    private String authtoken;
    private ArrayList<GetStudentProfileWithMedicalCondiationsBean> result;
    private String authtokenexpires;
}
