/*
 * Server reply to adding one school fee item, with Lombok @Data generating accessors, equals,
 * hashCode and toString.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

@Data
public class AddSingleSchoolFeeItemResponse  implements Serializable {

    private String message;
    private boolean status;
    private String authtoken;
    private AddSingleSchoolItemBean result;
    private String authtokenexpires;

}
