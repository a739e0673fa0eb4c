/*
 * Holds a server response envelope whose result is a list of installment rows. Lombok's @Data
 * generates getters, setters, equals, hashCode and toString for both the outer class and the
 * nested bean.
 */
package ca.elvenix.SmartSchool.configuration.advfee_config.models;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class InstallmentsListModel implements Serializable {

    private String message;
    private boolean status;
    private String authtoken;
    private List<ResultBean> result;
    private String authtokenexpires;


    @Data
    public static class ResultBean implements Serializable {

        private String schoolYear;
        private String schoolId;
        private String dueDate;
        private String feeName;
        private String id;
        private int toleranceImDays;
        /**
         * Boxed, so it can stay null when no value is set, unlike the int fields beside it, which
         * default to 0.
         */
        private Boolean isDeleted;
        private int percentage;

    }
}
