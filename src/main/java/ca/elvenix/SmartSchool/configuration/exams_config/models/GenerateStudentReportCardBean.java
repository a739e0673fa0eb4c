/*
 * Lombok-backed holder for the grade, section, school, school year and report card name.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.models;

import lombok.Data;

@Data
public class GenerateStudentReportCardBean {
    private String gradeId;
    private String reportCardName;
    private String schoolId;
    private String schoolYear;
    private String sectionId;

}
