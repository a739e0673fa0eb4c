/*
 * Serializable holder for one feedback entry, whose accessors Lombok's @Data generates, so it can
 * travel between screens as an intent extra.
 */
package ca.elvenix.SmartSchool.teacher_diary;

import java.io.Serializable;

import lombok.Data;

@Data
public class FeedbackModel implements Serializable{

    private String createdBy,createdOn,feedbackType,firstName,gradeId,id;
    private boolean isDeleted;
    private String lastName,message,profilePic,remindMeOn,rollNumber,schoolId,schoolYear,sectionId,staffEmailId;
    private String staffId,staffName,staffProfilePic,studentId,subjectName,updatedBy,updatedOn;
    private boolean isSelected;
    private int type ;
}
