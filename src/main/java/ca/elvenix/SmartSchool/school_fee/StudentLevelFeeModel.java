/*
 * Serializable bean holding one student's identity, class placement and fee figures for a school
 * year; Lombok's @Data generates accessors, equals, hashCode and toString from all fields.
 */
package ca.elvenix.SmartSchool.school_fee;

import ca.elvenix.SmartSchool.advschoolfee_config.adapter.model.DiscountsModel;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeeTermBean;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class StudentLevelFeeModel implements Serializable {
    private String classId;
    private String createdBy;
    private String createdOn;
    private String dateOfJoining;
    private String dob;
    private String firstName;
    private String gradeId;
    private String id;
    /**
     * For a primitive boolean, Lombok drops the is prefix, giving isDeleted and setDeleted;
     * isLocked works the same way.
     */
    private boolean isDeleted;
    private String lastName;
    private String profilePic;
    private String rollNumber;
    private String schoolId;
    private String schoolYear;
    private String studentId;
    private String updatedBy;
    private String updatedOn;
    private double finalTotalAmount;
    private double totalDueFee;
    private boolean isLocked;
    private String countryPhoneCode;
    /**
     * Stays null until set, unlike otherFee, which starts as an empty list.
     */
    private List<FeeLineItemModel> gradeFee;
    private FeeTermBean feePaymentTerms;
    private List<FeeLineItemModel> otherFee = new ArrayList<>();
    private String phoneNo;
    private String pickPoint;
    DiscountsModel discountDetails;
    private boolean requiresTransportation;
}
