/*
 * Envelope of a server reply listing students. status and message carry the outcome, result holds
 * StudentAcademicBean entries, and the two auth token fields stay untyped Objects; Lombok
 * generates the accessors.
 */
package ca.elvenix.SmartSchool.viewresponse.model;

import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import java.io.Serializable;
import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

@Data
@ToString
@FieldDefaults(level = AccessLevel.PRIVATE)
public class StudentListModel implements Serializable {

    private String message;
    private boolean status;
    private Object authtoken;
    private List<StudentAcademicBean> result;
    private Object authtokenexpires;
}
