/*
 * Lombok's @Data gives this serializable set of text fields getters, setters, equals, hashCode and
 * toString, and files holds FilesBean name and path pairs.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GuardianDetailsBean  implements Serializable
{
    private String lastName;
    private String firstName;
    private String education;
    private String occupation;
    private String address;
    private String dob;
    private String emailId;
    private String phoneNo;
    private String relation;
    private String profilepic;
    private List<FilesBean> files;

    /**
     * This class is not static, so creating one needs an enclosing instance, as in outer.new
     * FilesBean().
     */
    @Data
    public class FilesBean implements Serializable
    {
        private String fileName;
        private String filePath;
    }
}
