/*
 * Serializable flags enabling scheduled jobs: birthday notices, fee reminders, absence SMS for
 * students and staff, and trip summaries.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

@Data
public class JobmodulesBean implements Serializable {

    private boolean birthDayNotification;
    private boolean feePaymentReminder;
    private boolean smsForAbsentStudents;
    private boolean smsForAbsentStaff;
    private boolean tripSummaryReport;
}
