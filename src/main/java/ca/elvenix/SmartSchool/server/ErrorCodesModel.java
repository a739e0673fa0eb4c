/*
 * Data bean for one error code and reason, plus created/updated audit strings.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class ErrorCodesModel implements Serializable {
    private String code;
    private String createdBy;
    private String createdOn;
    private String id;
    private String reason;
    ArrayList<ReasonInLocal> reasonInLocal = new ArrayList<>();
    private String updatedBy;
    private String updatedOn;
}
