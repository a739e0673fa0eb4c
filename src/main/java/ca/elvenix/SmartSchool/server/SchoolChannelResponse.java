/*
 * Reply wrapper carrying status, message, auth token with expiry, and a list of school channel
 * entries.
 */
package ca.elvenix.SmartSchool.server;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class SchoolChannelResponse implements Serializable {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<SchoolChannelInfoBean> result;

}
