/*
 * Describes one earlier school with grade, class, address, passing year, name and attached files.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public
class PastSchoolDetailsBean
implements Serializable
{
    private String gradeId;
    private String classId;
    private String address;
    private String yearOfPassing;
    private String schoolName;
    private List<FilesBean> files;

    /**
     * Non-static, so each FilesBean needs an enclosing PastSchoolDetailsBean to exist.
     */
    @Data
    public
    class FilesBean
    implements Serializable
    {
        private String fileName;

        private String filePath;
    }

}
