/*
 * Data bean wrapping a list of code, id and reason entries.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class ErrorCodesListModel implements Serializable {
    /**
     * Starts as an empty list rather than null.
     */
    ArrayList<CodesList> codesLists=new ArrayList<>();

    @Data
    private class CodesList implements Serializable{
        private String code;
        private String id;
        private String reason;
    }


}
