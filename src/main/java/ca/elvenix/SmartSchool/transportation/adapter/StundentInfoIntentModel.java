/*
 * A serializable data holder for one student's transport details: identity, grade and class, trip
 * type, two points kept as strings, and the route and stop names and ids for pickup and dropoff.
 * Every field is a String that stays null until its setter is called. Most getters turn a null
 * field into an empty string, so callers get "" for a value that was never set. The two stop-name
 * getters are the exceptions and can return null. Setters store whatever they are given, with no
 * checks.
 */
package ca.elvenix.SmartSchool.transportation.adapter;

import java.io.Serializable;

public class StundentInfoIntentModel  implements Serializable {
    /**
     * None of these fields is transient, so all seventeen are written when the object is
     * serialized, including any that are still null.
     */
    private String studentName,studentID,studentProfilepic,dropoffStopName,pickupStopName,studentGrade
            ,stundetnClass,tripType,geopoint,pickPoint,pickupRouteName,pickupRouteId
     ,pickupStopId,dropoffRouteName,dropoffRouteId,dropoffStopId,studentprofileID;

    /**
     * Returns "" when the id was never set or was set to null, so a caller cannot tell "unset"
     * from "set to empty". For example, a fresh object gives "" here.
     */
    public String getStudentID() {
        if(studentID==null){
            return  "";
        }
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public String getStudentName() {
        if (studentName == null) {
            return "";
        }
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentProfilepic() {
        if(studentProfilepic==null){
            return "";
        }
        return studentProfilepic;
    }

    public void setStudentProfilepic(String studentProfilepic) {
        this.studentProfilepic = studentProfilepic;
    }


    /**
     * Unlike most getters in this class, this one has no null-to-empty guard, so it returns null
     * until setDropoffStopName is called. Callers must null-check it before using string methods.
     */
    public String getDropoffStopName() {
        return dropoffStopName;
    }

    public void setDropoffStopName(String dropoffStopName) {
        this.dropoffStopName = dropoffStopName;
    }

    /**
     * Also returns null when unset, the same as getDropoffStopName and unlike the guarded getters.
     */
    public String getPickupStopName() {
        return pickupStopName;
    }

    public void setPickupStopName(String pickupStopName) {
        this.pickupStopName = pickupStopName;
    }

    public String getStudentGrade() {
        if(studentGrade==null){
            return "" ;
        }
        return studentGrade;
    }

    public void setStudentGrade(String studentGrade) {
        this.studentGrade = studentGrade;
    }

    public String getStundetnClass() {

        if(stundetnClass==null){
            return "";
        }
        return stundetnClass;
    }

    public void setStundetnClass(String stundetnClass) {
        this.stundetnClass = stundetnClass;
    }

    public String getTripType() {
        if (tripType == null) {
            return "";
        }

        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    /**
     * The point is kept as an opaque string and is never parsed here; any format rules belong to
     * whoever sets it.
     */
    public String getGeopoint() {
        if(geopoint==null){
            return "";
        }
        return geopoint;
    }

    public void setGeopoint(String geopoint) {
        this.geopoint = geopoint;
    }

    public String getPickPoint() {
        if(pickPoint==null){
            return "";
        }
        return pickPoint;
    }

    public void setPickPoint(String pickPoint) {
        this.pickPoint = pickPoint;
    }

    public String getPickupRouteName() {
        if(pickupRouteName==null){
            return "";
        }
        return pickupRouteName;
    }

    public void setPickupRouteName(String pickupRouteName) {
        this.pickupRouteName = pickupRouteName;
    }

    public String getPickupRouteId() {
        if(pickupRouteId==null){
            return  "";
        }
        return pickupRouteId;
    }

    public void setPickupRouteId(String pickupRouteId) {
        this.pickupRouteId = pickupRouteId;
    }

    public String getPickupStopId() {
        if (pickupStopId == null) {
            return "";
        }
        return pickupStopId;
    }

    public void setPickupStopId(String pickupStopId) {
        this.pickupStopId = pickupStopId;
    }

    public String getDropoffRouteName() {
        if(dropoffRouteName==null){
            return "";
        }
        return dropoffRouteName;
    }

    public void setDropoffRouteName(String dropoffRouteName) {
        this.dropoffRouteName = dropoffRouteName;
    }

    public String getDropoffRouteId() {
        if(dropoffRouteId==null){
            return  "";

        }
        return dropoffRouteId;
    }

    public void setDropoffRouteId(String dropoffRouteId) {
        this.dropoffRouteId = dropoffRouteId;
    }

    public String getDropoffStopId() {
        if(dropoffStopId==null){
            return "";
        }
        return dropoffStopId;
    }

    public void setDropoffStopId(String dropoffStopId) {
        this.dropoffStopId = dropoffStopId;
    }

    public String getStudentprofileID() {
        if(studentprofileID==null){
            return  "";
        }
        return studentprofileID;
    }

    /**
     * Accepts null. A later getStudentprofileID call then gives "" again.
     */
    public void setStudentprofileID(String studentprofileID) {
        this.studentprofileID = studentprofileID;
    }
}
