/*
 * Serializable fee summary holding float totals plus a list of late-fee entries, each a
 * per-student record with double amounts; Lombok @Data generates getters, setters, equals,
 * hashCode and toString for both classes.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class SummaryInfo implements Serializable {
    /**
     * Starts as an empty ArrayList, so a new summary returns no entries rather than null until a
     * setter replaces it.
     */
    private List<LateFeeList> lateFeeList = new ArrayList<>();
    private float amount;
    private float finalFeeAmount;
    private float gradeDiscountAmount;
    private float totalFeeAmount;
    private float paidFeeAmount;
    private float discountAmount;
    private float pendingFeeAmount;

    /**
     * Non-static inner class, so each entry can only be created through an enclosing SummaryInfo
     * instance.
     */
    @Data
    public class LateFeeList implements Serializable {
        private String schoolId;
        private String schoolYear;
        private String gradeId;
        private String sectionId;
        private String studentId;
        private String profilePic = null;
        private String firstName;
        private String lastName;
        private String currency = null;
        private double amount;
        private double paidAmount;
        private double pendingAmount;
        private double totalAmount;
        private double discountAmount;
        private String dueDate=null;
        private String paymentTermId=null;
        private String paymentTermName=null;
    }
}
