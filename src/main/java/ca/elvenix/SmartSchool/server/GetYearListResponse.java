/*
 * Wraps a server reply listing year parameters alongside status, message and auth token fields.
 */
package ca.elvenix.SmartSchool.server;

import java.util.List;

import lombok.Data;

@Data
public class GetYearListResponse
{
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<ActiveYearParams> result;
}
