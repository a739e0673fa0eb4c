/*
 * Data holder for a transfer-student list reply whose fields get accessors from Lombok @Data, and
 * whose result starts as an empty list rather than null.
 */
package ca.elvenix.SmartSchool.userinfo.transfer_student;

import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class GetTransferStudentsResponse {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
   List<StudentAcademicBean> result = new ArrayList<>();
}
