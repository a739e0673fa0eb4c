/*
 * Carries one read-receipt record that links a student, with name, photo and ids, to a class,
 * school, school year and document, together with the list of parents in ParentsBean. Lombok's
 * @Data generates getters, setters, equals, hashCode and toString from these fields.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ReadReceiptsDetailsBean implements Serializable {

    private String studentLastName;
    private String gradeId;
    private String documentType;
    private String creationDate;
    private String studentProfilePic;
    private String studentId;
    private String classId;
    private String schoolId;
    private String schoolYear;
    private String documentId;
    private String id;
    private String studentFirstName;
    private List<ParentsBean> parents;
}
