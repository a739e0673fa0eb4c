/*
 * Serializable metadata for one stored file: name, path, size, type, owner school and year, audit
 * fields and UI flags. Lombok generates accessors, equals, hashCode and toString, and there is
 * both an empty and a name-plus-path constructor.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.File;
import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data @NoArgsConstructor
public class FilesBean implements Serializable {

    private String createdBy;
    private String createdOn;
    private String fileName;
    public String filePath;
    private double fileSize;
    private String fileType;
    private String id;
    /**
     * Starts false so a new record reads as not deleted; Lombok names its accessors isDeleted and
     * setDeleted.
     */
    private boolean isDeleted=false;
    private String mediaType;
    private String schoolId;
    private String schoolYear;
    private String systemGeneratedName;
    private String thumbnailPath;
    private String updatedBy;
    private String updatedOn;
    private boolean isSelected;
    private boolean isEditable;

    /**
     * Transient, so Java serialization skips these two fields and they are null after
     * deserializing.
     */
    private transient File outputFile;
    private transient String extension;

    public FilesBean(String fileName, String filePath) {
        this.fileName = fileName;
        this.filePath = filePath;
    }
}
