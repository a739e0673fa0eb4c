/*
 * Holds one grade-list response: a message, a status flag, untyped auth token values and a
 * GradeListBean result, with Lombok supplying accessors, equals, hashCode and toString.
 */
package ca.elvenix.SmartSchool.viewresponse.model;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Data;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

@Data
@ToString
@FieldDefaults(level = AccessLevel.PRIVATE)
public class GradeList implements Serializable {

    private String message;
    private boolean status;
    private Object authtoken;
    private GradeListBean result;
    private Object authtokenexpires;

}
