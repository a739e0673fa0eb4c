/*
 * Shows one online class, passed in as a serialized SchoolChannelInfoBean, and loads who attended
 * it. onCreate sets up the toolbar and list. Only if the extra is present does it fill the fields
 * with setValues and start getAttendees, whose Retrofit callback switches a ViewAnimator between
 * loading, list and message. endMeeting sends the bean to the server; on success it swaps in the
 * returned bean and runs setValues again, so the status and the end button follow the server. The
 * attendee request is kept in a field so onDestroy can cancel it.
 */
package ca.elvenix.SmartSchool.meeting.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.meeting.Adapter.StudentsMeetingAttendanceAdapter;
import ca.elvenix.SmartSchool.meeting.MeetingActivity;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.GetOnlineMeetingParticipantsResponse;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;
import ca.elvenix.SmartSchool.server.sharedmodels.UpdateSingleEventResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One online class (extra "object", a SchoolChannelInfoBean): subject, class, day and time, its
 * description and the students who joined it. The class can be started or joined, which opens the
 * meeting, and ended by the staff member who holds it.
 */
public class MeetingsDetailsActivity extends BaseActivity {

    /**
     * Intent extra key; its value must be a Serializable SchoolChannelInfoBean, which onCreate
     * reads back.
     */
    public static final String OBJECT = "object";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_grade)
    TextView txtGrade;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_teacher)
    TextView txtTeacher;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.txt_description)
    TextView txtDescription;
    @BindView(R.id.btn_start_meeting)
    Button btnStartMeeting;
    @BindView(R.id.btn_end_meeting)
    Button btnEndMeeting;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.rv_attendees)
    RecyclerView rvAttendees;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;

    /**
     * Stays null when the extra is missing; then no fields are filled and no request is sent.
     * endMeeting may replace it with the server's copy.
     */
    private SchoolChannelInfoBean entity;
    /**
     * Kept so onDestroy can cancel it; the failure callback then sees a canceled call and leaves
     * the views alone.
     */
    private Call<GetOnlineMeetingParticipantsResponse> attendeesCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meetings_details);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // Uses the school name when getAdmin() returns a profile and the app name otherwise.
        if (SmartSchoolApp.getInstance().getAdmin() != null) {
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName());
        } else {
            getSupportActionBar().setTitle(getString(R.string.app_name));
        }
        // Wrapping the text in small tags and passing it through Html.fromHtml draws the subtitle
        // smaller.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.meeting_details) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        rvAttendees.setLayoutManager(new LinearLayoutManager(this));
        // Turning nested scrolling off keeps the list out of nested scrolling, which matters when
        // it sits inside another scrolling view.
        rvAttendees.setNestedScrollingEnabled(false);

        entity = (SchoolChannelInfoBean) getIntent().getSerializableExtra(OBJECT);
        if (entity != null) {
            // setValues runs before the request so the class details show while the attendees are
            // still loading.
            setValues();
            getAttendees();
        }
    }

    private void setValues() {
        txtTitle.setText(entity.getEventNotificationShortMessage());
        // For example, grade 5 and section A show as the Grade string followed by "5 - A".
        txtGrade.setText(getString(R.string.Grade) + " " + entity.getGradeId() + " - " + entity.getSectionId());
        if (entity.getEventNotificationStartDate() != null) {
            // Converts the date from year-month-day form to day, short month name and year. With
            // no start date the text is left as it was.
            txtDate.setText(DateFunction.ConvertDate(entity.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyyy"));
        }
        // Times join as "start - end"; when there is only an end time, the text begins with " - ".
        String time = entity.getEventNotificationStartTime() != null ? entity.getEventNotificationStartTime() : "";
        if (entity.getEventNotificationEndTime() != null) {
            time = time + " - " + entity.getEventNotificationEndTime();
        }
        txtTime.setText(time);
        txtTeacher.setText((entity.getStaffFirstName() != null ? entity.getStaffFirstName() : "") + " "
                + (entity.getStaffLastName() != null ? entity.getStaffLastName() : ""));
        txtStatus.setText(entity.getEventStatus() != null ? entity.getEventStatus() : "");
        if (entity.getEventNotificationLongMessage() != null) {
            txtDescription.setText(Html.fromHtml(entity.getEventNotificationLongMessage()));
        }
        // Only the staff member holding the class ends it.
        boolean mine = entity.getStaffId() != null && SmartSchoolApp.getInstance().getAdmin() != null
                && entity.getStaffId().equalsIgnoreCase(SmartSchoolApp.getInstance().getAdmin().getStaffId());
        // The end button shows only while the status is IN_PROGRESS. After a successful end,
        // setValues runs again and hides it if the new status differs.
        btnEndMeeting.setVisibility(mine && "IN_PROGRESS".equalsIgnoreCase(entity.getEventStatus()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Animator children: 0 loading, 1 list, 2 message.
     */
    private void getAttendees() {
        // Child 0 shows before the request, so the user sees loading and not an old list or
        // message.
        viewAnimator.setDisplayedChild(0);
        // Attendees are looked up by the class id together with its school id and school year.
        attendeesCall = SmartSchoolApp.getInstance().getApi().getStudentAttendList(entity.getId(), entity.getSchoolId(), entity.getSchoolYear());
        attendeesCall.enqueue(new Callback<GetOnlineMeetingParticipantsResponse>() {
            @Override
            public void onResponse(Call<GetOnlineMeetingParticipantsResponse> call, Response<GetOnlineMeetingParticipantsResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP reply can still carry status false, no result or no
                        // students; each of these shows the no-attendees message.
                        if (response.body().isStatus() && response.body().getResult() != null
                                && response.body().getResult().getStudents() != null
                                && !response.body().getResult().getStudents().isEmpty()) {
                            StudentsMeetingAttendanceAdapter adapter = new StudentsMeetingAttendanceAdapter(MeetingsDetailsActivity.this);
                            rvAttendees.setAdapter(adapter);
                            adapter.addItem(response.body().getResult().getStudents());
                            viewAnimator.setDisplayedChild(1);
                        } else {
                            viewAnimator.setDisplayedChild(2);
                            txtNoData.setText(getString(R.string.no_attendees));
                        }
                    } else {
                        // For a reply with an error code, APIError builds the message shown in
                        // place of the list.
                        APIError error = APIError.parseError(response, MeetingsDetailsActivity.this, "meeting_attendees");
                        viewAnimator.setDisplayedChild(2);
                        txtNoData.setText(error.message());
                    }
                } catch (Exception e) {
                    // Any exception while reading the reply shows the generic message instead of
                    // leaving the loading child up.
                    viewAnimator.setDisplayedChild(2);
                    txtNoData.setText(getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<GetOnlineMeetingParticipantsResponse> call, Throwable t) {
                // A call canceled from onDestroy also ends here; the check keeps the closing
                // screen's views untouched.
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChild(2);
                    txtNoData.setText("Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    private void endMeeting() {
        // The progress dialog is hidden first in both callbacks, so it closes whatever the
        // outcome.
        Utility.showProgress(this, getString(R.string.processing));
        SmartSchoolApp.getInstance().getApi().endClassMeetings(entity).enqueue(new Callback<UpdateSingleEventResponse>() {
            @Override
            public void onResponse(Call<UpdateSingleEventResponse> call, Response<UpdateSingleEventResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // The server's message is shown whether or not status is true.
                        Utility.showSnackBar(txtTitle, response.body().getMessage());
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                // Only a non-null result replaces entity; otherwise the old bean
                                // is shown again.
                                entity = response.body().getResult();
                            }
                            // Tells the activity that opened this one, if it asked for a result,
                            // that the class changed.
                            setResult(RESULT_OK);
                            setValues();
                        }
                    } else {
                        APIError error = APIError.parseError(response, MeetingsDetailsActivity.this, "end_class_meeting");
                        Utility.showSnackBar(txtTitle, error.message());
                    }
                } catch (Exception e) {
                    Utility.showSnackBar(txtTitle, getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<UpdateSingleEventResponse> call, Throwable t) {
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    Utility.showSnackBar(txtTitle, "Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * Both buttons share this handler, which picks the action by the clicked view's id.
     */
    @OnClick({R.id.btn_start_meeting, R.id.btn_end_meeting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start_meeting:
                // Passes the current bean, which after a successful end is the copy the server
                // returned.
                startActivity(new Intent(this, MeetingActivity.class).putExtra(MeetingActivity.OBJECT, entity));
                break;
            case R.id.btn_end_meeting:
                endMeeting();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like back, so a result set by endMeeting reaches the
            // caller the same way.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Canceling makes the attendee callback report a canceled call, so it leaves the destroyed
        // views alone.
        if (attendeesCall != null) {
            attendeesCall.cancel();
        }
    }
}
