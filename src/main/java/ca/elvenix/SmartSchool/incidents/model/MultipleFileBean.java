package ca.elvenix.SmartSchool.incidents.model;

import java.io.Serializable;

import lombok.Data;

/**
 * One file stored by a multiple-file upload: its name and the server path it is read from.
 */
@Data
public class MultipleFileBean implements Serializable {
    private String id;
    private String fileName;
    private String filePath;
    private String fileType;
    private double fileSize;
    private String mediaType;
    private String systemGeneratedName;
    private String thumbnailPath;
    private String schoolId;
    private String createdBy;
    private String createdOn;
}
