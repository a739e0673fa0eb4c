/*
 * Board record, not Serializable, holding an AddressBean address, logo URL, name, string audit
 * fields and id.
 */
package ca.elvenix.SmartSchool.configuration.models;

import ca.elvenix.SmartSchool.server.sharedmodels.AddressBean;

import lombok.Data;

@Data
public class SchoolBaordInfo {

    private AddressBean boardAddress;
    private String boardLogoUrl;
    private String boardName;
    private String updatedBy;
    private String updatedOn;
    private String createdBy;
    private String createdOn;
    private String id;
    /**
     * Lombok drops the is prefix for boolean fields, so the accessors are isDeleted() and
     * setDeleted().
     */
    private boolean isDeleted;
}
