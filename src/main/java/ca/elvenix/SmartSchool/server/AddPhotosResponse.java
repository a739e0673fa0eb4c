/*
 * Wraps a status and message around an AddPhotoInAlbumParams result, with the auth token fields
 * typed as Object.
 */
package ca.elvenix.SmartSchool.server;

import lombok.Data;

@Data
public class AddPhotosResponse {
    private String message;
    private boolean status;
    private Object authToken;
    private AddPhotoInAlbumParams result;
    private Object authTokenExpires;
}
