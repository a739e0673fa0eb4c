/*
 * Holds a server response describing previous homework: a message, a status flag, an auth token
 * with its expiry, and a list of result entries. Each entry carries homework and project fields,
 * attached files, audit fields, a student list and a nested class schedule with its period. Lombok
 * generates the accessors, and every level implements Serializable so the whole object graph can
 * go through Java serialization.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class PreviousHomeWorkModel implements Serializable {

    private String message;

    private boolean status;

    private String authToken;

    private String authTokenExpires;

    private List<ResultBean> result;

    @Data
    public static class ResultBean  implements Serializable {

        private String id;

        private String hwAssignment;

        private String hwAssignedDate;

        private String hwSubmitDate;

        private String hwSubmitStatus;

        private String hwScore;

        private String projectAssignment;

        private String projectAssignedDate;

        private String projectSubmitDate;

        private String projectSubmitStatus;

        private String projectMarks;

        private String homeWorkType;

        private String title;

        private List<FilesBean> files;

        private String createdBy;

        private String createdOn;

        /**
         * For a boolean field whose name starts with "is", Lombok generates isDeleted() and
         * setDeleted(), not getIsDeleted().
         */
        private boolean isDeleted;

        private String updatedOn;

        private String updatedBy;



        private boolean isClass;

        private List<String> studentList;

        private Classschedule classSchedule;


        /**
         * Transient fields are skipped by Java serialization, so after deserialization they hold
         * false, 0 and null, not their initializers. Lombok's generated equals and hashCode also
         * leave them out.
         */
        private transient boolean isExpanded=false;

        private transient int type=0;

        private transient String month;

        @Data
        public static class Classschedule  implements Serializable {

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

            @Data
            public static class PeriodsBean implements Serializable {

                private String periodName;

                private String periodStartTime;

                private String periodEndTime;

                /**
                 * Lombok generates isAttendanceRequire() as the getter for this boolean.
                 */
                private boolean attendanceRequire;
            }
        }
    }
}
