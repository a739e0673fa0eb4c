/*
 * Holds the preferences file name and the key prefixes under which badge counts are stored;
 * per-thread keys are formed as prefix + SEPARATOR + thread id.
 */
package ca.elvenix.SmartSchool.counter;

public class CounterConstants {
    /**
     * Every counter key lives in this one file, so keys must stay distinct across features.
     */
    public static final String COUNTER_PREFERENCES = "counter_prefs";
    public static final String SEPARATOR = "_";
    public static final String VIEW_AND_RESPOND_DATA  ="view_and_respond_data_of";
    public static final String VIEW_AND_RESPOND_SINGEL_THREAD_DATA = "view_and_respond_single_thread_data_of";
    public static final String TEACHER_COMM_DATA = "teacher_comm_data_of";
    public static final String TEACHER_COMM_THREAD_DATA = "teacher_comm_thread_data_of";
    public static final String APPOINTMENT_DATA = "appointment_data_of";
    public static final String SCHOOL_CHANNEL_DATA = "school_channel_data_of";
    public static final String CLASS_CHANNEL_DATA = "class_channel_data_of";
}
