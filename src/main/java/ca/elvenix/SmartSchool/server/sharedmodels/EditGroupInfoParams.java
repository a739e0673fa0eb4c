/*
 * Serializable holder for a group's id, image and name, with Lombok-generated accessors.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

@Data
public class EditGroupInfoParams implements Serializable {
    private String groupId;
    private String groupImage;
    private String groupName;
}
