/*
 * Serializable alert record holding the school, year, grade, section, date and event, the staff
 * member who raised it, cancellation and audit fields, and a list of name/value attribute pairs.
 * Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lombok.Data;

@Data
public class AlertsDetailsModel implements Serializable {

    private String id;
    private String schoolId;
    private String schoolYear;
    private String gradeId;
    private String section;
    private String alertDate;
    private String event;

    /**
     * Starts as an empty list, so a new alert returns no attributes rather than null.
     */
    List<AlertObject> alertAttributes=new ArrayList<>();

    private String staffId;
    private String staffFirstName;
    private String staffLastName;
    private String staffProfilePic;

    private boolean canceled;
    private String canceledOn;
    private String canceledBy;

    private String createdOn;
    private String createdBy;

    private String updatedOn;
    private String updatedBy;
    /**
     * Unlike alertAttributes, this map starts null until a setter fills it.
     */
    HashMap<String, String> attributeMap;

    @Data
    public static class AlertObject implements Serializable {
        private String attributeName;
        private String attributeValue;

        /**
         * Declaring the two-argument constructor removes Java's default one, so this no-argument
         * form is needed explicitly.
         */
        public AlertObject(){}

        public AlertObject(String attributeName, String attributeValue) {
            this.attributeName = attributeName;
            this.attributeValue = attributeValue;
        }
    }

    // Transient state, left out of serialization, equals and hashCode
    private transient boolean isExpanded=false;
    private transient int type=0;
    private transient String month;
    private transient String readCount;
}
