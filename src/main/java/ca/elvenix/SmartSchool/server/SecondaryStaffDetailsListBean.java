/*
 * Holds one staff member's contact and profile fields, with accessors and equality generated by
 * Lombok's @Data.
 */
package ca.elvenix.SmartSchool.server;

import lombok.Data;

@Data
public class SecondaryStaffDetailsListBean
{
    private String staffEmailId;
    private String staffFirstName;
    private String staffId;
    private String staffLastName;
    private String staffMobileNo;
    private String staffProfilePic;
}
