/*
 * A Lombok @Data holder for one student transfer record. It carries audit fields, a deletion flag,
 * the school and school year, the student's academic and profile beans, and the transfer reason
 * and feedback.
 */
package ca.elvenix.SmartSchool.userinfo.transfer_student;

import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentCompleteDetailsBean;

import lombok.Data;

@Data
public class TransferStudentModel {
    private String createdBy, createdOn, feedback, id;
    private boolean isDeleted;
    private String schoolId, schoolYear;
    StudentAcademicBean studentAcademicInfo;
    StudentCompleteDetailsBean studentProfile;
    private String transferReason, updatedBy, updatedOn;

}
