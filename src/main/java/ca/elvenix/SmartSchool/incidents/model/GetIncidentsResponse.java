package ca.elvenix.SmartSchool.incidents.model;

import lombok.Data;

/**
 * Reply to recording an incident: the saved incident with its id.
 */
@Data
public class GetIncidentsResponse {
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private IncidentBean result;
}
