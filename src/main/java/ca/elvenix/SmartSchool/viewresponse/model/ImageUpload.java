/*
 * Holds an upload response: a message, a status flag, untyped auth token values and a FilesBean
 * result, with Lombok-generated accessors, equals, hashCode and toString.
 */
package ca.elvenix.SmartSchool.viewresponse.model;

import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;

import lombok.AccessLevel;
import lombok.Data;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

@Data
@ToString
@FieldDefaults(level= AccessLevel.PRIVATE)
public class ImageUpload {

    private String message;
    private boolean status;
    private Object authtoken;
    public FilesBean result;
    private Object authtokenexpires;

}
