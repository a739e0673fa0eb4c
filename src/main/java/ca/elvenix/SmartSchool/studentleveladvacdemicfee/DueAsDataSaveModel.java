/*
 * Serializable holder for today's due fee payment terms, both cheque side images, the due amount
 * and payee type; Lombok generates its accessors.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee;

import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class DueAsDataSaveModel implements Serializable {
  private List<FeePaymentTerm> feePaymentTermTodayList;
  FilesBean chequeBackSideImageTodayFileInfo;
  FilesBean chequeFrontSideImageTodayFileInfo;
  double totalTodayDueAmount;
    String payeeType;
  /**
   * Starts false; Lombok names its accessors isDeleted and setDeleted.
   */
  boolean isDeleted = false;

}
