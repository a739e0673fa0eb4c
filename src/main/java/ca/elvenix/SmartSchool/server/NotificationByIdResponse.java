/*
 * Holds the response to a notification lookup by id: a message, a status flag, one
 * NotificationByIdBean result and auth token fields. It is Serializable, and Lombok generates
 * setters, equals, hashCode and toString.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Setter;
import lombok.ToString;

@ToString
@Setter
@EqualsAndHashCode
@Data
public class NotificationByIdResponse implements Serializable {

    private String message;
    private boolean status;
    /**
     * authToken and authTokenExpires are typed as Object, so callers must check the type before
     * casting.
     */
    private Object authToken;
    private NotificationByIdBean result;
    private Object authTokenExpires;


    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public Object getAuthToken() {
        return authToken;
    }

    public NotificationByIdBean getResult() {
        return result;
    }

    public Object getAuthTokenExpires() {
        return authTokenExpires;
    }


}
