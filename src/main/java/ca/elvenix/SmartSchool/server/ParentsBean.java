/*
 * Serializable holder for a parent's names, profile picture, id and viewed time; Lombok @Data
 * supplies accessors, equals and hashCode.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

@Data
public class ParentsBean implements Serializable {
    private String parentFirstName;
    private String parentProfilePic;
    private String parentLastName;
    private String viewedTime;
    private String parentId;

}
