/*
 * Holds a set of on/off flags and numeric settings as one serializable object; Lombok @Data
 * generates its getters, setters, equals, hashCode and toString.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

@Data
public class DrivermodulesBean implements Serializable{

    /**
     * Starts true, unlike every other flag here, which starts false until set.
     */
    private boolean assignStopsToStudent = true;
    private boolean createRoute;
    private boolean fileUpload;
    private boolean handoff;
    private int handoffage;
    private boolean pickupdropoff;
    private boolean qrscan;
    private int refreshFrequency;
    private int mapRadius;
    private int stopRadius;
    private int speedlimit;
    private int staffSessionTimeout;
    private int tripDelayThreshold;
    private boolean tripDelayThresholdEnabled;
    private String version;
    private boolean video;
    private boolean login;
    private boolean addStop;
    private boolean logout;
    private float schoolStopRadius;

}
