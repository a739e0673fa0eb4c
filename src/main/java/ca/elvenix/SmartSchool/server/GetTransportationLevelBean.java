/*
 * Carries one transportation fee record as plain data. Lombok's @Data generates its accessors,
 * equals, hashCode and toString, and Serializable allows Java serialization.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetTransportationLevelBean implements Serializable
{
    private String schoolYear;
    private String schoolId;
    private String chargeType;
    private String feeType;
    private double amount;

    private boolean defaultFee;
    /**
     * Lombok strips the "is" prefix for this boolean, so the accessors are isDeleted() and
     * setDeleted().
     */
    private boolean isDeleted;

    private String id;
    private String feeName;
    private String createdOn;
    private String updatedOn;
    private String createdBy;
    private String updatedBy;
}
