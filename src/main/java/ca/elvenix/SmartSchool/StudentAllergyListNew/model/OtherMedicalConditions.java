/*
 * Maps one JSON entry with symptom, source, type and instructions text keys through Gson, with
 * getters and setters that pass the values through unchanged.
 */
package ca.elvenix.SmartSchool.StudentAllergyListNew.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Declares no constructor, so the implicit public no-argument one is the only way to build it;
 * values arrive from Gson or through the setters.
 */
public class OtherMedicalConditions {

    @SerializedName("symptom")
    @Expose
    private String symptom;

    @SerializedName("source")
    @Expose
    private String source;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("instructions")
    @Expose
    private String instructions;

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
