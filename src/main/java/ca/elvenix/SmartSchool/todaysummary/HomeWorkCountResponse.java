/*
 * Reply to a homework count request; the count arrives in result.
 */
package ca.elvenix.SmartSchool.todaysummary;

import lombok.Data;

@Data
public class HomeWorkCountResponse {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    int result;


}
