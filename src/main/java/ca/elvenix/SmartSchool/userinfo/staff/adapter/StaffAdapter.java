/*
 * Shows staff members in a RecyclerView with photo, name, email, phone and staff id. A tap on a
 * row's more icon is passed to the staff fragment's showPopUp along with the row's position and
 * bean. The list only grows, through addItem, which appends and redraws. Rows are built from one
 * layout and bound through ItemViewHolder.
 */
package ca.elvenix.SmartSchool.userinfo.staff.adapter;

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
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.userinfo.staff.IStaffFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class StaffAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<StaffDetailsBean> beans;
    private Context context;
    private IStaffFragment fragment;


    public StaffAdapter(Context context, IStaffFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_driver, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final StaffDetailsBean bean = beans.get(position);

        if (holder instanceof ItemViewHolder) {

            // The photo URL is the server base URL plus the relative path, sent with the app's
            // auth token header; a null or empty path loads a placeholder drawable instead.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                String url = AppApi.BASE_URL + bean.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());
                Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).ivDriverImage);
            } else {
                Glide.with(context).load(R.drawable.no_image).into(((ItemViewHolder) holder).ivDriverImage);
            }
            ((ItemViewHolder) holder).txtDriverName.setText(bean.getFirstName() + " " + bean.getLastName());
            ((ItemViewHolder) holder).txtEmail.setText(bean.getEmailId());
            ((ItemViewHolder) holder).txtCall.setText(bean.getPhoneNo());

            ((ItemViewHolder) holder).txtStaffId.setText(bean.getStaffId());

            ((ItemViewHolder) holder).imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.showPopUp(((ItemViewHolder) holder).imgMore, holder.getAdapterPosition(), bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends without clearing, so passing the same list twice shows each staff member twice.
     * notifyDataSetChanged then redraws every row.
     */
    public void addItem(List<StaffDetailsBean> beans) {
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }


    /**
     * Holds one row's views; ButterKnife.bind fills the annotated fields from the row when the
     * holder is constructed.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_driver_image)
        CircularImageView ivDriverImage;
        @BindView(R.id.txt_driver_name)
        TextView txtDriverName;
        @BindView(R.id.img_more)
        ImageView imgMore;
        @BindView(R.id.txt_email)
        TextView txtEmail;
        @BindView(R.id.txt_call)
        TextView txtCall;
        @BindView(R.id.txt_staff_id)
        TextView txtStaffId;

        public ItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
