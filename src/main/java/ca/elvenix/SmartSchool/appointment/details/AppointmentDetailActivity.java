package ca.elvenix.SmartSchool.appointment.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.appointment.AppointmentActions;
import ca.elvenix.SmartSchool.appointment.adapter.StudentAdapter;
import ca.elvenix.SmartSchool.appointment.models.AppointmentModel;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AppointmentByIdResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.ParticipantBean;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;
import ca.elvenix.SmartSchool.web.WebActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One appointment: title, day and time, how it is held, who organized it, the participants with
 * their answers and the attachments. Extras: "object" (the AppointmentModel) and "type" ("upcoming"
 * or "past"). An upcoming appointment can be confirmed or declined by an invitee whose answer is
 * still open, cancelled by its organizer, and a video appointment can be joined. The appointment is
 * read again from the server on opening and after each change.
 */
public class AppointmentDetailActivity extends BaseActivity {

    public static final String TYPE_PAST = "past";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.txt_organizer)
    TextView txtOrganizer;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.rv_participants)
    RecyclerView rvParticipants;
    @BindView(R.id.rv_files)
    RecyclerView rvFiles;
    @BindView(R.id.llButtons)
    LinearLayout llButtons;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_decline)
    Button btnDecline;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_join)
    Button btnJoin;

    private AppointmentModel entity;
    private String type;
    private Call<AppointmentByIdResponse> byIdCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_detail);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (SmartSchoolApp.getInstance().getAdmin() != null) {
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName());
        } else {
            getSupportActionBar().setTitle(getString(R.string.app_name));
        }
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.appointment_details) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        rvParticipants.setLayoutManager(new LinearLayoutManager(this));
        rvParticipants.setNestedScrollingEnabled(false);
        rvFiles.setLayoutManager(new LinearLayoutManager(this));
        rvFiles.setNestedScrollingEnabled(false);

        type = getIntent().getStringExtra("type");
        entity = (AppointmentModel) getIntent().getSerializableExtra("object");
        if (entity != null) {
            setValues();
            getAppointmentById();
        }
    }

    private void setValues() {
        txtTitle.setText(entity.getAppointmentTitle());
        if (entity.getAppointmentStartDate() != null) {
            txtDate.setText(DateFunction.ConvertDate(entity.getAppointmentStartDate(), "yyyy-MM-dd", "dd MMM yyyy"));
        }
        String time = entity.getAppointmentStartTime() != null ? entity.getAppointmentStartTime() : "";
        if (entity.getAppointmentEndTime() != null) {
            time = time + " - " + entity.getAppointmentEndTime();
        }
        txtTime.setText(time);

        boolean video = App_Constants.VIDEOCONFERENCEEVENT.equals(entity.getAppointmentSubType());
        txtType.setText(video ? getString(R.string.video_conference) : getString(R.string.tele_conference));
        txtPhone.setText(entity.getPhoneNumber() != null ? entity.getPhoneNumber() : "");
        txtPhone.setVisibility(video ? View.GONE : View.VISIBLE);

        ParticipantBean from = entity.getFromId();
        if (from != null) {
            txtOrganizer.setText((from.getFirstName() != null ? from.getFirstName() : "") + " " + (from.getLastName() != null ? from.getLastName() : ""));
        }
        txtStatus.setText(entity.getStatus() != null ? entity.getStatus() : "");

        StudentAdapter participantsAdapter = new StudentAdapter(this);
        rvParticipants.setAdapter(participantsAdapter);
        if (entity.getInvitedIds() != null) {
            participantsAdapter.addItem(entity.getInvitedIds());
        }

        FilesAdapter filesAdapter = new FilesAdapter(this, true);
        rvFiles.setAdapter(filesAdapter);
        if (entity.getFiles() != null) {
            filesAdapter.addItem(entity.getFiles());
        }

        setButtons(video);
    }

    /**
     * A past or cancelled appointment offers nothing. The organizer can cancel; an invitee whose
     * answer is still INITIATED can confirm or decline.
     */
    private void setButtons(boolean video) {
        boolean closed = TYPE_PAST.equalsIgnoreCase(type)
                || App_Constants.CANCELLED_APPOINTMENT.equalsIgnoreCase(entity.getStatus());
        boolean organizer = AppointmentActions.isOrganizer(entity);
        String myAnswer = null;
        if (entity.getInvitedIds() != null) {
            for (ParticipantBean bean : entity.getInvitedIds()) {
                if (bean.getProfileId() != null && bean.getProfileId().equalsIgnoreCase(SmartSchoolApp.getInstance().getAdmin().getStaffId())) {
                    myAnswer = bean.getStatus();
                }
            }
        }
        boolean open = App_Constants.INITIATED_APPOINTMENT.equalsIgnoreCase(myAnswer);

        btnCancel.setVisibility(!closed && organizer ? View.VISIBLE : View.GONE);
        btnConfirm.setVisibility(!closed && !organizer && open ? View.VISIBLE : View.GONE);
        btnDecline.setVisibility(!closed && !organizer && open ? View.VISIBLE : View.GONE);
        btnJoin.setVisibility(!closed && video && entity.getWebUri() != null ? View.VISIBLE : View.GONE);
        llButtons.setVisibility(btnCancel.getVisibility() == View.VISIBLE || btnConfirm.getVisibility() == View.VISIBLE
                || btnJoin.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    private void getAppointmentById() {
        byIdCall = SmartSchoolApp.getInstance().getApi().getAppointmentById(entity.getId());
        byIdCall.enqueue(new Callback<AppointmentByIdResponse>() {
            @Override
            public void onResponse(Call<AppointmentByIdResponse> call, Response<AppointmentByIdResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus() && response.body().getResult() != null) {
                            entity = response.body().getResult();
                            setValues();
                        }
                    } else {
                        APIError.parseError(response, AppointmentDetailActivity.this, App_Constants.API_APPOINTMENT_BY_ID);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AppointmentByIdResponse> call, Throwable t) {
                // The appointment passed in stays on screen.
            }
        });
    }

    private final AppointmentActions.OnDoneListener refreshOnSuccess = new AppointmentActions.OnDoneListener() {
        @Override
        public void onDone(boolean success) {
            if (success) {
                setResult(RESULT_OK);
                getAppointmentById();
            }
        }
    };

    @OnClick({R.id.btn_confirm, R.id.btn_decline, R.id.btn_cancel, R.id.btn_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                AppointmentActions.confirm(this, llButtons, entity, refreshOnSuccess);
                break;
            case R.id.btn_decline:
                AppointmentActions.decline(this, llButtons, entity, refreshOnSuccess);
                break;
            case R.id.btn_cancel:
                AppointmentActions.cancel(this, llButtons, entity, refreshOnSuccess);
                break;
            case R.id.btn_join:
                // The meeting room is named after the appointment on the school's meetings server.
                String url = entity.getWebUri().endsWith("/") ? entity.getWebUri() + entity.getId() : entity.getWebUri() + "/" + entity.getId();
                startActivity(new Intent(this, WebActivity.class).putExtra("url", url));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == APIError.UPDATE_TOKEN && resultCode == RESULT_OK && data != null
                && App_Constants.API_APPOINTMENT_BY_ID.equals(data.getStringExtra("api"))) {
            getAppointmentById();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (byIdCall != null) {
            byIdCall.cancel();
        }
    }
}
