/*
 * Holds a JSON response envelope for Gson. @SerializedName ties each field to its JSON key, and
 * @Expose keeps fields included when Gson is built to exclude unexposed fields.
 */
package ca.elvenix.SmartSchool.configuration.advfee_config.models.feepaymentterms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class FeePaymentTerms {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Declared as Object, so Gson maps whatever JSON type arrives here to its generic Java form.
     */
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
