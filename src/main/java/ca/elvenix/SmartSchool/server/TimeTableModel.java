/*
 * Serializable data holder for one timetable row: a period's time and name plus a nested bean
 * holding, for each weekday, slot text, teacher name, grade and class ids, a holiday flag and
 * extra period data. Lombok's @Data generates accessors, equals, hashCode and toString for both
 * classes.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * One period of the time table together with its slots for each weekday.
 */
@Data
public class TimeTableModel implements Serializable {

    private String timePeriod;
    private String periodName;
    private SlotBean slotBean;

    /**
     * Groups the seven per-day values of each kind; day fields follow the OnMon to OnSun naming.
     */
    @Data
    public static class SlotBean implements Serializable {

        private String slotOnMon;
        private String slotOnTue;
        private String slotOnWed;
        private String slotOnThu;
        private String slotOnFri;
        private String slotOnSat;
        private String slotOnSun;
        private String id;
        private String teacherNameOnMon;
        private String teacherNameOnTue;
        private String teacherNameOnWed;
        private String teacherNameOnThu;
        private String teacherNameOnFri;
        private String teacherNameOnSat;
        private String teacherNameOnSun;
        private String gradeIdOnMon;
        private String gradeIdOnTue;
        private String gradeIdOnWed;
        private String gradeIdOnThu;
        private String gradeIdOnFri;
        private String gradeIdOnSat;
        private String gradeIdOnSun;
        private String classIdOnMon;
        private String classIdOnTue;
        private String classIdOnWed;
        private String classIdOnThu;
        private String classIdOnFri;
        private String classIdOnSat;
        private String classIdOnSun;
        /**
         * For these boolean fields Lombok drops the leading "is" in accessors, so isAttendance
         * yields isAttendance() and setAttendance().
         */
        private boolean isAttendance;
        private boolean scheduleRequired;
        private boolean isMonHoliday;
        private boolean isTueHoliday;
        private boolean isWenHoliday;
        private boolean isThuHoliday;
        private boolean isFriHoliday;
        private boolean isSatHoliday;
        private boolean isSunHoliday;

        /**
         * Transient, so Java serialization skips it and Lombok's equals and hashCode ignore it;
         * after deserialization it is null because the initializer does not rerun.
         */
        private transient List<SecondaryStaffDetailsListBean> secondaryStaffDetailsList = new ArrayList<>();

        /**
         * Also transient, so these are null after deserialization and excluded from equality.
         */
        public transient PeriodParams periodparamOnMon;
        public transient PeriodParams periodparamOnTue;
        public transient PeriodParams periodparamOnWed;
        public transient PeriodParams periodparamOnThu;
        public transient PeriodParams periodparamOnFri;
        public transient PeriodParams periodparamOnSat;
        public transient PeriodParams periodparamOnSun;

    }


}
