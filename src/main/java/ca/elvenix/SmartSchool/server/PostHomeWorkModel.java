/*
 * Holds one response: a message, a status flag, an auth token with its expiry text, and a single
 * ResultBean record whose nested types carry a class schedule, its period and a list of secondary
 * staff. Each level is a plain mutable holder: every setter stores the reference it receives and
 * every getter hands that same reference back, with no copying or checking. equals, hashCode and
 * toString at each level read every field in declaration order and reach the nested objects
 * through those objects' own methods, so two whole trees compare equal only when every level
 * matches.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class PostHomeWorkModel {

    /**
     * Compared with String.equals, so a difference in case or a trailing space is enough to make
     * two models unequal.
     */
    private String message;
    /**
     * Primitive, so it can never be null; equals compares it with != and hashCode folds it in as
     * 79 for true or 97 for false.
     */
    private boolean status;
    /**
     * Held as an opaque string; nothing in this class parses, trims or checks it.
     */
    private String authToken;
    /**
     * A single record, not a list, and it may stay null: two models whose results are both null
     * pass this field in equals, and hashCode uses the constant 43 in its place.
     */
    private ResultBean result;
    /**
     * The expiry is kept as text rather than a date type, so equality is by exact characters; two
     * strings naming the same instant in different formats make two models unequal.
     */
    private String authTokenExpires;

    /**
     * Passing null clears the token, and toString then prints it as authToken=null.
     */
    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setAuthTokenExpires(String authTokenExpires) {
        this.authTokenExpires = authTokenExpires;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps the caller's ResultBean object itself, so changes the caller makes to it afterwards
     * show through getResult and also change this model's equals and hashCode.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The only primitive setter here; there is no separate null state, and false is also the
     * starting value.
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Reads each value through its getter, so a subclass that overrides a getter changes this
        // text. The nested result prints through ResultBean.toString, which prints its schedule,
        // period and staff list in turn, so the whole tree comes out as one line and any null
        // prints as the word null.
        return "PostHomeWorkModel(message=" + this.getMessage() + ", status=" + this.isStatus() + ", authToken=" + this.getAuthToken() + ", result=" + this.getResult() + ", authTokenExpires=" + this.getAuthTokenExpires() + ")";
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isStatus() {
        return this.status;
    }

    public String getAuthToken() {
        return this.authToken;
    }

    /**
     * Returns the stored instance, so a caller editing it edits this model as well.
     */
    public ResultBean getResult() {
        return this.result;
    }

    public String getAuthTokenExpires() {
        return this.authTokenExpires;
    }

    /**
     * Pairs with equals below: a subclass that adds fields can override this to refuse plain
     * instances, and equals asks the other object, so both sides must accept each other before any
     * field is read.
     */
    protected boolean canEqual(Object other) {
        return other instanceof PostHomeWorkModel;
    }

    /**
     * Stops at the first field that differs and returns false; each reference uses the same
     * null-safe test, where two nulls match and null never matches a value.
     */
    public boolean equals(Object o) {
        // The identity short-cut makes x.equals(x) true without reading any field.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here rather than throwing.
        if (!(o instanceof PostHomeWorkModel)) return false;
        final PostHomeWorkModel other = (PostHomeWorkModel) o;
        // canEqual is called on the other object, not on this one, which keeps a.equals(b) and
        // b.equals(a) in agreement when one of them is a subclass instance with a narrower
        // canEqual.
        if (!other.canEqual(this)) return false;
        final Object this$message = this.getMessage();
        final Object other$message = other.getMessage();
        // Worked cases: null on both sides passes; null here with "ok" there fails because
        // other$message != null is true; "ok" against "OK" fails through String.equals.
        if (this$message == null ? other$message != null : !this$message.equals(other$message)) return false;
        // Plain primitive comparison; no null case exists for this field.
        if (this.isStatus() != other.isStatus()) return false;
        final Object this$authToken = this.getAuthToken();
        final Object other$authToken = other.getAuthToken();
        if (this$authToken == null ? other$authToken != null : !this$authToken.equals(other$authToken)) return false;
        final Object this$result = this.getResult();
        final Object other$result = other.getResult();
        // Hands off to ResultBean.equals, which descends through the schedule, period, file list
        // and staff list, so this one line can compare dozens of nested values.
        if (this$result == null ? other$result != null : !this$result.equals(other$result)) return false;
        final Object this$authTokenExpires = this.getAuthTokenExpires();
        final Object other$authTokenExpires = other.getAuthTokenExpires();
        if (this$authTokenExpires == null ? other$authTokenExpires != null : !this$authTokenExpires.equals(other$authTokenExpires))
            return false;
        // Reached only when all five fields matched.
        return true;
    }

    /**
     * Uses exactly the fields equals uses, so equal models always produce the same value. Worked
     * case with every reference null and status false: start at 1, then 1*59+43=102,
     * 102*59+97=6115, 6115*59+43=360828, 360828*59+43=21288895, and 21288895*59+43=1256044848.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $message = this.getMessage();
        // A null field adds the fixed 43 instead of calling hashCode on it, which keeps this
        // method from throwing on an unset field.
        result = result * PRIME + ($message == null ? 43 : $message.hashCode());
        // With status true this step gives 102*59+79=6097, and the same all-null case then ends at
        // 1252348026 instead of 1256044848.
        result = result * PRIME + (this.isStatus() ? 79 : 97);
        final Object $authToken = this.getAuthToken();
        result = result * PRIME + ($authToken == null ? 43 : $authToken.hashCode());
        final Object $result = this.getResult();
        // Calls ResultBean.hashCode, so the cost grows with the nested file and student lists.
        result = result * PRIME + ($result == null ? 43 : $result.hashCode());
        final Object $authTokenExpires = this.getAuthTokenExpires();
        result = result * PRIME + ($authTokenExpires == null ? 43 : $authTokenExpires.hashCode());
        // int arithmetic wraps on overflow without any error, so a large or negative value here is
        // normal.
        return result;
    }

    /**
     * One assignment record: homework and project fields, audit stamps, three flags, attached
     * files, student identifiers and an optional class schedule. Apart from the three booleans and
     * type, every scalar is text, so scores, marks and dates are stored and compared as strings
     * and nothing here parses them.
     */
    @Data
    public static class ResultBean implements Serializable{

        /**
         * Treated like any other field in equals; two records with the same id but different
         * titles are unequal, and two records with null ids can still be equal.
         */
        private String id;
        private String hwAssignment;
        private String hwAssignedDate;
        private String hwSubmitDate;
        private String hwSubmitStatus;
        /**
         * Text, so "9" and "9.0" are different values to equals and hashCode; nothing here turns
         * it into a number.
         */
        private String hwScore;
        private String projectAssignment;
        private String projectAssignedDate;
        private String projectSubmitDate;
        private String projectSubmitStatus;
        /**
         * Same text rule as hwScore: marks are compared character by character.
         */
        private String projectMarks;
        private String title;
        /**
         * Compared with List.equals, which checks size, order and each element through
         * FilesBean.equals; a null list and an empty list are not equal, since one side is null.
         */
        private List<FilesBean> files;
        private String createdBy;
        private String createdOn;
        /**
         * Because the field name carries the is prefix, its accessors are isDeleted() and
         * setDeleted(boolean), not getIsDeleted and setIsDeleted.
         */
        private boolean isDeleted;
        private String updatedOn;
        private String updatedBy;
        /**
         * Same prefix pattern as isDeleted: the accessors are isClass() and setClass(boolean),
         * which sit beside Object.getClass without touching it.
         */
        private boolean isClass;
        /**
         * Order matters to List.equals, so the same students listed in a different order make two
         * records unequal and usually change hashCode as well.
         */
        private List<String> studentList;
        /**
         * May stay null; equals and hashCode then treat it as the null case, and toString prints
         * classSchedule=null.
         */
        private Classschedule classSchedule;

        /**
         * Starts false through this initializer. Like every other field it takes part in equals
         * and hashCode, so flipping it changes both results; a record held in a HashSet or used as
         * a HashMap key stops being found after it is flipped while stored.
         */
        private boolean isExpanded = false;

        /**
         * Starts at 0. hashCode adds it as-is, without the 43 or 79/97 mapping, so any int,
         * negative values included, feeds straight into the hash.
         */
        private int type = 0;

        /**
         * Writes the isClass field; the parameter name differs from the field, so no this.
         * qualifier is needed.
         */
        public void setClass(boolean aClass) {
            isClass = aClass;
        }

        public void setClassSchedule(Classschedule classSchedule) {
            this.classSchedule = classSchedule;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        /**
         * Writes the isDeleted field that isDeleted() reads back.
         */
        public void setDeleted(boolean deleted) {
            isDeleted = deleted;
        }

        /**
         * Changes a value that equals and hashCode both read, so the same record compares
         * differently before and after this call.
         */
        public void setExpanded(boolean expanded) {
            isExpanded = expanded;
        }

        /**
         * Keeps the caller's list object, so adding to or removing from that list later also
         * changes getFiles, equals and hashCode for this record.
         */
        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }

        public void setHwAssignedDate(String hwAssignedDate) {
            this.hwAssignedDate = hwAssignedDate;
        }

        public void setHwAssignment(String hwAssignment) {
            this.hwAssignment = hwAssignment;
        }

        public void setHwScore(String hwScore) {
            this.hwScore = hwScore;
        }

        public void setHwSubmitDate(String hwSubmitDate) {
            this.hwSubmitDate = hwSubmitDate;
        }

        public void setHwSubmitStatus(String hwSubmitStatus) {
            this.hwSubmitStatus = hwSubmitStatus;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProjectAssignedDate(String projectAssignedDate) {
            this.projectAssignedDate = projectAssignedDate;
        }

        public void setProjectAssignment(String projectAssignment) {
            this.projectAssignment = projectAssignment;
        }

        public void setProjectMarks(String projectMarks) {
            this.projectMarks = projectMarks;
        }

        public void setProjectSubmitDate(String projectSubmitDate) {
            this.projectSubmitDate = projectSubmitDate;
        }

        public void setProjectSubmitStatus(String projectSubmitStatus) {
            this.projectSubmitStatus = projectSubmitStatus;
        }

        /**
         * Stores the list reference as given, so later changes to that list show up here too.
         */
        public void setStudentList(List<String> studentList) {
            this.studentList = studentList;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Any int is accepted; no range check is made here.
         */
        public void setType(int type) {
            this.type = type;
        }

        public void setUpdatedBy(String updatedBy) {
            this.updatedBy = updatedBy;
        }

        public void setUpdatedOn(String updatedOn) {
            this.updatedOn = updatedOn;
        }

        @Override
        public String toString() {
            // Prints every field through its getter. The two lists print through List.toString as
            // bracketed, comma-separated items, and the schedule prints its own full text inline,
            // so one record can produce a very long line.
            return "PostHomeWorkModel.ResultBean(id=" + this.getId() + ", hwAssignment=" + this.getHwAssignment() + ", hwAssignedDate=" + this.getHwAssignedDate() + ", hwSubmitDate=" + this.getHwSubmitDate() + ", hwSubmitStatus=" + this.getHwSubmitStatus() + ", hwScore=" + this.getHwScore() + ", projectAssignment=" + this.getProjectAssignment() + ", projectAssignedDate=" + this.getProjectAssignedDate() + ", projectSubmitDate=" + this.getProjectSubmitDate() + ", projectSubmitStatus=" + this.getProjectSubmitStatus() + ", projectMarks=" + this.getProjectMarks() + ", title=" + this.getTitle() + ", files=" + this.getFiles() + ", createdBy=" + this.getCreatedBy() + ", createdOn=" + this.getCreatedOn() + ", isDeleted=" + this.isDeleted() + ", updatedOn=" + this.getUpdatedOn() + ", updatedBy=" + this.getUpdatedBy() + ", isClass=" + this.isClass() + ", studentList=" + this.getStudentList() + ", classSchedule=" + this.getClassSchedule() + ", isExpanded=" + this.isExpanded() + ", type=" + this.getType() + ")";
        }

        public String getId() {
            return this.id;
        }

        public String getHwAssignment() {
            return this.hwAssignment;
        }

        public String getHwAssignedDate() {
            return this.hwAssignedDate;
        }

        public String getHwSubmitDate() {
            return this.hwSubmitDate;
        }

        public String getHwSubmitStatus() {
            return this.hwSubmitStatus;
        }

        public String getHwScore() {
            return this.hwScore;
        }

        public String getProjectAssignment() {
            return this.projectAssignment;
        }

        public String getProjectAssignedDate() {
            return this.projectAssignedDate;
        }

        public String getProjectSubmitDate() {
            return this.projectSubmitDate;
        }

        public String getProjectSubmitStatus() {
            return this.projectSubmitStatus;
        }

        public String getProjectMarks() {
            return this.projectMarks;
        }

        public String getTitle() {
            return this.title;
        }

        /**
         * Returns the live list, not a copy, and null if setFiles was never called.
         */
        public List<FilesBean> getFiles() {
            return this.files;
        }


        public String getCreatedBy() {
            return this.createdBy;
        }

        public String getCreatedOn() {
            return this.createdOn;
        }

        public boolean isDeleted() {
            return this.isDeleted;
        }

        public String getUpdatedOn() {
            return this.updatedOn;
        }

        public String getUpdatedBy() {
            return this.updatedBy;
        }

        public boolean isClass() {
            return this.isClass;
        }

        /**
         * Returns the stored list itself, or null when none was set.
         */
        public List<String> getStudentList() {
            return this.studentList;
        }

        /**
         * Returns the nested schedule by reference, so edits through it change this record.
         */
        public Classschedule getClassSchedule() {
            return this.classSchedule;
        }

        public boolean isExpanded() {
            return this.isExpanded;
        }

        public int getType() {
            return this.type;
        }

        /**
         * Same role as the outer canEqual: equals asks the other record first, so both objects
         * must accept each other.
         */
        protected boolean canEqual(Object other) {
            return other instanceof ResultBean;
        }

        /**
         * Checks all 23 fields in declaration order and returns false at the first one that
         * differs, so putting a cheap, often-different field early saves work.
         */
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof ResultBean)) return false;
            final ResultBean other = (ResultBean) o;
            if (!other.canEqual(this)) return false;
            final Object this$id = this.getId();
            final Object other$id = other.getId();
            if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
            final Object this$hwAssignment = this.getHwAssignment();
            final Object other$hwAssignment = other.getHwAssignment();
            if (this$hwAssignment == null ? other$hwAssignment != null : !this$hwAssignment.equals(other$hwAssignment))
                return false;
            final Object this$hwAssignedDate = this.getHwAssignedDate();
            final Object other$hwAssignedDate = other.getHwAssignedDate();
            if (this$hwAssignedDate == null ? other$hwAssignedDate != null : !this$hwAssignedDate.equals(other$hwAssignedDate))
                return false;
            final Object this$hwSubmitDate = this.getHwSubmitDate();
            final Object other$hwSubmitDate = other.getHwSubmitDate();
            if (this$hwSubmitDate == null ? other$hwSubmitDate != null : !this$hwSubmitDate.equals(other$hwSubmitDate))
                return false;
            final Object this$hwSubmitStatus = this.getHwSubmitStatus();
            final Object other$hwSubmitStatus = other.getHwSubmitStatus();
            if (this$hwSubmitStatus == null ? other$hwSubmitStatus != null : !this$hwSubmitStatus.equals(other$hwSubmitStatus))
                return false;
            final Object this$hwScore = this.getHwScore();
            final Object other$hwScore = other.getHwScore();
            if (this$hwScore == null ? other$hwScore != null : !this$hwScore.equals(other$hwScore)) return false;
            final Object this$projectAssignment = this.getProjectAssignment();
            final Object other$projectAssignment = other.getProjectAssignment();
            if (this$projectAssignment == null ? other$projectAssignment != null : !this$projectAssignment.equals(other$projectAssignment))
                return false;
            final Object this$projectAssignedDate = this.getProjectAssignedDate();
            final Object other$projectAssignedDate = other.getProjectAssignedDate();
            if (this$projectAssignedDate == null ? other$projectAssignedDate != null : !this$projectAssignedDate.equals(other$projectAssignedDate))
                return false;
            final Object this$projectSubmitDate = this.getProjectSubmitDate();
            final Object other$projectSubmitDate = other.getProjectSubmitDate();
            if (this$projectSubmitDate == null ? other$projectSubmitDate != null : !this$projectSubmitDate.equals(other$projectSubmitDate))
                return false;
            final Object this$projectSubmitStatus = this.getProjectSubmitStatus();
            final Object other$projectSubmitStatus = other.getProjectSubmitStatus();
            if (this$projectSubmitStatus == null ? other$projectSubmitStatus != null : !this$projectSubmitStatus.equals(other$projectSubmitStatus))
                return false;
            final Object this$projectMarks = this.getProjectMarks();
            final Object other$projectMarks = other.getProjectMarks();
            if (this$projectMarks == null ? other$projectMarks != null : !this$projectMarks.equals(other$projectMarks))
                return false;
            final Object this$title = this.getTitle();
            final Object other$title = other.getTitle();
            if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
            final Object this$files = this.getFiles();
            final Object other$files = other.getFiles();
            // List.equals walks both lists in step and calls FilesBean.equals on each pair, so a
            // single differing attachment makes the records unequal.
            if (this$files == null ? other$files != null : !this$files.equals(other$files)) return false;
            final Object this$createdBy = this.getCreatedBy();
            final Object other$createdBy = other.getCreatedBy();
            if (this$createdBy == null ? other$createdBy != null : !this$createdBy.equals(other$createdBy))
                return false;
            final Object this$createdOn = this.getCreatedOn();
            final Object other$createdOn = other.getCreatedOn();
            if (this$createdOn == null ? other$createdOn != null : !this$createdOn.equals(other$createdOn))
                return false;
            // isDeleted is a primitive and is compared directly.
            if (this.isDeleted() != other.isDeleted()) return false;
            final Object this$updatedOn = this.getUpdatedOn();
            final Object other$updatedOn = other.getUpdatedOn();
            if (this$updatedOn == null ? other$updatedOn != null : !this$updatedOn.equals(other$updatedOn))
                return false;
            final Object this$updatedBy = this.getUpdatedBy();
            final Object other$updatedBy = other.getUpdatedBy();
            if (this$updatedBy == null ? other$updatedBy != null : !this$updatedBy.equals(other$updatedBy))
                return false;
            // isClass is compared directly, the same way as isDeleted.
            if (this.isClass() != other.isClass()) return false;
            final Object this$studentList = this.getStudentList();
            final Object other$studentList = other.getStudentList();
            if (this$studentList == null ? other$studentList != null : !this$studentList.equals(other$studentList))
                return false;
            final Object this$classSchedule = this.getClassSchedule();
            final Object other$classSchedule = other.getClassSchedule();
            // Descends into Classschedule.equals, which goes on to the period and the secondary
            // staff list.
            if (this$classSchedule == null ? other$classSchedule != null : !this$classSchedule.equals(other$classSchedule))
                return false;
            // The expanded flag counts toward equality, so two copies of one record differ once
            // only one of them is flipped.
            if (this.isExpanded() != other.isExpanded()) return false;
            // Plain int comparison; type 0 and type 1 make otherwise identical records unequal.
            if (this.getType() != other.getType()) return false;
            return true;
        }

        /**
         * Built the same way as the outer hashCode and over the same 23 fields as equals. First
         * steps with a null id and a null hwAssignment: 1*59+43=102, then 102*59+43=6061, and so
         * on down the list.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $id = this.getId();
            result = result * PRIME + ($id == null ? 43 : $id.hashCode());
            final Object $hwAssignment = this.getHwAssignment();
            result = result * PRIME + ($hwAssignment == null ? 43 : $hwAssignment.hashCode());
            final Object $hwAssignedDate = this.getHwAssignedDate();
            result = result * PRIME + ($hwAssignedDate == null ? 43 : $hwAssignedDate.hashCode());
            final Object $hwSubmitDate = this.getHwSubmitDate();
            result = result * PRIME + ($hwSubmitDate == null ? 43 : $hwSubmitDate.hashCode());
            final Object $hwSubmitStatus = this.getHwSubmitStatus();
            result = result * PRIME + ($hwSubmitStatus == null ? 43 : $hwSubmitStatus.hashCode());
            final Object $hwScore = this.getHwScore();
            result = result * PRIME + ($hwScore == null ? 43 : $hwScore.hashCode());
            final Object $projectAssignment = this.getProjectAssignment();
            result = result * PRIME + ($projectAssignment == null ? 43 : $projectAssignment.hashCode());
            final Object $projectAssignedDate = this.getProjectAssignedDate();
            result = result * PRIME + ($projectAssignedDate == null ? 43 : $projectAssignedDate.hashCode());
            final Object $projectSubmitDate = this.getProjectSubmitDate();
            result = result * PRIME + ($projectSubmitDate == null ? 43 : $projectSubmitDate.hashCode());
            final Object $projectSubmitStatus = this.getProjectSubmitStatus();
            result = result * PRIME + ($projectSubmitStatus == null ? 43 : $projectSubmitStatus.hashCode());
            final Object $projectMarks = this.getProjectMarks();
            result = result * PRIME + ($projectMarks == null ? 43 : $projectMarks.hashCode());
            final Object $title = this.getTitle();
            result = result * PRIME + ($title == null ? 43 : $title.hashCode());
            final Object $files = this.getFiles();
            // List.hashCode depends on the order and on each element's hashCode, so reordering the
            // files usually changes this value.
            result = result * PRIME + ($files == null ? 43 : $files.hashCode());
            final Object $createdBy = this.getCreatedBy();
            result = result * PRIME + ($createdBy == null ? 43 : $createdBy.hashCode());
            final Object $createdOn = this.getCreatedOn();
            result = result * PRIME + ($createdOn == null ? 43 : $createdOn.hashCode());
            // Booleans add 79 or 97 at their own position, so isDeleted true versus false moves
            // the running value by 18 at this step, and the later multiplications spread that
            // difference.
            result = result * PRIME + (this.isDeleted() ? 79 : 97);
            final Object $updatedOn = this.getUpdatedOn();
            result = result * PRIME + ($updatedOn == null ? 43 : $updatedOn.hashCode());
            final Object $updatedBy = this.getUpdatedBy();
            result = result * PRIME + ($updatedBy == null ? 43 : $updatedBy.hashCode());
            result = result * PRIME + (this.isClass() ? 79 : 97);
            final Object $studentList = this.getStudentList();
            result = result * PRIME + ($studentList == null ? 43 : $studentList.hashCode());
            final Object $classSchedule = this.getClassSchedule();
            // Calls Classschedule.hashCode, which in turn hashes the period and the secondary
            // staff list.
            result = result * PRIME + ($classSchedule == null ? 43 : $classSchedule.hashCode());
            result = result * PRIME + (this.isExpanded() ? 79 : 97);
            // type is added raw: with running value r before this step, type 0 gives r*59 and type
            // 2 gives r*59+2.
            result = result * PRIME + this.getType();
            return result;
        }

        /**
         * One scheduled course slot: course and grade identifiers, school and section context, the
         * primary staff member's contact fields, weekday, audit stamps, the period with its times,
         * and a list of secondary staff. Every identifier and time is text and only isDeleted is a
         * boolean, so none of these values are checked against one another here.
         */
        @Data
        public static class Classschedule implements Serializable{

            private String courseCode;
            private String gradeId;
            private String courseName;
            private String createdBy;
            private String createdOn;
            private String id;
            /**
             * Named with the is prefix, so the accessors are isDeleted() and setDeleted(boolean).
             */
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
            /**
             * Kept as text and compared exactly, so different spellings or letter case of the same
             * day are unequal.
             */
            private String weekDay;
            /**
             * A single period object that may be null; equals and hashCode descend into
             * PeriodsBean.
             */
            private PeriodsBean period;
            /**
             * Order-sensitive list that may be null; a null list and an empty list are unequal.
             */
            private List<SecondaryStaffDetailsBean> secondaryStaffDetailsList;

            public void setCourseCode(String courseCode) {
                this.courseCode = courseCode;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public void setCreatedBy(String createdBy) {
                this.createdBy = createdBy;
            }

            public void setCreatedOn(String createdOn) {
                this.createdOn = createdOn;
            }

            /**
             * Writes the isDeleted field that isDeleted() reads back.
             */
            public void setDeleted(boolean deleted) {
                isDeleted = deleted;
            }

            public void setGradeId(String gradeId) {
                this.gradeId = gradeId;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Stores the caller's PeriodsBean itself, so later edits to it change this schedule's
             * equality too.
             */
            public void setPeriod(PeriodsBean period) {
                this.period = period;
            }

            public void setScheduleId(String scheduleId) {
                this.scheduleId = scheduleId;
            }

            public void setSchoolId(String schoolId) {
                this.schoolId = schoolId;
            }

            public void setSchoolYear(String schoolYear) {
                this.schoolYear = schoolYear;
            }

            /**
             * Keeps the caller's list reference, so later additions to that list appear here.
             */
            public void setSecondaryStaffDetailsList(List<SecondaryStaffDetailsBean> secondaryStaffDetailsList) {
                this.secondaryStaffDetailsList = secondaryStaffDetailsList;
            }

            public void setSectionId(String sectionId) {
                this.sectionId = sectionId;
            }

            public void setStaffEmailId(String staffEmailId) {
                this.staffEmailId = staffEmailId;
            }

            public void setStaffFirstName(String staffFirstName) {
                this.staffFirstName = staffFirstName;
            }

            public void setStaffId(String staffId) {
                this.staffId = staffId;
            }

            public void setStaffLastName(String staffLastName) {
                this.staffLastName = staffLastName;
            }

            public void setStaffMobileNo(String staffMobileNo) {
                this.staffMobileNo = staffMobileNo;
            }

            public void setStaffProfilePic(String staffProfilePic) {
                this.staffProfilePic = staffProfilePic;
            }

            public void setUpdatedBy(String updatedBy) {
                this.updatedBy = updatedBy;
            }

            public void setUpdatedOn(String updatedOn) {
                this.updatedOn = updatedOn;
            }

            public void setWeekDay(String weekDay) {
                this.weekDay = weekDay;
            }

            @Override
            public String toString() {
                // Prints all 22 fields through their getters; the period and each secondary staff
                // entry print through their own toString methods inline.
                return "PostHomeWorkModel.ResultBean.Classschedule(courseCode=" + this.getCourseCode() + ", gradeId=" + this.getGradeId() + ", courseName=" + this.getCourseName() + ", createdBy=" + this.getCreatedBy() + ", createdOn=" + this.getCreatedOn() + ", id=" + this.getId() + ", isDeleted=" + this.isDeleted() + ", scheduleId=" + this.getScheduleId() + ", schoolId=" + this.getSchoolId() + ", schoolYear=" + this.getSchoolYear() + ", sectionId=" + this.getSectionId() + ", staffEmailId=" + this.getStaffEmailId() + ", staffFirstName=" + this.getStaffFirstName() + ", staffId=" + this.getStaffId() + ", staffLastName=" + this.getStaffLastName() + ", staffMobileNo=" + this.getStaffMobileNo() + ", staffProfilePic=" + this.getStaffProfilePic() + ", updatedBy=" + this.getUpdatedBy() + ", updatedOn=" + this.getUpdatedOn() + ", weekDay=" + this.getWeekDay() + ", period=" + this.getPeriod() + ", secondaryStaffDetailsList=" + this.getSecondaryStaffDetailsList() + ")";
            }

            public String getCourseCode() {
                return this.courseCode;
            }

            public String getGradeId() {
                return this.gradeId;
            }

            public String getCourseName() {
                return this.courseName;
            }

            public String getCreatedBy() {
                return this.createdBy;
            }

            public String getCreatedOn() {
                return this.createdOn;
            }

            public String getId() {
                return this.id;
            }

            public boolean isDeleted() {
                return this.isDeleted;
            }

            public String getScheduleId() {
                return this.scheduleId;
            }

            public String getSchoolId() {
                return this.schoolId;
            }

            public String getSchoolYear() {
                return this.schoolYear;
            }

            public String getSectionId() {
                return this.sectionId;
            }

            public String getStaffEmailId() {
                return this.staffEmailId;
            }

            public String getStaffFirstName() {
                return this.staffFirstName;
            }

            public String getStaffId() {
                return this.staffId;
            }

            public String getStaffLastName() {
                return this.staffLastName;
            }

            public String getStaffMobileNo() {
                return this.staffMobileNo;
            }

            public String getStaffProfilePic() {
                return this.staffProfilePic;
            }

            public String getUpdatedBy() {
                return this.updatedBy;
            }

            public String getUpdatedOn() {
                return this.updatedOn;
            }

            public String getWeekDay() {
                return this.weekDay;
            }

            /**
             * Returns the stored period by reference, or null.
             */
            public PeriodsBean getPeriod() {
                return this.period;
            }

            /**
             * Returns the live list, not a copy, or null when never set.
             */
            public List<SecondaryStaffDetailsBean> getSecondaryStaffDetailsList() {
                return this.secondaryStaffDetailsList;
            }

            /**
             * Same symmetric check as the other canEqual methods: the other side is asked before
             * any field is read.
             */
            protected boolean canEqual(Object other) {
                return other instanceof Classschedule;
            }

            /**
             * Checks the 22 fields in declaration order and stops at the first mismatch.
             */
            public boolean equals(Object o) {
                if (o == this) return true;
                if (!(o instanceof Classschedule)) return false;
                final Classschedule other = (Classschedule) o;
                if (!other.canEqual(this)) return false;
                final Object this$courseCode = this.getCourseCode();
                final Object other$courseCode = other.getCourseCode();
                if (this$courseCode == null ? other$courseCode != null : !this$courseCode.equals(other$courseCode))
                    return false;
                final Object this$gradeId = this.getGradeId();
                final Object other$gradeId = other.getGradeId();
                if (this$gradeId == null ? other$gradeId != null : !this$gradeId.equals(other$gradeId)) return false;
                final Object this$courseName = this.getCourseName();
                final Object other$courseName = other.getCourseName();
                if (this$courseName == null ? other$courseName != null : !this$courseName.equals(other$courseName))
                    return false;
                final Object this$createdBy = this.getCreatedBy();
                final Object other$createdBy = other.getCreatedBy();
                if (this$createdBy == null ? other$createdBy != null : !this$createdBy.equals(other$createdBy))
                    return false;
                final Object this$createdOn = this.getCreatedOn();
                final Object other$createdOn = other.getCreatedOn();
                if (this$createdOn == null ? other$createdOn != null : !this$createdOn.equals(other$createdOn))
                    return false;
                final Object this$id = this.getId();
                final Object other$id = other.getId();
                // This id is compared like any other field, so two schedules sharing an id but
                // differing in staff name are unequal.
                if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
                // Primitive comparison; no null case.
                if (this.isDeleted() != other.isDeleted()) return false;
                final Object this$scheduleId = this.getScheduleId();
                final Object other$scheduleId = other.getScheduleId();
                if (this$scheduleId == null ? other$scheduleId != null : !this$scheduleId.equals(other$scheduleId))
                    return false;
                final Object this$schoolId = this.getSchoolId();
                final Object other$schoolId = other.getSchoolId();
                if (this$schoolId == null ? other$schoolId != null : !this$schoolId.equals(other$schoolId))
                    return false;
                final Object this$schoolYear = this.getSchoolYear();
                final Object other$schoolYear = other.getSchoolYear();
                if (this$schoolYear == null ? other$schoolYear != null : !this$schoolYear.equals(other$schoolYear))
                    return false;
                final Object this$sectionId = this.getSectionId();
                final Object other$sectionId = other.getSectionId();
                if (this$sectionId == null ? other$sectionId != null : !this$sectionId.equals(other$sectionId))
                    return false;
                final Object this$staffEmailId = this.getStaffEmailId();
                final Object other$staffEmailId = other.getStaffEmailId();
                if (this$staffEmailId == null ? other$staffEmailId != null : !this$staffEmailId.equals(other$staffEmailId))
                    return false;
                final Object this$staffFirstName = this.getStaffFirstName();
                final Object other$staffFirstName = other.getStaffFirstName();
                if (this$staffFirstName == null ? other$staffFirstName != null : !this$staffFirstName.equals(other$staffFirstName))
                    return false;
                final Object this$staffId = this.getStaffId();
                final Object other$staffId = other.getStaffId();
                if (this$staffId == null ? other$staffId != null : !this$staffId.equals(other$staffId)) return false;
                final Object this$staffLastName = this.getStaffLastName();
                final Object other$staffLastName = other.getStaffLastName();
                if (this$staffLastName == null ? other$staffLastName != null : !this$staffLastName.equals(other$staffLastName))
                    return false;
                final Object this$staffMobileNo = this.getStaffMobileNo();
                final Object other$staffMobileNo = other.getStaffMobileNo();
                if (this$staffMobileNo == null ? other$staffMobileNo != null : !this$staffMobileNo.equals(other$staffMobileNo))
                    return false;
                final Object this$staffProfilePic = this.getStaffProfilePic();
                final Object other$staffProfilePic = other.getStaffProfilePic();
                if (this$staffProfilePic == null ? other$staffProfilePic != null : !this$staffProfilePic.equals(other$staffProfilePic))
                    return false;
                final Object this$updatedBy = this.getUpdatedBy();
                final Object other$updatedBy = other.getUpdatedBy();
                if (this$updatedBy == null ? other$updatedBy != null : !this$updatedBy.equals(other$updatedBy))
                    return false;
                final Object this$updatedOn = this.getUpdatedOn();
                final Object other$updatedOn = other.getUpdatedOn();
                if (this$updatedOn == null ? other$updatedOn != null : !this$updatedOn.equals(other$updatedOn))
                    return false;
                final Object this$weekDay = this.getWeekDay();
                final Object other$weekDay = other.getWeekDay();
                if (this$weekDay == null ? other$weekDay != null : !this$weekDay.equals(other$weekDay)) return false;
                final Object this$period = this.getPeriod();
                final Object other$period = other.getPeriod();
                // Descends into PeriodsBean.equals, which compares the name, both times and the
                // attendance flag.
                if (this$period == null ? other$period != null : !this$period.equals(other$period)) return false;
                final Object this$secondaryStaffDetailsList = this.getSecondaryStaffDetailsList();
                final Object other$secondaryStaffDetailsList = other.getSecondaryStaffDetailsList();
                // List.equals compares the staff entries pairwise through
                // SecondaryStaffDetailsBean.equals, in order.
                if (this$secondaryStaffDetailsList == null ? other$secondaryStaffDetailsList != null : !this$secondaryStaffDetailsList.equals(other$secondaryStaffDetailsList))
                    return false;
                return true;
            }

            /**
             * Uses the same 22 fields as equals, with 43 for null, 79/97 for the boolean and 59 as
             * the multiplier.
             */
            public int hashCode() {
                final int PRIME = 59;
                int result = 1;
                final Object $courseCode = this.getCourseCode();
                result = result * PRIME + ($courseCode == null ? 43 : $courseCode.hashCode());
                final Object $gradeId = this.getGradeId();
                result = result * PRIME + ($gradeId == null ? 43 : $gradeId.hashCode());
                final Object $courseName = this.getCourseName();
                result = result * PRIME + ($courseName == null ? 43 : $courseName.hashCode());
                final Object $createdBy = this.getCreatedBy();
                result = result * PRIME + ($createdBy == null ? 43 : $createdBy.hashCode());
                final Object $createdOn = this.getCreatedOn();
                result = result * PRIME + ($createdOn == null ? 43 : $createdOn.hashCode());
                final Object $id = this.getId();
                result = result * PRIME + ($id == null ? 43 : $id.hashCode());
                // isDeleted adds 79 when true and 97 when false.
                result = result * PRIME + (this.isDeleted() ? 79 : 97);
                final Object $scheduleId = this.getScheduleId();
                result = result * PRIME + ($scheduleId == null ? 43 : $scheduleId.hashCode());
                final Object $schoolId = this.getSchoolId();
                result = result * PRIME + ($schoolId == null ? 43 : $schoolId.hashCode());
                final Object $schoolYear = this.getSchoolYear();
                result = result * PRIME + ($schoolYear == null ? 43 : $schoolYear.hashCode());
                final Object $sectionId = this.getSectionId();
                result = result * PRIME + ($sectionId == null ? 43 : $sectionId.hashCode());
                final Object $staffEmailId = this.getStaffEmailId();
                result = result * PRIME + ($staffEmailId == null ? 43 : $staffEmailId.hashCode());
                final Object $staffFirstName = this.getStaffFirstName();
                result = result * PRIME + ($staffFirstName == null ? 43 : $staffFirstName.hashCode());
                final Object $staffId = this.getStaffId();
                result = result * PRIME + ($staffId == null ? 43 : $staffId.hashCode());
                final Object $staffLastName = this.getStaffLastName();
                result = result * PRIME + ($staffLastName == null ? 43 : $staffLastName.hashCode());
                final Object $staffMobileNo = this.getStaffMobileNo();
                result = result * PRIME + ($staffMobileNo == null ? 43 : $staffMobileNo.hashCode());
                final Object $staffProfilePic = this.getStaffProfilePic();
                result = result * PRIME + ($staffProfilePic == null ? 43 : $staffProfilePic.hashCode());
                final Object $updatedBy = this.getUpdatedBy();
                result = result * PRIME + ($updatedBy == null ? 43 : $updatedBy.hashCode());
                final Object $updatedOn = this.getUpdatedOn();
                result = result * PRIME + ($updatedOn == null ? 43 : $updatedOn.hashCode());
                final Object $weekDay = this.getWeekDay();
                result = result * PRIME + ($weekDay == null ? 43 : $weekDay.hashCode());
                final Object $period = this.getPeriod();
                // The nested period hash feeds in here, so changing a period time changes this
                // schedule's hash.
                result = result * PRIME + ($period == null ? 43 : $period.hashCode());
                final Object $secondaryStaffDetailsList = this.getSecondaryStaffDetailsList();
                // List.hashCode combines each staff entry's hash in order.
                result = result * PRIME + ($secondaryStaffDetailsList == null ? 43 : $secondaryStaffDetailsList.hashCode());
                return result;
            }

            /**
             * A named period with its start and end times as text and a flag for whether
             * attendance applies. The times are never parsed, so nothing here checks that the
             * start comes before the end.
             */
            @Data
            public static class PeriodsBean implements Serializable{

                private String periodName;
                private String periodStartTime;
                private String periodEndTime;
                /**
                 * No is prefix on this boolean name, so its getter is isAttendanceRequire().
                 */
                private boolean attendanceRequire;

                /**
                 * Primitive flag, false until set.
                 */
                public void setAttendanceRequire(boolean attendanceRequire) {
                    this.attendanceRequire = attendanceRequire;
                }

                public void setPeriodEndTime(String periodEndTime) {
                    this.periodEndTime = periodEndTime;
                }

                public void setPeriodName(String periodName) {
                    this.periodName = periodName;
                }

                public void setPeriodStartTime(String periodStartTime) {
                    this.periodStartTime = periodStartTime;
                }

                @Override
                public String toString() {
                    // Prints the three text fields and the flag; a null time prints as null.
                    return "PostHomeWorkModel.ResultBean.Classschedule.PeriodsBean(periodName=" + this.getPeriodName() + ", periodStartTime=" + this.getPeriodStartTime() + ", periodEndTime=" + this.getPeriodEndTime() + ", attendanceRequire=" + this.isAttendanceRequire() + ")";
                }

                public String getPeriodName() {
                    return this.periodName;
                }

                public String getPeriodStartTime() {
                    return this.periodStartTime;
                }

                public String getPeriodEndTime() {
                    return this.periodEndTime;
                }

                public boolean isAttendanceRequire() {
                    return this.attendanceRequire;
                }

                protected boolean canEqual(Object other) {
                    return other instanceof PeriodsBean;
                }

                /**
                 * Compares the three strings null-safely and then the flag, returning false at the
                 * first difference.
                 */
                public boolean equals(Object o) {
                    if (o == this) return true;
                    if (!(o instanceof PeriodsBean)) return false;
                    final PeriodsBean other = (PeriodsBean) o;
                    if (!other.canEqual(this)) return false;
                    final Object this$periodName = this.getPeriodName();
                    final Object other$periodName = other.getPeriodName();
                    if (this$periodName == null ? other$periodName != null : !this$periodName.equals(other$periodName))
                        return false;
                    final Object this$periodStartTime = this.getPeriodStartTime();
                    final Object other$periodStartTime = other.getPeriodStartTime();
                    if (this$periodStartTime == null ? other$periodStartTime != null : !this$periodStartTime.equals(other$periodStartTime))
                        return false;
                    final Object this$periodEndTime = this.getPeriodEndTime();
                    final Object other$periodEndTime = other.getPeriodEndTime();
                    if (this$periodEndTime == null ? other$periodEndTime != null : !this$periodEndTime.equals(other$periodEndTime))
                        return false;
                    // Primitive flag compared directly.
                    if (this.isAttendanceRequire() != other.isAttendanceRequire()) return false;
                    return true;
                }

                /**
                 * Worked case with all three strings null and the flag false: 1*59+43=102,
                 * 102*59+43=6061, 6061*59+43=357642, then 357642*59+97=21100975.
                 */
                public int hashCode() {
                    final int PRIME = 59;
                    int result = 1;
                    final Object $periodName = this.getPeriodName();
                    result = result * PRIME + ($periodName == null ? 43 : $periodName.hashCode());
                    final Object $periodStartTime = this.getPeriodStartTime();
                    result = result * PRIME + ($periodStartTime == null ? 43 : $periodStartTime.hashCode());
                    final Object $periodEndTime = this.getPeriodEndTime();
                    result = result * PRIME + ($periodEndTime == null ? 43 : $periodEndTime.hashCode());
                    // With the flag true the last step uses 79 instead, giving 21100957 in the
                    // same all-null case.
                    result = result * PRIME + (this.isAttendanceRequire() ? 79 : 97);
                    return result;
                }
            }
            /**
             * Contact fields for one more staff member, the same six as the primary staff fields
             * on Classschedule; nothing here cross-checks them with the primary staff entry.
             */
            @Data
            public static class SecondaryStaffDetailsBean implements Serializable {

                /**
                 * Held as text and compared exactly, as are the other five fields.
                 */
                private String staffEmailId;
                private String staffFirstName;
                private String staffId;
                private String staffLastName;
                private String staffMobileNo;
                private String staffProfilePic;

                public void setStaffEmailId(String staffEmailId) {
                    this.staffEmailId = staffEmailId;
                }

                public void setStaffFirstName(String staffFirstName) {
                    this.staffFirstName = staffFirstName;
                }

                public void setStaffId(String staffId) {
                    this.staffId = staffId;
                }

                public void setStaffLastName(String staffLastName) {
                    this.staffLastName = staffLastName;
                }

                public void setStaffMobileNo(String staffMobileNo) {
                    this.staffMobileNo = staffMobileNo;
                }

                /**
                 * Stores the value as given; no format is checked.
                 */
                public void setStaffProfilePic(String staffProfilePic) {
                    this.staffProfilePic = staffProfilePic;
                }

                @Override
                public String toString() {
                    // Prints all six fields through their getters, with null printed as null.
                    return "PostHomeWorkModel.ResultBean.Classschedule.SecondaryStaffDetailsBean(staffEmailId=" + this.getStaffEmailId() + ", staffFirstName=" + this.getStaffFirstName() + ", staffId=" + this.getStaffId() + ", staffLastName=" + this.getStaffLastName() + ", staffMobileNo=" + this.getStaffMobileNo() + ", staffProfilePic=" + this.getStaffProfilePic() + ")";
                }

                public String getStaffEmailId() {
                    return this.staffEmailId;
                }

                public String getStaffFirstName() {
                    return this.staffFirstName;
                }

                public String getStaffId() {
                    return this.staffId;
                }

                public String getStaffLastName() {
                    return this.staffLastName;
                }

                public String getStaffMobileNo() {
                    return this.staffMobileNo;
                }

                public String getStaffProfilePic() {
                    return this.staffProfilePic;
                }

                protected boolean canEqual(Object other) {
                    return other instanceof SecondaryStaffDetailsBean;
                }

                /**
                 * Compares the six strings null-safely in declaration order and returns false at
                 * the first difference.
                 */
                public boolean equals(Object o) {
                    if (o == this) return true;
                    if (!(o instanceof SecondaryStaffDetailsBean)) return false;
                    final SecondaryStaffDetailsBean other = (SecondaryStaffDetailsBean) o;
                    if (!other.canEqual(this)) return false;
                    final Object this$staffEmailId = this.getStaffEmailId();
                    final Object other$staffEmailId = other.getStaffEmailId();
                    if (this$staffEmailId == null ? other$staffEmailId != null : !this$staffEmailId.equals(other$staffEmailId))
                        return false;
                    final Object this$staffFirstName = this.getStaffFirstName();
                    final Object other$staffFirstName = other.getStaffFirstName();
                    if (this$staffFirstName == null ? other$staffFirstName != null : !this$staffFirstName.equals(other$staffFirstName))
                        return false;
                    final Object this$staffId = this.getStaffId();
                    final Object other$staffId = other.getStaffId();
                    // Two entries with the same staffId but a different name or phone are still
                    // unequal.
                    if (this$staffId == null ? other$staffId != null : !this$staffId.equals(other$staffId)) return false;
                    final Object this$staffLastName = this.getStaffLastName();
                    final Object other$staffLastName = other.getStaffLastName();
                    if (this$staffLastName == null ? other$staffLastName != null : !this$staffLastName.equals(other$staffLastName))
                        return false;
                    final Object this$staffMobileNo = this.getStaffMobileNo();
                    final Object other$staffMobileNo = other.getStaffMobileNo();
                    if (this$staffMobileNo == null ? other$staffMobileNo != null : !this$staffMobileNo.equals(other$staffMobileNo))
                        return false;
                    final Object this$staffProfilePic = this.getStaffProfilePic();
                    final Object other$staffProfilePic = other.getStaffProfilePic();
                    if (this$staffProfilePic == null ? other$staffProfilePic != null : !this$staffProfilePic.equals(other$staffProfilePic))
                        return false;
                    return true;
                }

                /**
                 * Worked case with all six fields null: 102, 6061, 357642, 21100921, 1244954382,
                 * and then 1244954382*59+43 passes the int limit and wraps without error, ending
                 * at 437864549.
                 */
                public int hashCode() {
                    final int PRIME = 59;
                    int result = 1;
                    final Object $staffEmailId = this.getStaffEmailId();
                    result = result * PRIME + ($staffEmailId == null ? 43 : $staffEmailId.hashCode());
                    final Object $staffFirstName = this.getStaffFirstName();
                    result = result * PRIME + ($staffFirstName == null ? 43 : $staffFirstName.hashCode());
                    final Object $staffId = this.getStaffId();
                    result = result * PRIME + ($staffId == null ? 43 : $staffId.hashCode());
                    final Object $staffLastName = this.getStaffLastName();
                    result = result * PRIME + ($staffLastName == null ? 43 : $staffLastName.hashCode());
                    final Object $staffMobileNo = this.getStaffMobileNo();
                    result = result * PRIME + ($staffMobileNo == null ? 43 : $staffMobileNo.hashCode());
                    final Object $staffProfilePic = this.getStaffProfilePic();
                    result = result * PRIME + ($staffProfilePic == null ? 43 : $staffProfilePic.hashCode());
                    // The wrapped value is a valid hash, and equal entries still produce the same
                    // number.
                    return result;
                }
            }
        }
    }
}
