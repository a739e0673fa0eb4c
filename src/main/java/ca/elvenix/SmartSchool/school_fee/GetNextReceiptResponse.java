package ca.elvenix.SmartSchool.school_fee;

import lombok.Data;

/**
 * Reply of getnextreceiptid and addsequence: result holds the next receipt number.
 */
@Data
public class GetNextReceiptResponse {

    private String message;
    private boolean status;
    private String authToken;
    private String result;
    private String authTokenExpires;

}
