/*
 * Holds a stored file's metadata (names, paths, size, type and audit fields) plus two working
 * values kept out of serialization.
 */
package ca.elvenix.SmartSchool.server;

import java.io.File;
import java.io.Serializable;

import lombok.Data;

@Data
public class FilesBean implements Serializable {
    private String fileName;
    private String filepath;
    private String createdBy;
    private String createdOn;
    private int fileSize;
    private String fileType;
    private String id;
    private boolean isDeleted;
    private String mediaType;
    private String schoolId;
    private String schoolYear;
    private String systemGeneratedName;
    private String thumbnailPath;
    private String updatedBy;
    private String updatedOn;

    /**
     * Transient, so Java serialization skips it and Lombok leaves it out of equals and hashCode;
     * it is null after deserialization.
     */
    transient private File outputFile;
    transient private String extension;
}
