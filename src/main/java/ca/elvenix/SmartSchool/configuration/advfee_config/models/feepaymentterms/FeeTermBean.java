/*
 * Serializable holder for one fee term's names, audit strings, school, year and flags, plus
 * payment terms that start as an empty list rather than null.
 */
package ca.elvenix.SmartSchool.configuration.advfee_config.models.feepaymentterms;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@Data
@ToString
public class FeeTermBean implements Serializable {
    private String createdBy,createdOn,feeTermName,id;
    private boolean isDefault,isDeleted,locked;
    private String schoolId,schoolYear,updatedBy,updatedOn;
    private List<AdvFeePaymentTerm> paymentTerm=new ArrayList<>();


}
