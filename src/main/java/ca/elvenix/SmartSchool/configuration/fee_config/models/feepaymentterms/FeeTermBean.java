/*
 * Holds one fee term for a school and school year, with audit fields kept as strings; Lombok's
 * @Data supplies accessors, equals, hashCode and toString.
 */
package ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class FeeTermBean implements Serializable {
    private String createdBy;
    private String createdOn;
    private String feeTermName;
    private String id;
    private boolean isDefault;
    private boolean isDeleted;
    private boolean locked;
    private String schoolId;
    private String schoolYear;
    private String updatedBy;
    private String updatedOn;
    /**
     * Starts as an empty list rather than null.
     */
    private List<FeePaymentTerm> paymentTerm = new ArrayList<>();

}
