package ca.elvenix.SmartSchool.incidents.model;

import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.MedicalInfoBean;
import ca.elvenix.SmartSchool.server.sharedmodels.ParentDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.PhysicianDetailsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * One recorded incident: when it happened, its title and description, the student it concerns
 * (with the medical and contact details known at the time), the staff member who recorded it and
 * its attachments. Dates are yyyy-MM-dd, times HH:mm:ss. type, month and expanded are list state
 * only (type 1 marks a month header row) and are not sent.
 */
@Data
public class IncidentBean implements Serializable {

    private String id;
    private String schoolId;
    private String schoolYear;
    private String title;
    private String detailsOfIncident;
    private String dateOfIncident;
    private String timeOfIncident;
    private List<StudentProfileBean> students = new ArrayList<>();
    private List<FilesBean> attachments = new ArrayList<>();
    private String staffId;
    private String staffFirstName;
    private String staffLastName;
    private String staffProfilePic;
    private String createdBy;
    private String createdOn;
    private String updatedBy;
    private String updatedOn;

    private transient int type;
    private transient String month;
    private transient boolean expanded;

    @Data
    public static class StudentProfileBean implements Serializable {
        private String studentId;
        private String firstName;
        private String lastName;
        private String dob;
        private String gradeId;
        private String classId;
        private String profilePic;
        private String primaryContact;
        private ParentDetailsBean primaryContactInfo;
        private PhysicianDetailsBean physicianDetails;
        private List<MedicalInfoBean> allergies = new ArrayList<>();
        private List<MedicalInfoBean> otherMedicalConditions = new ArrayList<>();
    }
}
