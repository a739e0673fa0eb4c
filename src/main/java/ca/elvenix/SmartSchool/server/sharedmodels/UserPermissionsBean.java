/*
 * Ties a school and staff identifier to one nested module-settings bean per area; Lombok's @Data
 * supplies the accessors.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserPermissionsBean implements Serializable {
    private String schoolId;
    private String staffId;
    /**
     * Each nested bean is null until set.
     */
    private TeachermodulesBean teacherModules;
    private AdminmodulesBean adminModules;
    private DrivermodulesBean driverModules;
    private IotmodulesBean iotModules;
    private JobmodulesBean jobModules;
    private CommunicationModule communicationModule;

}
