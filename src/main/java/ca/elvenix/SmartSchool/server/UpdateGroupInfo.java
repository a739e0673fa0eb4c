package ca.elvenix.SmartSchool.server;

import lombok.Data;

/**
 * Reply to editing a chat group's name or picture.
 */
@Data
public class UpdateGroupInfo {

    private String message;
    private boolean status;
    private String authToken;
    private Object result;
    private String authTokenExpires;

}
