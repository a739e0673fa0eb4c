/*
 * Serializable Lombok data holder for one fee payment term: amounts, discount, due date,
 * tolerance, audit fields and payment flags.
 */
package ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms;

import java.io.Serializable;

import lombok.Data;

@Data
public class FeePaymentTerm implements Serializable {
    private double amount;
    private double totalAmount;
    private String createdBy;
    private String createdOn;
    private double discountAmount;
    private String discountDescription;
    private double discountPercentage;
    private String dueDate;
    private String paymentTermId;
    private String paymentTermName;
    private double percentage;
    private int toleranceInDays;
    private String updatedBy;
    private String updatedOn;
    private String schoolId;
    private String schoolYear;
    private double paidAmount;
    /**
     * Lombok drops the "is" prefix for a primitive boolean, so the accessors are isDeleted() and
     * setDeleted().
     */
    private boolean isDeleted;
    private boolean locked;
    private String id;
    private double remainingAmount;
    private double previousAmount;
    private boolean defaultFee;
    /**
     * Starts false, so a new term counts as unpaid until it is set.
     */
    private boolean ispaid = false;
    private String feeTermName;
    /**
     * Java serialization skips transient fields, so a deserialized copy holds 0.0 here.
     */
    private transient double dueamount;
    private boolean isChecked;
}
