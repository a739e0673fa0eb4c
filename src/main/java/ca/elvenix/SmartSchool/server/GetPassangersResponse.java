/*
 * Holds a passenger lookup response as plain serializable data: a message, a status flag and an
 * auth token with its expiry, plus a result carrying separate lists of students and staff, each
 * with pickup and dropoff route details. It has no logic of its own; Lombok's @Data supplies
 * accessors, equals, hashCode and toString at every nested level.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GetPassangersResponse  implements Serializable {


    private String message;
    /**
     * This is a primitive boolean, so it reads false when never set, while the String fields read
     * null.
     */
    private boolean status;
    private String authtoken;
    private GetPassengerBean result;
    /**
     * The expiry is kept as a String, so it is neither parsed nor checked here.
     */
    private String authtokenexpires;

    @Data
    public static class GetPassengerBean implements  Serializable{
        private List<StudentDetailsBean> studentDetails;
        private List<StaffDetailsBean> staffDetails;

        @Data
        public static class StaffDetailsBean implements Serializable {

            private String lastName;
            private String role;
            private String address;
            private String gender;
            private String profilePic;
            private String geopoint;
            private String emailId;
            private String phoneNo;
            private String firstName;
            private String schoolId;
            private RouteDetailsBeanX routeDetails;
            private String userType;
            private String id;

            /**
             * This class holds only the pickup and dropoff route and stop fields; the student
             * RouteDetailsBean also has name, stopId, id and uniqueId.
             */
            @Data
            public static class RouteDetailsBeanX implements Serializable {

                private String dropoffRouteId;
                private String dropoffStopId;
                private String pickupRouteId;
                private String dropoffRouteName;
                private String pickupStopId;
                private String pickupRouteName;



            }
        }

        @Data
        public static class StudentDetailsBean  implements Serializable {

            private String lastName;
            private String gradeId;
            private String profilePic;
            private String geopoint;
            private String pickPoint;
            private String emailId;
            /**
             * This is a String rather than a boolean, and like dob it is stored without any format
             * check.
             */
            private String requiresTransportation;
            private String parentId;
            private String phoneNo;
            private String studentId;
            private String firstName;
            private String classId;
            private String dob;
            private String schoolId;
            private String schoolYear;
            private RouteDetailsBean routeDetails;
            private String id;

            @Data
            public static class RouteDetailsBean implements Serializable {

                private String dropoffRouteId;
                private String dropoffStopId;
                private String pickupRouteId;
                private String dropoffRouteName;
                private String name;
                private String stopId;
                private String pickupStopId;
                private String id;
                private String uniqueId;
                private String pickupRouteName;


            }
        }
    }
}
