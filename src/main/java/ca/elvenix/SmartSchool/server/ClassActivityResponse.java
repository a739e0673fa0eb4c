/*
 * Server reply carrying a message, a status flag, token strings and a list of ClassInfoBean
 * results, with Lombok-generated accessors.
 */
package ca.elvenix.SmartSchool.server;

import java.util.List;

import lombok.Data;

@Data
public class ClassActivityResponse {

     private String message;
     private boolean status;
     private String authToken;
     private String authTokenExpires;
     private List<ClassInfoBean> result;
}
