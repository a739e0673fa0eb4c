/*
 * Carries a message, a status flag, an auth token and its expiry, and staff details, with
 * Lombok-generated accessors and equality.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GetAllStaffResponse implements Serializable {
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    public List<StaffDetailsBean> result;
}
