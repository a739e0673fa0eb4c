/*
 * Carries a server reply naming the people in an online meeting, with status, message and
 * auth-token fields; Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.StaffCompleteDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import java.util.List;

import lombok.Data;

@Data
public class GetOnlineMeetingParticipantsResponse {
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private Result result;

    /**
     * Splits the participants by role into three separate lists.
     */
    @Data
    public class Result {
        private List<StudentAcademicBean> students;
        private List<StaffCompleteDetailsBean> staff;
        private List<PrimaryContactInfoBean> parents;
    }
}
