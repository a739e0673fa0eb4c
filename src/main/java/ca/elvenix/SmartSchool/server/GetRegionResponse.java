package ca.elvenix.SmartSchool.server;

import lombok.Data;

/**
 * Reply of the IP region lookup. status is "success" or "fail"; countryCode is the two-letter
 * ISO code.
 */
@Data
public class GetRegionResponse {

    private String status;
    private String message;
    private String country;
    private String countryCode;
    private String region;
    private String regionName;
    private String city;
    private String zip;
    private double lat;
    private double lon;
    private String timezone;
    private String isp;
    private String org;
    private String as;
    private String query;

}
