/*
 * Lombok bean holding grade, school, school-year and section identifiers and names as strings; it
 * is not Serializable.
 */
package ca.elvenix.SmartSchool.grade.model;

import lombok.Data;

@Data
public class AddSingleGrade {



    private String gradeId;
    private String gradeName;
    private String schoolId;
    private String schoolYear;
    private String sectionId;
    private String sectionName;




}
