/*
 * Plain data holder for one fee installment in a school year, with due date, tolerance days and
 * percentage; Lombok generates accessors, equals, hashCode and toString.
 */
package ca.elvenix.SmartSchool.configuration.fee_config.models;

import java.io.Serializable;

import lombok.Data;

@Data
public class InstallmentsListBean implements Serializable {
    private String schoolYear;
    private String schoolId;
    private String dueDate;
    private String feeName;
    private String id;
    private int toleranceImDays;
    private Boolean isDeleted;
    private int percentage;
}
