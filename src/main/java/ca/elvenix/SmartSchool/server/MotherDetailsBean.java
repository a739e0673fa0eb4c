/*
 * Serializable holder for a mother's profile fields and a list of attached files. Lombok generates
 * setters, toString, equals and hashCode, while the getters are written out by hand. The nested
 * FilesBean pairs a file name with its path.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Setter;
import lombok.ToString;

@Setter
@ToString
@Data
public class MotherDetailsBean implements Serializable {

    private String address;
    private String dob;
    private String education;
    private String emailId;
    private String firstName;
    private String lastName;
    private String occupation;
    private String phoneNo;
    private String relation;
    private String profilepic;
    /**
     * This stays null until it is set. It is a list rather than one file, so several attachments
     * can belong to one profile.
     */
    private List<FilesBean> files;

    public String getAddress() {
        return address;
    }

    public String getDob() {
        return dob;
    }

    public String getEducation() {
        return education;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getRelation() {
        return relation;
    }

    public String getProfilepic() {
        return profilepic;
    }

    public List<FilesBean> getFiles() {
        return files;
    }


    /**
     * Each entry must be Serializable so that the whole files list can be serialized together with
     * its parent bean.
     */
    @Data
    @EqualsAndHashCode
    @Setter
    @ToString
    public static class FilesBean implements Serializable{
        public String getFileName() {
            return fileName;
        }

        public String getFilepath() {
            return filepath;
        }

        private String fileName;
        private String filepath;
    }
}
