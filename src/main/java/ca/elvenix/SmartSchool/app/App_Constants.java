/*
 * Holds the shared keys, numeric codes, value tags, display texts and regex patterns that other
 * classes read by name; the class has no methods and no instance state. The fields fall into loose
 * groups: keys built on a package prefix with two result codes, general tags and int request
 * numbers, preference keys with request tags named API_, then list keys, status tags, date
 * patterns and participant types. Apart from the two Boolean fields, every value is a literal or a
 * join of literals. Several differently named fields hold the same text, so a comparison by value
 * cannot tell those fields apart.
 */
package ca.elvenix.SmartSchool.app;

/**
 * Every member is static. No constructor is declared, so Java supplies the implicit public one,
 * but an instance would carry no state of its own.
 */
public class App_Constants {
    /**
     * This prefix is joined onto the keys below. For example, RECEIVER becomes
     * "ca.elvenix.SmartSchool.RECEIVER". The derived keys are built when the class initializes,
     * so they always follow this value, but a copy of one hard-coded elsewhere would not.
     */
    public static final String PACKAGE_NAME = "ca.elvenix.SmartSchool";
    /**
     * PACKAGE_NAME is a final String set from a literal, so each of these joins is a constant
     * expression. Its value is fixed at compile time and copied into any class that reads it,
     * which means changing the prefix takes effect there only after that class is recompiled.
     */
    public static final String RECEIVER = PACKAGE_NAME + ".RECEIVER";
    public static final String RESULT_DATA_KEY = PACKAGE_NAME + ".RESULT_DATA_KEY";
    public static final String LOCATION_DATA_EXTRA = PACKAGE_NAME + ".LOCATION_DATA_EXTRA";
    public static final String LOCATION_DATA_STREET = PACKAGE_NAME + ".LOCATION_DATA_STREET";
    public static final String LOCATION_DATA_CITY = PACKAGE_NAME + ".LOCATION_DATA_CITY";
    public static final String LOCATION_DATA_AREA = PACKAGE_NAME + ".LOCATION_DATA_AREA";
    /**
     * These two ints must stay different from each other, because a caller tells success from
     * failure only by which number it gets back. Comparing against the fields rather than against
     * 0 and 1 keeps both sides in step if either number changes.
     */
    public static final int SUCCESS_RESULT = 0;
    public static final int FAILURE_RESULT = 1;
    /* *
     *
     *   Constants
     *
     * */
    public static final Boolean TRUE = Boolean.valueOf("TRUE");
    public static final Boolean FALSE = Boolean.valueOf("FALSE");
    /**
     * USER_TYPE holds "user_type", while USERTYPE further down holds "USERTYPE". String equality
     * is case-sensitive, so these are two separate keys, and data written under one cannot be
     * found under the other.
     */
    public static final String USER_TYPE = "user_type";
    public static final String CASH = "CASH";
    public static final String CHEQUE = "CHEQUE";
    public static final String GALLERY_SINGLE_FILE = "GALLERY_SINGLE_FILE";
    public static final String GALLERY_FILE = "GALLERY_FILE";
    public static final String CAMERA_FILE = "CAMERA_FILE";
    public static final String VIDEO = "video";
    public static final String IMAGE = "image";
    public static final String OBJECT = "object";
    public static final String ACTION = "action";
    public static final int SCHEDULED_TIME = 10000;
    public static final String CONNOTATION = "CONNOTATION";
    public static final String TERM = "TERM";
    public static final String ASSESSMENT_NAME = "ASSESSMENT_NAME";
    public static final String GRADING = "Grading";
    public static final String REPORT_CARD = "REPORT_CARD";
    public static final String TRANSPORT = "TRANSPORT";
    /**
     * STUDENT_FEE and PREVIOUS_PAYMENT contain a space rather than an underscore, and GRADING is
     * mixed case, unlike the upper-case tags around it. A value match against any of them has to
     * reproduce that text exactly.
     */
    public static final String STUDENT_FEE = "STUDENT FEE";
    public static final String PREVIOUS_PAYMENT = "PREVIOUS PAYMENT";
    /**
     * The literal 25 is an int that is widened to the double 25.0, so readers get a double without
     * needing a cast.
     */
    public static final double CIRCLE_RADIUS = 25;
    public static final String THUMBNAIL_PATH = "FilePick";
    /**
     * The twelve int codes from here through REQ_LOCATION are pairwise distinct, so each number
     * points back to a single field. A new code added to this set must differ from all of them to
     * keep that true.
     */
    public static final int REQ_CODE_SPEECH_INPUT = 369;
    public static final int REQUEST_CODE = 5897;
    public static final int REQ_PICK_FILE_FOR_ASSIGNMENT = 7;
    public static final int CAMERA_REQUEST_CODE = 7898;
    public static final int GALLERY_VIDEO_INTENT_REQUEST_CODE = 665;
    public static final int STORAGE_REQUEST_CODE = 4656;
    public static final int TRIM_VIDEO_REQUEST_CODE = 245;
    public static final int UPDATE_LISTING = 2022;
    public static final int FILE_SELECT = 677;
    public static final int PHOTOS_SELECT = 1588;
    public static final int CAMERA_ATTACHMENT_RESULT_CODE = 110;
    /**
     * REQ_LOCATION is not final, so unlike the codes above it is not a constant expression. It
     * cannot serve as a switch case label, and its value is read from this class at run time.
     */
    public static int REQ_LOCATION = 153;
    /**
     * The L and F suffixes make these a long and a float, so they can be passed where those types
     * are required without a cast. Both values are zero.
     */
    public static final long LOCATION_REFRESH_TIME = 0L;
    public static final float LOCATION_REFRESH_DISTANCE = 0.0F;
    private static final int REFRESH_TIME = 10;
    public static final String EMPTY = "";
    public static final String CHECKED_ITEM = "checked_item";
    public static final String ATTENDAR = "attendar";
    public static final String POSITION = "position";
    public static final String TIME_ZONE = "TIMEZONE";
    public static final String FATHER = "FATHER";
    public static final String MOTHER = "MOTHER";
    public static final String BROARCAST_EVENT = "BROARCAST_EVENT";
    /**
     * LEAVE holds "ONLEAVE" and NOTSPECIFIED holds "NOT_SPECIFIED", so the stored text is not the
     * field name. Code that compares must use the field, not a literal spelled after the name.
     */
    public static final String REJECTED = "REJECTED";
    public static final String ABSENT = "ABSENT";
    public static final String LATE = "LATE";
    public static final String PRESENT = "PRESENT";
    public static final String LEAVE = "ONLEAVE";
    public static final String NOTSPECIFIED = "NOT_SPECIFIED";
    public static final String SCHOOLBOARD_IMAGE = "schoolboard_image";
    public static final String SCHOOL_IMAGE = "school_image";
    public static final String SCHOOL_CHANNEL = "school_channel";
    public static final String SCHEDULE_NAME = "schedule_list";
    public static final String SCHEDULE_NAMES = "SCHEDULE_NAMES";
    public static final String BLOOD_GROUP = "BLOOD_GROUP";
    public static final String PRIMERY_CONTACT = "PRIMERY_CONTACT";
    /**
     * GRADE_LEVEL and FEE_GRADE both hold "GRADE", while GRADE holds lower-case "grade". With
     * case-sensitive equality, GRADE differs from the other two, but GRADE_LEVEL and FEE_GRADE are
     * the same value.
     */
    public static final String GRADE_LEVEL = "GRADE";
    public static final String ID_TYPE = "ID_TYPE";
    public static final String TITTLE = "TITTLE";
    public static final String GRADE = "grade";
    public static final String ROLE = "ROLE";
    public static final String GENDER = "GENDER";
    public static final String RELATION = "RELATION";
    public static final String MARITAL_STATUS = "MARITAL_STATUS";
    public static final String FEE_GRADE = "GRADE";
    /**
     * DRIVER and STAFF hold the same text as DRIVER_PARTICIPENT and STAFF_PARTICIPENT near the end
     * of the class, so a value read back equals both fields of each pair.
     */
    public static final String DRIVER = "DRIVER";
    public static final String STAFF = "STAFF";
    public static final String REPORTCARDNAME = "REPORTCARDNAME";
    public static final String STUDENTSPAYMENTDATA = "STUDENTSPAYMENTDATA";
    public static final String STAFF_STAFF = "STAFF_STAFF";
    /**
     * INITIATED and CONFIRMED match INITIATED_APPOINTMENT and CONFIRMED_APPOINTMENT. DECLINE holds
     * "DECLINE", though, while DECLINED_APPOINTMENT holds "DECLINED", so those two differ by the
     * final letter and do not compare equal.
     */
    public static final String INITIATED = "INITIATED";
    public static final String CONFIRMED = "CONFIRMED";
    public static final String DECLINE = "DECLINE";
    /**
     * ACTIVE holds the same text as YEAR_ACTIVE further down, so the two are interchangeable by
     * value.
     */
    public static final String ACTIVE = "ACTIVE";
    /**
     * Each attachment key is lower-case and ends in "_attachment", as do OTHER_ATTACHMENT,
     * PAST_SCHOOL_ATTACHMENT and PARENT_ATTACHMENT further down. All eight texts are distinct, so
     * a new attachment key should reuse none of them.
     */
    public static final String CERTIFICATES_ATTACHMENT = "certificate_attachment";
    public static final String EXPERIENCE_ATTCHEMTENT = "experience_attachment";
    public static final String QUALIFICATION_ATTACHMENT = "qualification_attachment";
    public static final String EMERGENCY_ATTACHMENT = "emergency_attachment";
    public static final String PROFILE_ATTACHMENT = "profile_attachment";
    public static final String TIME_SLOT = "time_slot";
    public static final String ALL_APPOINTMENT_LIST = "all_appointment_list";
    public static final String PAST_APPOINTMENT_LIST = "past_appointment_list";
    public static final String UPCOMING_APPOINTMENT_LIST = "upcoming_appointment_list";
    public static final String APPOINTMENT_ID = "appointment_id";
    public static final String SELECTED_DATE = "selected_date";
    public static final String SUBTITLE = "sub_title";
    public static final String PROFILE_VIEW = "profile_view";
    public static final String STUDENT_LIST_TYPE = "student_list_type";
    public static final String COURSESKILLSET = "Courseskillset";
    /**
     * TEACHERS and ADMINS hold the singular upper-case texts "TEACHER" and "ADMIN", the same
     * values as TEACHER_PARTICIPENT and ADMIN_PARTICIPENT. TEACHER further down is lower-case
     * "teacher" and ADMIN is "Admin", so those two differ by case and do not compare equal.
     */
    public static final String TEACHERS = "TEACHER";
    public static final String ADMINS = "ADMIN";
    public static final String STUDENTCOUNSELLOR = "STUDENT_COUNSELLOR";
    public static final String VICEPRINCIPAL = "VICE_PRINCIPAL";
    public static final String PRINCIPAL = "PRINCIPAL";
    public static final String GUARDIAN = "GUARDIAN";
    public static final String OTHER = "OTHER";
    public static final String NOTIFICATION_ID = "notification_id";
    public static final String TIME = "time";
    public static final String DURATION = "duration";

    /* *
     *
     *   Preference constants
     *
     * */
    public static String BUN_FLOWPARENTID = "parent_id";
    /**
     * This and the other fields declared without final are not constant expressions. Callers read
     * their current value from this class at run time, whereas the final keys are copied into
     * callers when those are compiled. This value contains a space.
     */
    public static String PREFS_STUDENT_SELECTION_VISIBILITY_FOR_ATTENDANCE = "select students";
    public static String PREFS_USER_SCHOOLID = "schoolId";
    public static String PREFS_USER_AUTH_TOKEN = "authToken";
    public static String PREFS_USER_EMAIL = "emailId";
    /**
     * A full English sentence rather than an identifier, as is NO_INTERNET near the end. Any exact
     * comparison against it depends on every character, including its punctuation.
     */
    public static String NO_REPONSE = "Error! Please try again later.";
    public static String PREFS_USER_FIRSTNAME = "firstName";
    public static String PREFS_USER_PHONE_NUMBER = "phoneNo";
    /**
     * PREFS_USER_ID holds just "id", a very short generic key. Any other key stored alongside it
     * under the same text would collide with it.
     */
    public static final String PREFS_USER_ID = "id";
    public static final String PREFS_USER_AUTH_TOKEN_EXPIRES = "authTokenExpires";
    public static final String PREFS_TEACHER_DETAIL = "teacher_detail";
    /**
     * API_FORGOT_PASS and API_LOGIN, further down, both hold "login". By value they are one tag,
     * so code that receives the tag back cannot tell which field produced it.
     */
    public static final String API_FORGOT_PASS = "login";
    /**
     * An exact text; matching it against other text is case- and whitespace-sensitive, so "Auth
     * token is expired" with any change in wording or case would not be equal.
     */
    public static final String TOKEN_EXPIRED_MESSAGE = "Auth token is expired";
    public static final String API_UPLOAD = "upload";
    public static final String API_SIMPLE_LOGOUT = "simplelogout";
    /**
     * CANCELLED_APPOINTMENT holds "CANCELLED", the same text as CANCELLED further down.
     * DECLINED_APPOINTMENT, by contrast, holds "DECLINED", which is not the value of DECLINE.
     */
    public static String INITIATED_APPOINTMENT = "INITIATED";
    public static String CANCELLED_APPOINTMENT = "CANCELLED";
    public static String CONFIRMED_APPOINTMENT = "CONFIRMED";
    public static String DECLINED_APPOINTMENT = "DECLINED";
    public static final String HOMEWWORK_TYPE = "homework_type";
    public static final String LOGIN_TYPE = "loginType";
    public static final String SCHOOL_YEAR = "School Year";
    public static String INSTALLMENTS_REFRESH = "INSTALLMENTS_REFRESH";
    public static String SCHOOLLEVEL_REFRESH = "SCHOOLLEVEL_REFRESH";
    public static String TRANSPORTATION_REFRESH = "TRANSPORTATION_REFRESH";
    public static String LATEFEE_REFRESH = "LATEFEE_REFRESH";
    public static String GRADEDISCOUNTS_REFRESH = "GRADEDISCOUNTS_REFRESH";
    /**
     * The values of these two contain underscores, "VIDEO_CONFERENCE_EVENT" and
     * "TELE_CONFERENCE_EVENT", although the field names do not. Write the text from the literal,
     * not from the name.
     */
    public static String VIDEOCONFERENCEEVENT = "VIDEO_CONFERENCE_EVENT";
    public static String TELECONFERENCEEVENT = "TELE_CONFERENCE_EVENT";
    public static String COMMONSLAB = "COMMONSLAB";
    public static String FLATBUSFEE = "FLATBUSFEE";
    public static String ROUTEWISEFEE = "ROUTEWISEFEE";
    public static final String PROMATE_CLASS = "promate_class";
    public static final String PROMATE_GRADE = "promate_grade";
    public static final String CHANGE_ASSIGNMENT = "change_assignment";
    public static String DUEASOFTODAY = "DUEASOFTODAY";
    public static String DUEASOFTOTAL = "DUEASOFTOTAL";
    public static final String SUBJECT = "subject";
    public static final String AMOUNT = "AMOUNT";
    public static final String ADD_ACADAMIC_YEAR = "add_acadamic_year";
    public static final String UPDATE_ACADAMIC_YEAR = "update_acadamic_year";
    public static final String ADD_GRADE = "add_grade";
    /**
     * UPDATE_GRADE holds "upgrade_grade", not the update_ prefix that UPDATE_ACADAMIC_YEAR and
     * UPDATE_CLASS use. A literal written by analogy with its neighbours would not match it.
     */
    public static final String UPDATE_GRADE = "upgrade_grade";
    public static final String ADD_CLASS = "add_class";
    public static final String UPDATE_CLASS = "update_class";
    public static final String ALBUM_ID = "album_id";
    /**
     * Only some API_ fields carry an "api_" prefix in their text, so a value cannot be derived
     * from the field name. Each one has to be taken from its own literal.
     */
    public static final String API_LOGIN = "login";
    public static final String API_STUDENT_INFO = "api_student_info";
    public static final String API_TEACHER_CLASS_SCHEDULE = "teacher_class_schedule";
    public static final String API_TEACHER_COMMUNICATION = "teacher_communication";
    public static final String API_TEACHER_APPOINTMENT = "teacher_appointment";
    /**
     * These two values contain a capital A, "class_Activity" and "school_Activity". A
     * case-sensitive match has to keep it.
     */
    public static final String API_CLASS_ACTIVITY_DATA = "class_Activity";
    public static final String API_SCHOOL_ACTIVITY_DATA = "school_Activity";
    public static final String API_UPCOMING_APPOINMENT = "upcoming_appointment";
    public static final String API_CANCEL_APPOINTMENT = "cancel_appointment";
    public static final String API_CONFIRM_APPOINMENT = "confirm_appointment";
    public static final String API_DECLINE_APPOINTMENT = "decline_appointment";
    public static final String API_APPOINTMENT_BY_ID = "appointment_by_id";
    public static final String API_PAST_APPOINMENT = "past_appointment";
    public static final String API_SUBMIT_ATTENDANCE = "submit_attendance";
    public static final String API_PENDING_STUDENTS = "pending_students_list";
    public static final String API_PREVIOUS_ATTENDANCE = "previous_attendance";
    public static final String API_UPDATE_ATTENDANCE = "update_attendance";
    public static final String API_STUDENT_LIST = "student_list";
    public static final String API_TEACHER_LIST = "teacher_list";
    public static final String API_STAFF_HISTORY_ATTENDANCE = "history_attendance";
    public static final String API_ADD_EVENT = "add_event";
    public static final String API_UPDATE_EVENT = "update_event";
    public static final String API_PREVIOUS_HOMEWORK = "previous_homework";
    public static final String API_SUBMIT_HOMEWORK = "submit_homework";
    public static final String API_FEEDBACK_LIST = "feedback_list";
    public static final String API_FEEDBACK_LIST_STUDENT_WISE = "feedback_list_student_wise";
    public static final String API_STUDENT_ATTENDANCE_HISTORY = "student_attendance_history";
    public static final String API_SEARCH_STUDENT = "search_student";
    public static final String API_SEARCH_TEACHER = "search_teacher";
    public static final String API_SEARCH_DRIVER = "search_driver";
    public static final String API_UPDATE_HOMEWORK = "update_homework";
    public static final String API_UPDATE_EVENT_TO_CLASS = "update_event_class";
    public static final String API_UPDATE_MEETING_TO_CLASS = "update_meeting_class";
    public static final String API_CLASS_CHANNEL_DATA = "class_channel_data";
    public static final String API_SCHOOL_CHANNEL_DATA = "school_channel_data";
    public static final String API_ADD_FEEDBACK = "add_feedback";
    public static final String API_UPDATE_FEEDBACK = "api_update_feedback";
    public static final String API_COMMUNICATION_THREAD = "communication_thread";
    public static final String API_CREATE_CLASS_CHANNEL_MESSAGE = "create_class_channel_message";
    public static final String API_CREATE_SCHOOL_CHANNEL_MESSAGE = "create_school_channel_message";
    public static final String API_GET_COMMUNICATION_LIST = "teacher_communication_list";
    public static final String API_SEND_COMMUNICATION_MESSAGE = "send_comm_message";
    public static final String API_REPLY_COMMUNICATION = "reply_communication_thread";
    public static final String API_CREATE_CLASS_ACTIVITY = "create_class_activity";
    public static final String API_CREATE_CLASS_MEETING = "create_class_meeting";
    public static final String API_GET_STUDENT_INFO = "get_student_info";
    public static final String API_GET_TEACHER_INFO = "get_teacher_info";
    public static final String API_SEND_NOTIFICATION_TO_CLASS = "send_notification_to_class";
    public static final String API_GET_YEAR_LIST = "get_year_list";
    public static final String API_STUDENT_ATTENDANCE_HISTORY_LIST = "student_attendance_history_list";
    public static final String API_ADD_SUBJECT = "api_add_subject";
    public static final String API_UPDATE_SUBJECT = "api_update_subject";
    public static final String API_DELETE_SUBJECT = "api_delete_subject";
    public static final String API_GET_SUBJECT_LIST = "api_get_subject_list";
    public static final String API_ASSIGN_STUDENTS = "api_assign_students";
    public static final String API_CONFIRM_STUDENTS = "confirm_students_list";
    public static final String API_END_YEAR = "api_end_year";
    public static final String API_ADD_SCHOOL_TIMING = "api_school_timing";
    public static final String API_GET_SCHOOL_TIMING = "api_get_school_timing";
    /**
     * API_ASSIGN_TEACHER holds "api_assign_student", which differs from API_ASSIGN_STUDENTS
     * ("api_assign_students") only by the trailing s. The two are still distinct tags.
     */
    public static final String API_ASSIGN_TEACHER = "api_assign_student";
    public static final String API_UPDATE_ASSIGNED_TEACHER = "api_update_assigned_student";
    public static final String API_DELETE_ASSIGNED_TEACHER = "api_delete_assigned_teacher";
    public static final String API_ASSIGNED_TEACHER_LIST = "api_assigned_teacher_list";
    public static final String API_ATTENDANCE_DETAILS = "api_attendance_details";
    public static final String API_REGISTER_STUDENT = "register_student";
    public static final String API_REGISTER_TEACHER = "register_teacher";
    public static final String API_REGISTER_DRIVERS = "register_driver";
    public static final String API_REGISTER_STUDENT_ADMIN_PROCESS = "register_student_admin_process";
    public static final String API_UPDATE_TEACHER = "update_teacher";
    public static final String API_UPDATE_STUDENT = "update_student";
    public static final String API_UPDATE_DRIVERS = "update_driver";
    public static final String API_UPDATE_STUDENT_ADMIN_PROCESS = "update_student_admin_process";
    public static final String API_UPDATE_SCHOOL_INFO = "api_update_school_info";
    public static final String API_GET_SCHOOL_INFO = "api_get_school_info";
    public static final String API_UPDATE_SCHOOL_TIMING = "api_update_school_timing";
    public static final String API_GET_ALL_ROUTES = "api_get_all_routes";
    public static final String API_GET_ACTIVE_ROUTES = "api_get_active_routes";
    public static final String API_UN_ASSIGN_DRIVER = "api_un_assign_driver_from_route";
    public static final String API_GET_TRIPS_OF_ROUTES = "api_get_trips_of_route";
    public static final String API_GET_TRIP_HISTORY = "api_get_trip_history";
    public static final String API_GET_FULL_ROUTE_INFO = "api_get_full_route_info";
    public static final String API_GET_TOTAL_BOARDING = "api_total_boarding";
    public static final String API_GET_DRIVER_QR_CODE = "api_get_driver_qr_code";
    public static final String API_GET_TEACHER_QR_CODE = "api_get_teacher_qr_code";
    public static final String API_GET_STUDENT_QR_CODE = "api_get_student_qr_code";
    public static final String API_GET_QR = "api_get_qr";
    public static final String API_READER_INFO = "api_reader_info";
    public static final String API_SEND_SMS = "api_send_sms";
    public static final String API_GET_ALL_ALBUMS = "api_get_all_albums";
    public static final String API_ADMIN_SELECTED_ROUTE_INFO = "api_admin_selected_route_info";
    public static final String API_PHOTO_OF_ALBUM_LIST = "api_photos_of_album_list";
    public static final String API_SEND_EMERGENCY_COMMUNICATION_TO_ROUTE = "api_send_emergency_communication_to_route";
    public static final String API_SEND_EMERGENCY_COMMUNICATION_TO_ACTIVE_TRIP = "api_send_emergency_communication_to_active_trip";
    public static final String API_ADMIN_PICK_UP_STUDENTS_COUNT = "api_admin_pickup_student_count";
    public static final String API_CREATE_ROUTE = "api_create_route";
    public static final String API_UPDATE_ROUTE = "api_update_route";
    public static final String API_ASSIGN_DRIVER = "assign_driver_to_route";
    public static final String API_SEARCH_ROUTE = "api_search_route";
    public static final String API_ADD_ACADEMIC_YEAR = "api_add_academic_year";
    public static final String API_UPDATE_ACADEMIC_YEAR = "api_update_academic_year";
    public static final String API_ADD_CLASS_LIST = "api_add_class_list";
    public static final String API_UPDATE_CLASS_LIST = "api_update_class_list";
    public static final String API_DELETE_CLASS_LIST = "api_delete_class_list";
    public static final String API_ADD_GRADE_LIST = "api_add_grade_list";
    public static final String API_UPDATE_GRADE_LIST = "api_update_grade_list";
    public static final String API_DELETE_GRADE_LIST = "api_delete_grade_list";
    public static final String API_ADD_ALBUM = "api_add_album";
    public static final String API_MULTIPLE_FILE_UPLOAD = "api_multiple_file_upload";
    public static final String API_DELETE_EVENTS = "api_delete_events";
    public static final String API_SET_ACTIVE_YEAR = "api_set_active_year";
    public static final String API_GET_GRADE_LIST = "api_grade_list";
    public static final String API_UPDATE_SCHOOL_PERMISSION = "api_update_school_permission";
    public static final String API_GET_ALL_TEACHERS = "get_all_teachers";
    public static final String API_GET_ALL_DRIVERS = "get_all_drivers";
    public static final String API_ACCEPT_INVITATION = "accept_invitation";
    public static final String API_DECLINE_INVITATION = "decline_invitation";
    public static final String API_GET_T2T_COMMUNICATION = "get_t2t_communication";
    public static final String API_SAVE_T2T_COMMUNICATION = "save_t2t_communication";
    public static final String API_ADD_TEACHER_TO_GROUP = "add_teacher_to_group";
    public static final String API_GET_CLASS_TIME_TABLE = "api_get_class_time_table";
    public static final String API_ASSIGN_PERIOD = "api_assign_period";
    public static final String API_UPDATE_USER_LEVEL_PERMISSION = "api_user_level_permission";
    public static final String API_PENDING_STUDENTS_DIALOG = "api_pending_students_dialog";
    public static final String API_UPDATE_PERIOD = "api_update_period";
    public static final String API_ASSIGN_PASSANGER = "api_assign_passanger";
    public static final String API_UNASSIGN_PASSANGER = "api_unassign_passanger";
    public static final String API_SEND_INVITATION = "send_invitation_to_teacher";
    public static final String API_TRANSPORTATION_DETAILS = "api_transportation_details";
    public static final String API_HELP = "api_help";

    /* *
     *
     *   Keys
     *
     * */
    public static final String TRIP_IDS = "trip_ids";
    public static final String ORIENTATION = "orientation";
    public static final String WEEK_DAY = "week_day";
    public static final String STUDENT = "student";
    public static final String TEACHER = "teacher";
    /**
     * Each value equals the name of a java.time.DayOfWeek constant, so DayOfWeek.valueOf accepts
     * any of them. They are separate fields, so the order they are declared in carries no meaning.
     */
    public static final String WEDNESDAY = "WEDNESDAY";
    public static final String TUESDAY = "TUESDAY";
    public static final String THURSDAY = "THURSDAY";
    public static final String FRIDAY = "FRIDAY";
    public static final String SATURDAY = "SATURDAY";
    public static final String SUNDAY = "SUNDAY";
    public static final String MONDAY = "MONDAY";
    public static final String CONFIRM = "confirm";
    public static final String FROM = "FROM";
    /**
     * These three trip-state tags are not final, so their values are read from this class at run
     * time rather than inlined into callers.
     */
    public static String IN_PROGRESS = "IN_PROGRESS";
    public static String ENDED = "ENDED";
    public static String NOT_STARTED = "NOT_STARTED";
    /**
     * FOR_1KM, FOR_10KM and FLAT_FEE contain spaces, for example "FOR 1 KM". A comparison must
     * keep those spaces exactly.
     */
    public static final String FOR_1KM = "FOR 1 KM";
    public static final String FOR_10KM = "FOR 10 KM";
    public static final String FLAT_FEE = "FLAT FEE";
    public static final String EMBARK = "EMBARK";
    public static final String LICENSE = "LICENSE";
    public static final String DISEMBARK = "DISEMBARK";
    /**
     * DROP_OFF holds "DROPOFF" and PICK_UP holds "PICKUP", with no underscore in the text, unlike
     * the field names.
     */
    public static final String DROP_OFF = "DROPOFF";
    public static final String PICK_UP = "PICKUP";
    public static final String START_LOCATIONS = "start_locations";
    public static final String ROUTE = "route";
    public static final String CANCELLED = "CANCELLED";
    public static final String END_LOCATIONS = "end_locations";
    public static final String CREATEDDATE = "CREATEDDATE";
    /**
     * PENDING is lower-case "pending", so it does not equal an upper-case tag of the same word.
     */
    public static final String PENDING = "pending";
    public static final String PAYMENT = "PAYMENT";
    public static final String REFUND = "REFUND";
    public static final String TRANSFER = "TRANSFER";
    public static final String LATEFEE = "LATEFEE";
    /**
     * TRANSPORTFEE holds "TRANSPORT", the same text as TRANSPORT, so the two fields are equal by
     * value. TRANSPORTATION further down holds a different, longer text.
     */
    public static final String TRANSPORTFEE = "TRANSPORT";
    public static final String MEMBERSLIST = "MEMBERSLIST";
    public static final String GROUPINFOUPDATE = "GROUPINFOUPDATE";
    public static final String GROUP_IMAGE = "GROUP_IMAGE";
    public static final String CHANNEL_ID = "channels-admin";
    /**
     * CHANNEL_NAME is typed as CharSequence, so where a String is required a caller must call
     * toString() or cast it. A cast works because the literal stored here is a String.
     */
    public static final CharSequence CHANNEL_NAME = "SmartAdmin";
    /**
     * YEAR_ACTIVE is upper-case "ACTIVE" but YEAR_COMPLETED is lower-case "completed", so a year
     * status has to be compared with the matching case for each field.
     */
    public static final String YEAR_ACTIVE = "ACTIVE";
    public static final String YEAR_COMPLETED = "completed";
    public static final String UPDATE_FRAGEMENT_BROADCAST = "update_fragment_broadcast";
    /**
     * In java.text.SimpleDateFormat pattern syntax, case matters: MM is the month while mm would
     * be minutes, and yyyy is a four-digit year. "d" gives the day without zero padding, and "MMM"
     * gives a short month name that depends on the locale in use.
     */
    public static final String DATE_FORMAT_DD_MM_YYYY_HYPHEN = "dd-MM-yyyy";
    public static final String DATE_FORMAT_D_MMM_YYYY_SPACE = "d MMM yyyy";
    public static final String DATE_FORMAT_YYYY_MM_DD_HYPHEN = "yyyy-MM-dd";
    /**
     * These are title-case words and phrases rather than keys. A value comparison against them
     * needs the same case and spacing, for example "View More", not "VIEW_MORE".
     */
    public static final String EDIT = "Edit";
    public static final String HISTORY = "History";
    public static final String SELECT_TIME = "Select Time";
    public static final String SELECT_GRADE = "Select Grade";
    public static final String SELECT_CLASS = "Select Class";
    public static final String VIEW_MORE = "View More";
    public static final String VIEW_LESS = "View Less";
    public static final String MALE = "male";
    public static final String FEMALE = "female";
    public static final String OTHER_ATTACHMENT = "other_attachment";
    public static final String EMERGENCY_CONTACT = "emergency_contact";
    public static final String PAST_SCHOOL_ATTACHMENT = "past_school_attachment";
    public static final String PARENT_ATTACHMENT = "parent_attachment";
    public static final String APPOINTMENT = "Appointment";
    public static final String MARRIED = "married";
    public static final String DIVORCED = "divorced";
    public static final String ADMIN = "Admin";
    public static final String SUBJECT_NAME = "subject_name";
    public static final String CLASS_NAME = "class_name";
    public static final String GRADE_NAME = "grade_name";
    public static final String SUPPORT_TEACHER_NAME = "support_teacher_name";
    public static final String TEACHER_NAME = "teacher_name";
    public static final String GRADE_ID = "grade_id";
    public static final String CLASS_ID = "class_id";
    public static final String TEACHER_ID = "teacher_id";
    public static final String DRIVERS = "drivers";
    /**
     * SINGLE holds lower-case "single", while SINGLE_TYPE near the end holds "SINGLE". Under
     * case-sensitive equality they are different tags.
     */
    public static final String SINGLE = "single";
    public static final String CHEQUE_FRONTSIDE = "cheque_frontside";
    public static final String CHEQUE_BACKSIDE = "cheque_backside";
    public static final String PROFILE_IMAGE = "profile_image";
    public static final String MOTHER_PROFILE_IMAGE = "mother_profile_image";
    public static final String FATHER_PROFILE_IMAGE = "father_profile_image";
    public static final String CLASS = "class";
    public static final String TEACHER_CLASS_SCHEDULE_OBJECT = "teacher_class_schedule_object";
    public static final String SCHOOL = "SCHOOL";
    /**
     * DAILY, WEEKLY, MONTHLY, YEARLY and DONOTREPEAT are five distinct upper-case tags. A value
     * outside these five matches none of them.
     */
    public static final String DAILY = "DAILY";
    public static final String WEEKLY = "WEEKLY";
    public static final String MONTHLY = "MONTHLY";
    public static final String YEARLY = "YEARLY";
    public static final String DONOTREPEAT = "DONOTREPEAT";
    public static final String LEAVE_GROUP = "leave_group";

    /**
     * TRANSPORTATION holds "TRANSPORTATION", which does not equal TRANSPORT or TRANSPORTFEE. Code
     * matching on one of these will not accept the others.
     */
    public static final String TRANSPORTATION = "TRANSPORTATION";
    public static final String FEE_CAPTURE_BEAN = "FEE_CAPTURE_BEAN";
    public static final String INDIVIDUAL = "INDIVIDUAL";
    public static final String MANDATORY = "MANDATORY";
    public static final String OPTIONAL = "OPTIONAL";
    public static final String PERCENTAGE = "PERCENTAGE";
    public static final String PAST = "past";
    public static final String UPCOMING = "upcoming";
    public static final String TYPE = "type";
    public static final String UPDATE = "Update";
    public static final String NO_INTERNET = "Not Connected! Please check your internet connection.";
    // Matches a "latitude, longitude" pair within valid coordinate ranges
    public static final String LATLONG_PATTERN = "^[-+]?([1-8]?\\d(\\.\\d+)?|90(\\.0+)?)\\s*,\\s*[-+]?(180(\\.0+)?|((1[0-7]\\d)|([1-9]?\\d))(\\.\\d+)?)$";
    public static String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

    public static String USERTYPE = "USERTYPE";
    public static String SECTION = "SECTION";
    public static String APPTITLE = "APPTITLE";
    public static String SAPPOINTMENTLIST = "SAPPOINTMENTLIST";
    public static String TAPPOINTMENTLIST = "TAPPOINTMENTLIST";
    public static String USERLISTTYPE = "USERLISTTYPE";
    public static String GROUPNAME = "GROUPNAME";
    public static String OWNER_EMAIL = "OWNER_EMAIL";
    /**
     * These participant tags are not final. TEACHER_PARTICIPENT, STAFF_PARTICIPENT,
     * DRIVER_PARTICIPENT and ADMIN_PARTICIPENT equal TEACHERS, STAFF, DRIVER and ADMINS, while
     * STUDENT_PARTICIPENT ("STUDENT") differs in case from STUDENT ("student").
     */
    public static String STUDENT_PARTICIPENT = "STUDENT";
    public static String PARENT_PARTICIPENT = "PARENT";
    public static String TEACHER_PARTICIPENT = "TEACHER";
    public static String STAFF_PARTICIPENT = "STAFF";
    public static String DRIVER_PARTICIPENT = "DRIVER";
    public static String ADMIN_PARTICIPENT = "ADMIN";
    public static String VISITOR_PARTICIPENT = "VISITOR";
    /**
     * SINGLE_TYPE and GROUP_TYPE are upper-case, so they do not equal the lower-case SINGLE
     * defined earlier.
     */
    public static String SINGLE_TYPE = "SINGLE";
    public static String GROUP_TYPE = "GROUP";
    public static String GROUPID = "GROUPID";
}
