package ca.elvenix.SmartSchool.grade.assign.time_table;

import ca.elvenix.SmartSchool.server.PeriodParams;

import lombok.Data;

/**
 * Reply to assigning a teacher to a period or updating that assignment: the saved period.
 */
@Data
public class PeriodParamsResponse {
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private PeriodParams result;
}
