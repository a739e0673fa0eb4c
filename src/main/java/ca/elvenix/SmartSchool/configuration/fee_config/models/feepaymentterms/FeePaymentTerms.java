/*
 * Gson fills these fields from the JSON reply by their serialized names, and Lombok's @Data
 * generates the getters, setters, equals, hashCode and toString. The terms themselves arrive in
 * result, one FeeTermBean each, next to the reply's message, status and token fields.
 */
package ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Reply of feepaymenttermsbyschoolandyear: the school's payment terms of a year, each with its
 * installments.
 */
@Data
public class FeePaymentTerms {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("authtoken")
    @Expose
    private Object authtoken;
    @SerializedName("result")
    @Expose
    private List<FeeTermBean> result = new ArrayList<>();
    @SerializedName("authtokenexpires")
    @Expose
    private Object authtokenexpires;

}
