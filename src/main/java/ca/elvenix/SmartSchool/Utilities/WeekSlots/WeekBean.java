/*
 * Holds one week slot entry; Lombok's @Data generates its accessors, equals, hashCode and
 * toString.
 */
package ca.elvenix.SmartSchool.Utilities.WeekSlots;

import lombok.Data;

@Data
public class WeekBean {

    public WeekBean() {
    }


    public WeekBean(String time) {
        this.time = time;
    }

    String time;
    String title;
    String subTitle;
    boolean isSelected;


}
