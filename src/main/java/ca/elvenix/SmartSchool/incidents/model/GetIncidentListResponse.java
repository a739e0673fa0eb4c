package ca.elvenix.SmartSchool.incidents.model;

import java.util.List;

import lombok.Data;

/**
 * The incidents of a school year, or of one student.
 */
@Data
public class GetIncidentListResponse {
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<IncidentBean> result;
}
