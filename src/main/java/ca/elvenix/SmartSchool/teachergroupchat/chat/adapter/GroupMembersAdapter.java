/*
 * Shows one row per invitation group. Each row names the inviting consumer as admin and, in a
 * nested list, holds that consumer's invited participants. Every bind builds a fresh
 * GroupInvitiesAdapter for the nested list, fed with the invitation's invited consumers and given
 * the inviter's email. The remove link is hidden in these rows, and rows are added with addItem
 * and removed by index with removeItem.
 */
package ca.elvenix.SmartSchool.teachergroupchat.chat.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.InviteParentParams;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GroupMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private ArrayList<InviteParentParams> beans;
    private Context context;
    private  String ownerEmail;
    /**
     * This field is overwritten on every bind, so it only refers to the nested adapter of the row
     * bound most recently.
     */
    GroupInvitiesAdapter groupInvitiesAdapter;


    public GroupMembersAdapter(Context context, String ownerEmail) {
        beans = new ArrayList<>();
        this.context = context;
        this.ownerEmail = ownerEmail;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_members, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final InviteParentParams bean = beans.get(position);

        if (holder instanceof DataViewHolder) {
            DataViewHolder dataHolder = (DataViewHolder) holder;
            // The remove action is hidden on admin rows, so only the nested participant rows can
            // show it.
            dataHolder.txt_remove_person.setVisibility(View.GONE);
            dataHolder.txtEmail.setText(bean.getFromConsumerId().getEmailId());

            dataHolder.myImageView.setImageURI(Uri.parse(AppApi.BASE_URL + bean.getFromConsumerId().getProfilePic()));
            // For "Ana" and "Li" this shows "Ana Li   (Admin)", with three spaces before the
            // label; a null name part shows up as the text "null", because of Java string
            // concatenation.
            dataHolder.txtName.setText(bean.getFromConsumerId().getFirstName() + " " + bean.getFromConsumerId().getLastName()+"   (Admin)");


            // A new layout manager and adapter are set on each bind, so a reused row's nested list
            // is replaced rather than added to.
            dataHolder.rv_invites.setLayoutManager(new LinearLayoutManager(context));
            groupInvitiesAdapter=new GroupInvitiesAdapter(context,bean.getFromConsumerId().getEmailId());
            dataHolder.rv_invites.setAdapter(groupInvitiesAdapter);
            // The nested adapter starts empty, so this call supplies all of its participants and
            // refreshes the nested list.
            groupInvitiesAdapter.addItem(bean.getInvitedConsumerIds());

        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void addItem(List<InviteParentParams> inviteParentParams) {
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
