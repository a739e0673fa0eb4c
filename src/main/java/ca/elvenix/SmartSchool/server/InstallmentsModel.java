/*
 * Holds an installment's name, type and list of InstallmentDueDates, each a due date with a
 * percentage and a tolerance kept as strings, using hand-written getters and setters rather than
 * Lombok. The expanded flag is separate view state that starts false.
 */
package ca.elvenix.SmartSchool.server;

import java.util.List;

public class InstallmentsModel
{
    private String installmentName;
    private String installmentType;
    /**
     * Exposed as the bean property expanded through isExpanded and setExpanded, not as
     * isIsExpanded.
     */
    private boolean isExpanded=false;

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    /**
     * Null until setDuedates is called; the getter returns this same list, so changes made by
     * callers show up here.
     */
    private List<InstallmentDueDates> duedates;

    public String getInstallmentName() {
        return installmentName;
    }

    public void setInstallmentName(String installmentName) {
        this.installmentName = installmentName;
    }

    public String getInstallmentType() {
        return installmentType;
    }

    public void setInstallmentType(String installmentType) {
        this.installmentType = installmentType;
    }

    public List<InstallmentDueDates> getDuedates() {
        return duedates;
    }

    public void setDuedates(List<InstallmentDueDates> duedates) {
        this.duedates = duedates;
    }

    /**
     * Static, so it can be built without an InstallmentsModel, as in new
     * InstallmentsModel.InstallmentDueDates().
     */
    public static class InstallmentDueDates
    {
        private String dueDate;
        private String percentage;
        private String tolerance;


        public String getDueDate() {
            return dueDate;
        }

        public void setDueDate(String dueDate) {
            this.dueDate = dueDate;
        }

        public String getPercentage() {
            return percentage;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }

        public String getTolerance() {
            return tolerance;
        }

        public void setTolerance(String tolerance) {
            this.tolerance = tolerance;
        }
    }
}
