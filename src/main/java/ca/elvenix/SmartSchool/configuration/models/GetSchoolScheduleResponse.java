/*
 * Serializable response with status, message, auth token and expiry, whose result is a list of
 * SchoolScheduleDetailsBean entries.
 */
package ca.elvenix.SmartSchool.configuration.models;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GetSchoolScheduleResponse implements Serializable {


    private String message;

    private boolean status;

    private String authToken;

    private List<SchoolScheduleDetailsBean> result;

    private String authTokenExpires;
}
