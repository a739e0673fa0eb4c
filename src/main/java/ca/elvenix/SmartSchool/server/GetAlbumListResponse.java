/*
 * Carries a reply that lists AddPhotoInAlbumParams items, with status, message, auth token and
 * expiry.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GetAlbumListResponse implements Serializable {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<AddPhotoInAlbumParams> result;
}
