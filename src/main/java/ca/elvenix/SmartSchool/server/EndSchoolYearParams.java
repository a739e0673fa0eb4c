package ca.elvenix.SmartSchool.server;

import lombok.Data;

/**
 * Body of the end-of-school-year call.
 */
@Data
public class EndSchoolYearParams {

    private String schoolId;
    private String schoolYear;
    private String yearEndDate;
    private String updatedBy;

}
