/*
 * Serializable fee line item that carries pricing, audit fields, payment terms and discount
 * details; Lombok @Data generates accessors and value equality, and instances sort by grade id.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.advschoolfee_config.adapter.model.DiscountsModel;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeeTermBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class FeeLineItemModel implements Serializable, Comparable<FeeLineItemModel> {

    private String chargeType;
    private String createdBy;
    private String createdOn;
    private boolean defaultFee;
    private String feeDescription;
    private String feeGroup;
    private String feeName;
    private String feeScope;
    private String gradeId;
    private String id;
    /**
     * For boolean fields starting with "is", Lombok getters keep the name, as in isDeleted(), and
     * setters drop the prefix, as in setDeleted().
     */
    private boolean isDeleted;
    private boolean isFixedFee;
    private boolean isMandatoryFee;
    private boolean isLocked;
    private double lineItemId;
    /**
     * Defaults to one unit when never set.
     */
    private double numberOfUnits = 1d;
    private String schoolId;
    private String schoolYear;
    private String updatedBy;
    private String updatedOn;
    private double pricePerUnit;
    private double calculateTotal;
    private double total;
    // not serialized and left out of equals/hashCode
    private transient int type;

    FeeTermBean feePaymentTerms;
    DiscountsModel discountDetails;

    @Override
    public int compareTo(FeeLineItemModel anotherInstance) {
        // Compares grade ids as plain strings, so "10" sorts before "9"; a null grade id on either
        // side throws NullPointerException.
        return (this.getGradeId().compareTo(anotherInstance.getGradeId()));
    }
}
