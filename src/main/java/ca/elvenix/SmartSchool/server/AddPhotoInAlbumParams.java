/*
 * Describes a titled set of files tied to a school, grade, class and school year, with audit
 * fields; implementing Serializable lets it go through Java serialization.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class AddPhotoInAlbumParams implements Serializable {

    private String classId;
    private String description;
    private String gradeId;
    private String schoolId;
    private String schoolYear;
    private String title;
    private String updatedBy;
    private List<FilesBean> files;
    private String createdBy;
    private String createdOn;
    private String id;
    /**
     * Lombok generates isDeleted() and setDeleted() for this field.
     */
    private boolean isDeleted;
    private String updatedOn;
    /**
     * Starts false in every new instance until set.
     */
    private boolean deleteSelection = false;

}
