/*
 * Holds the response of a multi-image upload: a message, a status flag, auth token fields and the
 * list of uploaded files.
 */
package ca.elvenix.SmartSchool.server;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * success model for multi image upload
 */
@EqualsAndHashCode
@ToString
@Data
public class MultipleImageUpload {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    /**
     * This uses the FilesBean from the sharedmodels package, not the nested one in
     * MotherDetailsBean.
     */
    private List<ca.elvenix.SmartSchool.server.sharedmodels.FilesBean> result;



}
