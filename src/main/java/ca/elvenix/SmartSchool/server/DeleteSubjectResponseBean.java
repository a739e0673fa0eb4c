/*
 * Lombok data bean carrying a subject record's grade, class, school and code fields.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

@Data
public class DeleteSubjectResponseBean implements Serializable {
    private String gradeId;
    private String classId;
    /**
     * Lombok names the accessors isDeleted() and setDeleted().
     */
    private boolean isDeleted;
    private String schoolId;
    private String prerequisite;
    private String id;
    private String subjectType;
    private String subjectCode;
    private String subjectName;
}
