/*
 * Holds a qualification's name, university and validity dates as unparsed strings, with
 * Lombok-made accessors, equality and toString.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

/**
 * One qualification of a staff member.
 */
@Data
public class QualificationModel implements Serializable {

    private String qualificationName;
    private String university;
    private String validFrom;
    private String validTo;

}
