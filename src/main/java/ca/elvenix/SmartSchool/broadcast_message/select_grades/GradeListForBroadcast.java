/*
 * Response envelope with status, message, token details and the grade list in result.
 */
package ca.elvenix.SmartSchool.broadcast_message.select_grades;

import lombok.Data;

@Data
public class GradeListForBroadcast {

    private String message;
    private boolean status;
    private String authtoken;
    private GradeListBean result;
    private String authtokenexpires;
}
