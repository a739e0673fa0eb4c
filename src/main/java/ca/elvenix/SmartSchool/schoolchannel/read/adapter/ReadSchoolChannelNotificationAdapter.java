/*
 * Shows parent entries in a RecyclerView, one raw_reader_list row each: a profile picture loaded
 * through Glide, the full name, the parent id in the email slot and the viewed time in the call
 * slot. addItem appends to the backing list and clear empties it, and both redraw every row. Rows
 * get their views through the ButterKnife-bound holder.
 */
package ca.elvenix.SmartSchool.schoolchannel.read.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.ParentsBean;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class ReadSchoolChannelNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ParentsBean> list;
    private Context mcontex;

    public ReadSchoolChannelNotificationAdapter(Context context)
    {
        mcontex = context;
        this.list = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationHolder(LayoutInflater.from(mcontex).inflate(R.layout.raw_reader_list,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ParentsBean bean = list.get(position);
        if(holder instanceof NotificationHolder)
        {
            // The picture address is plain string concatenation of AppApi.BASE_URL and the stored
            // path, with no separator added, so the path must fit directly after the base.
            Glide.with(mcontex)
                    .load(AppApi.BASE_URL+bean.getParentProfilePic())
                    .into(((NotificationHolder) holder).ivDriverImage);
            ((NotificationHolder) holder).txtStudentName.setText(bean.getParentFirstName()+" "+bean.getParentLastName());
            ((NotificationHolder) holder).txtEmail.setText(bean.getParentId());
            ((NotificationHolder) holder).txtCall.setText(bean.getViewedTime());
        }
    }

    @Override
    public int getItemCount() {
        // The constructor always sets the list, so in practice this is its size.
        return  list == null ? 0 : list.size();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends instead of replacing, so a caller reloading the same data must call clear first or
     * every entry appears twice.
     */
    public void addItem(List<ParentsBean> user_list) {
        this.list.addAll(user_list);
        notifyDataSetChanged();
    }

    class NotificationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_driver_image)
        CircularImageView ivDriverImage;
        @BindView(R.id.txt_student_name)
        TextView txtStudentName;
        @BindView(R.id.img_more)
        ImageView imgMore;
        @BindView(R.id.txt_email)
        TextView txtEmail;
        @BindView(R.id.txt_call)
        TextView txtCall;

        View mView;

        NotificationHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            mView =v;
        }
    }


}
