/*
 * Serializable data holder that groups per-role module beans, app and communication settings with
 * string audit fields for one school record.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field.
 */
@Data
public class SchoolPermissionsBean  implements  Serializable
{
    private ParentmodulesBean parentModules;
    private StudentmodulesBean studentModules;
    private TeachermodulesBean teacherModules;
    private AdminmodulesBean adminModules;
    private AppsBean apps;
    private DrivermodulesBean driverModules;
    private IotmodulesBean iotModules;
    private JobmodulesBean jobModules;
    private CommunicationModule communicationModule;
    
    private String createdBy;
    private String createdOn;
    private String id;
    /**
     * Lombok drops the is prefix here, giving isDeleted() and setDeleted().
     */
    private boolean isDeleted;
    private String schoolId;
    private String updatedBy;
    private String updatedOn;
    private String meetingBaseUrl;


}
