package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

/**
 * One period of a school timing: its name, start and end ("HH:mm"), length in minutes, and
 * whether attendance is taken and a schedule is kept for it.
 */
@Data
public class MasterTableModel implements Serializable {

    private String name;
    private String startTime;
    private String endTime;
    private int duration;
    private boolean attendance;
    private boolean schedule;

}
