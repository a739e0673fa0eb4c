/*
 * Lombok generates accessors, equals, hashCode and toString. status and message carry the outcome,
 * while authtoken and authtokenexpires stay plain Objects of any shape, like result.
 */
package ca.elvenix.SmartSchool.viewresponse.model;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Data;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

/**
 * Reply envelope of a sent communication; result is untyped.
 */
@Data
@ToString
@FieldDefaults(level = AccessLevel.PRIVATE)
public class SendCommunicationMessage implements Serializable {

    private String message;
    private boolean status;
    private Object authtoken;
    private Object result;
    private Object authtokenexpires;
}
