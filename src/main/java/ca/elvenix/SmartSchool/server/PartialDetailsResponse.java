/*
 * Holds a server reply made of a message, a boolean status, an auth token with its expiry text,
 * and a list of detail records. Lombok's @Data generates getters, setters, equals, hashCode and
 * toString for both classes, so a new field gets its accessors automatically.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public
class PartialDetailsResponse
implements Serializable
{
    private
    String message;

    private
    boolean status;

    private
    String authToken;

    private
    List<PartialDetailsModel> result;

    /**
     * Kept as raw text, so nothing here parses or checks the expiry.
     */
    private
    String authTokenExpires;

    /**
     * Static, so records can be built without an enclosing response.
     */
    @Data
    public static
    class PartialDetailsModel
    implements Serializable
    {
        private
        String id;

        private
        String schoolId;

        private
        String schoolYear;

        private
        String driverId;

        private
        String counselorId = null;

        private
        String routeId;

        private
        String vehicleId = null;

        private
        String startDate;

        private
        String endDate = null;

        private
        String createdOn = null;

        private
        String createdBy = null;

        private
        String updatedOn = null;

        private
        String updatedBy = null;

        /**
         * A String rather than a boolean, so any text value passes through.
         */
        private
        String isDeleted = null;

        private
        String routeName;

        private
        String driverName;

        private
        String counselorName = null;

        private
        String vehiclePlateNumber = null;
    }
}
