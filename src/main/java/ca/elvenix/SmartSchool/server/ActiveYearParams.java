/*
 * Groups a school year's ids, its start and end dates as strings, and its status, deleted and
 * active flags.
 */
package ca.elvenix.SmartSchool.server;

import lombok.Data;

@Data
public class ActiveYearParams {
    private String id;
    /**
     * Lombok drops the is prefix here, giving isDeleted() and setDeleted(); isActive is handled
     * the same way.
     */
    private boolean isDeleted;
    private String schoolId;
    private String schoolYear;
    private String status;
    private String yearEndDate;
    private String yearStartDate;
    private boolean isActive;
}
