package ca.elvenix.SmartSchool.server;

import lombok.Data;

/**
 * What the app tells the config server about itself, and, in the reply, the settings it gets
 * back: apiurl is the REST server's address, meetingsUrl the video-meeting server's.
 */
@Data
public class ConfigParams {

    private String apiurl;
    private String apiVersion;
    private String appVersion;
    private String appBuildNumber;
    private String appType;
    private String deviceId;
    private String deviceVendor;
    private String env;
    private String language;
    private String osType;
    private String osVersion;
    private String region;
    private String meetingsUrl;

}
