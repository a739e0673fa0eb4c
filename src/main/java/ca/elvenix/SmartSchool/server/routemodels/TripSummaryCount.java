/*
 * Models a response with a status flag, a message and auth token fields that wraps a list of
 * per-trip Result entries.
 */
package ca.elvenix.SmartSchool.server.routemodels;

import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import java.util.List;

import lombok.Data;

@Data
public class TripSummaryCount {
    private String message;
    private boolean status;
    private String authToken, authTokenExpires;
    private List<Result> result;


    @Data
    public static class Result {
        
        /**
         * The counts are held as strings, not numbers.
         */
        String id, driverId,tripId, routeId, routeName, assignedStudentCount,
                studentPresentCount, studentAbsentCount;

        List<StudentAcademicBean> absentStudentList;
    }

}
