/*
 * Carries a physician's name, address and contact numbers as a serializable Lombok bean with
 * generated accessors, equals, hashCode and toString.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

@Data
public class PhysicianDetailsBean implements Serializable {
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
