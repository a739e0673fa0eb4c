/*
 * Lists the school's staff other than the signed-in admin and turns a choice into a new chat by
 * sending an invitation to the server. onCreate reads the mode from the intent, fills the toolbar
 * and starts getTeachers, whose rows are built by toRow and handed to StudentRequestAdapter. The
 * adapter calls back into setButtonEnabled and SendInvitation, while the send button runs
 * onViewClicked. Both paths end in sendInvite, which builds an InviteParentParams with the admin
 * as sender and, on success, broadcasts a refresh and finishes with RESULT_OK. The staff load is
 * cancelled in onStop while still loading and started again in onRestart.
 */
package ca.elvenix.SmartSchool.teachergroupchat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAllStaffResponse;
import ca.elvenix.SmartSchool.server.InviteParentParams;
import ca.elvenix.SmartSchool.server.SendInvitationResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.ParticipantBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.teachergroupchat.adapter.StudentRequestAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Starts a chat with teachers. With "chat_type" one_on_one, a tap on a teacher's picture (or the
 * send button with one teacher ticked) invites that teacher to a one-to-one thread. With GROUP,
 * the ticked teachers are invited to a new group under the name typed. Either way the admin is the
 * owner, and the chat lists are told to refresh ("updateCommList").
 */
public class SendRequestActivity extends AppCompatActivity {

    /**
     * The extra key and its mode values; only GROUP is ever compared, ignoring case, so any other
     * value, including a missing extra, gives one-to-one mode.
     */
    public static final String CHAT_TYPE = "chat_type";
    public static final String GROUP = "GROUP";
    public static final String ONE_ON_ONE = "one_on_one";
    /**
     * The communication type the admin-teacher chat lists are read with.
     */
    private static final String STAFF_STAFF = "STAFF_STAFF";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.btn_send)
    Button btnSend;

    /**
     * Fixed once in onCreate; it decides whether the name field shows, how toRow builds rows and
     * which branch onViewClicked takes.
     */
    private boolean isGroup;
    private StudentRequestAdapter adapter;
    /**
     * Kept so onStop can cancel the staff load and onRestart can see that it was cancelled.
     */
    private Call<GetAllStaffResponse> teacherCall;
    private Call<SendInvitationResponse> sendInviteApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_request);
        ButterKnife.bind(this);

        // getStringExtra gives null when the extra is absent, and equalsIgnoreCase(null) is false,
        // so a missing type opens one-to-one mode; "group" and "Group" both open group mode.
        isGroup = GROUP.equalsIgnoreCase(getIntent().getStringExtra(CHAT_TYPE));

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (SmartSchoolApp.getInstance().getAdmin() != null) {
                getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName());
            }
            // The subtitle is wrapped in small tags and parsed by Html.fromHtml so it renders
            // smaller than the school-name title.
            getSupportActionBar().setSubtitle(Html.fromHtml("<small>"
                    + getString(isGroup ? R.string.new_group : R.string.new_chat) + "</small>"));
        }

        etGroupName.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StudentRequestAdapter(this);
        recyclerView.setAdapter(adapter);
        // Nothing is ticked yet, so the button starts disabled and dimmed until the adapter
        // enables it.
        setButtonEnabled(false);

        getTeachers();
    }

    /**
     * Loads the school's staff. Everyone but the signed-in admin can be invited. Animator child 0
     * shows progress, 1 the list and 2 a message.
     */
    private void getTeachers() {
        // Declared final so the anonymous callback can compare each staff id with the admin's own.
        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            viewAnimator.setDisplayedChild(2);
            txtNoData.setText(getString(R.string.somethingwrong));
            return;
        }
        viewAnimator.setDisplayedChild(0);
        teacherCall = SmartSchoolApp.getInstance().getApi().getTeacherList(admin.getSchoolId(), admin.getSchoolYear());
        teacherCall.enqueue(new Callback<GetAllStaffResponse>() {
            @Override
            public void onResponse(Call<GetAllStaffResponse> call, Response<GetAllStaffResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP response can still carry a false status, and then the
                        // server's own message is shown.
                        if (response.body().isStatus()) {
                            List<StudentAcademicBean> people = new ArrayList<>();
                            if (response.body().getResult() != null) {
                                for (StaffDetailsBean staff : response.body().getResult()) {
                                    // Rows without a staff id are dropped, because that id becomes
                                    // the invitee's profile id, and the admin's own entry is
                                    // dropped so they cannot invite themselves; with three staff
                                    // where one is the admin and one has no id, one row remains.
                                    if (staff.getStaffId() == null || staff.getStaffId().equals(admin.getStaffId())) {
                                        continue;
                                    }
                                    people.add(toRow(staff));
                                }
                            }
                            // If filtering leaves nobody, for example when the admin is the only
                            // staff member, the no-data message replaces an empty list.
                            if (people.size() > 0) {
                                // Clearing before addItem makes a reload after onRestart replace
                                // the rows instead of appending them again.
                                adapter.clear();
                                adapter.addItem(people);
                                viewAnimator.setDisplayedChild(1);
                            } else {
                                viewAnimator.setDisplayedChild(2);
                                txtNoData.setText(getString(R.string.no_data));
                            }
                        } else {
                            viewAnimator.setDisplayedChild(2);
                            txtNoData.setText(response.body().getMessage());
                        }
                    } else {
                        // A non-2xx response is turned into a readable message by APIError, with
                        // the tag naming the request.
                        APIError error = APIError.parseError(response, SendRequestActivity.this, "teacher_list");
                        viewAnimator.setDisplayedChild(2);
                        txtNoData.setText(error.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    viewAnimator.setDisplayedChild(2);
                    txtNoData.setText(getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<GetAllStaffResponse> call, Throwable t) {
                // A call cancelled by onStop also arrives here; skipping it keeps the progress
                // view, and onRestart then starts the load again.
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChild(2);
                    txtNoData.setText("Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * The invite list's rows hold a name, an e-mail, a picture and an id; a teacher's staff id is
     * the id. In a group every row is picked by ticking, so the one-to-one send mark is hidden.
     */
    private StudentAcademicBean toRow(StaffDetailsBean staff) {
        StudentAcademicBean row = new StudentAcademicBean();
        // A missing first name becomes empty, so the one-to-one name built in SendInvitation never
        // contains the text null for it.
        row.setFirstName(staff.getFirstName() != null ? staff.getFirstName() : "");
        row.setLastName(staff.getLastName());
        row.setEmailId(staff.getEmailId());
        row.setProfilePic(staff.getProfilePic());
        // The row's student id field carries the staff id; toParticipant and SendInvitation read
        // it back as the invitee's profile id.
        row.setStudentId(staff.getStaffId());
        row.setGroupChat(isGroup);
        row.setSelected(false);
        return row;
    }

    /**
     * Called by the list when the selection changes: the send button works only with someone
     * ticked.
     */
    public void setButtonEnabled(boolean enabled) {
        btnSend.setEnabled(enabled);
        // The disabled state is shown by halving the opacity as well as blocking clicks.
        btnSend.setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * Called by the list when a teacher's picture is tapped in one-to-one mode.
     */
    public void SendInvitation(StudentAcademicBean bean) {
        List<ParticipantBean> invited = new ArrayList<>();
        invited.add(toParticipant(bean));
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // The thread name joins the admin-participant constant, the admin's first name, the
        // teacher's first name and the staff id with underscores; an admin Sam inviting teacher
        // Lee with id 17 gives the constant followed by _Sam_Lee_17, and the id tells apart
        // teachers who share a first name.
        String groupName = App_Constants.ADMIN_PARTICIPENT + "_" + admin.getFirstName() + "_" + bean.getFirstName() + "_" + bean.getStudentId();
        sendInvite(App_Constants.SINGLE_TYPE, groupName, invited);
    }

    @OnClick(R.id.btn_send)
    public void onViewClicked(View view) {
        List<StudentAcademicBean> selected = new ArrayList<>();
        // The selection is read straight from the adapter's item list, whose isSelected flags the
        // rows toggle.
        for (StudentAcademicBean bean : adapter.mItemList) {
            if (bean.isSelected()) {
                selected.add(bean);
            }
        }
        if (selected.isEmpty()) {
            Toast.makeText(this, getString(R.string.please_select_teacher), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isGroup) {
            // A one-to-one thread has exactly one other member.
            if (selected.size() > 1) {
                Toast.makeText(this, getString(R.string.select_one_teacher), Toast.LENGTH_SHORT).show();
                return;
            }
            SendInvitation(selected.get(0));
            return;
        }
        // Trimmed so a name of only spaces counts as empty and is refused with an inline error on
        // the field.
        String groupName = etGroupName.getText().toString().trim();
        if (groupName.isEmpty()) {
            etGroupName.setError(getString(R.string.enter_group_name));
            etGroupName.requestFocus();
            return;
        }
        List<ParticipantBean> invited = new ArrayList<>();
        for (StudentAcademicBean bean : selected) {
            invited.add(toParticipant(bean));
        }
        sendInvite(App_Constants.GROUP_TYPE, groupName, invited);
    }

    /**
     * Maps a row to the server's participant shape: the row's student id becomes the profile id,
     * every invitee is typed as a teacher, and each starts with status INITIATED.
     */
    private ParticipantBean toParticipant(StudentAcademicBean bean) {
        ParticipantBean participant = new ParticipantBean();
        participant.setEmailId(bean.getEmailId());
        participant.setFirstName(bean.getFirstName());
        participant.setLastName(bean.getLastName());
        participant.setProfilePic(bean.getProfilePic());
        participant.setProfileId(bean.getStudentId());
        participant.setProfileType(App_Constants.TEACHER_PARTICIPENT);
        participant.setStatus("INITIATED");
        return participant;
    }

    /**
     * Builds the request for both modes; commType separates a single thread from a group, while
     * groupTypes is always STAFF_STAFF, the type the staff chat lists are read with.
     */
    private void sendInvite(String commType, String groupName, List<ParticipantBean> invited) {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // Without a signed-in admin there is no sender, so nothing is sent and the button is left
        // as it is.
        if (admin == null) {
            return;
        }
        // The button stays disabled during the call so a second tap cannot send the invitation
        // twice; the failure paths below turn it back on.
        setButtonEnabled(false);
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));

        InviteParentParams params = new InviteParentParams();
        params.setCommType(commType);
        params.setCreationDate(Utility.getCurrentDate());
        params.setGroupName(groupName);
        params.setGroupTypes(STAFF_STAFF);
        params.setSchoolId(admin.getSchoolId());
        params.setSchoolYear(admin.getSchoolYear());
        // The group name doubles as the invitation message.
        params.setInviteMessage(groupName);
        params.setDeleted(false);

        // The sender is the admin as a staff participant keyed by staff id;
        // GroupDetailsActivity.isOwner later compares this profile id or e-mail to find the owner.
        ParticipantBean from = new ParticipantBean();
        from.setProfileType(App_Constants.STAFF_PARTICIPENT);
        from.setEmailId(admin.getEmailId());
        from.setFirstName(admin.getFirstName());
        from.setLastName(admin.getLastName());
        from.setProfilePic(admin.getProfilePic());
        from.setProfileId(admin.getStaffId());
        from.setStatus("INITIATED");
        params.setFromConsumerId(from);
        params.setInvitedConsumerIds(invited);

        sendInviteApi = SmartSchoolApp.getInstance().getApi().registerGroupCommunication(params);
        sendInviteApi.enqueue(new Callback<SendInvitationResponse>() {
            @Override
            public void onResponse(Call<SendInvitationResponse> call, Response<SendInvitationResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // The same updateCommList broadcast is sent by GroupDetailsActivity
                            // after membership changes, so listeners refresh in both cases.
                            LocalBroadcastManager.getInstance(SendRequestActivity.this).sendBroadcast(new Intent("updateCommList"));
                            Toast.makeText(SendRequestActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // RESULT_OK tells the opener that a chat was created before this
                            // screen closes.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            setButtonEnabled(true);
                            Toast.makeText(SendRequestActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        setButtonEnabled(true);
                        APIError error = APIError.parseError(response, SendRequestActivity.this, "send_invitation_to_teacher");
                        Toast.makeText(SendRequestActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    setButtonEnabled(true);
                    e.printStackTrace();
                    Toast.makeText(SendRequestActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SendInvitationResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    setButtonEnabled(true);
                    Toast.makeText(SendRequestActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads only if onStop cancelled the load; a finished load keeps the list or message
        // already shown.
        if (teacherCall != null && teacherCall.isCanceled()) {
            getTeachers();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels only while the progress view is up, that is while the load may still be running;
        // once the list or a message shows, the call has already ended.
        if (teacherCall != null && viewAnimator.getDisplayedChild() == 0) {
            teacherCall.cancel();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
