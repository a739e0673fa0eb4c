package ca.elvenix.SmartSchool.server.sharedmodels;

import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;

import lombok.Data;

/**
 * Reply to starting or ending an online class.
 */
@Data
public class UpdateSingleEventResponse {

    private String message;
    private boolean status;
    private String authToken;
    private SchoolChannelInfoBean result;
    private String authTokenExpires;

}
