/*
 * Holds a server reply carrying one photo album with status and message; both token fields are
 * typed as Object.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetPhotosOfAlbumList implements Serializable {
    private String message;
    private boolean status;
    private Object authToken;
    private GetPhotoAlbumBean result;
    private Object authTokenExpires;
}
