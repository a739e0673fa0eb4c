package ca.elvenix.SmartSchool.server;

import lombok.Data;

/**
 * Reply to posting a school channel notification.
 */
@Data
public class CreateSchoolChannelResponse {

    private String message;
    private boolean status;
    private String authToken;
    private SchoolChannelInfoBean result;
    private String authTokenExpires;

}
