/*
 * Lets a staff member write a personal note, optionally with a reminder date and time, and save it
 * to the server as a FeedbackModel of type "STAFF". When started with the extra "action" set to
 * "Edit" and a serialized FeedbackModel under "object", it prefills the fields and relabels the
 * submit button, and that label later decides between the update call and the add call. Submit
 * validates the form, builds the model from the logged-in admin profile and sends it through
 * Retrofit. On success it adds a device calendar event if a reminder was set, then returns
 * RESULT_OK and closes. Speech recognition can append text to the message, and onReload lets an
 * error screen resubmit.
 */
package ca.elvenix.SmartSchool.teacher_diary.personal_notes.add;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.speech.RecognizerIntent;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.StaffAttendance.model.TeacherClassScheduleModel;
import ca.elvenix.SmartSchool.StaffAttendance.model.TeacherClassSheduleBean;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.Views.CustomLinearLayoutManager;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.FeedBackSaveUpdateResponse;
import ca.elvenix.SmartSchool.teacher_diary.FeedbackModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddPersonalNotesActivity extends AppCompatActivity {

    public static final String SUBJECT = "subject";
    /**
     * Views below are injected by ButterKnife.bind in onCreate and stay null until then, so
     * nothing that touches them may run before that call.
     */
    @BindView(R.id.txt_attachment)
    TextView txtAttachment;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.msg)
    EditText msg;
    @BindView(R.id.et_remind)
    EditText etRemind;
    @BindView(R.id.et_remind_time)
    EditText etRemindTime;
    @BindView(R.id.sendfeedback)
    Button sendfeedback;
    @BindView(R.id.iv_SpeechToText)
    ImageView ivSpeechToText;
    @BindView(R.id.llTextArea)
    LinearLayout llTextArea;
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private CredentialBean entity;

    /**
     * Holds the "action" intent extra; only the value "Edit", compared ignoring case, changes
     * behaviour.
     */
    private String action;
    /**
     * The note being edited, read from the "object" extra; updateNotes takes its id from here and
     * does nothing when it is null.
     */
    FeedbackModel bean;
    private Call<TeacherClassScheduleModel> call;
    private List<TeacherClassSheduleBean> teacherBeans;
    /**
     * Holds the most recent add or update request; each submit replaces it with a new call.
     */
    private Call<FeedBackSaveUpdateResponse> sendfeedbackCall;

    List<String> studentIdList = new ArrayList<>();
    private CustomLinearLayoutManager linearLayoutManager;
    public static final String GRADE = "grade";
    public static final String CLASS = "class";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must precede setHeaderInfo and Init because both read injected views.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_peronal_notes);
        ButterKnife.bind(this);

        setHeaderInfo();

        Init();
    }

    private void setHeaderInfo() {

        setSupportActionBar(toolbar);
        // Title is the school name from the logged-in admin; the subtitle is wrapped in small HTML
        // so it renders in reduced size.
        getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName());
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.add_personal_notes) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }


    private void Init() {

        // Shows child index 1 of the animator before any data is filled in.
        parentViewAnimator.setDisplayedChild(1);

        if (getIntent().getExtras() != null) {
            action = getIntent().getStringExtra("action");


            if (action != null && action.equalsIgnoreCase("Edit")) {

                bean = (FeedbackModel) getIntent().getSerializableExtra("object");

                if (bean != null) {

                    msg.setText(bean.getMessage());
                    // remindMeOn comes in two shapes: "yyyy-MM-dd'T'HH:mm:ss", which is split on T
                    // into the date field and a 12-hour time field, or any text without T, which
                    // goes into the date field as is and leaves the time empty.
                    if(bean.getRemindMeOn() != null && !bean.getRemindMeOn().isEmpty()) {
                        if(bean.getRemindMeOn().contains("T")) {
                            etRemind.setText(DateFunction.ConvertDate(bean.getRemindMeOn().split("T")[0], "yyyy-MM-dd", "yyyy-MM-dd"));
                            // Index 1 is the part after T, for example "14:30:00", read as
                            // HH:mm:ss and shown as hh:mm a so it matches what the time picker
                            // writes.
                            etRemindTime.setText(DateFunction.ConvertDate(bean.getRemindMeOn().split("T")[1], "HH:mm:ss", "hh:mm a"));
                        } else {
                            etRemind.setText(bean.getRemindMeOn());
                        }
                    }
                }

                // This relabelling is the only edit-mode flag the submit handler checks, so it
                // must stay in step with the string compared in onViewClicked.
                sendfeedback.setText(getString(R.string.update));
            }
        }

        entity = SmartSchoolApp.getInstance().getAdmin();


    }

    @OnClick({R.id.et_remind, R.id.sendfeedback, R.id.iv_SpeechToText, R.id.et_remind_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both reminder fields open pickers instead of taking typed input, so their text
            // always has the picker formats that addNotes parses.
            case R.id.et_remind:
                setDate(etRemind);
                break;
            case R.id.et_remind_time:
                setTime(etRemindTime);
                break;
            case R.id.sendfeedback:
                // Rules: message is required; a date without a time is rejected with a toast; a
                // time without a date is accepted but then ignored, because the reminder is built
                // only when the date field is filled.
                if (msg.getText().toString().isEmpty()) {
                    msg.setError(getString(R.string.enter_msg));
                } else if (!etRemind.getText().toString().isEmpty() && etRemindTime.getText().toString().isEmpty()) {
                    Toast.makeText(this, getString(R.string.please_select_time), Toast.LENGTH_SHORT).show();
                    return;
                }else {
                   // Edit mode is detected from the button text set in Init, so add versus update
                   // depends on the localized update string matching exactly, ignoring case.
                   if(sendfeedback.getText().toString().equalsIgnoreCase(getString(R.string.update))) {
                       updateNotes();
                    } else {
                       addNotes();
                    }
                }
                break;
            case R.id.iv_SpeechToText:
                promptSpeechInput();
                break;
        }
    }


    private void setDate(final EditText editText) {

        // The dialog opens on today, and the listener writes the picked day into this same
        // Calendar before formatting.
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, monthOfYear);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Locale.US keeps digits ASCII so the yyyy-MM-dd text can be parsed back by
                // addNotes and addEventToDeviceCalander on any device locale.
                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                editText.setText(dateFormatter.format(mCalender.getTime()));


            }
        };

        DatePickerDialog mDatePicker = new DatePickerDialog(this, R.style.datepickerCustom, listener, mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));
        // The earliest selectable day is today, so reminders cannot be set on past dates; the time
        // of day is not limited.
        mDatePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        mDatePicker.show();

    }

    /**
     * Opens a 24-hour picker at the current time and writes the choice as zero-padded 12-hour text
     * with AM or PM, the hh:mm a form that addNotes and the calendar code parse back.
     */
    public void setTime(final EditText Button1) {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        final TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(this, R.style.datepickerCustom,new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                String AM_PM = "PM";
                // Hours 12 to 23 are folded to 12-hour form: 14 becomes 2 PM, 12 becomes 0 and is
                // then set back to 12 PM; hours below 12 stay as they are with AM.
                if (selectedHour < 12) {
                    AM_PM = "AM";
                } else {
                    selectedHour = selectedHour % 12;
                    if (selectedHour == 0) {
                        selectedHour = 12;
                    }
                }

                // Pads each part below 10 with a leading zero: hour 2 and minute 5 give "02:05
                // PM", hour 11 and minute 7 give "11:07 AM", hour 9 and minute 45 give "09:45 AM".
                if (selectedHour < 10 && selectedMinute < 10) {
                    String time = "0" + selectedHour + ":0" + selectedMinute + " " + AM_PM;
                    Button1.setText(time);
                } else if (selectedHour >= 10 && selectedMinute >= 10) {
                    String time = selectedHour + ":" + selectedMinute + " " + AM_PM;
                    Button1.setText(time);
                } else if (selectedHour < 10) {
                    String time = "0" + selectedHour + ":" + selectedMinute + " " + AM_PM;
                    Button1.setText(time);
                } else if (selectedMinute < 10) {
                    String time = selectedHour + ":0" + selectedMinute + " " + AM_PM;
                    Button1.setText(time);
                }

            }
        }, hour, minute, true);//Yes 24 hour time
        mTimePicker.setTitle(getString(R.string.select_time_label));
        mTimePicker.show();
    }

    /**
     * Showing google speech input dialog
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Free-form model with the device's default language; the recognized text comes back in
        // onActivityResult under REQ_CODE_SPEECH_INPUT.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, App_Constants.REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            // Thrown when no app on the device can handle the recognition intent, so a toast is
            // shown instead.
            Utility.showToast(this, getString(R.string.speech_not_supported));
        }
    }


    /**
     * Sends a new note. The button is disabled and locked until a response or failure arrives, so
     * a second tap cannot start a duplicate request while this one is pending.
     */
    private void addNotes() {

        sendfeedback.setClickable(false);
        Utility.lockButton(getApplicationContext(), sendfeedback, true);

        // Utility.pd is cleared before showProgress, and every path in the callbacks below that
        // ends the request calls hideProgress, except a cancelled call.
        Utility.pd = null;
        Utility.showProgress(AddPersonalNotesActivity.this, getString(R.string.processing));

        final FeedbackModel feedbacks = new FeedbackModel();
        feedbacks.setCreatedOn(SmartSchoolApp.getInstance().currentDateTime());
        feedbacks.setSectionId(null);
        feedbacks.setGradeId(null);
        feedbacks.setDeleted(false);
        if(!etRemind.getText().toString().isEmpty()) {
            // The stored reminder is the picked date, a literal T, and the picked time converted
            // from hh:mm a to HH:mm:ss. This is the same shape that Init splits on T when the note
            // is opened again for editing.
            feedbacks.setRemindMeOn(DateFunction.ConvertDate(etRemind.getText().toString(), "yyyy-MM-dd", "yyyy-MM-dd") + "T" + DateFunction.ConvertDate(etRemindTime.getText().toString(), "hh:mm a", "HH:mm:ss"));
        }
        feedbacks.setMessage(msg.getText().toString());
        feedbacks.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        feedbacks.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        feedbacks.setStudentId(null);
        feedbacks.setStaffId(SmartSchoolApp.getInstance().getAdmin().getStaffId());
        feedbacks.setStaffEmailId(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        feedbacks.setSubjectName(null);
        feedbacks.setStaffName(SmartSchoolApp.getInstance().getAdmin().getFirstName() + " " + SmartSchoolApp.getInstance().getAdmin().getLastName());
        feedbacks.setStaffProfilePic(SmartSchoolApp.getInstance().getAdmin().getProfilePic());
        // Marks the note as staff-authored; section, grade, student and subject are sent as null
        // because a personal note is not tied to a class.
        feedbacks.setFeedbackType("STAFF");


        sendfeedbackCall = SmartSchoolApp.getInstance().getApi().addFeedback(feedbacks);
        sendfeedbackCall.enqueue(new Callback<FeedBackSaveUpdateResponse>() {
            @Override
            public void onResponse(Call<FeedBackSaveUpdateResponse> call, Response<FeedBackSaveUpdateResponse> response) {
                // The progress dialog is dismissed before the body is inspected, so it also closes
                // when the handling below throws.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP response can still carry status false; in that case
                        // the server's message is shown in a snackbar and the form stays open for
                        // another try.
                        if (response.body().isStatus()) {

                            sendfeedback.setClickable(true);
                            Utility.lockButton(getApplicationContext(), sendfeedback, false);
                            Utility.showToast(AddPersonalNotesActivity.this, response.body().getMessage());
                            // The calendar event is added only after the server accepts the note,
                            // and only when both date and time are filled.
                            if(!etRemind.getText().toString().isEmpty() && !etRemindTime.getText().toString().isEmpty()) {
                                addEventToDeviceCalander();
                            }
                            setIntentData();

                        } else {
                            sendfeedback.setClickable(true);
                            Utility.lockButton(getApplicationContext(), sendfeedback, false);
                            Utility.showSnackBar(msg, response.body().getMessage());
                        }
                    } else {
                        sendfeedback.setClickable(true);
                        Utility.lockButton(getApplicationContext(), sendfeedback, false);
                        // The tag "add_feedback" goes with the parsed error; onReload matches the
                        // same string to resubmit, so the two must stay identical.
                        APIError error = APIError.parseError(response, AddPersonalNotesActivity.this, "add_feedback");
                        Utility.error(AddPersonalNotesActivity.this, error.message());

                    }
                } catch (Exception e) {
                    Utility.lockButton(getApplicationContext(), sendfeedback, false);
                    sendfeedback.setClickable(true);
                    Utility.showSnackBar(msg, getString(R.string.somethingwrong));
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<FeedBackSaveUpdateResponse> call, Throwable t) {
                Utility.lockButton(getApplicationContext(), sendfeedback, false);
                sendfeedback.setClickable(true);
                // A cancelled call returns without touching the progress dialog; any other failure
                // is shown as a connection problem.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(msg, "Not Connected! Please check your internet connection.");
                }
            }
        });

    }

    /**
     * Sends the edited note with the same fields as addNotes plus the id from bean. Unlike
     * addNotes, it does not disable the submit button while the request is pending.
     */
    private void updateNotes() {
        if(bean == null) {
            return;
        }

        Utility.pd = null;
        Utility.showProgress(AddPersonalNotesActivity.this, getString(R.string.processing));

        final FeedbackModel feedbacks = new FeedbackModel();
        // The id of the note loaded in Init tells the server which record to overwrite.
        feedbacks.setId(bean.getId());
        feedbacks.setSectionId(null);
        feedbacks.setGradeId(null);
        if(!etRemind.getText().toString().isEmpty()) {
            feedbacks.setRemindMeOn(DateFunction.ConvertDate(etRemind.getText().toString(), "yyyy-MM-dd", "yyyy-MM-dd") + "T" + DateFunction.ConvertDate(etRemindTime.getText().toString(), "hh:mm a", "HH:mm:ss"));
        }
        feedbacks.setMessage(msg.getText().toString());
        feedbacks.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        feedbacks.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        feedbacks.setStudentId(null);
        feedbacks.setStaffId(SmartSchoolApp.getInstance().getAdmin().getStaffId());
        feedbacks.setStaffEmailId(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        feedbacks.setSubjectName(null);
        feedbacks.setStaffName(SmartSchoolApp.getInstance().getAdmin().getFirstName() + " " + SmartSchoolApp.getInstance().getAdmin().getLastName());
        feedbacks.setStaffProfilePic(SmartSchoolApp.getInstance().getAdmin().getProfilePic());
        // createdOn is set to the current time on update as well as on add.
        feedbacks.setCreatedOn(SmartSchoolApp.getInstance().currentDateTime());
        feedbacks.setFeedbackType("STAFF");

        sendfeedbackCall = SmartSchoolApp.getInstance().getApi().updateFeedback(feedbacks);
        sendfeedbackCall.enqueue(new Callback<FeedBackSaveUpdateResponse>() {
            @Override
            public void onResponse(Call<FeedBackSaveUpdateResponse> call, Response<FeedBackSaveUpdateResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Utility.showToast(AddPersonalNotesActivity.this, response.body().getMessage());
                            if(!etRemind.getText().toString().isEmpty() && !etRemindTime.getText().toString().isEmpty()) {
                                addEventToDeviceCalander();
                            }

                            setIntentData();

                        } else {
                            Utility.showSnackBar(msg, response.body().getMessage());
                        }
                    } else {
                        // "api_update_feedback" is the tag onReload matches to resubmit an update.
                        APIError error = APIError.parseError(response, AddPersonalNotesActivity.this, "api_update_feedback");
                        Utility.error(AddPersonalNotesActivity.this, error.message());

                    }


                } catch (Exception e) {

                    Utility.showSnackBar(msg, getString(R.string.somethingwrong));
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<FeedBackSaveUpdateResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(msg, "Not Connected! Please check your internet connection.");
                }
            }
        });

    }

    /**
     * Inserts the reminder into the device calendar as an event titled with the personal notes
     * string and described by the message, then asks the app to attach a reminder to it. Any
     * exception in parsing or inserting ends in the "not added" toast.
     */
    public synchronized void addEventToDeviceCalander() {

        try {

            // Callers already check both fields, but this method checks again and toasts when
            // either field is empty.
            if (!etRemind.getText().toString().isEmpty() && !etRemindTime.getText().toString().isEmpty()) {

                Calendar startTime = Calendar.getInstance();

                // sTime and eTime are built from the same fields, so they are equal, and DTSTART
                // and DTEND below receive the same instant.
                String sTime = DateFunction.ConvertDate(etRemind.getText().toString(), "yyyy-MM-dd", "yyyy-MM-dd") + "T" + DateFunction.ConvertDate(etRemindTime.getText().toString(), "hh:mm a", "HH:mm:ss");
                String eTime = DateFunction.ConvertDate(etRemind.getText().toString(), "yyyy-MM-dd", "yyyy-MM-dd") + "T" + DateFunction.ConvertDate(etRemindTime.getText().toString(), "hh:mm a", "HH:mm:ss");
                Log.e("Stime", "" + sTime);
                Log.e("Etime", "" + eTime);
                // The pattern has no locale or time zone, so the text is read as local time in the
                // device's default zone.
                Date sDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(sTime);

                Date eDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(eTime);

                Calendar startCal = Calendar.getInstance();
                // Only year, month, day, hour and minute are copied into startCal, so its seconds
                // and milliseconds keep the values from when getInstance ran.
                startTime.setTime(sDate);

                startCal.set(startTime.get(Calendar.YEAR), startTime.get(Calendar.MONTH), startTime.get(Calendar.DAY_OF_MONTH)
                        , startTime.get(Calendar.HOUR_OF_DAY), startTime.get(Calendar.MINUTE));

                Calendar endCal = Calendar.getInstance();
                // startTime is reused as a scratch Calendar for the end date; the start fields
                // were already copied, so overwriting it here is harmless.
                startTime.setTime(eDate);

                endCal.set(startTime.get(Calendar.YEAR), startTime.get(Calendar.MONTH), startTime.get(Calendar.DAY_OF_MONTH)
                        , startTime.get(Calendar.HOUR_OF_DAY), startTime.get(Calendar.MINUTE));

                ContentResolver cr = getContentResolver();
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Events.DTSTART, startCal.getTimeInMillis());
                values.put(CalendarContract.Events.DTEND, endCal.getTimeInMillis());
                values.put(CalendarContract.Events.TITLE, getString(R.string.personal_notes));
                values.put(CalendarContract.Events.DESCRIPTION, msg.getText().toString());
                // The event zone is the device default, the same zone the times were parsed in, so
                // the reminder fires at the wall-clock time the user picked.
                values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

                values.put(CalendarContract.Events.HAS_ALARM, 1);

                // Without WRITE_CALENDAR permission the method returns quietly with no toast, and
                // nothing here requests the permission.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                // The event goes into the first visible calendar that accepts new events, or
                // calendar id 1 when none is found.
                values.put(CalendarContract.Events.CALENDAR_ID, findWritableCalendarId(cr));

                // If the insert returns null, getLastPathSegment throws, and the catch below turns
                // that into the "not added" toast.
                Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);

                long eventID = Long.parseLong(uri.getLastPathSegment());
                Log.e("EventID", "" + eventID);

                // The new event id and an offset of 30 are handed to SmartSchoolApp.setReminder
                // along with the resolver.
                int offset = 30;
                SmartSchoolApp.getInstance().setReminder(cr, eventID, offset);

            } else {
                Toast.makeText(this, getString(R.string.event_not_added_to_calender), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.event_not_added_to_calender), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Picks a calendar that accepts new events: access level contributor or higher and visible.
     * The cursor is closed in finally even if reading fails; a null cursor or no matching row
     * leaves the id at 1.
     */
    private long findWritableCalendarId(ContentResolver cr) {
        String[] projection = {CalendarContract.Calendars._ID};
        String selection = CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + ">=" + CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR
                + " AND " + CalendarContract.Calendars.VISIBLE + "=1";
        long id = 1;
        Cursor c = cr.query(CalendarContract.Calendars.CONTENT_URI, projection, selection, null, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    id = c.getLong(0);
                }
            } finally {
                c.close();
            }
        }
        return id;
    }

    /**
     * Reports success to the caller with an empty result intent, then closes this screen through
     * onBackPressed so the slide-out transition is used.
     */
    private void setIntentData() {
        Intent i = new Intent();
        setResult(RESULT_OK, i);
        onBackPressed();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen through onBackPressed, so it uses the same
        // slide-out animation as the back key.
        if (id == android.R.id.home) {
            onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // finish runs first and the slide transition is set right after it, before the default
        // back handling runs.
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 285 returns an "api" tag in its data, which is passed to onReload so the failed
        // request can be resent.
        if (requestCode == 285 && resultCode == RESULT_OK) {
            if (data != null)
                onReload(data.getStringExtra("api"));
        } else if (requestCode == App_Constants.REQ_CODE_SPEECH_INPUT && resultCode == RESULT_OK && data != null) {

            // Only the first recognition candidate is used.
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            String msgText = msg.getText().toString();
            if (msgText.isEmpty()) {
                msg.setText(result.get(0));

            } else {
                // Recognized text is appended after a single space instead of replacing what is
                // already typed.
                msg.setText(msgText + " " + result.get(0));
            }

            // Moves the cursor to the end so typing can continue after the appended text.
            msg.setSelection(msg.getText().toString().length());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Retries a failed request by its tag. Both the add and the update tags click the submit
     * button again, which reruns validation and again picks add or update from the button text.
     * "teacher_class_schedule" is accepted but does nothing.
     */
    public void onReload(String api) {
        Log.e("OnReload", "Chat Screen");
        switch (api) {
            case "add_feedback":
                sendfeedback.performClick();
                break;
            case "teacher_class_schedule":
                break;
            case "api_update_feedback":
                sendfeedback.performClick();
                break;
        }
    }

}
