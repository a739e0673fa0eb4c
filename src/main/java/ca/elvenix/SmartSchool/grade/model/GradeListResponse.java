/*
 * Same envelope as the add-grade response, but its result is a list of grade beans.
 */
package ca.elvenix.SmartSchool.grade.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GradeListResponse implements Serializable {
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<GradeBean> result;
}
