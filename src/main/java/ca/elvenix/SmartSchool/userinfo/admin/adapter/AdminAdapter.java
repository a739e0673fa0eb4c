/*
 * A RecyclerView adapter that shows a list of StaffDetailsBean as rows inflated from raw_driver.
 * addItem appends beans and redraws the whole list. onBindViewHolder fills a row with name, email,
 * phone and staff id, and loads the profile picture through Glide with an auth header, or a
 * placeholder when there is no picture path. Tapping a row's more icon asks IAdminFragment to show
 * a popup for that row's bean and current position.
 */
package ca.elvenix.SmartSchool.userinfo.admin.adapter;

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
import ca.elvenix.SmartSchool.userinfo.admin.IAdminFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class AdminAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Starts empty in the constructor and only grows through addItem; nothing in this class
     * removes items.
     */
    private List<StaffDetailsBean> beans;
    private IAdminFragment fragment;

    public AdminAdapter(Context context, IAdminFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row use its layout params.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_driver, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final StaffDetailsBean bean = beans.get(position);
        // onCreateViewHolder only ever creates ItemViewHolder, so this check passes for every row
        // here.
        if (holder instanceof ItemViewHolder) {

            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                // The stored path is appended directly to BASE_URL with no separator added. For
                // example, a path "uploads/a.jpg" loads from BASE_URL followed by "uploads/a.jpg".
                String imgUrl = AppApi.BASE_URL + bean.getProfilePic();
                // The token is read from the app at bind time and sent as an AuthToken header on
                // the image request.
                GlideUrl glideUrl = new GlideUrl(imgUrl, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());
                Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).ivDriverImage);

            } else {
                // Loading the placeholder into a recycled row replaces the previous staff member's
                // photo, which would otherwise remain visible.
                Glide.with(context).load(R.drawable.no_image).into(((ItemViewHolder) holder).ivDriverImage);
            }

            ((ItemViewHolder) holder).txtDriverName.setText(bean.getFirstName() + " " + bean.getLastName());
            ((ItemViewHolder) holder).txtEmail.setText(bean.getEmailId());
            ((ItemViewHolder) holder).txtCall.setText(bean.getPhoneNo());
            ((ItemViewHolder) holder).txtStaffId.setText(bean.getStaffId());

            ((ItemViewHolder) holder).imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, not captured at bind time, so it
                    // reflects later shifts in the list. RecyclerView returns NO_POSITION while
                    // the row's position is pending.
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
     * Appends without checking for duplicates, so passing the same list twice shows each staff
     * member twice. notifyDataSetChanged rebinds every visible row, not just the new ones.
     */
    public void addItem(List<StaffDetailsBean> list) {
        beans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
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


        public ItemViewHolder(View view) {
            super(view);
            // Runs the generated binding, which fills the annotated fields from view and fails if
            // any id is missing from raw_driver.
            ButterKnife.bind(this, view);
        }
    }
}
