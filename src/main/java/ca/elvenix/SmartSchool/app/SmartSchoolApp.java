/*
 * Runs as the process-wide application object. On start it opens one private preferences file,
 * initializes image loading and crash reporting, subscribes the stored school to messaging topics,
 * and creates the notification channel. The login response, config, school info, token, password
 * and login type are kept in that file as strings or JSON, and the getters re-read and re-parse
 * them on every call. Each API getter builds a fresh Retrofit client whose interceptors add
 * headers, several of them reading the stored token. The static sharedPreferences and mInstance
 * fields are usable only after onCreate has run.
 */
package ca.elvenix.SmartSchool.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.CalendarContract;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.app.ActivityCompat;
import androidx.multidex.MultiDex;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.StaffAttendance.model.TeacherClassSheduleBean;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.expired.RenewActivity;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.ConfigResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetSchoolInfo;
import ca.elvenix.SmartSchool.server.LoginResponse;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SmartSchoolApp extends Application {

    /**
     * Keys inside the app_level_prefs file. Changing a key string orphans values already saved
     * under the old one on installed devices.
     */
    private static final String CONSTANT_CREDENTIAL = "credential";
    private static final String CONSTANT_CONFIG = "constant_config";
    private static final String CONSTANT_TOKEN = "authToken";
    private static final String CONSTANT_SCHOOL_INFO = "constant_school_info";

    private static final String CONSTANT_PASSWORD = "password";
    private static final String CONSTANT_LOGINTYPE = "logintype";
    private static final String APP_LEVEL_PREFS = "app_level_prefs";

    private static final String CONSTANT_API_URL = "constant_api_url";
    private static final String CONSTANT_API_VERSION = "constant_api_version";
    /**
     * Set in onCreate, so getInstance() returns null in code that runs before the application
     * object is created.
     */
    private static SmartSchoolApp mInstance;
    /**
     * Holds the Retrofit built by the last call to getApi, getLocationAPI, getLoginApi or
     * getSimpleLoginApi. getConfigApi and getRegionApi do not assign it.
     */
    private static Retrofit retrofit;
    /**
     * Static so every accessor reads the same file. It is assigned first in onCreate because
     * getAdmin() and the other readers need it.
     */
    private static SharedPreferences sharedPreferences;

    private ListPopupWindow listPopupWindow;


    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the getAdmin() calls below, which read this field.
        sharedPreferences = getSharedPreferences(APP_LEVEL_PREFS, Context.MODE_PRIVATE);

        Fresco.initialize(this);
        // An empty builder enables no VM checks, so this policy detects and penalizes nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        MultiDex.install(this);
        // getInstance() is used on the next lines, so the singleton has to be published before the
        // topic subscriptions.
        mInstance = this;

        // Each getAdmin() call parses the stored credential JSON again. With no saved login it
        // returns null and both subscriptions are skipped.
        if (SmartSchoolApp.getInstance().getAdmin() != null && SmartSchoolApp.getInstance().getAdmin().getSchoolId() != null) {
            FirebaseMessaging.getInstance().subscribeToTopic(SmartSchoolApp.getInstance().getAdmin().getSchoolId());

            Log.d("SUBSCRIBEDTOFIREBASE", "Subscribed to " + SmartSchoolApp.getInstance().getAdmin().getSchoolId());

        }

        // Subscribes to a second topic only when the admin permissions enable the route module.
        // For school id "S1" the topic is "S1_TRANSPORT".
        if (SmartSchoolApp.getInstance().getAdmin() != null
                && SmartSchoolApp.getInstance().getAdmin().getSchoolId() != null
                && SmartSchoolApp.getInstance().getAdmin().getUserPermissions() != null
                && SmartSchoolApp.getInstance().getAdmin().getUserPermissions().getAdminModules() != null
                && SmartSchoolApp.getInstance().getAdmin().getUserPermissions().getAdminModules().isRoute()) {
            FirebaseMessaging.getInstance().subscribeToTopic(SmartSchoolApp.getInstance().getAdmin().getSchoolId() + "_TRANSPORT");
            Log.d("SUBSCRIBED_TO_TRAN_FCM", "Subscribed to " + SmartSchoolApp.getInstance().getAdmin().getSchoolId() + "_TRANSPORT");

        }

        createNotificationChannel();

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }


    /**
     * Returns whatever onCreate stored. It is synchronized, but the field is written only once per
     * process.
     */
    public static synchronized SmartSchoolApp getInstance() {
        return mInstance;
    }

    /**
     * Debuggable builds log full request and response bodies, and other builds log nothing. All
     * six API getters share this setting.
     */
    private HttpLoggingInterceptor.Level httpLogLevel() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE;
    }

    /**
     * Channels exist only on API 26 and above, so older devices skip this entirely. Notifications
     * posted to the id "channels-admin" rely on the channel created here.
     */
    private void createNotificationChannel() {
        // Create the NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel twentytwochannel = new NotificationChannel("channels-admin", App_Constants.CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(twentytwochannel);
        }
    }


    /**
     * Stored as-is in the private prefs file and removed by logout(). apply() writes
     * asynchronously, but reads in this process see the new value at once.
     */
    public synchronized void savePassword(String password) {
        sharedPreferences.edit().putString(CONSTANT_PASSWORD, password).apply();
    }

    /**
     * Returns an empty string when no password has been saved or after logout().
     */
    public synchronized String getPassword() {
        return sharedPreferences.getString(CONSTANT_PASSWORD, "");
    }


    /**
     * Uses the application context, so it works without an Activity. Like any Toast, it must be
     * called from a thread with a Looper.
     */
    public synchronized void ToastSomethingWrong() {
        Toast.makeText(SmartSchoolApp.getInstance(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps Calendar.DAY_OF_WEEK, where Sunday is 1 and Saturday is 7, to an uppercase English name
     * in the device's default time zone. On a Wednesday it returns "WEDNESDAY".
     */
    public synchronized String weekDay() {
        Calendar cal = Calendar.getInstance();
        int dayNumber = cal.get(Calendar.DAY_OF_WEEK);
        String weekDay = "";
        switch (dayNumber) {
            case Calendar.MONDAY:
                weekDay = "MONDAY";
                break;
            case Calendar.TUESDAY:
                weekDay = "TUESDAY";
                break;
            case Calendar.WEDNESDAY:
                weekDay = "WEDNESDAY";
                break;
            case Calendar.THURSDAY:
                weekDay = "THURSDAY";
                break;
            case Calendar.FRIDAY:
                weekDay = "FRIDAY";
                break;
            case Calendar.SATURDAY:
                weekDay = "SATURDAY";
                break;
            case Calendar.SUNDAY:
                weekDay = "SUNDAY";
                break;
        }
        return weekDay;
    }

    /**
     * Returns the argument unchanged when it is one of the seven uppercase English day names and
     * "" otherwise. The check is case-sensitive, so "monday" gives "". A null argument throws
     * NullPointerException.
     */
    public synchronized String weekDayInNumbers(String number) {

        String weekDay = "";

        if (number.equals("MONDAY")) {
            weekDay = "MONDAY";
        } else if (number.equals("TUESDAY")) {
            weekDay = "TUESDAY";
        } else if (number.equals("WEDNESDAY")) {
            weekDay = "WEDNESDAY";
        } else if (number.equals("THURSDAY")) {
            weekDay = "THURSDAY";
        } else if (number.equals("FRIDAY")) {
            weekDay = "FRIDAY";
        } else if (number.equals("SATURDAY")) {

            weekDay = "SATURDAY";
        } else if (number.equals("SUNDAY")) {

            weekDay = "SUNDAY";
        }

        return weekDay;
    }

    /**
     * Turns a day number in the string form "1".."7" into a localized day name, counting Monday as
     * "1" and Sunday as "7". This differs from Calendar, where 1 is Sunday. Any other string
     * yields "", and null throws.
     */
    public synchronized String weekDayInLatters(String number) {

        String weekDay = "";

        if (number.equals("1")) {
            weekDay = getString(R.string.monday);
        } else if (number.equals("2")) {
            weekDay = getString(R.string.tuesday);
        } else if (number.equals("3")) {
            weekDay = getString(R.string.wednesday);
        } else if (number.equals("4")) {
            weekDay = getString(R.string.thursday);
        } else if (number.equals("5")) {
            weekDay = getString(R.string.friday);
        } else if (number.equals("6")) {
            weekDay = getString(R.string.saturday);
        } else if (number.equals("7")) {

            weekDay = getString(R.string.sunday);
        }

        return weekDay;
    }


    /**
     * Creates a yearly repeating event in the device calendar from a "yyyy-MM-dd" date and 12-hour
     * start and end times, then adds a 30-minute alert. The date and time arguments are joined
     * into local date-time strings and parsed back, and any failure is logged and swallowed.
     */
    public synchronized void addEventToDeviceCalander(Context context, String eventName, String eventDescription, String date, String time, String sTime, String eTime) {

        try {


            ContentValues cv = new ContentValues();
            Calendar cal = Calendar.getInstance();

            // Joins the date with the start time rewritten to 24-hour form, e.g. "02:30 PM"
            // becomes "14:30:00", giving the same "yyyy-MM-dd'T'HH:mm:ss" shape as
            // currentDateTime().
            String Stime = DateFunction.ConvertDate(date, "yyyy-MM-dd", "yyyy-MM-dd") + "T" + DateFunction.ConvertDate(sTime, "hh:mm a", "HH:mm:ss");
            String Etime = DateFunction.ConvertDate(date, "yyyy-MM-dd", "yyyy-MM-dd") + "T" + DateFunction.ConvertDate(eTime, "hh:mm a", "HH:mm:ss");

            Log.e("Stime", Stime + "");
            Log.e("Etime", Etime + "");

            Date date1 = null;
            try {
                // A parse failure leaves date1 null. cal.setTime(null) then throws, and the outer
                // catch ends the method.
                date1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(Stime);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            Date date2 = null;
            try {
                date2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(Etime);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            Calendar startTime1 = Calendar.getInstance();

            cal.setTime(date1);
            // Copies the parsed fields down to the minute into a fresh Calendar in the default
            // time zone. DTSTART below is taken from its millisecond value.
            startTime1.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));


            Calendar startTime2 = Calendar.getInstance();

            cal.setTime(date2);
            startTime2.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));


            cv.put(CalendarContract.Events.DTSTART, startTime1.getTimeInMillis());
            cv.put(CalendarContract.Events.DTEND, startTime2.getTimeInMillis());
            cv.put(CalendarContract.Events.TITLE, eventName);
            cv.put(CalendarContract.Events.DESCRIPTION, eventDescription);
            // Picks the lowest-id calendar the user can write to, falling back to id 3.
            cv.put(CalendarContract.Events.CALENDAR_ID, writableCalendarId(context));
            cv.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            // Makes the event recur every year on the same date.
            cv.put(CalendarContract.Events.RRULE, "FREQ=YEARLY");

            // Checked against this application context after the values are built. A missing grant
            // ends the method quietly, with no event and no reminder.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                // Without calendar permission the event is not added
                return;
            }
            // The insert returns the new event's URI. Its last path segment is the numeric event
            // id used for the reminder.
            Uri uri = context.getApplicationContext().getContentResolver().insert(Uri.parse("content://com.android.calendar/events"), cv);

            Long evenId = Long.parseLong(uri.getLastPathSegment());

            // 30 is the number of minutes before the event start at which the alert fires.
            SmartSchoolApp.getInstance().setReminder(context.getApplicationContext().getContentResolver(), evenId, 30);


        } catch (Exception e) {

            Log.e("Errorr", e.getMessage());

        }
    }

    /**
     * Returns the _ID of the first calendar, in ascending id order, whose access level is
     * contributor or higher. When the query fails, returns no rows or no cursor, the method
     * returns 3.
     */
    private long writableCalendarId(Context context) {
        long calendarId = 3;
        Cursor c = null;
        try {
            c = context.getApplicationContext().getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID},
                    CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + ">=" + CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR,
                    null, CalendarContract.Calendars._ID + " ASC");
            if (c != null && c.moveToFirst()) {
                calendarId = c.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both the success and the exception path.
            if (c != null) {
                c.close();
            }
        }
        return calendarId;
    }

    /**
     * Stored separately from the credential JSON, so logout() leaves it in place.
     */
    public synchronized void saveLoginType(String loginType) {
        sharedPreferences.edit().putString(CONSTANT_LOGINTYPE, loginType).apply();
    }

    public synchronized String getLoginType() {
        return sharedPreferences.getString(CONSTANT_LOGINTYPE, "");
    }

    /**
     * Adds one alert-style reminder timeBefore minutes before the event with the given id. It then
     * reads back the event's reminders and logs the first one's minutes. Exceptions are printed
     * and swallowed.
     */
    public synchronized void setReminder(ContentResolver cr, long eventID, int timeBefore) {

        try {


            ContentValues values = new ContentValues();
            values.put(CalendarContract.Reminders.MINUTES, timeBefore);
            values.put(CalendarContract.Reminders.EVENT_ID, eventID);
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // Without the WRITE_CALENDAR grant the method returns before any insert, so no
            // reminder row is written.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                // Without calendar permission the reminder is not added
                return;
            }
            Uri uri = cr.insert(CalendarContract.Reminders.CONTENT_URI, values);
            // The query covers every reminder of the event, so with several reminders the logged
            // minutes come from the first row, not necessarily the one just inserted.
            Cursor c = CalendarContract.Reminders.query(cr, eventID,
                    new String[]{CalendarContract.Reminders.MINUTES});
            if (c.moveToFirst()) {
                Log.e("Reminder Uri", uri.toString());
                Log.e("", "calendar" + c.getInt(c.getColumnIndex(CalendarContract.Reminders.MINUTES)));
            }
            c.close();
        } catch (Exception e) {

            e.printStackTrace();
        }


    }


    /**
     * Builds a new OkHttp client and Retrofit instance on every call, with one-minute read and
     * connect timeouts, against AppApi.BASE_URL. It also replaces the shared retrofit field.
     */
    public synchronized AppApi getApi() {

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.readTimeout(1, TimeUnit.MINUTES);
        okHttpClientBuilder.connectTimeout(1, TimeUnit.MINUTES);


        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(httpLogLevel());


        // Application interceptors run in the order added, so these headers are in place before
        // the 401 check and the logging interceptor added last.
        okHttpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request originalRequest = chain.request();

                Request.Builder builder = originalRequest.newBuilder()
                        .addHeader("Content-Type", "application/json");
                // The token is the one saveCredential stored. Before login it is "", and requests
                // go out without an AuthToken header.
                if (!AuthToken().equals("")) {
                    builder.addHeader("AuthToken", AuthToken());
                }

                // Sends the default locale's language name as shown in that language. The Hindi
                // display name is replaced by "Hindi", and other names pass through, e.g.
                // "English".
                String language = Locale.getDefault().getDisplayLanguage();
                builder.addHeader("language", language.equals("हिन्दी") ? "Hindi" : language);

                Request newRequest = builder.build();
                return chain.proceed(newRequest);

            }
        });

        okHttpClientBuilder.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(final Chain chain) throws IOException {
                final Request request = chain.request();
                final Response response = chain.proceed(request);

                // An expired session opens the renew screen
                if (response.code() == 401) {
                    Intent intent = new Intent(SmartSchoolApp.getInstance(), RenewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                return response;
            }
        });

        // Adding the logging interceptor last lets it see the request with the headers added
        // above.
        OkHttpClient client = okHttpClientBuilder.addInterceptor(loggingInterceptor).build();

        // The scalars converter is registered first, so String and primitive bodies are sent and
        // read as plain text. All other types fall through to Gson.
        retrofit = new Retrofit.Builder()
                .baseUrl(AppApi.BASE_URL)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();

        return retrofit.create(AppApi.class);
    }


    /**
     * Builds a client for the config service, with the base URL taken from the system property
     * "smartschool.config.url" or the shown default. It uses OkHttp's default timeouts and adds
     * the AuthToken header when a token is stored. The shared retrofit field is left untouched.
     */
    public synchronized AppApi getConfigApi() {

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(httpLogLevel());

        okHttpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request originalRequest = chain.request();

                Request.Builder builder = originalRequest.newBuilder()
                        .addHeader("Content-Type", "application/json");
                if (!AuthToken().equals("")) {
                    builder.addHeader("AuthToken", AuthToken());
                }

                Request newRequest = builder.build();
                return chain.proceed(newRequest);

            }
        });

        okHttpClientBuilder.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(final Chain chain) throws IOException {
                final Request request = chain.request();
                final Response response = chain.proceed(request);
                if (response.code() == 401) {

                }
                return response;
            }
        });
        OkHttpClient client = okHttpClientBuilder.addInterceptor(loggingInterceptor).build();
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("smartschool.config.url", "https://api.school-config.example/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build().create(AppApi.class);


    }


    /**
     * Builds a client for the geocoding service named by the "smartschool.geocoding.url" system
     * property. It sends only a Content-Type header, with no token or language, and replaces the
     * shared retrofit field.
     */
    public synchronized AppApi getLocationAPI() {

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(httpLogLevel());

        okHttpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();

                Request.Builder builder = originalRequest.newBuilder()
                        .addHeader("Content-Type", "application/json");


                Request newRequest = builder.build();
                return chain.proceed(newRequest);

            }
        });

        okHttpClientBuilder.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(final Chain chain) throws IOException {
                final Request request = chain.request();
                final Response response = chain.proceed(request);
                if (response.code() == 401) {


                }
                return response;
            }
        });

        OkHttpClient client = okHttpClientBuilder.addInterceptor(loggingInterceptor).build();

        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("smartschool.geocoding.url", " https://maps.googleapis.com/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();

        return retrofit.create(AppApi.class);
    }

    /**
     * Returns the usable width in pixels of the display the activity's window is on, as reported
     * by Display.getSize.
     */
    public int getScreenWidth(Activity activity) {
        Point windowSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(windowSize);
        return windowSize.x;
    }


    /**
     * Login client against AppApi.BASE_URL. Instead of AuthToken it sends the Firebase instance
     * token as deviceTokenId, so the token can be sent before any credential exists.
     */
    public synchronized AppApi getLoginApi() {

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(httpLogLevel());

        okHttpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();

                Request.Builder builder = originalRequest.newBuilder()
                        .addHeader("Content-Type", "application/json");

                // The token can still be null right after install, so the literal
                // "SmartSchoolAdmin" is sent in its place.
                String token = FirebaseInstanceId.getInstance().getToken();
                if (token != null)
                    builder.addHeader("deviceTokenId", token);
                else
                    builder.addHeader("deviceTokenId", "SmartSchoolAdmin");


                String language = Locale.getDefault().getDisplayLanguage();
                if (language != null)
                    builder.addHeader("language", language.equals("हिन्दी") ? "Hindi" : language);

                Request newRequest = builder.build();
                return chain.proceed(newRequest);

            }
        });

        okHttpClientBuilder.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(final Interceptor.Chain chain) throws IOException {
                final Request request = chain.request();
                final Response response = chain.proceed(request);
                if (response.code() == 401) {


                }
                return response;
            }
        });

        OkHttpClient client = okHttpClientBuilder.addInterceptor(loggingInterceptor).build();

        retrofit = new Retrofit.Builder()
                .baseUrl(AppApi.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();

        return retrofit.create(AppApi.class);
    }


    /**
     * Returns the instance from the most recent getApi, getLocationAPI, getLoginApi or
     * getSimpleLoginApi call, or null if none has run yet.
     */
    public synchronized Retrofit getRetrofit() {
        return retrofit;
    }


    /**
     * Stores the whole login response as JSON and its auth token under a separate key, which
     * AuthToken() and the interceptors read. A null response leaves both unchanged.
     */
    public synchronized void saveCredential(LoginResponse loginResponse) {
        if (loginResponse != null) {
            String json = new Gson().toJson(loginResponse);
            sharedPreferences.edit().putString(CONSTANT_CREDENTIAL, json).apply();
            sharedPreferences.edit().putString(CONSTANT_TOKEN, loginResponse.getAuthToken()).apply();

        }
    }

    /**
     * Returns null when nothing is stored, because Gson parses a null string to null, and also
     * when the stored JSON cannot be parsed.
     */
    public synchronized LoginResponse getCredential() {
        LoginResponse loginResponse = null;
        try {
            String json = sharedPreferences.getString(CONSTANT_CREDENTIAL, null);
            loginResponse = new Gson().fromJson(json, LoginResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loginResponse;
    }

    /**
     * Stores the school info as JSON. A null argument is ignored rather than clearing the saved
     * value.
     */
    public synchronized void saveSchoolInfo(GetSchoolInfo getSchoolInfo) {
        //saves the data in the sharedpreference
        if (getSchoolInfo != null) {
            String json = new Gson().toJson(getSchoolInfo);
            sharedPreferences.edit().putString(CONSTANT_SCHOOL_INFO, json).apply();
        }
    }

    public synchronized GetSchoolInfo getSchoolInfo() {
        //get the data
        GetSchoolInfo getSchoolInfo = null;
        try {
            String json = sharedPreferences.getString(CONSTANT_SCHOOL_INFO, null);
            getSchoolInfo = new Gson().fromJson(json, GetSchoolInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return getSchoolInfo;
    }

    /**
     * Parses the stored credential JSON again on every call and returns its result part. It
     * returns null when there is no login, the result is missing, or parsing fails.
     */
    public synchronized CredentialBean getAdmin() {
        CredentialBean admin = null;
        try {
            String json = sharedPreferences.getString(CONSTANT_CREDENTIAL, null);
            LoginResponse loginResponse = new Gson().fromJson(json, LoginResponse.class);
            if (loginResponse != null && loginResponse.getResult() != null) {
                admin = loginResponse.getResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return admin;
    }

    /**
     * Returns null until saveConfigs has stored a config, or when the stored JSON cannot be
     * parsed.
     */
    public synchronized ConfigResponse getConfigs() {
        ConfigResponse configResponse = null;
        try {
            String json = sharedPreferences.getString(CONSTANT_CONFIG, null);
            configResponse = new Gson().fromJson(json, ConfigResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return configResponse;
    }


    /**
     * Saves the config JSON plus the derived API URL and version. commit() writes synchronously,
     * so getApiUrl() and getApiVersion() see the new values as soon as this returns.
     */
    public synchronized void saveConfigs(ConfigResponse configResponse) {
        if (configResponse != null) {

            String json = new Gson().toJson(configResponse);

            sharedPreferences.edit().putString(CONSTANT_CONFIG, json).commit();

            if (configResponse.getResult() != null) {

                String url = configResponse.getResult().getApiurl();

                if (configResponse.getResult().getEnv().equalsIgnoreCase("DEV") && !url.contains("http")) {
                    url = "https://" + configResponse.getResult().getApiurl();
                }

                sharedPreferences.edit().putString(CONSTANT_API_URL, url).commit();

                sharedPreferences.edit().putString(CONSTANT_API_VERSION, configResponse.getResult().getApiVersion()).commit();
            }
        }
    }


    /**
     * Builds a client for the region lookup service from the "smartschool.region.url" system
     * property, with the AuthToken header when one is stored. The shared retrofit field is not
     * assigned.
     */
    public synchronized AppApi getRegionApi() {

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(httpLogLevel());

        okHttpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request originalRequest = chain.request();

                Request.Builder builder = originalRequest.newBuilder()
                        .addHeader("Content-Type", "application/json");
                if (!AuthToken().equals("")) {
                    builder.addHeader("AuthToken", AuthToken());
                }

                Request newRequest = builder.build();
                return chain.proceed(newRequest);

            }
        });

        okHttpClientBuilder.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(final Chain chain) throws IOException {
                final Request request = chain.request();
                final Response response = chain.proceed(request);
                if (response.code() == 401) {


                }

                return response;
            }
        });


        OkHttpClient client = okHttpClientBuilder.addInterceptor(loggingInterceptor).build();
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("smartschool.region.url", "http://ip-api.com/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build().create(AppApi.class);


    }

    /**
     * Falls back to "1.2.0" until saveConfigs has stored a version.
     */
    public synchronized String getApiVersion() {
        // return constant Apiversion
        return sharedPreferences.getString(CONSTANT_API_VERSION, "1.2.0");
    }

    /**
     * Falls back to the shown development URL until saveConfigs has stored one.
     */
    public synchronized String getApiUrl() {
        //return constant API_Url
        return sharedPreferences.getString(CONSTANT_API_URL, "https://dev.api.school-config.example");
    }


    /**
     * Removes only the credential, token and password. Config, school info and login type stay,
     * and the whole separate "counter_preference" file is cleared.
     */
    public synchronized void logout() {
        //constant credential are removed
        sharedPreferences.edit().remove(CONSTANT_CREDENTIAL).remove(CONSTANT_TOKEN).remove(CONSTANT_PASSWORD).apply();
        getSharedPreferences("counter_preference", Context.MODE_PRIVATE).edit().clear().apply();


    }


    /**
     * Returns "" when no token is stored. The interceptors treat that as the signal to omit the
     * AuthToken header.
     */
    public synchronized String AuthToken() {
        //return authtoken
        return sharedPreferences.getString(CONSTANT_TOKEN, "");
    }

    /**
     * Today's date in the device time zone, e.g. "2" in month and day fields is padded to "02".
     */
    public synchronized String currentDate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(calendar.getTime());
    }

    public synchronized int currentyear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Finds the id of the first grade whose name matches gradeName, ignoring case. It returns ""
     * for a null or empty list, for the "select grade" placeholder label, or when nothing matches.
     * A null gradeName throws.
     */
    public synchronized String getGradeId(List<GradeBean> gradesList, String gradeName) {
        String gradeId = "";

        if (gradesList != null && gradesList.size() > 0) {
            if (!gradeName.equalsIgnoreCase(getString(R.string.select_grade_label))) {
                for (GradeBean gradeBean : gradesList) {

                    if (gradeBean.getGradeName().equalsIgnoreCase(gradeName)) {
                        gradeId = gradeBean.getGradeId();
                        break;
                    }
                }
            }
        } else {
            gradeId = "";
        }

        return gradeId;
    }

    /**
     * Unlike getGradeId, this compares gradeName against each entry's grade id, ignoring case. It
     * returns the stored id, so "g1" against a stored "G1" gives "G1".
     */
    public synchronized String getGradeIds(List<TeacherClassSheduleBean> gradesList, String gradeName) {
        String gradeId = "";

        if (gradesList != null && gradesList.size() > 0) {
            if (!gradeName.equalsIgnoreCase(getString(R.string.select_grade_label))) {
                for (TeacherClassSheduleBean gradeBean : gradesList) {

                    if (gradeBean.getGradeId().equalsIgnoreCase(gradeName)) {
                        gradeId = gradeBean.getGradeId();
                        break;
                    }
                }
            }
        } else {
            gradeId = "";
        }

        return gradeId;
    }

    /**
     * Matches the grade by exact, case-sensitive name, then the section by name ignoring case. It
     * returns the first matching section id, or "" for the "select class" placeholder, an empty
     * list or no match.
     */
    public synchronized String getClassId(List<GradeBean> gradesList, String gradeName, String sectionName) {
        String sectionId = "";

        if (gradesList != null && gradesList.size() > 0) {
            if (!sectionName.equalsIgnoreCase(getString(R.string.select_class_label))) {
                // The labeled block lets the break exit both nested loops at the first matching
                // section.
                sections:
                {
                    for (GradeBean gradeBean : gradesList) {
                        if (gradeName.equals(gradeBean.getGradeName())) {
                            for (GradeBean.ClassBean classBean : gradeBean.getClassList()) {
                                if (classBean.getSectionName().equalsIgnoreCase(sectionName)) {
                                    sectionId = classBean.getSectionId();
                                    break sections;
                                }
                            }
                        }
                    }
                }

            }

        } else {
            sectionId = "";
        }
        return sectionId;
    }

    /**
     * Compares the grade and section arguments against ids. Once any entry has the given grade id,
     * the whole list is scanned for an entry whose section id matches sectionName ignoring case,
     * and that stored section id is returned.
     */
    public synchronized String getClassIds(List<TeacherClassSheduleBean> gradesList, String gradeName, String sectionName) {
        String sectionId = "";

        if (gradesList != null && gradesList.size() > 0) {
            if (!sectionName.equalsIgnoreCase(getString(R.string.select_class_label))) {
                sections:
                {
                    for (TeacherClassSheduleBean gradeBean : gradesList) {
                        if (gradeName.equals(gradeBean.getGradeId())) {
                            for (TeacherClassSheduleBean classBean : gradesList) {
                                if (classBean.getSectionId().equalsIgnoreCase(sectionName)) {
                                    sectionId = classBean.getSectionId();
                                    break sections;
                                }
                            }
                        }
                    }
                }

            }

        } else {
            sectionId = "";
        }
        return sectionId;
    }

    /**
     * Same as getLoginApi, except the deviceTokenId falls back to "SmartParent" when no Firebase
     * token is available yet.
     */
    public synchronized AppApi getSimpleLoginApi() {

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(httpLogLevel());

        okHttpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();

                Request.Builder builder = originalRequest.newBuilder()
                        .addHeader("Content-Type", "application/json");

                String token = FirebaseInstanceId.getInstance().getToken();
                if (token != null)
                    builder.addHeader("deviceTokenId", token);
                else
                    builder.addHeader("deviceTokenId", "SmartParent");

                String language = Locale.getDefault().getDisplayLanguage();
                if (language != null)
                    builder.addHeader("language", language.equals("हिन्दी") ? "Hindi" : language);

                Request newRequest = builder.build();
                return chain.proceed(newRequest);

            }
        });

        okHttpClientBuilder.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(final Interceptor.Chain chain) throws IOException {
                final Request request = chain.request();
                final Response response = chain.proceed(request);
                if (response.code() == 401) {


                }
                return response;
            }
        });

        OkHttpClient client = okHttpClientBuilder.addInterceptor(loggingInterceptor).build();

        retrofit = new Retrofit.Builder()
                .baseUrl(AppApi.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        return retrofit.create(AppApi.class);
    }

    /**
     * Reverse of getGradeId. It returns the name of the first grade whose id matches ignoring
     * case, and "" for a null id, a null or empty list, or no match.
     */
    public synchronized String getGradeName(List<GradeBean> gradesList, String gradeId) {
        String gradeName = "";
        if (gradesList != null && gradesList.size() > 0) {


            if (gradeId != null) {
                for (GradeBean gradeBean : gradesList) {

                    if (gradeBean.getGradeId().equalsIgnoreCase(gradeId)) {
                        gradeName = gradeBean.getGradeName();
                        break;
                    }
                }
            } else {
                gradeName = "";
            }
        } else {
            gradeName = "";
        }
        return gradeName;
    }

    /**
     * Reverse of getClassId. The grade id must match exactly, the section id ignoring case, and
     * the section's name is returned. It returns "" when either id is null, the list is empty, or
     * nothing matches.
     */
    public synchronized String getClassName(List<GradeBean> gradesList, String gradeId, String sectionId) {
        String sectionName = "";
        if (gradesList != null && gradesList.size() > 0) {
            if (sectionId != null && gradeId != null) {
                sections:
                {
                    for (GradeBean gradeBean : gradesList) {
                        if (gradeId.equals(gradeBean.getGradeId())) {
                            for (GradeBean.ClassBean classBean : gradeBean.getClassList()) {
                                if (classBean.getSectionId().equalsIgnoreCase(sectionId)) {
                                    sectionName = classBean.getSectionName();
                                    break sections;
                                }
                            }

                        }
                    }

                }

            } else {
                sectionName = "";
            }
        } else {
            sectionName = "";
        }
        return sectionName;
    }

    /**
     * Returns the stored grade id of the first entry whose id matches gradeId ignoring case, or ""
     * when gradeId is null, the list is empty, or nothing matches.
     */
    public synchronized String getGradeNames(List<TeacherClassSheduleBean> gradesList, String gradeId) {
        String gradeName = "";
        if (gradesList != null && gradesList.size() > 0) {


            if (gradeId != null) {
                for (TeacherClassSheduleBean gradeBean : gradesList) {

                    if (gradeBean.getGradeId().equalsIgnoreCase(gradeId)) {
                        gradeName = gradeBean.getGradeId();
                        break;
                    }
                }
            } else {
                gradeName = "";
            }
        } else {
            gradeName = "";
        }
        return gradeName;
    }

    /**
     * Once an entry has exactly this grade id, the whole list is searched for a section id
     * matching ignoring case, and that stored section id is returned. It returns "" when either id
     * is null or nothing matches.
     */
    public synchronized String getClassNames(List<TeacherClassSheduleBean> gradesList, String gradeId, String sectionId) {
        String sectionName = "";
        if (gradesList != null && gradesList.size() > 0) {
            if (sectionId != null && gradeId != null) {
                sections:
                {
                    for (TeacherClassSheduleBean gradeBean : gradesList) {
                        if (gradeId.equals(gradeBean.getGradeId())) {
                            for (TeacherClassSheduleBean classBean : gradesList) {
                                if (classBean.getSectionId().equalsIgnoreCase(sectionId)) {
                                    sectionName = classBean.getSectionId();
                                    break sections;
                                }
                            }

                        }
                    }
                }

            } else {
                sectionName = "";
            }
        } else {
            sectionName = "";
        }
        return sectionName;
    }

    /**
     * Turns a request failure into a user message. A throwable that is null or lacks a message or
     * cause gives "no internet". So does a host-resolution failure or a timeout cause, and
     * anything else gives the generic error.
     */
    public synchronized String getError(Throwable t) {
        if (t != null && t.getMessage() != null && t.getCause() != null) {
            if (t.getMessage().contains("Unable to resolve host")) {
                return getString(R.string.no_internet);
            } else if (t.getCause() instanceof SocketTimeoutException) {
                return getString(R.string.no_internet);
            } else {
                return getString(R.string.somethingwrong);
            }
        } else {
            return getString(R.string.no_internet);
        }
    }

    /**
     * Local date-time without a zone, in the same pattern that addEventToDeviceCalander parses,
     * e.g. "14:30:00" for half past two in the afternoon.
     */
    public synchronized String currentDateTime() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        return df.format(calendar.getTime());
    }
}
