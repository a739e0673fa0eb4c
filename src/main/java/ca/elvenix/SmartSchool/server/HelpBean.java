/*
 * One help entry stored as serializable text fields, with Lombok's @Data generating accessors,
 * equals and hashCode; its dates stay plain strings.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

@Data
public class HelpBean implements Serializable
{
    private String qestionText;
    private String videoUrl;
    private String appType;
    private String videoName;
    private String module;
    private String modifiedDate;
    private String comment;
    private String language;
    private String id;
    private String creationDate;
}
