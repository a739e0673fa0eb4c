/*
 * Holds one allergy entry that Gson reads from or writes to JSON. Each private field is bound to
 * the JSON key named in its @SerializedName, and the getters and setters pass the four text values
 * through unchanged.
 */
package ca.elvenix.SmartSchool.StudentAllergyListNew.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Allergy {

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

    /**
     * No-argument constructor that Gson can use to create the object before it fills the fields
     * from JSON.
     */
    public Allergy() {
    }

    /**
     * Arguments come in the order instructions, symptom, source, type, which differs from the
     * field order, so positional calls must follow this list.
     */
    public Allergy(String instructions, String symptom, String source, String type) {
        this.instructions = instructions;
        this.symptom = symptom;
        this.source = source;
        this.type = type;
    }

    /**
     * Leaves type null, so it stays null until setType is called.
     */
    public Allergy(String instructions, String symptom, String source) {
        this.instructions = instructions;
        this.symptom = symptom;
        this.source = source;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

}
