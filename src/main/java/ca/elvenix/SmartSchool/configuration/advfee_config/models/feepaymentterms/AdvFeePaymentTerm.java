/*
 * Holds one fee payment term, with its amounts, discount, due date, tolerance, audit fields and
 * paid state. Lombok's @Data supplies the remaining accessors. It does not generate any method
 * whose name is already written out below, so those hand-written versions are the ones used.
 */
package ca.elvenix.SmartSchool.configuration.advfee_config.models.feepaymentterms;

import java.io.Serializable;

import lombok.Data;

@Data
public class AdvFeePaymentTerm implements Serializable {
    public double getDueamount() {
        return dueamount;
    }

    public void setDueamount(double dueamount) {
        this.dueamount = dueamount;
    }

    public void setIspaid(boolean ispaid) {
        this.ispaid = ispaid;
    }

    private double amount;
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
     * For a boolean named isDeleted, Lombok generates isDeleted() and setDeleted(), not
     * isIsDeleted().
     */
    private boolean isDeleted;

    private boolean locked;
    private String id;

    private double remainingAmount;
    private double previousAmount;
    private boolean defaultFee;
    /**
     * The getter Lombok generates for this field is isIspaid(). The setter is the hand-written
     * setIspaid above.
     */
    private boolean ispaid = false;

    private String feeTermName;
    // Not serialized; excluded from equals/hashCode but shown in toString
    private transient double dueamount;

    public void setFeeTermName(String feeTermName) {
        this.feeTermName = feeTermName;
    }


}
