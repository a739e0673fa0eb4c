/*
 * Describes one photo album by its school, year, grade and class identifiers, with its title,
 * description, last updater and attached files.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GetPhotoAlbumBean implements Serializable {
    private String albumId;
    private String schoolId;
    private String schoolYear;
    private String gradeId;
    private String classId;
    private String title;
    private String description;
    private Object updatedBy;
    private List<ca.elvenix.SmartSchool.server.sharedmodels.FilesBean> files;
}
