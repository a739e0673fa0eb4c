/*
 * Lists staff members in a RecyclerView, showing each one's photo, full name, email, phone and
 * staff id, and supports filtering by name. beans is the list on screen and beansCopy keeps every
 * row loaded so far. addItem appends to both, and filterList rebuilds beans from beansCopy. Photos
 * are fetched from the server with an AuthToken header, and the more icon hands the row to the
 * fragment's showPopUp.
 */
package ca.elvenix.SmartSchool.userinfo.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.userinfo.teacher.ITeacherFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class TeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ITeacherFragment fragment;
    /**
     * beans is what is displayed and may be a filtered subset; beansCopy is never filtered, so
     * every filterList call starts from it.
     */
    private List<StaffDetailsBean> beans, beansCopy;

    public TeacherAdapter(Context context, ITeacherFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.beans = new ArrayList<>();
        this.beansCopy = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_driver, viewGroup, false));
    }

    @Override
    public void onBindViewHolder (@NonNull RecyclerView.ViewHolder holder, final int position) {
        final StaffDetailsBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {

            // A null or empty picture path loads the no_image drawable instead, so a recycled row
            // does not keep the previous staff member's photo.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                // The stored picture path is appended to the server base URL, and the request
                // carries the app's AuthToken as a header.
                String profileImage = AppApi.BASE_URL + bean.getProfilePic();

                GlideUrl glideUrl = new GlideUrl(profileImage, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());
                Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).ivDriverImage);
            } else {
                Glide.with(context).load(R.drawable.no_image).into(((ItemViewHolder) holder).ivDriverImage);
            }
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // A null first or last name shows as the text "null" in this line, because of string
            // concatenation.
            itemViewHolder.txtDriverName.setText(bean.getFirstName() + " " + bean.getLastName());
            itemViewHolder.txtEmail.setText(bean.getEmailId());
            itemViewHolder.txtCall.setText(bean.getPhoneNo());
            itemViewHolder.txtStaffId.setText(bean.getStaffId());

            itemViewHolder.imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v) {
                    // The position is read at click time rather than captured at bind, so it
                    // matches the row's current place after items move; bean is the model bound
                    // here.
                    fragment.showPopUp(((ItemViewHolder) holder).imgMore, holder.getAdapterPosition(), bean);
                }
            });

        }
    }


    @Override
    public int getItemCount () {
        return beans == null ? 0 : beans.size();
    }

    /**
     * New rows go into both lists, so they appear now and survive later filters. An active filter
     * is not reapplied, so appended rows show even when they don't match it.
     */
    public void addItem(List<StaffDetailsBean> temp) {
        this.beans.addAll(temp);
        this.beansCopy.addAll(temp);
        notifyDataSetChanged();
    }

    /**
     * searchName must be non-null. Matching rows are rebuilt from the full list of loaded rows.
     */
    public void filterList(String searchName){

        // beans is emptied first so both branches rebuild it from beansCopy.
        beans.clear();
        if (!searchName.isEmpty()) {
            beans.clear();
            for (int j = 0; j < beansCopy.size(); j++) {
                StaffDetailsBean bean = beansCopy.get(j);
                if (bean.getFirstName()!= null && bean.getLastName() != null) {
                    // Names are joined with no space and compared in upper case. For example,
                    // first "Ann" and last "Lee" give "ANNLEE", which matches "nle" but not "Ann
                    // Lee". Rows with a null first or last name never match a non-empty search.
                    String name = bean.getFirstName() + bean.getLastName();
                    if (name.toUpperCase().contains(searchName.toUpperCase())) {
                        beans.add(bean);
                    }
                }
            }

        } else {
            // An empty search restores every loaded row in load order.
            beans.addAll(beansCopy);
        }
        notifyDataSetChanged();
    }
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

        public ItemViewHolder (View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
