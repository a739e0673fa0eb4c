/*
 * Shows one student's attendance over a date range as colored markers on a calendar. onCreate
 * reads the student, the range and the class identifiers from the launching Intent, expands the
 * range into a list of days and starts an asynchronous request. The callback either passes the
 * records to setUpCalander or shows a message in the no-data view. setUpCalander matches each
 * record to a day of the range, turns it into a late, present or absent marker and limits the
 * calendar to the range. onDestroy cancels the request, and a returned result carrying the
 * matching tag issues it again.
 */
package ca.elvenix.SmartSchool.attendance.details;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.AttendaceHistoryOfStudentResponse;
import ca.elvenix.SmartSchool.server.AttendanceHistoryStudentBean;
import ca.elvenix.SmartSchool.server.AttendenceHistoryBean;
import ca.elvenix.SmartSchool.server.CredentialBean;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceHistoryDetailsActivity extends AppCompatActivity {


    /**
     * Range bounds as received from the Intent, in the yyyy-MM-dd form that both LocalDate.parse
     * and the SimpleDateFormat patterns below read; they are also sent unchanged to the server.
     */
    private String startDateString;
    private String endDateString;
    private String gradeId;
    private String classId;
    private String subject;
    private String studentId;

    /**
     * Student shown in the header; when it is absent from the Intent, the title and photo stay
     * unset.
     */
    AttendanceHistoryStudentBean bean;


    /**
     * Intent extra keys a caller must use when starting this screen; OBJECT carries a serializable
     * AttendanceHistoryStudentBean.
     */
    public static final String STUDENT_ID = "student_id";
    public static final String START_DATE = "start_date";
    public static final String END_DATE = "end_date";
    public static final String GRADE_ID = "grade_id";
    public static final String CLASS_ID = "class_id";
    public static final String SUBJECT = "subject";
    public static final String OBJECT = "object";

    List<EventDay> events = new ArrayList<>();


    /**
     * Every day from start to end inclusive, in order; server records are matched against these
     * days.
     */
    List<LocalDate> totalDates = new ArrayList<>();
    /**
     * Set by setUpCalander to midnight dates, used only to count day offsets from today.
     */
    private Date currentDate, startDate, endDate;


    @BindView(R.id.btn_back_arrow)
    ImageView btnBackArrow;
    @BindView(R.id.my_image_view)
    SimpleDraweeView myImageView;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;

    /**
     * Kept so onDestroy can cancel the request while it is in flight.
     */
    private Call<AttendaceHistoryOfStudentResponse> attendanceHistoryOfStudentCall;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_history_details);
        ButterKnife.bind(this);


        // Without extras nothing is parsed and no request is made.
        if (getIntent().getExtras() != null) {

            bean = (AttendanceHistoryStudentBean) getIntent().getSerializableExtra(OBJECT);
            if (bean != null) {
                txtTitle.setText(bean.getFirstName() + " " + bean.getLastName());
                myImageView.setImageURI(Uri.parse(AppApi.BASE_URL + bean.getProfilePic()));
            }
            startDateString = getIntent().getStringExtra(START_DATE);
            endDateString = getIntent().getStringExtra(END_DATE);
            gradeId = getIntent().getStringExtra(GRADE_ID);
            classId = getIntent().getStringExtra(CLASS_ID);
            subject = getIntent().getStringExtra(SUBJECT);
            studentId = getIntent().getStringExtra(STUDENT_ID);


            // These locals shadow the Date fields; the loop walks one day at a time, so a range
            // from the 1st to the 3rd of a month yields three entries, and a start after the end
            // yields none.
            LocalDate startDate = LocalDate.parse(startDateString);
            LocalDate endDate = LocalDate.parse(endDateString);

            while (!startDate.isAfter(endDate)) {
                totalDates.add(startDate);
                Log.e("end", startDate.toString());
                startDate = startDate.plusDays(1);
            }


            ApiCall();
        }

    }

    private void ApiCall() {

        // The signed-in administrator supplies the school and school year for the query.
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();

        attendanceHistoryOfStudentCall = SmartSchoolApp.getInstance().getApi().
                getAttendanceHistoryOfStudent(admin.getSchoolId(), admin.getSchoolYear(), gradeId,
                        classId, endDateString, startDateString, studentId);
        attendanceHistoryOfStudentCall.enqueue(new Callback<AttendaceHistoryOfStudentResponse>() {
            @Override
            public void onResponse(Call<AttendaceHistoryOfStudentResponse> call, Response<AttendaceHistoryOfStudentResponse> response) {

                try {
                    // Any exception thrown in this block, including one from inside setUpCalander,
                    // lands in the catch below and shows the generic message.
                    if (response.
                            isSuccessful()) {

                        if (response.body().isStatus()) {

                            setUpCalander(response.body().getResult());


                        } else {

                            // Child 2 of the animator holds the message text; child 1 holds the
                            // calendar.
                            viewAnimator.setDisplayedChild(2);
                            txtNoData.setText(response.body().getMessage());
                        }
                    } else {
                        // The tag passed here is the same string onReload matches to repeat this
                        // request.
                        APIError aError = APIError.parseError(response, AttendanceHistoryDetailsActivity.this, "student_attendance_history");
                        viewAnimator.setDisplayedChild(2);
                        txtNoData.setText(aError.message());

                    }
                } catch (Exception e) {

                    viewAnimator.setDisplayedChild(2);
                    txtNoData.setText(getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AttendaceHistoryOfStudentResponse> call, Throwable t) {

                // A call cancelled by onDestroy also ends here; skipping it avoids touching the
                // views of a finished screen.
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChild(2);
                    txtNoData.setText("Not Connected! Please check your internet connection.");
                    System.out.println(t.getMessage());
                }

            }
        });

    }

    private void setUpCalander(List<AttendenceHistoryBean> result) {


        Calendar now = Calendar.getInstance();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {

            // Formatting now and parsing it back drops the time of day, so the day differences
            // below count whole calendar days.
            String format1 = format.format(now.getTime());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            currentDate = dateFormat.parse(format1);
            startDate = format.parse(startDateString);
            endDate = dateFormat.parse(endDateString);


        } catch (Exception e) {
            e.printStackTrace();
        }


        DateTime currentDateTime = new DateTime(currentDate);
        DateTime startDateTime = new DateTime(startDate);
        DateTime endDateTime = new DateTime(endDate);
        // Negative when startDate is before currentDate, i.e. when the date interval lies
        // in the past
       int currentToStartDays = Days.daysBetween(currentDateTime, startDateTime).getDays();
       // Inclusive length: a range whose start equals its end gives 1.
       int startToEndDays = Days.daysBetween(startDateTime, endDateTime).getDays()+1;
        int currentToEndDays = Days.daysBetween(currentDateTime, endDateTime).getDays();

        System.out.println(currentToStartDays);
        System.out.println(startToEndDays);
        System.out.println(currentToEndDays);


        // Each pair of day and record with equal dates adds one marker, so records outside the
        // range add nothing and a repeated date produces repeated markers.
        for (int i = 0; i < totalDates.size(); i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, i + currentToStartDays);
            for (int j = 0; j < result.size(); j++) {
                // Records with no date are ignored.
                if (result.get(j).getAnalyticsDate() != null && !result.get(j).getAnalyticsDate().isEmpty()) {
                    LocalDate paresedDate = LocalDate.parse(result.get(j).getAnalyticsDate());

                    if (totalDates.get(i).equals(paresedDate)) {

                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        Date date1 = null;
                        try {
                            date1 = format1.parse(result.get(j).getAnalyticsDate());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        Calendar myCalendar = Calendar.getInstance();

                        myCalendar.setTime(date1);

                        // Present is checked before absent; a present record also marked late gets
                        // the late marker, and a record that is neither present nor absent gets no
                        // marker.
                        if (result.get(j).getPresent().equalsIgnoreCase("PRESENT")) {


                            if (result.get(j).getLate().equalsIgnoreCase("LATE")) {
                                // Your Late
                                events.add(new EventDay(myCalendar, R.drawable.late_back_circle));


                            } else {
                                // Your Present
                                events.add(new EventDay(myCalendar, R.drawable.present_back_circle));

                            }


                        } else if (result.get(j).getAbsent().equalsIgnoreCase("ABSENT")) {
                            // Your Absent
                            events.add(new EventDay(myCalendar, R.drawable.absent_back_circle));

                        }

                    }
                }


            }

        }
        System.out.println("arrayList " + events.size());
        System.out.println("arrayList " + events.toString());

        Calendar min = Calendar.getInstance();

        // One day before the start: if the start is 5 days before today, the offset is -5 and min
        // falls 6 days ago.
        min.add(Calendar.DATE, currentToStartDays - 1);


        Calendar max = Calendar.getInstance();

        // The maximum is the end day itself; with an end 2 days after today the offset is 2.
        max.add(Calendar.DATE, currentToEndDays);


        calendarView.setMinimumDate(min);
        calendarView.setMaximumDate(max);


        calendarView.setEvents(events);

        // Switch to the calendar only after its bounds and markers are set.
        viewAnimator.setDisplayedChild(1);

    }

    @OnClick(R.id.btn_back_arrow)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling makes Retrofit report the call to onFailure as cancelled, which that method
        // ignores.
        if (attendanceHistoryOfStudentCall != null) {
            attendanceHistoryOfStudentCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            // The returned Intent names the request to repeat under the key api.
            String extra = data.getStringExtra("api");

            onReload(extra);
        }


    }

    private void onReload(String from) {
        Log.e("OnReload", "Add Schedule");

        // Only the student_attendance_history tag reloads; any other value is ignored.
        switch (from) {
            case "student_attendance_history":
                ApiCall();
                break;
        }
    }
}
