package ca.elvenix.SmartSchool.viewresponse.model;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A file picked on the device before upload: the display name and the local path.
 */
@Data
@NoArgsConstructor
public class FileModel implements Serializable {

    private String name;
    private String path;

    public FileModel(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
