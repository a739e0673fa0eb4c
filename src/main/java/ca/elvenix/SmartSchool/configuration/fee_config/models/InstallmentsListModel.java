/*
 * Response wrapper that pairs a status flag and message with an auth token, its expiry and a list
 * of installment beans.
 */
package ca.elvenix.SmartSchool.configuration.fee_config.models;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class InstallmentsListModel implements Serializable {

    private String message;
    private boolean status;
    private String authtoken;
    private List<InstallmentsListBean> result;
    private String authtokenexpires;
}
