/*
 * Response wrapper with a status flag, message, refreshed auth token and its expiry, and a list of
 * broadcast beans.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GetBroadcastsResponse implements Serializable {
    private String message;
    private boolean status;
    private String authToken;
    private List<GetBroadcastBean> result;
    private String authTokenExpires;

}
