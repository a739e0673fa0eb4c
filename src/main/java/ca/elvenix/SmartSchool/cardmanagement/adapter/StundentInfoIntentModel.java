/*
 * Holds one student's identity, grade, class, trip type, picture and location strings, plus
 * separate pickup and drop-off route and stop data, as a Serializable value object. Callers fill
 * it through setters and read it through getters. Most getters turn a null field into an empty
 * string, so readers can use the value without a null check. The two stop-name getters pass null
 * through. Nothing is validated or derived, so each getter returns what its setter last stored, or
 * its empty-string substitute.
 */
package ca.elvenix.SmartSchool.cardmanagement.adapter;

import java.io.Serializable;

public class StundentInfoIntentModel implements Serializable {

    private String studentID;
    private String studentName;
    private String studentGrade;
    private String stundetnClass;
    private String tripType;

    private String studentProfilepic;
    /**
     * Kept as an opaque string; no parsing or format check happens on set or get.
     */
    private String geopoint;
    private String pickPoint;

    //pick up data

    private String pickupRouteName;
    /**
     * The pickup ID and name fields are set independently, and nothing here keeps an ID consistent
     * with its matching name.
     */
    private String pickupRouteId;
    private String pickupStopId;
    private String pickupStopName;




    //DropOff data
    private String dropoffRouteName;
    /**
     * The drop-off fields mirror the pickup group one to one and are just as unchecked.
     */
    private String dropoffRouteId;
    private String dropoffStopId;
    private String dropoffStopName;
    private String studentprofileID;

    public String getStudentID() {
        // Null becomes an empty string here, so an unset ID reads the same as one set to an empty
        // string, and callers cannot tell the two apart through this getter.
        return studentID == null ? "" : studentID;
    }

    public void setStudentID(String studentID) {
        // Stores the argument as given, null included; the empty-string substitution happens only
        // on read.
        this.studentID = studentID;
    }

    public String getStudentName() {
        return studentName == null ? "" : studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentProfilepic() {
        return studentProfilepic == null ? "" : studentProfilepic;
    }

    public void setStudentProfilepic(String studentProfilepic) {
        this.studentProfilepic = studentProfilepic;
    }

    public String getDropoffStopName() {
        // Unlike most getters here, this returns the stored value unchanged, so it yields null
        // until a non-null name is set.
        return dropoffStopName;
    }

    public void setDropoffStopName(String dropoffStopName) {
        this.dropoffStopName = dropoffStopName;
    }

    public String getPickupStopName() {
        // Also returns the raw field and can yield null, unlike the pickup route getters.
        return pickupStopName;
    }

    public void setPickupStopName(String pickupStopName) {
        this.pickupStopName = pickupStopName;
    }

    public String getStudentGrade() {
        return studentGrade == null ? "" : studentGrade;
    }

    public void setStudentGrade(String studentGrade) {
        this.studentGrade = studentGrade;
    }

    public String getStundetnClass() {
        return stundetnClass == null ? "" : stundetnClass;
    }

    public void setStundetnClass(String stundetnClass) {
        this.stundetnClass = stundetnClass;
    }

    public String getTripType() {
        return tripType == null ? "" : tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public String getGeopoint() {
        return geopoint == null ? "" : geopoint;
    }

    public void setGeopoint(String geopoint) {
        this.geopoint = geopoint;
    }

    public String getPickPoint() {
        return pickPoint == null ? "" : pickPoint;
    }

    public void setPickPoint(String pickPoint) {
        this.pickPoint = pickPoint;
    }

    public String getPickupRouteName() {
        return pickupRouteName == null ? "" : pickupRouteName;
    }

    public void setPickupRouteName(String pickupRouteName) {
        this.pickupRouteName = pickupRouteName;
    }

    public String getPickupRouteId() {
        return pickupRouteId == null ? "" : pickupRouteId;
    }

    public void setPickupRouteId(String pickupRouteId) {
        this.pickupRouteId = pickupRouteId;
    }

    public String getPickupStopId() {
        return pickupStopId == null ? "" : pickupStopId;
    }

    public void setPickupStopId(String pickupStopId) {
        this.pickupStopId = pickupStopId;
    }

    public String getDropoffRouteName() {
        return dropoffRouteName == null ? "" : dropoffRouteName;
    }

    public void setDropoffRouteName(String dropoffRouteName) {
        this.dropoffRouteName = dropoffRouteName;
    }

    public String getDropoffRouteId() {
        return dropoffRouteId == null ? "" : dropoffRouteId;
    }

    public void setDropoffRouteId(String dropoffRouteId) {
        this.dropoffRouteId = dropoffRouteId;
    }

    public String getDropoffStopId() {
        return dropoffStopId == null ? "" : dropoffStopId;
    }

    public void setDropoffStopId(String dropoffStopId) {
        this.dropoffStopId = dropoffStopId;
    }

    public String getStudentprofileID() {
        // Held apart from studentID; no code here links or compares the two.
        return studentprofileID == null ? "" : studentprofileID;
    }

    public void setStudentprofileID(String studentprofileID) {
        this.studentprofileID = studentprofileID;
    }
}
