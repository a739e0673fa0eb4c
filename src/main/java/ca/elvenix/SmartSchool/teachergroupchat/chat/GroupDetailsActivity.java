/*
 * Loads one staff chat group and lets the signed-in admin view and change it. onCreate shows any
 * name passed in and calls getGroup, which fetches the admin's STAFF_STAFF groups and picks the
 * one whose groupId or id matches the extra; showGroup then fills the header, the member list and
 * the delete button. The buttons lead to chooseTeachersToAdd and addMembers, to
 * EditGroupInfoActivity, or to deleteGroup, and the member rows call ShowRemoveDialog, which leads
 * to removeMember. These three server changes share GroupChangeCallback: adding reloads the group,
 * while leaving or deleting ends through finishWith. onViewClicked ignores presses until the group
 * has loaded.
 */
package ca.elvenix.SmartSchool.teachergroupchat.chat;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AddParentToGroupParamas;
import ca.elvenix.SmartSchool.server.AddParentToGroupResponse;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAllStaffResponse;
import ca.elvenix.SmartSchool.server.InviteParentParams;
import ca.elvenix.SmartSchool.server.sharedmodels.ParticipantBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.teachergroupchat.CommunicationListResponse;
import ca.elvenix.SmartSchool.teachergroupchat.chat.adapter.GroupMembersAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a chat group (extra App_Constants.GROUPID): its name, picture, creation date, owner and
 * members. The admin can rename it or change its picture, add teachers, leave it, and, as the
 * owner, delete it. The result tells the chat screen the new name ("groupname"), that the admin
 * left or deleted the group ("leaveFromGroup"), or that members were added ("parentAdded").
 */
public class GroupDetailsActivity extends AppCompatActivity {

    /**
     * The request code onActivityResult checks to recognise the edit screen's result.
     */
    private static final int EDIT_GROUP_REQUEST = 41;
    /**
     * The communication type of staff chat groups, the only list this screen searches for the
     * group.
     */
    private static final String STAFF_STAFF = "STAFF_STAFF";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.img_group)
    SimpleDraweeView imgGroup;
    @BindView(R.id.txt_group_name)
    TextView txtGroupName;
    @BindView(R.id.txt_created_date)
    TextView txtCreatedDate;
    @BindView(R.id.txt_members_count)
    TextView txtMembersCount;
    @BindView(R.id.rv_members)
    RecyclerView rvMembers;
    @BindView(R.id.btn_add_member)
    Button btnAddMember;
    @BindView(R.id.btn_edit_group)
    Button btnEditGroup;
    @BindView(R.id.btn_delete_group)
    Button btnDeleteGroup;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;

    /**
     * The key from the intent; also the fallback whenever the loaded group has no groupId of its
     * own.
     */
    private String groupId;
    /**
     * Null until getGroup finds a match and set back to null at the start of each successful
     * response; replaced on every reload, so changes made to it, such as filling in an empty
     * member list, last only until then.
     */
    private InviteParentParams group;
    private GroupMembersAdapter membersAdapter;
    /**
     * Set once members are added and reported on back as parentAdded; it stays true for the rest
     * of the screen's life.
     */
    private boolean membersAdded = false;
    /**
     * The name returned by the edit screen; it stays null if the group was not renamed here, and
     * then back reports no groupname.
     */
    private String newGroupName;

    /**
     * groupCall is cancelled in onStop and checked in onRestart; memberCall holds the latest add,
     * remove or delete call.
     */
    private Call<CommunicationListResponse> groupCall;
    private Call<AddParentToGroupResponse> memberCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_details);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.group_details));
        }
        rvMembers.setLayoutManager(new LinearLayoutManager(this));

        // This value may be either a groupId or a record id; getGroup matches both.
        groupId = getIntent().getStringExtra(App_Constants.GROUPID);
        // What the chat screen already knows shows at once; the rest comes with the group.
        String groupName = getIntent().getStringExtra(OneonOneChatActivity.GROUP_NAME);
        if (groupName != null) {
            txtGroupName.setText(groupName);
        }
        getGroup();
    }

    /**
     * The group is looked up among the admin's staff chat groups. Animator child 0 shows progress,
     * 1 the group and 2 a message.
     */
    private void getGroup() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null || groupId == null) {
            viewAnimator.setDisplayedChild(2);
            txtNoData.setText(getString(R.string.no_data));
            return;
        }
        viewAnimator.setDisplayedChild(0);
        // There is no single-group request here, so the admin's whole list for their staff id,
        // school and year is fetched and searched.
        groupCall = SmartSchoolApp.getInstance().getApi().getGroupListByCommunicationType(STAFF_STAFF,
                admin.getStaffId(), App_Constants.STAFF_PARTICIPENT, admin.getSchoolId(), admin.getSchoolYear());
        groupCall.enqueue(new Callback<CommunicationListResponse>() {
            @Override
            public void onResponse(Call<CommunicationListResponse> call, Response<CommunicationListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // Cleared first so that, when a reload no longer contains the group, no
                        // data is shown instead of the old copy.
                        group = null;
                        if (response.body().isStatus() && response.body().getResult() != null) {
                            for (InviteParentParams params : response.body().getResult()) {
                                // Either key may match and the first match wins; with a key of
                                // "g1", a record whose groupId is "g1" is taken even if a later
                                // record's id is "g1".
                                if (groupId.equals(params.getGroupId()) || groupId.equals(params.getId())) {
                                    group = params;
                                    break;
                                }
                            }
                        }
                        if (group != null) {
                            showGroup();
                        } else {
                            viewAnimator.setDisplayedChild(2);
                            // The server's message shows only when its status was false; a true
                            // status without this group shows the plain no-data text.
                            txtNoData.setText(response.body().getMessage() != null && !response.body().isStatus()
                                    ? response.body().getMessage() : getString(R.string.no_data));
                        }
                    } else {
                        APIError error = APIError.parseError(response, GroupDetailsActivity.this, "teacher_communication_list");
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
            public void onFailure(Call<CommunicationListResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChild(2);
                    txtNoData.setText("Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    private void showGroup() {
        txtGroupName.setText(group.getGroupName() != null ? group.getGroupName() : "");
        if (group.getCreationDate() != null) {
            // The stored year-month-day string is shown as day, short month name and year.
            txtCreatedDate.setText(DateFunction.ConvertDate(group.getCreationDate(), "yyyy-MM-dd", "dd MMM yyyy"));
        }
        if (group.getGroupImage() != null && !group.getGroupImage().isEmpty()) {
            // The stored image value is appended to AppApi.BASE_URL to form the address; an empty
            // value leaves the view as it is.
            imgGroup.setImageURI(Uri.parse(AppApi.BASE_URL + group.getGroupImage()));
        }
        // A missing list counts as zero; with three invitees the text reads 4 followed by the
        // members string.
        int invited = group.getInvitedConsumerIds() != null ? group.getInvitedConsumerIds().size() : 0;
        // The owner counts as a member too.
        txtMembersCount.setText((invited + 1) + " " + getString(R.string.members));

        String ownerEmail = group.getFromConsumerId() != null ? group.getFromConsumerId().getEmailId() : null;
        membersAdapter = new GroupMembersAdapter(this, ownerEmail);
        rvMembers.setAdapter(membersAdapter);
        // The adapter receives the whole group as one row holding the owner and the invitees; it
        // is added only when an owner exists, and a null invitee list is first replaced by an
        // empty one.
        if (group.getFromConsumerId() != null) {
            if (group.getInvitedConsumerIds() == null) {
                group.setInvitedConsumerIds(new ArrayList<ParticipantBean>());
            }
            List<InviteParentParams> rows = new ArrayList<>();
            rows.add(group);
            membersAdapter.addItem(rows);
        }

        // Only the owner may delete the group.
        btnDeleteGroup.setVisibility(isOwner() ? View.VISIBLE : View.GONE);
        viewAnimator.setDisplayedChild(1);
    }

    private boolean isOwner() {
        // Ownership matches the admin's staff id against the owner's profile id, or else the
        // e-mail ignoring case, so an owner record without a profile id is still recognised.
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        return group != null && group.getFromConsumerId() != null && admin != null
                && ((admin.getStaffId() != null && admin.getStaffId().equals(group.getFromConsumerId().getProfileId()))
                || (admin.getEmailId() != null && admin.getEmailId().equalsIgnoreCase(group.getFromConsumerId().getEmailId())));
    }

    @OnClick({R.id.btn_add_member, R.id.btn_edit_group, R.id.btn_delete_group})
    public void onViewClicked(View view) {
        if (group == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_add_member:
                chooseTeachersToAdd();
                break;
            case R.id.btn_edit_group:
                Intent intent = new Intent(this, EditGroupInfoActivity.class);
                // The edit screen gets the group key, the name as currently shown, which may
                // already include an earlier edit, and the image value.
                intent.putExtra("group_id", group.getGroupId() != null ? group.getGroupId() : groupId);
                intent.putExtra(App_Constants.GROUPNAME, txtGroupName.getText().toString());
                intent.putExtra("GROUP_IMAGE", group.getGroupImage());
                startActivityForResult(intent, EDIT_GROUP_REQUEST);
                break;
            case R.id.btn_delete_group:
                // Deletion is confirmed first; No only closes the dialog.
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.delete_group))
                        .setMessage(getString(R.string.sure_to_delete_group))
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteGroup();
                            }
                        })
                        .setNegativeButton(getString(R.string.no), null)
                        .show();
                break;
        }
    }

    /**
     * Called by the member rows: the admin can remove only themselves, which means leaving the
     * group.
     */
    public void ShowRemoveDialog(final ParticipantBean bean, final int position) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.leave_group))
                .setMessage(getString(R.string.sure_to_leave_group))
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeMember(bean);
                    }
                })
                .setNegativeButton(getString(R.string.no), null)
                .show();
    }

    /**
     * Leaving is sent as the removal of the given participant, with the same group-key fallback as
     * the other calls.
     */
    private void removeMember(ParticipantBean bean) {
        AddParentToGroupParamas params = new AddParentToGroupParamas();
        params.setGroupId(group.getGroupId() != null ? group.getGroupId() : groupId);
        List<ParticipantBean> people = new ArrayList<>();
        people.add(bean);
        params.setToConsumerDetails(people);

        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        memberCall = SmartSchoolApp.getInstance().getApi().removepersonInGroup(params);
        memberCall.enqueue(new GroupChangeCallback() {
            @Override
            void onDone(AddParentToGroupResponse body) {
                // leaveFromGroup is returned both after leaving and after deleting, since either
                // way the admin is no longer in the group.
                Intent data = new Intent();
                data.putExtra("leaveFromGroup", true);
                finishWith(data);
            }
        });
    }

    private void deleteGroup() {
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        memberCall = SmartSchoolApp.getInstance().getApi().deleteGroup(group.getGroupId() != null ? group.getGroupId() : groupId);
        memberCall.enqueue(new GroupChangeCallback() {
            @Override
            void onDone(AddParentToGroupResponse body) {
                Intent data = new Intent();
                data.putExtra("leaveFromGroup", true);
                finishWith(data);
            }
        });
    }

    /**
     * Offers the school's staff who are not in the group yet, and adds the ticked ones.
     */
    private void chooseTeachersToAdd() {
        final CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            return;
        }
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        // This call is not stored in a field, so onStop does not cancel it.
        SmartSchoolApp.getInstance().getApi().getTeacherList(admin.getSchoolId(), admin.getSchoolYear())
                .enqueue(new Callback<GetAllStaffResponse>() {
                    @Override
                    public void onResponse(Call<GetAllStaffResponse> call, Response<GetAllStaffResponse> response) {
                        Utility.hideProgress();
                        try {
                            // A successful HTTP response with a false status or no result falls
                            // through to the last branch and shows the server's message.
                            if (response.isSuccessful() && response.body().isStatus() && response.body().getResult() != null) {
                                final List<StaffDetailsBean> candidates = new ArrayList<>();
                                for (StaffDetailsBean staff : response.body().getResult()) {
                                    // Staff without an id, the owner and every current invitee are
                                    // left out; isMember reads the loaded group, so the list
                                    // reflects the last reload.
                                    if (staff.getStaffId() != null && !isMember(staff.getStaffId())) {
                                        candidates.add(staff);
                                    }
                                }
                                if (candidates.isEmpty()) {
                                    Toast.makeText(GroupDetailsActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                showAddDialog(candidates);
                            } else if (!response.isSuccessful()) {
                                APIError error = APIError.parseError(response, GroupDetailsActivity.this, "teacher_list");
                                Toast.makeText(GroupDetailsActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(GroupDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(GroupDetailsActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAllStaffResponse> call, Throwable t) {
                        Utility.hideProgress();
                        Toast.makeText(GroupDetailsActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Compares by profile id only; a participant stored without one never matches.
     */
    private boolean isMember(String staffId) {
        if (group.getFromConsumerId() != null && staffId.equals(group.getFromConsumerId().getProfileId())) {
            return true;
        }
        if (group.getInvitedConsumerIds() != null) {
            for (ParticipantBean participant : group.getInvitedConsumerIds()) {
                if (staffId.equals(participant.getProfileId())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showAddDialog(final List<StaffDetailsBean> candidates) {
        // names and checked run parallel to candidates by index; checked starts all false, is
        // updated as boxes are ticked, and is read when Add is pressed.
        String[] names = new String[candidates.size()];
        final boolean[] checked = new boolean[candidates.size()];
        for (int i = 0; i < candidates.size(); i++) {
            // Missing name parts become empty, so someone with only a first name shows as that
            // name followed by a space.
            names[i] = (candidates.get(i).getFirstName() != null ? candidates.get(i).getFirstName() : "") + " "
                    + (candidates.get(i).getLastName() != null ? candidates.get(i).getLastName() : "");
        }
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.add_member))
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(getString(R.string.add), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<ParticipantBean> people = new ArrayList<>();
                        for (int i = 0; i < candidates.size(); i++) {
                            if (checked[i]) {
                                people.add(toParticipant(candidates.get(i)));
                            }
                        }
                        // Pressing Add with nothing ticked sends no request.
                        if (!people.isEmpty()) {
                            addMembers(people);
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    private ParticipantBean toParticipant(StaffDetailsBean staff) {
        ParticipantBean participant = new ParticipantBean();
        participant.setEmailId(staff.getEmailId());
        participant.setFirstName(staff.getFirstName());
        participant.setLastName(staff.getLastName());
        participant.setProfilePic(staff.getProfilePic());
        participant.setProfileId(staff.getStaffId());
        // Added staff are typed as teachers with status INITIATED, like new invitees in
        // SendRequestActivity.
        participant.setProfileType(App_Constants.TEACHER_PARTICIPENT);
        participant.setStatus("INITIATED");
        return participant;
    }

    private void addMembers(List<ParticipantBean> people) {
        AddParentToGroupParamas params = new AddParentToGroupParamas();
        params.setGroupId(group.getGroupId() != null ? group.getGroupId() : groupId);
        params.setToConsumerDetails(people);

        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        memberCall = SmartSchoolApp.getInstance().getApi().addParentToGroup(params);
        memberCall.enqueue(new GroupChangeCallback() {
            @Override
            void onDone(AddParentToGroupResponse body) {
                // After adding, the chat lists are told to refresh and the group is reloaded so
                // the count, the members and the next candidate filter include the new people.
                membersAdded = true;
                Toast.makeText(GroupDetailsActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                LocalBroadcastManager.getInstance(GroupDetailsActivity.this).sendBroadcast(new Intent("updateCommList"));
                getGroup();
            }
        });
    }

    /**
     * Shared handling of the add, remove and delete calls; onDone runs on a true status.
     */
    private abstract class GroupChangeCallback implements Callback<AddParentToGroupResponse> {

        /**
         * Called only for a 2xx response whose body status is true; any other outcome shows a
         * toast and leaves the screen as it is.
         */
        abstract void onDone(AddParentToGroupResponse body);

        @Override
        public void onResponse(Call<AddParentToGroupResponse> call, Response<AddParentToGroupResponse> response) {
            // The progress dialog is dismissed before any branch, including the error ones.
            Utility.hideProgress();
            try {
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        onDone(response.body());
                    } else {
                        Toast.makeText(GroupDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    APIError error = APIError.parseError(response, GroupDetailsActivity.this, App_Constants.API_ADD_TEACHER_TO_GROUP);
                    Toast.makeText(GroupDetailsActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(GroupDetailsActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<AddParentToGroupResponse> call, Throwable t) {
            // A cancelled call shows no message.
            if (!call.isCanceled()) {
                Utility.hideProgress();
                Toast.makeText(GroupDetailsActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_GROUP_REQUEST && resultCode == RESULT_OK && data != null) {
            // The edit screen returns the new name under groupName; it is shown at once and kept
            // for onBackPressed, and the group is then reloaded to pick up any other change.
            newGroupName = data.getStringExtra("groupName");
            if (newGroupName != null) {
                txtGroupName.setText(newGroupName);
            }
            getGroup();
        }
    }

    private void finishWith(Intent data) {
        // The chat lists are told to refresh before the screen closes, and RESULT_OK with the data
        // tells the opener what happened.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("updateCommList"));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Going back reports the current name, and whether members were added.
     */
    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        if (newGroupName != null) {
            data.putExtra("groupname", newGroupName);
        }
        // parentAdded is always present, false when nothing was added.
        data.putExtra("parentAdded", membersAdded);
        // RESULT_OK is set even when nothing changed, so the opener has to read the extras.
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelled whatever its state; onRestart restarts it only if the progress view was still
        // showing.
        if (groupCall != null) {
            groupCall.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A load stopped with the screen is started again.
        if (groupCall != null && groupCall.isCanceled() && viewAnimator.getDisplayedChild() == 0) {
            getGroup();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so the same result extras are set as with the
        // back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
