/*
 * Lombok @Data gives these plain holders getters, setters, equals, hashCode and toString; the
 * outer object only wraps a list of passenger-to-route-and-stop assignment entries.
 */
package ca.elvenix.SmartSchool.server;

import java.util.List;

import lombok.Data;

@Data
public class AssignPassangerParams {

    private List<PassengerListBean> passengerList;

    @Data
    public static class PassengerListBean {

        private String passengerId;
        private String passengerProfileType;
        private String routeId;
        private String routeName;
        private String routeType;
        private String stopId;
        private String stopName;
        private String schoolId;
        private String schoolYear;
    }


}
