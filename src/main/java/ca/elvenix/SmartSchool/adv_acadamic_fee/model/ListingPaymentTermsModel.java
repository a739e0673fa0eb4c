/*
 * Holds one student's fee listing for a school year: enrolment details, a list of grade fees, the
 * attached payment-term plan, audit fields and totals stored as strings. Lombok's @Data generates
 * accessors, equals, hashCode and toString for both classes.
 */
package ca.elvenix.SmartSchool.adv_acadamic_fee.model;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class ListingPaymentTermsModel implements Serializable{
    private String id=null;
    private String schoolId=null;
    private String schoolYear=null;
    private String dateOfJoining=null;
    private String studentId=null;
    private String firstName=null;
    private String lastName=null;
    private String profilePic=null;
    private String dob=null;
    private String rollNumber=null;
    private String gradeId=null;
    private String classId=null;
    /**
     * Starts as an empty list rather than null, and its entries are untyped Objects.
     */
    ArrayList<Object> gradeFee=new ArrayList<>();
    private String otherFee=null;
    /**
     * Has no initializer, so it stays null until set.
     */
    FeePaymentTerms feePaymentTerms;
    private String createdOn=null;
    private String updatedOn=null;
    private String createdBy=null;
    private String updatedBy=null;
    /**
     * For a primitive boolean named with "is", Lombok generates isDeleted() and setDeleted()
     * rather than getIsDeleted().
     */
    private boolean isDeleted;
    private String totalFee=null;
    private String finalTotalAmount=null;

    @Data
   public class FeePaymentTerms implements Serializable {
        private String id=null;
        private String schoolId=null;
        private String schoolYear=null;
        private String feeTermName=null;
        /**
         * Starts empty like gradeFee, holding untyped entries.
         */
        ArrayList<Object> paymentTerm=new ArrayList<>();
        private boolean isDeleted;
        private String createdOn=null;
        private String updatedOn=null;
        private String createdBy=null;
        private String updatedBy=null;
        private boolean isDefault;
        private boolean locked;


    }
}
