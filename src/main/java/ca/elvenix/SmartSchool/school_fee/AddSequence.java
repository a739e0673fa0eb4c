package ca.elvenix.SmartSchool.school_fee;

import lombok.Data;

/**
 * Body of addsequence: starts a school's receipt-number sequence.
 */
@Data
public class AddSequence {

    private String schoolId;
    private String sequenceName;
    private String prefix;
    private long startValue;
    private String createdBy;

}
