/*
 * Serializable holder for a parent's personal and contact details plus a list of attached files;
 * Lombok @Data supplies accessors, equals, hashCode and toString.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class FatherDetailsBean implements Serializable{
    private String address;
    private String dob;
    private String  education;
    private String  emailId;
    private String  firstName, lastName;
    private String  occupation;
    private String  phoneNo;
    private String  relation;
    private String  profilepic;
    /**
     * Each entry pairs a file name with its stored path.
     */
    private List<FilesBean> files;

    @Data
    public static class FilesBean implements Serializable{
        private String fileName;
        private String filepath;

    }
}
