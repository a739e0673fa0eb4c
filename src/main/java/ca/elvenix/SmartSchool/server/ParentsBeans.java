/*
 * Holds the same five serializable string fields as ParentsBean, but as an unrelated type, so
 * Lombok-generated equals never matches a ParentsBean.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

@Data
public class ParentsBeans implements Serializable {
    private String parentFirstName;
    private String parentProfilePic;
    private String parentLastName;
    private String viewedTime;
    private String parentId;
}
