/*
 * Serializable response with a status flag, message, one SchoolInfoBean result, and an auth token
 * plus expiry string.
 */
package ca.elvenix.SmartSchool.configuration.models;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetSchoolInfoResponse implements Serializable {

    private String message;

    private boolean status;

    private String authToken;

    private SchoolInfoBean result;

    private String authTokenExpires;
}
