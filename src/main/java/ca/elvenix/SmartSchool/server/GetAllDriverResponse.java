/*
 * Holds a message, a success flag, an auth token with its expiry text, and a list of staff
 * details.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GetAllDriverResponse implements Serializable {
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<StaffDetailsBean> result;
}
