/*
 * Holds one attendance history record as plain string fields; Lombok @Data generates its getters,
 * setters, equals, hashCode and toString.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

@Data
public class AttendenceHistoryBean implements Serializable {

    private String id;
    private String rollNo;
    private String staffEmailId;
    private String present;
    private String absent;
    private String late;
    private String firstname;
    private String lastname;
    private String profilepic;
    private String analyticsDate;

}
