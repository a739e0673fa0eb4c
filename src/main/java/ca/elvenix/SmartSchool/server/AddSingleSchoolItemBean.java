/*
 * Plain data holder for one school fee item, nested in the add-fee response; Lombok @Data supplies
 * its accessors.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

@Data
public class AddSingleSchoolItemBean implements Serializable {

    private String id;
    private String createdOn;
    private String feeScope;
    private String schoolYear;
    private String createdBy;
    private String feeDescription;
    private String feeType;
    private String feeName;
    private String lintItemId;
    private String schoolId;
    private String updatedOn;
    private String updatedBy;
    /**
     * Starts false until a setter or deserializer sets it.
     */
    private boolean fixed=false;
}
