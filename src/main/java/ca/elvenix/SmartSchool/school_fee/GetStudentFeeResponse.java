/*
 * Same response envelope as the individual fee class, but result is a StudentLevelFeeModel list;
 * @Data supplies all accessors.
 */
package ca.elvenix.SmartSchool.school_fee;

import java.util.List;

import lombok.Data;

@Data
public class GetStudentFeeResponse {

    private String message;
    private boolean status;
    private String authToken;
    private List<StudentLevelFeeModel> result;
    private String authTokenExpires;

}
