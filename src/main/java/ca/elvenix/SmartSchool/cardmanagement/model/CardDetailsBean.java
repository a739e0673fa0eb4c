/*
 * Holds one card record: its dates, owner names and profile, school details and address, a QR code
 * value and an allowed time window. Lombok's @Data generates accessors, equals, hashCode and
 * toString from exactly these fields.
 */
package ca.elvenix.SmartSchool.cardmanagement.model;

import ca.elvenix.SmartSchool.server.sharedmodels.AddressBean;

import java.io.Serializable;

import lombok.Data;

@Data
@SuppressWarnings("unused")
public class CardDetailsBean implements Serializable {
    private String activationDate;

    AdditionalInfo additionalInfo;

    private boolean active;

    private String cardId;

    private String deactivationDate;

    private String expiryDate;

    private String firstName;

    private String id;

    private boolean isDeleted;

    private String lastName;

    private String profileId;

    private String profilePic;

    private String profileType;

    private String qrcode;

    AddressBean schoolAddress;

    private String schoolId;

    private String schoolName;

    private String schoolProfilePic;

    private String schoolYear;

    private boolean allowAfterHours;

    private String endTime;

    private String startTime;

    @Data
    public class AdditionalInfo implements Serializable{
        private String additionalProp1;

        private String additionalProp2;

        private String additionalProp3;
    }
}
