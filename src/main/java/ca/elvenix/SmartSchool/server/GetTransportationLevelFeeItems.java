/*
 * Wraps a server reply holding a list of transportation fee records plus a status flag, message
 * and auth token fields.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GetTransportationLevelFeeItems implements Serializable
{
    private String message;
    private boolean status;
    private String authtoken;
    private List<GetTransportationLevelBean> result;
    private String authtokenexpires;

}
