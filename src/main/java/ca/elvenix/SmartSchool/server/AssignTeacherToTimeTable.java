package ca.elvenix.SmartSchool.server;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Body of the time-table assignment: the periods of one class, each with its teacher.
 */
@Data
public class AssignTeacherToTimeTable {

    private String schoolId;
    private String schoolYear;
    private String gradeId;
    private String classId;
    private String weekDay;
    private List<PeriodParams> classScheduleList = new ArrayList<>();

}
