/*
 * Holds one school-fee discount record with its amount, percentage, audit fields and flags; Lombok
 * @Data generates its accessors, equals, hashCode and toString.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class DiscountsModel implements Serializable {
    private String createdBy;
    private String createdOn;
    private double discountAmount;
    private String discountDesc;
    private String discountName;
    private double discountPercentage;
    private String id;
    /**
     * Lombok names this boolean's accessors isDeleted() and setDeleted().
     */
    private boolean isDeleted;
    private boolean locked;
    private String schoolId;
    private String schoolYear;
    private String updatedBy;
    private String updatedOn;
}
