/*
 * Response envelope with status, message and token fields, whose result is an untyped Object that
 * callers must cast or convert.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class DiscountsResponse implements Serializable {
        private String message;
        private boolean status;
        private String authToken;
        private Object result;
        private String authTokenExpires;
}
