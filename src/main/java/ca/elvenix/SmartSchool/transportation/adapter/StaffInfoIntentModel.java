/*
 * Holds one staff member's details and the selected trip leg as strings, so they can travel to
 * PassengersManageActivity as a Serializable intent extra. The adapter fills it through the
 * setters before starting that activity. Every getter except getStaffRole turns an unset or null
 * field into an empty string, so callers can read unset legs without null checks.
 */
package ca.elvenix.SmartSchool.transportation.adapter;

import java.io.Serializable;

/**
 * Serializable is what lets Intent.putExtra carry the whole object under the "staff_model" key.
 */
public class StaffInfoIntentModel implements Serializable {
    private String staffID;
    private String staffprofileID;
    private String stafftName;
    private String staffProfilepic;
    private String staffUserType;
    private String staffRole;
    private String tripType;
    private String geopoint;
    private String pickPoint;
    private String pickupRouteName;
    private String pickupRouteId;
    private String pickupStopId;
    private String dropoffRouteName;
    private String dropoffRouteId;
    private String dropoffStopId;

    /**
     * All fields start null. The getters, apart from getStaffRole, hide that by returning empty
     * strings.
     */
    public StaffInfoIntentModel(){

    }

    public String getStaffID() {
        // Returns "" when unset, so a null id and an empty id read the same.
        return staffID==null?"":staffID;
    }

    public void setStaffID(String staffID) {
        this.staffID = staffID;
    }

    public String getStaffprofileID() {
        return staffprofileID==null?"":staffprofileID;
    }

    public void setStaffprofileID(String staffprofileID) {
        this.staffprofileID = staffprofileID;
    }

    public String getStafftName() {
        return stafftName==null?"":stafftName;
    }

    public void setStafftName(String stafftName) {
        this.stafftName = stafftName;
    }

    public String getStaffProfilepic() {
        return staffProfilepic==null?"":staffProfilepic;
    }

    public void setStaffProfilepic(String staffProfilepic) {
        this.staffProfilepic = staffProfilepic;
    }

    public String getStaffUserType() {
        return staffUserType==null?"":staffUserType;
    }

    public void setStaffUserType(String staffUserType) {
        this.staffUserType = staffUserType;
    }

    /**
     * Unlike the other getters, this one returns null when the role was never set.
     */
    public String getStaffRole() {
        return staffRole;
    }

    public void setStaffRole(String staffRole) {
        this.staffRole = staffRole;
    }

    public String getTripType() {
        // Returns "PICKUP" or "DROPOFF" when set by the adapter, and "" otherwise.
        return tripType==null?"":tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public String getGeopoint() {
        return geopoint==null?"":geopoint;
    }

    public void setGeopoint(String geopoint) {
        this.geopoint = geopoint;
    }

    public String getPickPoint() {
        return pickPoint==null?"":pickPoint;
    }

    public void setPickPoint(String pickPoint) {
        this.pickPoint = pickPoint;
    }

    public String getPickupRouteName() {
        return pickupRouteName==null?"":pickupRouteName;
    }

    public void setPickupRouteName(String pickupRouteName) {
        this.pickupRouteName = pickupRouteName;
    }

    public String getPickupRouteId() {
        return pickupRouteId==null?"":pickupRouteId;
    }

    public void setPickupRouteId(String pickupRouteId) {
        this.pickupRouteId = pickupRouteId;
    }

    public String getPickupStopId() {
        return pickupStopId==null?"":pickupStopId;
    }

    public void setPickupStopId(String pickupStopId) {
        this.pickupStopId = pickupStopId;
    }

    public String getDropoffRouteName() {
        return dropoffRouteName==null?"":dropoffRouteName;
    }

    public void setDropoffRouteName(String dropoffRouteName) {
        this.dropoffRouteName = dropoffRouteName;
    }

    public String getDropoffRouteId() {
        return dropoffRouteId==null?"":dropoffRouteId;
    }

    public void setDropoffRouteId(String dropoffRouteId) {
        this.dropoffRouteId = dropoffRouteId;
    }

    public String getDropoffStopId() {
        return dropoffStopId==null? "" :dropoffStopId;
    }

    public void setDropoffStopId(String dropoffStopId) {
        this.dropoffStopId = dropoffStopId;
    }
}
