/*
 * Holds a staff member's identity, role, trip and pickup or drop-off route details as strings;
 * being Serializable lets it go into an Intent extra.
 */
package ca.elvenix.SmartSchool.cardmanagement.adapter;

import java.io.Serializable;

import lombok.Data;

@Data
public class StaffInfoIntentModel implements Serializable {
    private String staffID, staffprofileID, stafftName, staffProfilepic, staffUserType, staffRole, tripType,
            geopoint, pickPoint, pickupRouteName, pickupRouteId, pickupStopId, dropoffRouteName, dropoffRouteId, dropoffStopId;
}
