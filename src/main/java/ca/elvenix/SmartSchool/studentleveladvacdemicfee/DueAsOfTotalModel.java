/*
 * Serializable holder for the total due fee payment terms, both cheque side images, the due amount
 * and payee type; Lombok generates its accessors.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee;

import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class DueAsOfTotalModel implements Serializable {
  private List<FeePaymentTerm> feePaymentTermToatalList;
  FilesBean chequeBackSideImageToatalFileInfo;
  FilesBean chequeFrontSideImageToatalFileInfo;
  double totalToatalDueAmount;
    String payeeType;
  /**
   * Starts false; Lombok exposes it through isDeleted and setDeleted despite being private.
   */
  private boolean isDeleted = false;

}
