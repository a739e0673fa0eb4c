/*
 * Holds status, message and the timetable's list of periods.
 */
package ca.elvenix.SmartSchool.server;

import java.util.List;

import lombok.Data;

@Data
public class GetTimeTableResponse {

    private String message;
    private boolean status;
    /**
     * Typed Object here, unlike the String token fields in sibling replies, so callers must cast
     * it.
     */
    private Object authToken;
    private Object authTokenExpires;
    private List<PeriodParams> result;

}
