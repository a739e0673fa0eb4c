/*
 * Holds one record's values in private fields, some typed String and others Object. Lombok
 * generates a getter and setter for each field, plus equals, hashCode and toString over all of
 * them. The class is Serializable and is carried as the result field of GetQrCodeResponse.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Setter
@Getter
public class GetQrCodeBean implements Serializable {

    /**
     * Fields typed Object accept a value of any type, so callers must check or cast what the
     * getter returns.
     */
    private Object id;
    private String cardId;
    private Object firstName;
    private Object lastName;
    private Object profilePic;
    private String schoolId;
    private String schoolName;
    private String profileType;
    private String profileId;
    private String activationDate;
    private Object deactivationDate;
    private Object expiryDate;
    private Object routeDetails;
    private Object schoolProfilePic;
    private Object schoolAddress;
    private Object schoolYear;
    private Object driverPin;
    private String qrcode;
    private Object userpermissions;
    private Object additionalInfo;
    private Object schoolpermissions;

}
