/*
 * Lists staff members in a RecyclerView with picture, full name, email and phone. Each row's
 * reset-password button is forwarded to the fragment's staffResetPassord together with the row's
 * current position. Unlike the parent adapter, addItem appends to the existing rows, so a caller
 * replacing the list must call clear first. Images load through Glide with the same AuthToken
 * header, falling back to no_image.
 */
package ca.elvenix.SmartSchool.resetPassword.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.resetPassword.ResetPasswordFragment;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class ResetPasswordStaffAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Rows owned by the adapter; addItem and clear change it in place, and the list object is
     * never replaced.
     */
    private List<StaffDetailsBean> beans;
    private ResetPasswordFragment fragment;

    public ResetPasswordStaffAdapter(Context context, ResetPasswordFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so every holder is an ItemViewHolder and the instanceof check
        // in onBindViewHolder always passes.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_staff_password_change, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final StaffDetailsBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder){

            // Setting no_image on the else branch also overwrites a picture left from the recycled
            // row's earlier staff member.
            if(bean.getProfilePic()!=null && ! bean.getProfilePic().isEmpty()) {
                String url = AppApi.BASE_URL+bean.getProfilePic();

                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());

                Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).ivDriverImage);
            }
            else
            {
                Glide.with(context)
                        .load(R.drawable.no_image)
                        .into(((ItemViewHolder) holder).ivDriverImage);
            }

            ((ItemViewHolder) holder).txtDriverName.setText(bean.getFirstName()+" "+bean.getLastName());
            ((ItemViewHolder) holder).txtEmail.setText(bean.getEmailId());
            ((ItemViewHolder) holder).txtCall.setText(bean.getPhoneNo());
            ((ItemViewHolder) holder).btn_reset_password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, so rows shifted by earlier
                    // changes still pass their current index to the fragment.
                    fragment.staffResetPassord(bean, holder.getAdapterPosition());
                    // Runs after the fragment call returns and redraws every row, not just the
                    // clicked one.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void addItem(List<StaffDetailsBean> listBean) {
        // Appends without clearing: calling addItem twice with the same two staff gives four rows.
        this.beans.addAll(listBean);
        notifyDataSetChanged();
    }

    public void clear() {
        this.beans.clear();
        notifyDataSetChanged();
    }

    /**
     * Fields are written by the companion binding class during ButterKnife.bind in the
     * constructor, so they stay package-visible.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_driver_image)
        CircularImageView ivDriverImage;
        @BindView(R.id.txt_driver_name)
        TextView txtDriverName;
        @BindView(R.id.btn_reset_password)
        Button btn_reset_password;
        @BindView(R.id.txt_email)
        TextView txtEmail;
        @BindView(R.id.txt_call)
        TextView txtCall;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
