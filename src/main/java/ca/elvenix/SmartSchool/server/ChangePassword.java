/*
 * Server reply holding a message, a status flag, and untyped token, expiry and result values;
 * Lombok generates the accessors.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

@Data
public class ChangePassword implements Serializable {
    private String message;
    private boolean status;
    private Object authtoken;

    private Object result;
    private Object authtokenexpires;
}
