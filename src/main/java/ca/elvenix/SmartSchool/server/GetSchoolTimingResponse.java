/*
 * Carries a status flag, message and auth token strings alongside a list of school schedule
 * entries; Lombok generates the accessors.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.configuration.models.SchoolScheduleDetailsBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GetSchoolTimingResponse implements Serializable {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<SchoolScheduleDetailsBean> result;
}
