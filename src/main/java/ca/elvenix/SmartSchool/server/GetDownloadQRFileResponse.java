package ca.elvenix.SmartSchool.server;

import lombok.Data;

/**
 * Reply to a QR-code download request. result is the server-relative path of the generated
 * file, to be put after AppApi.BASE_URL.
 */
@Data
public class GetDownloadQRFileResponse {

    private String message;
    private boolean status;
    private String authToken;
    private String result;
    private String authTokenExpires;

}
