/*
 * Response envelope that carries a status flag, a message, auth token details and a list of
 * discount records, with Lombok-generated accessors.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class DiscountsModelList implements Serializable {
        private String message;
        private boolean status;
        private String authToken;
        private List<DiscountsModel> result;
        private String authTokenExpires;
}
