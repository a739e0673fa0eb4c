/*
 * Lists chat groups, showing each group's name, member count, unread counter and image, and
 * highlights one row. selectedPosition starts at 0, so the first row is highlighted until a tap
 * moves it; a tap rebinds every row and passes the tapped group to the fragment given to the
 * constructor. addItem replaces the contents in place, while updateList swaps in the caller's list
 * object itself.
 */
package ca.elvenix.SmartSchool.viewresponse.adapter;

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
import ca.elvenix.SmartSchool.viewresponse.ViewSingleMessageFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class T2TStudentsChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private List<InviteParentParams> results;
    private T2TChatFragmentInfo t2TChatFragmentInfo;
    /**
     * Index of the highlighted row; each bound position is compared with it, so only one row at a
     * time is drawn as selected.
     */
    int selectedPosition = 0;
    private ViewSingleMessageFragment viewSingleMessageFragment;

    public T2TStudentsChatAdapter(final Context context, ViewSingleMessageFragment viewSingleMessageFragment) {
        this.context = context;
        this.viewSingleMessageFragment=viewSingleMessageFragment;
        results = new ArrayList<>();
        mInflater = LayoutInflater.from(context);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        final ViewGroup holder = (ViewGroup) mInflater.inflate(R.layout.raw_p2p_chat, parent, false);
        return new DataViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final InviteParentParams bean = results.get(position);
        if (viewHolder instanceof DataViewHolder) {
            final DataViewHolder holder = (DataViewHolder) viewHolder;

            // A zero counter hides the badge; its text is still set.
            holder.counter.setVisibility(bean.getCounter() == 0 ? View.GONE : View.VISIBLE);
            holder.counter.setText(String.valueOf(bean.getCounter()));

            if (selectedPosition == position) {
                // for selected
                holder.rl_item_background.setBackgroundResource(R.drawable.color_primary_item);
                holder.txtName.setTextColor(Color.parseColor("#FFFFFF"));
                holder.txtEmail.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                holder.rl_item_background.setBackgroundResource(R.drawable.item_back);
                holder.txtName.setTextColor(Color.parseColor("#227FC2"));
                holder.txtEmail.setTextColor(Color.parseColor("#000000"));

            }

            // Count shown is the invited ids plus one, so 2 ids read "3 members"; with none listed
            // the text is left as it was.
            if (bean.getInvitedConsumerIds() != null && bean.getInvitedConsumerIds().size() > 0) {
                holder.txtEmail.setText(bean.getInvitedConsumerIds().size()+1 + " " + "members");
            }
            if (bean.getGroupName() != null && !bean.getGroupName().isEmpty())
                holder.txtName.setText(bean.getGroupName());

            // The image is fetched only when a path is set, from the server base URL with the auth
            // token header; otherwise the row keeps whatever image it had.
            if (bean!=null && bean.getGroupImage() != null) {

                String url2 = AppApi.BASE_URL + bean.getGroupImage();
                GlideUrl glideURL2 = new GlideUrl(url2, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());
                Glide.with(context).load(glideURL2).into(holder.myImageView);

            }

            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean!=null) {

                        ((RecyclerView.ViewHolder) viewHolder).itemView.setBackgroundColor(Color.parseColor("#DFFDFA"));
                        // Stores the tapped row's current position; a holder with no position
                        // stores -1, which matches no row. The full refresh then moves the
                        // highlight.
                        selectedPosition = viewHolder.getAdapterPosition();
                        notifyDataSetChanged();

                        viewSingleMessageFragment.selectedGroupId(bean);

                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return (results == null) ? 0 : results.size();
    }

    /**
     * results is cleared in place, so a list adopted through updateList is emptied too before the
     * new items go in.
     */
    public void addItem(List<InviteParentParams> items) {
        results.clear();
        results.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * position must be a valid index; selectedPosition is not shifted, so the highlight stays on
     * the same index, which now holds a different group.
     */
    public void removeItem(final int position){
        results.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, results.size());
    }

    /**
     * Keeps the caller's list object; later addItem and removeItem change that same list.
     */
    public void updateList(List<InviteParentParams> newList) {

        results = newList;
        notifyDataSetChanged();

    }

    class DataViewHolder extends RecyclerView.ViewHolder {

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

        /**
         * The row's root view, the same one passed to super, used for the click listener.
         */
        View mView;

        DataViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mView = view;
        }
    }

    /**
     * Ids equal positions, so an item's id changes when a row above it is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position is its own view type, and RecyclerView reuses a holder only for the same
     * type, so a holder is only rebound to its own position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
