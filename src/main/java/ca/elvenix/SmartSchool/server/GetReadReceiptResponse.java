/*
 * Server reply with a status flag, message, token fields and a list of read-receipt entries;
 * Lombok's @Data generates its accessors.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GetReadReceiptResponse implements Serializable {
    private String message;
    private boolean status;
    private Object authtoken;
    private Object authtokenexpires;
    private List<GetReadReceiptBean> result;

}
