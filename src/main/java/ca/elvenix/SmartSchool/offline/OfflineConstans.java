/*
 * Names the one SharedPreferences file that holds offline data and the keys under which the holder
 * classes store each cached list as a JSON string.
 */
package ca.elvenix.SmartSchool.offline;

public class OfflineConstans {
    public static final String OFFLINE_PREFERENCES = "offline_prefs";
    public static final String VIEW_MESSAGES_DATA = "view_message_data";
    public static final String UPCOMING_APPOINTMENT_DATA = "upcoming_appointment_data";
    public static final String PAST_APPOINTMENT_DATA = "past_appointment_data";
    public static final String VIEW_CREATE_APPOINTMENT_DATA = "view_create_appointment_data";
    /**
     * The values from here down end in "_of_" rather than naming a full entry, unlike the four
     * fixed keys above.
     */
    public static final String STUDENT_PROFILE_DATA = "student_profile_data_of_";
    public static final String DASHBOARD_DATA = "dashboard_data_of_";
    public static final String CREDIT_CARD_LIST_DATA = "credit_card_data_of_";
    public static final String COMMUNICATION_WITH_TEACHER = "comm_with_teacher_of_";
    // comm with school
    public static final String COMMUNICATION_WITH_SCHOOL = "comm_with_school_of_";
    public static final String NOTIFICATION_DATA = "notification_data_of_";
}
