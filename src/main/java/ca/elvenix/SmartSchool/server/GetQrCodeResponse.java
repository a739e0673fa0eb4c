/*
 * Wraps a message, a boolean status and two Object-typed token fields around one GetQrCodeBean
 * result, with Lombok accessors, equals, hashCode and toString.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
@EqualsAndHashCode
public class GetQrCodeResponse implements Serializable {

    private String message;
    private boolean status;
    private Object authtoken;
    private GetQrCodeBean result;
    private Object authtokenexpires;

}
