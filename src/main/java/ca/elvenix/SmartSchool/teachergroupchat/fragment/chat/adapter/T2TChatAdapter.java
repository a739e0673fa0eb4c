/*
 * Shows a list of teacher chats (InviteParentParams) in a RecyclerView, one row per chat, and
 * reports the tapped chat to a T2TChatFragmentInfo. Callers fill the list through addItem,
 * updateList or removeItem. onBindViewHolder then draws each row either as a one-to-one chat, from
 * the first invited consumer, or as a group, from the group name and image. selectedPosition is
 * shared by all rows: the row at that index is highlighted, and a tap moves the highlight and
 * redraws the whole list. Remote pictures load through Glide with the app's AuthToken header.
 */
package ca.elvenix.SmartSchool.teachergroupchat.fragment.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.InviteParentParams;
import ca.elvenix.SmartSchool.teachergroupchat.fragment.chat.T2TChatFragmentInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class T2TChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list of rows. addItem copies into it, while updateList replaces the reference, so
     * after updateList the adapter shares the caller's list.
     */
    private List<InviteParentParams> results;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Receives the tapped chat. It is only set by the two-argument constructor, and every row
     * click calls it.
     */
    private T2TChatFragmentInfo t2TChatFragmentInfo;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted before any
     * tap.
     */
    int selectedPosition = 0;


    public T2TChatAdapter(Context context) {
        this.context = context;
        this.results = new ArrayList<>();
        this.mInflater = LayoutInflater.from(context);
    }

    public T2TChatAdapter(Context context, T2TChatFragmentInfo t2TChatFragmentInfo) {
        this.context = context;
        this.t2TChatFragmentInfo=t2TChatFragmentInfo;
        this.results = new ArrayList<>();
        this.mInflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewGroup view;
        RecyclerView.ViewHolder viewHolder;
        // viewType is not used: every row inflates the same layout and binds it through
        // DataViewHolder.
        view = (ViewGroup) mInflater.inflate(R.layout.raw_p2p_chat, parent, false);
        viewHolder = new DataViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder( final RecyclerView.ViewHolder viewHolder, final int position) {
        final InviteParentParams bean = results.get(position);

        if (viewHolder instanceof DataViewHolder) {
            final DataViewHolder holder = (DataViewHolder) viewHolder;
            // The badge is hidden only when the counter is 0: counter 3 shows "3", counter 0 hides
            // the badge.
            holder.counter.setVisibility(bean.getCounter() == 0 ? View.GONE : View.VISIBLE);
            holder.counter.setText(String.valueOf(bean.getCounter()));
            // Selected row: primary background with white name and email. Other rows: item_back
            // with blue name and black email.
            if (selectedPosition == position) {
                holder.rl_item_background.setBackgroundResource(R.drawable.color_primary_item);
                holder.txtName.setTextColor(Color.parseColor("#FFFFFF"));
                holder.txtEmail.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                holder.rl_item_background.setBackgroundResource(R.drawable.item_back);
                holder.txtName.setTextColor(Color.parseColor("#227FC2"));
                holder.txtEmail.setTextColor(Color.parseColor("#000000"));
            }

            // Only commType "SINGLE" is drawn as a person. Any other value takes the group branch.
            if (bean.getCommType().equals("SINGLE")) {
                // Name, email and picture come only from the first invited consumer. With no
                // consumers, nothing here is set, so the row keeps whatever text and image the
                // reused holder last showed.
                if (bean.getInvitedConsumerIds()!=null&& !bean.getInvitedConsumerIds().isEmpty() &&bean.getInvitedConsumerIds().size()>0) {
                    holder.txtEmail.setText(bean.getInvitedConsumerIds().get(0).getEmailId());
                    holder.txtName.setText(bean.getInvitedConsumerIds().get(0).getFirstName() + " " + bean.getInvitedConsumerIds().get(0).getLastName());
                    if (bean != null && bean.getInvitedConsumerIds().get(0).getProfilePic() != null && !bean.getInvitedConsumerIds().get(0).getProfilePic().isEmpty()) {
                        // The profile path is appended to AppApi.BASE_URL. An empty or null path
                        // shows the no_image drawable instead.
                        String imageUrl = AppApi.BASE_URL + bean.getInvitedConsumerIds().get(0).getProfilePic();

                        // The image request carries the app's current AuthToken as a header.
                        GlideUrl url = new GlideUrl(imageUrl, new LazyHeaders.Builder().addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken()).build());

                        Glide.with(context)
                                .load(url)
                                .into(holder.myImageView);
                    } else {
                        Glide.with(context).load(R.drawable.no_image).into(holder.myImageView);
                    }
                }
            }else{
                if (bean.getInvitedConsumerIds()!=null &&bean.getInvitedConsumerIds()!=null && bean.getInvitedConsumerIds().size()>0){
                    // The count adds one to the invited list, so 4 invited consumers shows "5
                    // members".
                    holder.txtEmail.setText((bean.getInvitedConsumerIds().size()+1)+" members");
                }
                if (bean.getGroupName()!=null &&!bean.getGroupName().isEmpty()){
                    holder.txtName.setText(bean.getGroupName());
                }
                if (bean.getGroupImage() != null && !bean.getGroupImage().isEmpty()) {
                    String imageUrl = AppApi.BASE_URL + bean.getGroupImage();
                    GlideUrl url = new GlideUrl(imageUrl, new LazyHeaders.Builder().addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken()).build());
                    Glide.with(context)
                            .load(url)
                            .into(holder.myImageView);
                } else {
                    Glide.with(context).load(R.drawable.no_image).into(holder.myImageView);
                }
            }


            // A tap stores the row's current adapter position as selectedPosition.
            // notifyDataSetChanged then rebinds every row, so the old and new rows swap colours.
            // Finally the fragment is told which chat was chosen.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (bean != null) {

                        ((RecyclerView.ViewHolder) viewHolder).itemView.setBackgroundColor(Color.parseColor("#DFFDFA"));
                        // getAdapterPosition gives the row's position now, which can differ from
                        // the position captured at bind time. It returns NO_POSITION (-1) while an
                        // update is pending.
                        selectedPosition = viewHolder.getAdapterPosition();

                        notifyDataSetChanged();
                        t2TChatFragmentInfo.selectedGroupId(bean);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // results can only be null after updateList(null), which this treats as an empty list.
        return results == null ? 0 : results.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is the row's position.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }


    /**
     * Replaces all rows with items, and an empty list clears the adapter. selectedPosition is not
     * reset, so the same index stays highlighted.
     */
    public void addItem(List<InviteParentParams> items) {
        results.clear();
        results.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Removes the row at index code and announces that row's removal. It then rebinds the rows
     * from that index on so they pick up their new positions. An index outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public void removeItem(int code) {
        results.remove(code);
        notifyItemRemoved(code);
        notifyItemRangeChanged(code, results.size());
    }

    public void updateList(List<InviteParentParams> results) {
        this.results = results;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields, and mView keeps the row
     * root so onBindViewHolder can attach the click listener.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {
        View mView;
        @BindView(R.id.my_image_view)
        CircularImageView myImageView;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_email)
        TextView txtEmail;
        @BindView(R.id.counter)
        TextView counter;
        @BindView(R.id.card_grade)
        CardView card_grade;
        @BindView(R.id.rl_item_background)
        RelativeLayout rl_item_background;

        DataViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            mView = v;
        }
    }
}
