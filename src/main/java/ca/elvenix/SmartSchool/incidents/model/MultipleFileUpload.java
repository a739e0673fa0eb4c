/*
 * Serializable holder of a message, a status flag, two token strings and a MultipleFileBean list,
 * with Lombok-generated accessors.
 */
package ca.elvenix.SmartSchool.incidents.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MultipleFileUpload implements Serializable {

    private String message;
    private boolean status;
    private String authtoken;
    private String authtokenexpires;
    private List<MultipleFileBean> result;

}
