/*
 * Holds the fields a logout request sends; Lombok @Data generates the accessors.
 */
package ca.elvenix.SmartSchool.server;

import lombok.Data;

@Data
public class LogoutParams {
    private String countryPhoneCode;
    private String emailId;
    private String password;
    private String phoneNo;
    private String schoolId;
}
