/*
 * Serializable Lombok data holder for one registered parent: identity, contact, credential, school
 * and device fields, plus the linked children with their class placement.
 */
package ca.elvenix.SmartSchool.resetPassword.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class RegisteredParentsListModel implements Serializable {


    private String firstName;
    private String lastName;
    private String countryCode = null;
    private String countryPhoneCode;
    private String phoneNo;
    private String emailId;
    private String userId;
    private String password;
    private String parentPin;
    private String gender = null;
    private String profilePic = null;
    private String schoolId;
    private String relation;
    private String deviceToken;
    /**
     * Starts empty rather than null, and Lombok still generates accessors for this package-private
     * field.
     */
    List<KidsDetailsList> kidsDetailsList = new ArrayList<>();

    /**
     * This is a non-static inner class, so each child entry needs an enclosing parent instance.
     */
    @Data
    public class KidsDetailsList implements Serializable {
        private String firstName;
        private String lastName;
        private String gender;
        private String studentId;
        private String gradeId;
        private String classId;
        private String schoolId;
        private String schoolYear;
        /**
         * Primitive, so it defaults to false, and Lombok names its getter
         * isGrantAccessToStudentInfo.
         */
        private boolean grantAccessToStudentInfo;
        private String profilePic = null;
        private String relation = null;
    }
}
