/*
 * Describes one bus stop in a route: address, string coordinates, sequence position and
 * identifiers.
 */
package ca.elvenix.SmartSchool.server.routemodels;

import ca.elvenix.SmartSchool.server.sharedmodels.AddressBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class BusStopBean implements Serializable {
    AddressBean address;
    /**
     * Lombok drops the is prefix here, generating isSchool() and setSchool() rather than
     * isIsSchool().
     */
    private boolean isSchool;
    private String latitude;
    private String longitude;
    private String sequenceId;
    private String stopId;
    private String stopName;
    boolean isSelected = false;

}
