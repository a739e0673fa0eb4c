/*
 * Carries a school's profile as plain data: contact details, location ids, a main address and bus
 * stand with lists of extra ones, daily timing, terms and audit fields. Lombok's @Data generates
 * accessors, equals, hashCode and toString for it and both nested types.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.AddressBean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class SchoolInfoBean {
    /**
     * The three lists start empty, so a new bean returns empty lists rather than null until a
     * setter replaces them.
     */
    List<AddressBean> additionalBusStandInfo = new ArrayList<>();
    List<AddressBean> additionalSchoolAddress = new ArrayList<>();
    private String broadcastTiming;
    private AddressBean busStandInfo;
    private String cityId;
    private String countryId;
    private String countryPhoneCode;
    private String createdBy;
    private String createdOn;
    private String emailId;
    private String fax;
    private String geopoint;
    private String id;
    private boolean isDeleted;
    private String phoneNo;
    private String profilePic;
    private String regionId;
    private AddressBean schoolAddress;
    private String schoolId;
    private String schoolName;
    private SchoolTimingBean schoolTiming;
    private String stateId;
    List<TermDetailsBean> termDetails = new ArrayList<>();
    private String updatedBy;
    private String updatedOn;

    @Data
    public static class SchoolTimingBean {
        private String startTime;
        private String endTime;
        private String periodFrequency;
    }

    @Data
    public static class TermDetailsBean {
        private String termId;
        private String termDesc;
        private String termName;
    }
}
