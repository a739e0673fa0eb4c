/*
 * Serializable response whose result is left untyped as Object, alongside a message, a status flag
 * and auth token values, with Lombok supplying accessors and toString.
 */
package ca.elvenix.SmartSchool.viewresponse.model;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Data;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

@Data
@ToString
@FieldDefaults(level= AccessLevel.PRIVATE)
public class ReplyCommunicationModel implements Serializable {

    private String message;
    private boolean status;
    private Object authtoken;
    private Object result;
    private Object authtokenexpires;
}
