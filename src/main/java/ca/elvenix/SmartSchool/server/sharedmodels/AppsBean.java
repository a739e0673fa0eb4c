/*
 * Serializable set of boolean flags, one per app role; only job defaults to true, the rest false.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

@Data
public class AppsBean implements Serializable {

    private boolean parent;
    private boolean teacher;
    private boolean driver;
    private boolean admin;
    private boolean iot;
    private boolean job=true;
}
