/*
 * Holds a card-scan reply: a message, a status flag, an auth token with its expiry as text, and a
 * list of scan records, with Lombok accessors, equality and toString.
 */
package ca.elvenix.SmartSchool.cardmanagement.model;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public class CardScanDetailsModel implements Serializable{
    @Setter @Getter private String message=null;
    @Setter @Getter private boolean status;
    @Setter @Getter private String authToken=null;
    @Setter @Getter private String authTokenExpires=null;
    /**
     * Starts as an empty list, so reading it before any set yields no records rather than null.
     */
    @Setter @Getter ArrayList<CardScanHistory> result = new ArrayList<>();

    /**
     * A non-static inner class, so each record is created through an enclosing instance.
     */
    @EqualsAndHashCode
    @ToString
    public class CardScanHistory implements Serializable{

        @Setter @Getter private String id;
        @Setter @Getter private String schoolId;
        @Setter @Getter private String cardId;
        @Setter @Getter private String scanDate;
        @Setter @Getter private String scanTime;
        @Setter @Getter private String deviceId;
        @Setter @Getter private String deviceLocation;
        @Setter @Getter private String timeZone;
        @Setter @Getter private String eventType;
    }

}
