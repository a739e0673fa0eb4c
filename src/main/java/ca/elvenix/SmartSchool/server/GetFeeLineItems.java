/*
 * The same response envelope as the broadcasts response, but wrapping a list of fee line item
 * models.
 */
package ca.elvenix.SmartSchool.server;

import java.util.List;

import lombok.Data;

@Data
public class GetFeeLineItems {
    private String message;
    private boolean status;
    private String authToken;
    private List<FeeLineItemModel> result;
    private String authTokenExpires;
}
