/*
 * Holds a cheque's payee name, payable amount as text and file info for the cheque's front and
 * back images; Lombok @Data supplies the remaining accessors.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.model;

import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class BackupDataResponse implements Serializable {
    private String payeeName;
    private String paybleAmount;

    /**
     * Lombok generates no setter where one is written by hand, so this one takes its place.
     */
    public void setChequeBackSideImageTodayFileInfo(FilesBean chequeBackSideImageTodayFileInfo) {
        this.chequeBackSideImageTodayFileInfo = chequeBackSideImageTodayFileInfo;
    }

    public void setChequeFrontSideImageTodayFileInfo(FilesBean chequeFrontSideImageTodayFileInfo) {
        this.chequeFrontSideImageTodayFileInfo = chequeFrontSideImageTodayFileInfo;
    }

    FilesBean chequeBackSideImageTodayFileInfo;

    FilesBean chequeFrontSideImageTodayFileInfo;
}
