/*
 * Holds a card-profiles-by-type reply: auth token and expiry, a message, a status flag and one
 * CardDetailsBean result, with Lombok accessors, equality and toString.
 */
package ca.elvenix.SmartSchool.cardmanagement.model;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class GetCardProfilesByTypeResponse implements Serializable{

    @Getter @Setter private String authToken;
    @Getter @Setter private String authTokenExpires;
    @Getter @Setter private String message;
    @Getter @Setter CardDetailsBean result;
    @Getter @Setter private boolean status;


}
