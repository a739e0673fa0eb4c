package ca.elvenix.SmartSchool.configuration.exams_config.models;

import lombok.Data;

/**
 * The course an assessment or a report-card definition belongs to.
 */
@Data
public class Course {
    private String id;
    private String courseName;
    private String courseCode;
    private String courseDescription;
    private String gradeId;
    private String sectionId;
    private String schoolId;
    private String schoolYear;
}
