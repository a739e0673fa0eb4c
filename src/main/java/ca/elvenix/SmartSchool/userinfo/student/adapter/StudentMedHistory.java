package ca.elvenix.SmartSchool.userinfo.student.adapter;

import java.io.Serializable;

import lombok.Data;

/**
 * One row of a student's medical history as the forms edit it: the type (the allergy or other
 * string), what causes it, its symptom and the instructions to follow. The add screen splits the
 * rows back into the profile's allergies and other medical conditions by type.
 */
@Data
public class StudentMedHistory implements Serializable {
    private String type;
    private String source;
    private String symptom;
    private String instructions;
}
