/*
 * Pairs a reason string with a language string, and declares no accessors.
 */
package ca.elvenix.SmartSchool.server;

public class ReasonInLocal {
    private String language;
    private String reason;

}
