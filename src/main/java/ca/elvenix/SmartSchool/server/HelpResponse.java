/*
 * Pairs a HelpBean list with a message, a boolean status and two token strings, and @Data
 * generates the accessors.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class HelpResponse implements Serializable
{
    private String message;
    private boolean status;
    private String authtoken;
    private String authtokenexpires;
    private List<HelpBean> result;
}
