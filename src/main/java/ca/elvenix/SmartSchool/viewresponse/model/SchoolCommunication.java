package ca.elvenix.SmartSchool.viewresponse.model;

import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One message of a school-parent communication thread, as the server lists it and as a reply is
 * posted. type, month, counter and expanded are for display only: type 1 marks a month header row.
 */
@Data
public class SchoolCommunication implements Serializable {

    private String id;
    private String messageId;
    private String schoolId;
    private String schoolYear;
    private String gradeId;
    private String classId;
    private String studentId;
    private String studentFirstName;
    private String studentLastName;
    private String studentProfilePic;
    private String teacherId;
    private String staffFirstName;
    private String staffLastName;
    private String staffProfilePic;
    private String from;
    private String recipient;
    private String commType;
    private String title;
    private String message;
    private String createdDate;
    private boolean attachment;
    private List<FilesBean> files;

    private int type;
    private String month;
    private int counter;
    private boolean expanded;
}
