/*
 * Response bean whose result carries a list of ErrorCodesModel entries alongside status and auth
 * token.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ErrorCodeResponseBean implements Serializable {
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<ErrorCodesModel> result;
}
