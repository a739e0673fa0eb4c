/*
 * Holds the route and stop assignment for a pickup leg and a dropoff leg as id and name strings,
 * with Lombok supplying the setters, equals, hashCode and toString.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter
@ToString(includeFieldNames = true)
@Data
@NoArgsConstructor
public class RouteDetailsBean implements Serializable {
    /**
     * Every field starts null, so an unset leg reads back as null, not as empty text.
     */
    private String pickupRouteId = null;
    private String pickupRouteName = null;
    private String pickupStopId = null;
    private String pickupStopName = null;
    private String dropoffRouteId = null;
    private String dropoffRouteName = null;
    private String dropoffStopId = null;
    private String dropoffStopName = null;

    public String getPickupRouteId() {
        return pickupRouteId;
    }

    public String getPickupRouteName() {
        return pickupRouteName;
    }

    public String getPickupStopId() {
        return pickupStopId;
    }

    public String getPickupStopName() {
        return pickupStopName;
    }

    public String getDropoffRouteId() {
        return dropoffRouteId;
    }

    public String getDropoffRouteName() {
        return dropoffRouteName;
    }

    public String getDropoffStopId() {
        return dropoffStopId;
    }

    public String getDropoffStopName() {
        return dropoffStopName;
    }
}
