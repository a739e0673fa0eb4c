/*
 * Shows a list of staff members, one row each with a photo, full name, email, phone and staff id.
 * Beans are only ever appended through addItem. Each bind loads the photo with Glide. It uses a
 * server URL that carries the app's auth token as a header, or a placeholder when no picture path
 * exists. The more icon passes the row's view, position and bean to the owning IDriverFragment,
 * which handles the popup and any actions from there.
 */
package ca.elvenix.SmartSchool.userinfo.driver.adapter;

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
import ca.elvenix.SmartSchool.userinfo.driver.IDriverFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class DriverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<StaffDetailsBean> beans;
    private Context context;
    /**
     * Receives the more-icon clicks, so it must stay valid for as long as rows can be clicked.
     */
    private IDriverFragment fragment;
    public DriverAdapter(Context context,IDriverFragment fragment) {
        this.context=context;
        this.fragment=fragment;
        beans=new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_driver, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final StaffDetailsBean bean=beans.get(position);
        if (holder instanceof ItemViewHolder){
           // A null or empty path falls back to the placeholder drawable. Without this, a recycled
           // row could keep the previous driver's photo.
           if( bean.getProfilePic() != null && !bean.getProfilePic().isEmpty() ) {
               String url = AppApi.BASE_URL +bean.getProfilePic();
               // The image request carries the header AuthToken, whose value comes from the app
               // instance at bind time. The profile path is appended straight onto BASE_URL.
               GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder().addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken()).build() );
               Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).ivDriverImage);
           }else{
               Glide.with(context).load(R.drawable.no_image).into(((ItemViewHolder) holder).ivDriverImage);
           }
           ItemViewHolder viewHolder=(ItemViewHolder)holder;
           // First and last name are joined by one space, and a null part appears as the text
           // "null".
           viewHolder.txtDriverName.setText(bean.getFirstName()+" "+bean.getLastName());
           viewHolder.txtEmail.setText(bean.getEmailId());
           viewHolder.txtCall.setText(bean.getPhoneNo());
           viewHolder.txtStaffId.setText(bean.getStaffId());
           viewHolder.imgMore.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // The position is read at click time, so it reflects any changes since binding.
                   // The bean, however, is the one captured when the row was bound.
                   fragment.showPopUp(((ItemViewHolder) holder).imgMore,holder.getAdapterPosition(),bean);
               }
           });
        }
    }

    @Override
    public int getItemCount() {
        return beans==null?0:beans.size();
    }

    /**
     * Appends to the existing rows, and calling it twice with the same list shows each driver
     * twice.
     */
    public void addItem(List<StaffDetailsBean> beans){
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    class  ItemViewHolder extends RecyclerView.ViewHolder{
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
            ButterKnife.bind(this,v);
        }
    }
}
