/*
 * Holds one school's configuration record as a serializable data bean, with nested beans for
 * timing, terms, board, identifications and social media links. Lombok @Data generates getters,
 * setters, equals, hashCode and toString for the outer class and for each nested bean.
 */
package ca.elvenix.SmartSchool.configuration.models;

import ca.elvenix.SmartSchool.server.sharedmodels.AddressBean;
import ca.elvenix.SmartSchool.server.sharedmodels.SchoolPermissionsBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SchoolInfoBean implements Serializable {

    private String broadcastTiming;
    private String cityId;
    private String countryId;
    private String countryPhoneCode;
    private String createdBy;
    private String createdOn;
    private String emailId;
    private String fax;
    private String geopoint;
    private String id;
    /**
     * Lombok names this boolean's accessors isDeleted() and setDeleted(boolean), dropping the is
     * prefix from the setter, so property-based mapping sees the name deleted.
     */
    private boolean isDeleted;
    private String phoneNo;
    private String profilePic;
    private String regionId;
    private String schoolId;
    private String parentSchoolId;
    private String schoolName;
    private String stateId;
    private String updatedBy;
    private String updatedOn;
    /**
     * The generated setter stores the list reference as passed, so later changes to that list show
     * through this bean.
     */
    private List<TermDetailsBean> termDetails;
    private schoolBoard schoolBoard;
    private List<AddressBean> additionalBusStandInfo;
    private List<AddressBean> additionalSchoolAddress;
    private SchoolPermissionsBean schoolpermissions;
    private AddressBean schoolAddress;
    private AddressBean busStandInfo;
    private SchoolTimingBean schoolTiming;
    private String timeZone;
    private String subscriptionStatus;
    List<Identifications> otherIdentifications;
    Identifications federalIdentification;
    Identifications schoolBoardIdentification;
    private String schoolLogoUrl;
    List<SocialMeadiaLinks> socialMediaLinks;
    Identifications stateIdentification;

    @Data
    public static class SchoolTimingBean implements Serializable{

        /**
         * Times and frequency are plain strings; no format is checked here.
         */
        private String startTime;
        private String endTime;
        private String periodFrequency;
    }

    @Data
    public static class TermDetailsBean implements Serializable{


        private String termId;
        private String termDesc;
        private String termName;
    }

    @Data
    public static class schoolBoard implements Serializable {
        private AddressBean boardAddress;
        private String boardLogoUrl;
        private String boardName;
        private String updatedBy;
        private String updatedOn;
        private String createdBy;
        private String createdOn;
        private String id;
        /**
         * As on the outer class, the accessors here are isDeleted() and setDeleted(boolean).
         */
        private boolean isDeleted;

    }

    @Data
    public static class Identifications implements Serializable{

        private String dateOfExpiry;
        private String dateOfIssue;
        private String idNumber;
        private String idType;
        private String issueBy;
    }

    @Data
    private class SocialMeadiaLinks implements Serializable{
        private String socialMediaImageURL;
        private String socialMediaName;
        private String socialMediaURL;
    }


}
