/*
 * Shows teacher group chat invitation notifications as RecyclerView rows, each built from an
 * InviteParentParams. Callers fill the list with addItem, which replaces its contents, and can
 * remove rows by position. The framework then binds each row from the list, or on a partial update
 * from an InviteParentParams passed as the first payload. Binding compares the sender's email with
 * the signed-in admin's email to choose between a status label and confirm/cancel buttons. It
 * fills name, email and picture differently for single and group invitations, and button taps go
 * to the listener set through setTeacherInvitationListener.
 */
package ca.elvenix.SmartSchool.teachergroupchat.fragment.notification.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.Listeners.TeacherInvitationListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.InviteParentParams;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class T2TNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives accept and decline taps; while it is null, tapping the buttons does nothing.
     */
    TeacherInvitationListener teacherInvitationListener;
    /**
     * Backing list for full binds. Partial binds read their item from the payload, so they do not
     * update this list.
     */
    private ArrayList<InviteParentParams> mItemList;
    private LayoutInflater mInflater;
    private Context context;

    public T2TNotificationAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(this.context);
        mItemList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout; attachToRoot is false because RecyclerView
        // adds the row itself.
        ViewGroup itemView = (ViewGroup) mInflater.inflate(R.layout.raw_p2p_notification, parent, false);
        return new T2TNotificationAdapter.DataViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is examined, and only an InviteParentParams triggers the partial
        // bind; an empty list or any other payload falls back to a full bind from mItemList.
        if (payloads != null && !payloads.isEmpty() && payloads.get(0) instanceof InviteParentParams) {
            bindwithpayload(holder, position, payloads);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    private void bind(RecyclerView.ViewHolder viewHolder, int position) {
        final InviteParentParams bean = mItemList.get(position);
        if (viewHolder instanceof DataViewHolder) {
            // An item without a sender leaves the row untouched, including its button listeners.
            if (bean.getFromConsumerId() != null) {
                // When the signed-in admin sent the invitation, the row shows its status instead
                // of the action buttons.
                if (bean.getFromConsumerId().getEmailId().equals(SmartSchoolApp.getInstance().getAdmin().getEmailId())) {
                    DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
                    dataViewHolder.llButtons.setVisibility(View.GONE);
                    dataViewHolder.rlStatus.setVisibility(View.VISIBLE);
                    dataViewHolder.txtStatus.setText(bean.getStatus());
                    // Case is ignored here, so "Invited" and "invited" both show in green; every
                    // other status shows in red.
                    if (bean.getStatus().equalsIgnoreCase("invited")) {
                        dataViewHolder.txtStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
                    } else {
                        dataViewHolder.txtStatus.setTextColor(ContextCompat.getColor(context, R.color.red));
                    }
                } else {
                    // For a received invitation, only "declined" hides the buttons and shows the
                    // status label.
                    if (bean.getStatus().equals("declined")) {
                        DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
                        dataViewHolder.llButtons.setVisibility(View.GONE);
                        dataViewHolder.rlStatus.setVisibility(View.VISIBLE);
                        dataViewHolder.txtStatus.setText(bean.getStatus());
                        if (bean.getStatus().equals("invited")) {
                            dataViewHolder.txtStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
                        } else {
                            dataViewHolder.txtStatus.setTextColor(ContextCompat.getColor(context, R.color.red));
                        }
                    } else {
                        // Any other received status leaves the row actionable: buttons visible and
                        // status hidden.
                        DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
                        dataViewHolder.llButtons.setVisibility(View.VISIBLE);
                        dataViewHolder.rlStatus.setVisibility(View.GONE);
                    }
                }
                // SINGLE invitations show the first invited person; any other comm type is drawn
                // as a group.
                if (bean.getCommType().equals("SINGLE")) {
                    if (bean.getInvitedConsumerIds() != null && !bean.getInvitedConsumerIds().isEmpty()) {
                        if (bean.getInvitedConsumerIds().size() > 0) {
                            DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
                            dataViewHolder.txtEmail.setText(bean.getInvitedConsumerIds().get(0).getEmailId());
                            dataViewHolder.txtName.setText(bean.getInvitedConsumerIds().get(0).getFirstName() + " " + bean.getInvitedConsumerIds().get(0).getLastName());
                            // The profile path is appended to BASE_URL with no separator added, so
                            // the stored path must already carry any slash it needs.
                            dataViewHolder.myImageView.setImageURI(Uri.parse(AppApi.BASE_URL + bean.getInvitedConsumerIds().get(0).getProfilePic()));
                        }
                    }
                } else {
                    if (bean.getInvitedConsumerIds() != null && !bean.getInvitedConsumerIds().isEmpty()) {
                        DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
                        // Shows the invitee count; for example, three ids give "3 members". With
                        // no invitees, the email field keeps its earlier text.
                        dataViewHolder.txtEmail.setText(bean.getInvitedConsumerIds().size() + " members");
                    }
                    DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
                    dataViewHolder.txtName.setText(bean.getGroupName());
                    // Builds a res: URI from the drawable's resource id, so the SimpleDraweeView
                    // loads the group icon from app resources.
                    Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.ic_community)).build();
                    dataViewHolder.myImageView.setImageURI(uri);
                }
                DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
                // The listeners capture this item but ask the holder for its position at tap time,
                // so the index passed on stays current after rows above it are removed.
                dataViewHolder.btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (teacherInvitationListener != null) {
                            teacherInvitationListener.OnAccept(bean, viewHolder.getAdapterPosition());
                        }
                    }
                });
                dataViewHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (teacherInvitationListener != null) {
                            teacherInvitationListener.OnDecline(bean, viewHolder.getAdapterPosition());
                        }
                    }
                });
            }
        }
    }

    private void bindwithpayload(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        // Takes the data from the payload instead of from mItemList; position is not used.
        final InviteParentParams bean = (InviteParentParams) payloads.get(0);
        if (viewHolder instanceof DataViewHolder) {
            // Same status and button logic as bind. It assumes the payload has a sender and
            // matches "invited" case-sensitively.
            if (bean.getFromConsumerId().getEmailId().equals(SmartSchoolApp.getInstance().getAdmin().getEmailId())) {
                DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
                dataViewHolder.llButtons.setVisibility(View.GONE);
                dataViewHolder.rlStatus.setVisibility(View.VISIBLE);
                dataViewHolder.txtStatus.setText(bean.getStatus());
                if (bean.getStatus().equals("invited")) {
                    dataViewHolder.txtStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
                } else {
                    dataViewHolder.txtStatus.setTextColor(ContextCompat.getColor(context, R.color.red));
                }
            } else {
                if (bean.getStatus().equals("declined")) {
                    DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
                    dataViewHolder.llButtons.setVisibility(View.GONE);
                    dataViewHolder.rlStatus.setVisibility(View.VISIBLE);
                    dataViewHolder.txtStatus.setText(bean.getStatus());
                    if (bean.getStatus().equals("invited")) {
                        dataViewHolder.txtStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
                    } else {
                        dataViewHolder.txtStatus.setTextColor(ContextCompat.getColor(context, R.color.red));
                    }
                } else {
                    DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
                    dataViewHolder.llButtons.setVisibility(View.VISIBLE);
                    dataViewHolder.rlStatus.setVisibility(View.GONE);
                }
            }
        }
        if (bean.getCommType().equals("SINGLE")) {
            if (bean.getInvitedConsumerIds() != null && !bean.getInvitedConsumerIds().isEmpty()) {
                if (bean.getInvitedConsumerIds().size() > 0) {
                    DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
                    dataViewHolder.txtEmail.setText(bean.getInvitedConsumerIds().get(0).getEmailId());
                    dataViewHolder.txtName.setText(bean.getInvitedConsumerIds().get(0).getFirstName() + " " + bean.getInvitedConsumerIds().get(0).getLastName());
                    dataViewHolder.myImageView.setImageURI(Uri.parse(AppApi.BASE_URL + bean.getInvitedConsumerIds().get(0).getProfilePic()));
                }
            }
        } else {
            // A group payload sets the name only when it is non-empty and does not reset the
            // picture, so those parts keep what the last full bind drew.
            if (bean.getInvitedConsumerIds() != null && bean.getInvitedConsumerIds().size() > 0) {
                DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
                dataViewHolder.txtEmail.setText(bean.getInvitedConsumerIds().size() + " members");
            }
            if (bean.getGroupName() != null && !bean.getGroupName().isEmpty()) {
                DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
                dataViewHolder.txtName.setText(bean.getGroupName());
            }
        }
        // Re-attaches the buttons to the payload item, so later taps report the updated data.
        DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
        dataViewHolder.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (teacherInvitationListener != null) {
                    teacherInvitationListener.OnAccept(bean, viewHolder.getAdapterPosition());
                }
            }
        });
        dataViewHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (teacherInvitationListener != null) {
                    teacherInvitationListener.OnDecline(bean, viewHolder.getAdapterPosition());
                }
            }
        });
    }

    public void setTeacherInvitationListener(TeacherInvitationListener teacherInvitationListener) {
        this.teacherInvitationListener = teacherInvitationListener;
    }

    @Override
    public int getItemCount() {
        // Treats a missing list as empty.
        return mItemList == null ? 0 : mItemList.size();
    }

    public void addItem(List<InviteParentParams> items) {
        // Replaces the list rather than appending to it, then redraws every row.
        mItemList.clear();
        mItemList.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        mItemList.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        mItemList.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from the removed position on, so their contents follow the shift; the
        // new list size is passed as the count.
        notifyItemRangeChanged(position, mItemList.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for that same
        // position; onCreateViewHolder ignores the value.
        return position;
    }

    class DataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_image_view)
        SimpleDraweeView myImageView;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_email)
        TextView txtEmail;
        @BindView(R.id.txt_msg)
        TextView txtMsg;
        @BindView(R.id.show_status)
        TextView txtStatus;
        @BindView(R.id.rl_status)
        RelativeLayout rlStatus;
        @BindView(R.id.btn_confirm)
        TextView btnConfirm;
        @BindView(R.id.btn_cancel)
        TextView btnCancel;
        @BindView(R.id.llButtons)
        LinearLayout llButtons;


        DataViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through DataViewHolder_ViewBinding, which fails if a view
            // is missing from the row layout.
            ButterKnife.bind(this, view);
        }
    }
}
