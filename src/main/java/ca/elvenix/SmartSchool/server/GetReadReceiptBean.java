/*
 * Holds student, class, school and document identifiers as Strings, plus a list of ParentsBeans.
 * Lombok generates a getter and setter for each field, and equals, hashCode and toString over
 * every field.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@Setter
@ToString
@Getter
public class GetReadReceiptBean implements Serializable {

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
    /**
     * The generated equals and hashCode include this list, so two beans are equal only when their
     * parents lists are also equal.
     */
    private List<ParentsBeans> parents;

}
