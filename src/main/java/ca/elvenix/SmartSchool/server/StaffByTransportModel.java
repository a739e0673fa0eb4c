/*
 * Response envelope holding a status flag, a message, auth token fields and a list of staff
 * details; Lombok @Data generates the accessors.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class StaffByTransportModel implements Serializable {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<StaffDetailsBean> result;

}
