/*
 * Serializable data holder for a fee-capture result, where an envelope with a message, a status
 * flag and auth token fields wraps a list of fee transactions. Each transaction carries amounts,
 * school and student identifiers, payment term data, line items and attached files, plus nested
 * payee, cheque, card and e-wallet detail objects. Lombok's @Data generates accessors, equals,
 * hashCode and toString at every level, so the types hold no logic of their own.
 */
package ca.elvenix.SmartSchool.school_fee;

import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class CaptureStudentFeeModel implements Serializable {
    private String message;
    private boolean status;
    private String authToken;
    /**
     * Null until set, and the Lombok setter stores whatever list is passed, so callers iterating
     * it must handle a missing result.
     */
    private List<TransactionBean> result;
    private String authTokenExpires;

    @Data
    @ToString
    public static class TransactionBean implements Serializable {
        private double amount;
        BankCheque bankCheque;
        private String createdBy;
        private String createdOn;
        private String updatedBy;
        private String updatedOn;
        CreditCard creditCard;
        private String currency;
        private double discount;
        Ewallet ewallet;
        private String gradeId;
        private String id;
        /**
         * For a boolean field starting with is, Lombok names the accessors isDeleted() and
         * setDeleted(), not getIsDeleted(); isExpanded follows the same rule.
         */
        private boolean isDeleted;
        Payee payee;
        private String paymentDate;
        private String paymentDateAndTime;

        private String paymentMethod;
        private String paymentTermId;
        private String paymentTermName;
        FilesBean receiptFile;
        private String receiptNumber;
        private String schoolId;
        private String schoolYear;
        private String sectionId;
        private String studentId;
        private double tax;
        private double totalAmount;
        private double paidAmount;
        private String transactionType;
        private String vendorId;
        /**
         * Starts as an empty list, so a new bean returns an empty list instead of null until a
         * setter replaces it; paymentTerm and files behave the same way.
         */
        List<FeeLineItemModel> lineItems = new ArrayList<>();
        private String firstName;
        private List<FeePaymentTerm> paymentTerm = new ArrayList<>();

        private String lastName;

        private String profilePic;
        private double remainingAmount;
        /**
         * Being transient, it is skipped by Java serialization and comes back as false. Lombok
         * also leaves it out of equals and hashCode, so toggling it never changes a bean's
         * equality.
         */
        private transient boolean isExpanded = false;
        private List<FilesBean> files = new ArrayList<>();


        @Data
        @ToString
        public static class Payee implements Serializable {
            private String addressLine1;
            private String addressLine2;
            private String addressLine3;
            private String city;
            private String country;
            private String email;
            private String firstName;
            private String lastName;
            private String phoneNo;
            private String postalCode;
            private String state;
        }

        @Data
        @ToString
        public static class BankCheque implements Serializable {
            private String accNo;
            private String bankCode;
            private String bankName;
            private String branchAddressLine1;
            private String branchAddressLine2;
            private String branchAddressLine3;
            private String branchCity;
            private String branchCode;
            private String branchCountry;
            private String branchName;
            private String branchPostalCode;
            private String branchState;
            private String chequeBackSideImageUri;
            FilesBean chequeBackSideImageFileInfo;
            FilesBean chequeFrontSideImageFileInfo;
            private String chequeFrontSideImageUri;
            private String chequeNo;
        }

        @Data
        @ToString
        public class CreditCard implements Serializable {
            private String cardExpiryMonth;
            private String cardExpiryYear;
            private String cardNumber;
            private String cardProvider;
            private String nameOnCard;
            private String paymentGatewayMarcentId;
            private String paymentGatewayName;
            private String paymentGatewayTransactionId;
            private double authorizedAmount;
        }

        @Data
        @ToString
        public class Ewallet implements Serializable{
            private String ewalletName;
            private double ewalletTAuthorizedAmount;
            private String ewalletTransactionId;
            private String ewallettMarcentId;
        }
    }
}
