/*
 * Holds a teacher's profile as one serializable value object: identity, contact, school and
 * transport data, permission flags and attached files. Nested static classes group the related
 * parts (address, school-wide and per-user module switches, qualifications, experience, route,
 * physician and emergency contact), each with its own Lombok-generated accessors. No logic or
 * checks run here, so every field stays at its Java default (null, false or 0) until a setter or a
 * mapper fills it. Java serialization of an instance walks the whole tree, including the imported
 * FilesBean objects in the lists.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, and a no-arg
 * constructor because no field is final. No serialVersionUID is declared, so the JVM derives one
 * from the class shape, and adding or removing a field changes it.
 */
@Data
public class GetTeacherInfoBean implements Serializable {

    private String lastName;
    private String role;
    private String gender;
    private String emailId;
    private String staffId;
    private String qrcode;
    private String pickPoint;
    private String joiningDate;
    private String phoneNo;
    private String groupType;
    private String schoolYear;
    private String pickupDetails;
    private String dropoffDetails;
    private String schoolName;
    private String schoolProfilePic;
    private String schoolAddress;
    private UserpermissionsBean userPermissions;
    private Address address;
    private SchoolpermissionsBean schoolPermissions;
    /**
     * The generated toString and equals include this field like all the others.
     */
    private String password;
    /**
     * For a primitive boolean named with an "is" prefix, Lombok names the accessors isDeleted()
     * and setDeleted(), so the bean property is "deleted", not "isDeleted".
     */
    private boolean isDeleted;
    private String countryCode;
    private String schoolId;
    private String userId;
    /**
     * A primitive int cannot be null, so an unset pin reads as 0.
     */
    private int staffPin;
    private String deviceTokenId;
    private String id;
    private String department;
    private QualificationDetailsBean qualificationDetails;
    private String profilePic;
    private String geopoint;
    private String firstName;
    /**
     * Dates here and in joiningDate, dob and modifiedDate are plain strings, with no parsing or
     * format check.
     */
    private String createdDate;
    private String dob;
    private String modifiedDate;
    private ExperienceDetailsBean experienceDetails;
    private EmergencyDetailsBean emergencyDetails;
    private String position;
    private String userType;
    private String maritalStatus;
    private NotesBean notes;
    private RouteDetailsBean routeDetails;
    private PhysicianDetailsBean physicianDetails;
    private boolean requiresTransportation;
    /**
     * Stays null rather than empty until set. Serializing the bean succeeds only if each FilesBean
     * in the list is itself serializable.
     */
    private List<FilesBean> files;
    private String countryPhoneCode;


    /**
     * Every part, down to the coordinates, is a string. None is validated or parsed.
     */
    @Data
    public static class Address implements Serializable {

        private String addressLine1;
        private String addressLine2;
        private String addressLine3;
        private String city;
        private String state;
        private String pin;
        private String country;
        private String district;
        private String geoPoint;
        /**
         * Gets the same Lombok accessor naming as isDeleted: isPrimaryAddress() and
         * setPrimaryAddress().
         */
        private boolean isPrimaryAddress;

    }

    /**
     * Module switches that apply to the whole school. Several of its nested class names repeat
     * under UserpermissionsBean, so code that uses both has to qualify them by their outer class.
     */
    @Data
    public static class SchoolpermissionsBean implements Serializable {

        private AdminmodulesBean adminmodules;
        private AppsBean apps;
        private DrivermodulesBean drivermodules;
        private ParentmodulesBean parentmodules;
        private TeachermodulesBean teachermodules;
        private String id;
        private String schoolId;
        private boolean isDeleted;

        @Data
        public static class AdminmodulesBean implements Serializable {


            private boolean academicYear;
            private boolean album;
            private boolean appointments;
            private boolean channels;
            private boolean communication;
            private boolean configuration;
            private boolean downloadQrCode;
            private boolean driver;
            private boolean events;
            /**
             * Unlike the boolean switches around it, this is a numeric limit that defaults to 0
             * when absent.
             */
            private int mediaSizeLimit;
            private boolean fee;
            private boolean grades;
            private boolean route;
            private boolean smsEmail;
            private boolean staff;
            private boolean student;
            private String version;


        }

        @Data
        public static class AppsBean implements Serializable {


            private boolean admin;
            private boolean driver;
            private boolean parent;
            private boolean teacher;


        }

        @Data
        public static class DrivermodulesBean implements Serializable {


            private boolean fileupload;
            private boolean handoff;
            /**
             * Kept as a string, not a number, so comparing it with an age needs parsing by the
             * caller.
             */
            private String handoffage;
            private boolean pickupdropoff;
            private boolean qrscan;
            private String refreshFrequency;
            private String version;
            private boolean video;
            /**
             * The threshold is held independently of tripDelayThresholdEnabled, so a nonzero value
             * can sit beside a false flag.
             */
            private int tripDelayThreshold;
            private int speedLimit;
            private boolean tripDelayThresholdEnabled;
            /**
             * This is the only field in the file with an initializer. A fresh instance starts true
             * here while every other boolean starts false.
             */
            private boolean assignStopsToStudent=true;


        }

        @Data
        public static class ParentmodulesBean implements Serializable {


            private boolean album;
            private boolean appointment;
            private boolean attendance;
            private boolean channel;
            private boolean communication;
            private boolean events;
            private boolean fee;
            private boolean homework;
            private boolean p2p;
            private String refreshFrequency;
            private boolean route;
            private String version;


        }

        @Data
        public static class TeachermodulesBean implements Serializable {


            private boolean album;
            private boolean appointment;
            private boolean attendance;
            private boolean channel;
            private boolean communication;
            private boolean events;
            private boolean homework;
            private boolean t2t;
            private boolean teacherDiary;
            private String version;


        }
    }

    /**
     * Per-user switches. Its TeachermodulesBean, AdminmodulesBean and DrivermodulesBean are
     * distinct types from the school-level ones, with different fields, for example a login flag.
     */
    @Data
    public static class UserpermissionsBean implements Serializable {

        private TeachermodulesBean teachermodules;
        private AdminmodulesBean adminmodules;
        private DrivermodulesBean drivermodules;

        @Data
        public static class TeachermodulesBean implements Serializable {


            private boolean homework;
            private boolean t2t;
            private boolean appointment;
            private boolean login;
            private boolean communication;
            private boolean attendance;


        }

        @Data
        public static class AdminmodulesBean implements Serializable {


            private boolean route;
            private boolean driver;
            private boolean student;
            private boolean fee;
            private boolean channel;
            private boolean appointment;
            private boolean staff;
            private boolean login;
            private boolean communication;
            private boolean events;


        }

        @Data
        public static class DrivermodulesBean implements Serializable {

            /**
             * The only per-user switch for the driver module.
             */
            private boolean login;


        }
    }

    @Data
    public static class NotesBean implements Serializable {


        private String schoolCounselor;
        private String transportationCounselor;

    }

    /**
     * Past positions and their supporting files sit in two independent lists. No index links an
     * experience to a file.
     */
    @Data
    public static class ExperienceDetailsBean implements Serializable {

        private List<ExperiencesBean> experiences;
        private List<FilesBean> files;

        @Data
        public static class ExperiencesBean implements Serializable {


            /**
             * Years are strings, so ordering fromYear and toYear needs parsing.
             */
            private String toYear;
            private String address;
            private String organizationName;
            private String fromYear;


        }
    }

    /**
     * Follows the same layout as ExperienceDetailsBean: a list of entries plus a separate list of
     * files.
     */
    @Data
    public static class QualificationDetailsBean implements Serializable {

        private List<QualificationsBean> qualifications;
        private List<FilesBean> files;



        @Data
        public static class QualificationsBean implements Serializable {

            private String university;
            private String passedYear;
            private String qualificationName;

        }
    }

    /**
     * Pickup and dropoff each carry their own route and stop id and name, so one person can ride
     * different routes each way.
     */
    @Data
    public static class RouteDetailsBean implements Serializable {

        private String dropoffRouteId;
        private String dropoffRouteName;
        private String dropoffStopId;
        private String dropoffStopName;
        private String id;
        private String name;
        private String pickupRouteId;
        private String pickupRouteName;
        private String pickupStopId;
        private String pickupStopName;
        private String uniqueId;

    }

    @Data
    public static class PhysicianDetailsBean implements Serializable {

        private String address;
        private String city;
        private String country;
        private String email;
        private String fax;
        private String firstName;
        private String lastName;
        private String phone;
        private String state;

    }

    /**
     * Unlike PhysicianDetailsBean, this contact has its own file list.
     */
    @Data
    public static class EmergencyDetailsBean implements Serializable {


        private String firstName;
        private String lastName;
        private String education;
        private String occupation;
        private String address;
        private String dob;
        private String emailId;
        private String phoneNo;
        private String relation;
        private List<FilesBean> files;

    }


}
