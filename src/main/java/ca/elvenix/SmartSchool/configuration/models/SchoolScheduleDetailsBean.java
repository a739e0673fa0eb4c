/*
 * Holds one school's schedule as a plain serializable bean: its date range and audit fields, plus
 * two lists of nested beans for per-period timings and per-weekday working hours. Lombok's @Data
 * generates the getters, setters, equals, hashCode and toString, so the class contains no
 * hand-written methods.
 */
package ca.elvenix.SmartSchool.configuration.models;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SchoolScheduleDetailsBean implements Serializable {

    private String endDate;
    private String schoolId;
    private String scheduleName;
    private String modifiedDate;
    private String schoolYear;
    private String id;
    private String creationDate;
    private String startDate;
    private List<DayScheduleBean> daySchedule;
    private List<WorkingDaysBean> workingDays;

    private String updatedBy;
    private String updatedOn;
    private String createdBy;
    private String createdOn;
    /**
     * Lombok strips the "is" prefix of a primitive boolean field, so the accessors are isDeleted()
     * and setDeleted(). The same holds for isLocked, isHoliday and isHalfday.
     */
    private boolean isDeleted;

    private boolean subjectAttendance=false;

    private boolean isLocked;

    /**
     * The nested beans implement Serializable so that the outer bean's lists can be serialized
     * along with it.
     */
    @Data
    public static class DayScheduleBean implements  Serializable{

        private boolean attendanceRequire;
        private String periodStartTime;
        private String periodName;
        private String periodEndTime;
        private int duration;
        private boolean scheduleRequired;
    }

    @Data
    public static class WorkingDaysBean implements Serializable{
        private String dayEndTime;
        private String weekDay;
        private boolean isHoliday;
        private String dayStartTime;
        private boolean isHalfday;
    }



}
