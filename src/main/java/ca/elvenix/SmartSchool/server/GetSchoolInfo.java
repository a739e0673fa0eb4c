/*
 * Server reply wrapping school information with status, message and token strings; Lombok
 * generates accessors.
 */
package ca.elvenix.SmartSchool.server;

import lombok.Data;

@Data
public class GetSchoolInfo {
    private String message;
    private boolean status;
    private String authToken;
    public SchoolInfoBean result;
    private String authTokenExpires;

}
