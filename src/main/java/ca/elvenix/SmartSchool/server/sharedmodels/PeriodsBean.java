/*
 * Describes one named period with start and end times as strings, plus two requirement flags.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import lombok.Data;

@Data
public class PeriodsBean {
    private String periodName;
    private String periodStartTime;
    private String periodEndTime;
    private boolean attendanceRequire;
    private boolean scheduleRequired;

    public PeriodsBean() {
    }
}
