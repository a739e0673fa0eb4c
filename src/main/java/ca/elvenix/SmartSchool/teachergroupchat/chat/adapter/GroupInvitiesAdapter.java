/*
 * Lists the participants of a chat group in raw_members rows, showing each one's email, avatar and
 * full name with the nested list hidden. The avatar URI is AppApi.BASE_URL joined to the profile
 * picture path. A tap on the remove link asks the hosting GroupDetailsActivity to show its removal
 * dialog, but only when the participant's email equals the app admin's email. removeItem takes a
 * row out by index and notifies the list so the rows after it are redrawn.
 */
package ca.elvenix.SmartSchool.teachergroupchat.chat.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.ParticipantBean;
import ca.elvenix.SmartSchool.teachergroupchat.chat.GroupDetailsActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GroupInvitiesAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ParticipantBean> beans;

    private Context context;

    private  String ownerEmail;

    public GroupInvitiesAdapter(Context context, String ownerEmail) {
        beans = new ArrayList<>();
        this.context = context;
        this.ownerEmail = ownerEmail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_members, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ParticipantBean bean = beans.get(position);

        if (holder instanceof DataViewHolder) {
            DataViewHolder dataHolder = (DataViewHolder) holder;

            // The shared row layout includes a nested list that only GroupMembersAdapter uses, so
            // it is hidden on every bind here.
            dataHolder. rv_invites.setVisibility(View.GONE);
            dataHolder.txtEmail.setText(bean.getEmailId());
            dataHolder.myImageView.setImageURI(Uri.parse(AppApi.BASE_URL + bean.getProfilePic()));
            // For the first name "Ana" and last name "Li" this shows "Ana Li"; when the first name
            // is null only the last name is shown, with no leading space.
            dataHolder.txtName.setText((bean.getFirstName() != null ? bean.getFirstName() + " " : "") + bean.getLastName());
            dataHolder.txt_remove_person.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    /* Only offer removal when the participant matches the app's admin account */
                    if(bean.getEmailId().equals(SmartSchoolApp.getInstance().getAdmin().getEmailId())){
                        ((GroupDetailsActivity) context).ShowRemoveDialog(bean,holder.getAdapterPosition());
                    }


                }

            });
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void addItem(List<ParticipantBean> inviteParentParams) {
        beans.addAll(inviteParentParams);
        notifyDataSetChanged();
    }

    /**
     * The row is removed by index, then rows from that index on are rebound so the views below
     * reflect their new positions.
     */
    public void removeItem(int position) {
        beans.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, beans.size());

    }

    /**
     * This is the same count as getItemCount, without that method's null check.
     */
    public int getTotalMemberes() {
        return beans.size();
    }


    class DataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_image_view)
        SimpleDraweeView myImageView;
        @BindView(R.id.txt_email)
        TextView txtEmail;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_admin)
        TextView txtAdmin;
        @BindView(R.id.txt_remove_person)
        TextView txt_remove_person;
        @BindView(R.id.rv_invites)
        RecyclerView rv_invites;

        View view;

        public DataViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
        }
    }
}
