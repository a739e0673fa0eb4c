/*
 * Serializable medical note holding a symptom, its source and handling instructions.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

@Data
public class MedicalInfoBean implements Serializable {

    private String instructions;
    private String source;
    private String symptom;


}
