/*
 * Response envelope whose result holds a student's transportation and school counselor names,
 * alongside status, message and auth token fields.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

@Data
public class StudentCounsellor implements Serializable {
    private String message;
    private boolean status;
    private String authToken = null;
    private String authTokenExpires = null;
    StudentCouncellerBean result;


    /**
     * This is a non-static inner class, so each instance is bound to an enclosing
     * StudentCounsellor.
     */
    @Data
    public class StudentCouncellerBean implements Serializable{

        private String transportationCounselor;
        private String schoolCounselor;

    }

}
