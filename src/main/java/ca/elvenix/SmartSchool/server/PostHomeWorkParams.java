/*
 * Holds one homework or project posting as plain data, with a nested schedule type for the class
 * and staff it belongs to. Lombok's @Data supplies the accessors, equals, hashCode and toString.
 * Dates, scores and statuses are kept as strings, so nothing here parses or checks them.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.PeriodsBean;

import java.util.List;

import lombok.Data;

@Data
public class PostHomeWorkParams {
    private String createdBy;
    private String createdOn;
    private String hwAssignedDate;
    private String hwAssignment;
    private String hwScore;
    private String hwSubmitDate;
    private String hwSubmitStatus;
    private String id;
    /**
     * As a primitive boolean starting with "is", Lombok exposes this as isDeleted() and
     * setDeleted(...), and it defaults to false.
     */
    private boolean isDeleted;
    private String projectAssignedDate;
    private String homeWorkType;
    private String projectAssignment;
    private String projectMarks;
    private String projectSubmitDate;
    private String projectSubmitStatus;
    private String updatedOn;
    private String updatedBy;
    /**
     * Lists start as null rather than empty until a setter assigns them.
     */
    private List<FilesBean> files;
    private List<String> studentList;
    private Classschedule classSchedule;
    private String title;



    @Data
    public static class Classschedule {
        private String courseCode;
        private String gradeId;
        private String courseName;
        private String createdBy;
        private String createdOn;
        private String id;
        private boolean isDeleted;
        private String scheduleId;
        private String schoolId;
        private String schoolYear;
        private String sectionId;
        private String staffEmailId;
        private String staffFirstName;
        private String staffId;
        private String staffLastName;
        private String staffMobileNo;
        private String staffProfilePic;
        private String updatedBy;
        private String updatedOn;
        private String weekDay;
        private PeriodsBean period;
        /**
         * Reuses the staff-detail type nested in PostHomeWorkModel, so both classes share one
         * shape for secondary staff.
         */
        private List<PostHomeWorkModel.ResultBean.Classschedule.SecondaryStaffDetailsBean> secondaryStaffDetailsList;


    }
}
