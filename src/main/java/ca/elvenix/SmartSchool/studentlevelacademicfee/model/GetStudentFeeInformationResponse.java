/*
 * Response for a student fee lookup: a status flag with a message, an auth token and its expiry as
 * text, and the fee model.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.model;

import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetStudentFeeInformationResponse implements Serializable {

    private String message;
    private boolean status;
    private String authToken;
    private StudentLevelFeeModel result;
    private String authTokenExpires;
}
