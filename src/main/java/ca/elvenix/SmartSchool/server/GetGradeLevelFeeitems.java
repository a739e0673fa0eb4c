package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Fee line items of every grade for one school year.
 */
@Data
public class GetGradeLevelFeeitems implements Serializable {

    private String message;
    private boolean status;
    private String authToken;
    private List<GradeLevelList> result = new ArrayList<>();
    private String authTokenExpires;

    /**
     * The fee of one grade: its line items and their total. isNew marks a grade added on screen
     * and not saved yet; Lombok names its accessors isNew()/setNew().
     */
    @Data
    public static class GradeLevelList implements Serializable {

        private String id;
        private String schoolId;
        private String schoolYear;
        private String gradeId;
        private int sequenceId;
        private double totalFee;
        private List<FeeLineItemModel> feeLineItems = new ArrayList<>();
        private boolean isNew;

    }
}
