/*
 * Shows staff records as selectable rows and reports which ones were picked. Each record carries
 * its own selected flag. Tapping a row flips that flag and swaps the row's check icon in place,
 * while onBindViewHolder redraws the icon from the flag. addItem appends records, selectAll sets
 * every flag, and getSelectedStaffs collects the flagged records in list order.
 */
package ca.elvenix.SmartSchool.userinfo.promote_staff.adapter;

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
import ca.elvenix.SmartSchool.userinfo.promote_staff.IPromoteStaffFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class PromoteStaffsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    private IPromoteStaffFragment fragment;

    /**
     * Starts empty and is only appended to or cleared, never replaced, so positions follow the
     * order in which records were added.
     */
    private List<StaffDetailsBean> beans;

    public PromoteStaffsAdapter(Context context, IPromoteStaffFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_promote_staff, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final StaffDetailsBean bean = beans.get(position);

        if (holder instanceof PromoteStaffsAdapter.ItemViewHolder) {

            // A null or empty path shows the no_image drawable, so a recycled row does not keep
            // the previous staff member's photo.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                String profilePicUrl = AppApi.BASE_URL + bean.getProfilePic();
                // The picture URL is the API base URL plus the record's path, and the app's
                // current auth token is read at bind time and sent as a header.
                GlideUrl glideUrl = new GlideUrl(profilePicUrl, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());
                Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).ivStaffImage);
            } else {
                Glide.with(context).load(R.drawable.no_image).into(((ItemViewHolder) holder).ivStaffImage);
            }

            // Name display: with both parts it shows "First Last", with only the first or only the
            // last it shows that part, and with neither it shows an empty string. For example,
            // first "Ana" and last null shows "Ana".
            if (bean.getFirstName() != null) {
                ((ItemViewHolder) holder).txtStaffName.setText(bean.getFirstName());
                if (bean.getLastName() != null) {
                    ((ItemViewHolder) holder).txtStaffName.setText(bean.getFirstName() + " " + bean.getLastName());
                }
            }

            if (bean.getFirstName() == null) {
                ((ItemViewHolder) holder).txtStaffName.setText(bean.getLastName() != null ? bean.getLastName() : "");
            }
            ((ItemViewHolder) holder).txtStaffRole.setText(bean.getRole());
            ((ItemViewHolder) holder).txtStaffemail.setText(bean.getEmailId());
            ((ItemViewHolder) holder).txtStaffMobile.setText(bean.getPhoneNo());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Flips the flag on the bean captured at bind time and changes the icon
                    // directly, without a notify call; resource 0 removes the image.
                    bean.setSelected(!bean.isSelected());
                    if (bean.isSelected()) {
                        ((ItemViewHolder) holder).img_select_promote.setImageResource(R.drawable.select_img_grn);
                    } else {
                        ((ItemViewHolder) holder).img_select_promote.setImageResource(0);
                    }

                }
            });

            // Reapplied on every bind because holders are reused across positions and would
            // otherwise show another row's check mark.
            if (bean.isSelected()) {
                ((ItemViewHolder) holder).img_select_promote.setImageResource(R.drawable.select_img_grn);
            } else {
                ((ItemViewHolder) holder).img_select_promote.setImageResource(0);
            }
        }



    }

    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount() {
        if (beans == null) {
            return 0;
        } else
            return beans.size();
    }

    public void addItem(List<StaffDetailsBean> list) {
        beans.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAll() {
        // There is no notify call here, so rows already on screen stay until the next notify, such
        // as the one in addItem.
        beans.clear();

    }

    /**
     * Returns a new list holding the same bean objects, so editing a returned bean edits the
     * adapter's record; it is empty when nothing is selected.
     */
    public List<StaffDetailsBean> getSelectedStaffs(){
        List<StaffDetailsBean> selectedStaffs = new ArrayList<>();

        try {
            for (int i=0; i<beans.size(); i++){
                if (beans.get(i).isSelected()){
                    selectedStaffs.add(beans.get(i));
                }
            }
        }catch (Exception e){

        }

        return selectedStaffs;
    }


    /**
     * Sets the same flag on every record, including rows not on screen, then notifies so the
     * visible rows redraw their icons through onBindViewHolder.
     */
    public void selectAll(boolean isSelected){

        try {
            for (int i=0; i<beans.size(); i++){
                if (isSelected){
                    beans.get(i).setSelected(true);
                } else {
                    beans.get(i).setSelected(false);
                }
            }
            notifyDataSetChanged();
        }catch (Exception e){

        }

    }

    /**
     * ButterKnife.bind fills these fields through PromoteStaffsAdapter$ItemViewHolder_ViewBinding,
     * so each id must exist in the raw_promote_staff layout.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_select_promote)
        ImageView img_select_promote;

        @BindView(R.id.iv_staff_image)
        CircularImageView ivStaffImage;

        @BindView(R.id.txt_staff_name)
        TextView txtStaffName;

        @BindView(R.id.txt_staff_role)
        TextView txtStaffRole;

        @BindView(R.id.txt_staff_email)
        TextView txtStaffemail;

        @BindView(R.id.txt_staff_mobile)
        TextView txtStaffMobile;


        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

}
