/*
 * Lists group participants as rows showing avatar, email and full name, with an action for
 * removing a member or leaving. Two things decide whether a row's action reads remove or exit and
 * whether it appears. One is comparing the constructor's owner email with the email from
 * SmartSchoolApp's getAdmin; the other is comparing that admin email with the row's own email.
 * Tapping the action passes the participant and its current position to the hosting
 * GroupDetailsActivity's ShowRemoveDialog.
 */
package ca.elvenix.SmartSchool.homework.adapter;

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

public class GroupInvitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<ParticipantBean> beans = new ArrayList<>();
    private Context context;
    /**
     * May be null; then the admin is never treated as owner, so only the admin's own row shows the
     * action.
     */
    private String ownerEmail;

    public GroupInvitiesAdapter(Context c, String ownerEmail) {
        context = c;
        this.ownerEmail = ownerEmail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View dataView;
        LayoutInflater inflater = LayoutInflater.from(context);
        dataView = inflater.inflate(R.layout.raw_members, parent, false);
        return new DataViewHolder(dataView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ParticipantBean bean = beans.get(position);
        if (holder instanceof DataViewHolder) {
            ((DataViewHolder) holder).rv_invites.setVisibility(View.GONE);

            ((DataViewHolder) holder).txtEmail.setText(bean.getEmailId());
            ((DataViewHolder) holder).myImageView.setImageURI(Uri.parse(AppApi.BASE_URL + bean.getProfilePic()));
            ((DataViewHolder) holder).txtName.setText(bean.getFirstName() + " " + bean.getLastName());

            // The owner sees Remove on every row. Anyone else sees Exit, which the next check
            // makes visible only on their own row.
            if (ownerEmail != null && ownerEmail.equals(SmartSchoolApp.getInstance().getAdmin().getEmailId())) {

                ((DataViewHolder) holder).txt_remove_person.setText(R.string.remove);
            } else {
                ((DataViewHolder) holder).txt_remove_person.setText(R.string.exit);

            }

            // For example, if the admin email is not the owner's, the action appears only on the
            // row whose email equals the admin email, labelled Exit.
            if ((ownerEmail != null && ownerEmail.equals(SmartSchoolApp.getInstance().getAdmin().getEmailId()))
                    || bean.getEmailId().equals(SmartSchoolApp.getInstance().getAdmin().getEmailId())) {
                ((DataViewHolder) holder).txt_remove_person.setVisibility(View.VISIBLE);
            } else {
                ((DataViewHolder) holder).txt_remove_person.setVisibility(View.GONE);

            }

            ((DataViewHolder) holder).txt_remove_person.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeats the visibility test at click time. The context must be a
                    // GroupDetailsActivity or the cast throws.
                    if ((bean.getEmailId().equals(SmartSchoolApp.getInstance().getAdmin().getEmailId()))
                            || (ownerEmail != null && ownerEmail.equals(SmartSchoolApp.getInstance().getAdmin().getEmailId()))) {

                        ((GroupDetailsActivity) context).ShowRemoveDialog(bean, holder.getAdapterPosition());

                    }

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends rather than replaces, so calling it twice with the same list shows each participant
     * twice.
     */
    public void addItem(List<ParticipantBean> bean) {
        beans.addAll(bean);
        notifyDataSetChanged();
    }

    /**
     * position must lie in 0..size-1 or remove throws. Rows from position onward are rebound so
     * their positions refresh.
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
