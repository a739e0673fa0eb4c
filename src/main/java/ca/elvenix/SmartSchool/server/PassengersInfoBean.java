/*
 * Groups student and staff lists as one passenger set; @Data supplies their accessors.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import java.util.List;

import lombok.Data;

@Data
public
class PassengersInfoBean
{
    List<StudentAcademicBean> studentsList;
    List<StaffDetailsBean> staffList;
}
