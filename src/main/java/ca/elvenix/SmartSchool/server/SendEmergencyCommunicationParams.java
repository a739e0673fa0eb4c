/*
 * Holds the route, stop, passenger and staff details sent with an emergency message; Lombok @Data
 * generates the accessors, equals, hashCode and toString.
 */
package ca.elvenix.SmartSchool.server;

import java.util.List;

import lombok.Data;

@Data
public class SendEmergencyCommunicationParams {

    private String id;
    /**
     * Because the name starts with "is", Lombok names the accessors isDeleted() and
     * setDeleted(boolean).
     */
    private boolean isDeleted;
    private String message;
    private String routeId;
    private String routeType;
    private String schoolId;
    private String schoolYear;
    private String staffEmailId;
    private String staffId;
    private String staffName;
    private String staffProfilePic;
    private String uniqueId;
    private List<String> stopIds;
    private List<ToIdBean> passengers;

    /**
     * Each passenger entry pairs a card id with a profile id and type.
     */
    @Data
    public static class ToIdBean {

        private String cardId;
        private String profileId;
        private String profileType;
    }
}
