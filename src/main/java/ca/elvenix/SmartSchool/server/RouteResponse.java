/*
 * Carries a server reply made of a status flag and message, an auth token with its expiry as text,
 * and a list of driver records, with Lombok generating accessors, equals, hashCode and toString
 * for both classes.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter
@ToString(includeFieldNames = true)
@Data
@NoArgsConstructor
public class RouteResponse implements Serializable {
    private String message = null;
    /**
     * Lombok names this getter isStatus() and the setter setStatus().
     */
    private boolean status = false;
    private String authToken = null;
    private List<UnAssignedDriverList> result = null;
    private String authTokenExpires = null;

    /**
     * The class is non-static, so each record is bound to an enclosing RouteResponse and is
     * serialized along with it.
     */
    @Setter
    @ToString(includeFieldNames = true)
    @Data
    @NoArgsConstructor
    public class UnAssignedDriverList implements Serializable {
        private String id = null;
        private String schoolId = null;
        private String staffId = null;
        private String userId = null;
        private String emailId = null;
        private String phoneNo = null;
        private String title = null;
        private String firstName = null;
        private String lastName = null;
        private String profilePic = null;
        private String password = null;
        private String deviceTokenId = null;
        private String osType = null;
        private String osVersion = null;
        private String deviceModel = null;
        private String countryPhoneCode = null;
        private String schoolYear = null;
        private String gender = null;
        private String role = null;
        private String groupType = null;
        private String userType = null;
        /**
         * Lombok strips the is prefix here, generating isDeleted() and setDeleted().
         */
        private boolean isDeleted;
        private String qrcode = null;
        private boolean requiresTransportation = false;
        private String pickupDetails = null;
        private String dropoffDetails = null;
    }
}
