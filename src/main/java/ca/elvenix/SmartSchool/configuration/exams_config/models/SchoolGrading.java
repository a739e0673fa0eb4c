/*
 * Holds one school's grading scale for a school year: a named list of score bands, each giving a
 * score range a grade and grade points, plus audit fields.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.models;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class SchoolGrading {
    private String id;
    private String schoolId;

    private String schoolYear;

    private String gradingName;
    /**
     * Starts empty rather than null, so bands can be added straight away.
     */
    private List<GradingLineItem> gradingLineItems = new ArrayList<>();
    private String createdOn;
    private String updatedOn;
    private String createdBy;
    private String updatedBy;


    private boolean isDeleted;

    @Data
    public static class GradingLineItem  {
       private double scoreMin;
       private double scoreMax;
       private String scoreGrade;
        private double scoreGradePoints;

    }


}
