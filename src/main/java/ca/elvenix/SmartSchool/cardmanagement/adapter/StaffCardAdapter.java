/*
 * Shows staff records as rows in a RecyclerView and opens a card-details screen for a tapped row.
 * Records arrive through addItem, which appends them to both the shown list and a master list.
 * filterSearch rebuilds the shown list from the master list with a case-insensitive match on first
 * plus last name. Each bind fills the row's texts, loads the profile picture or a fallback image,
 * and sets a click listener carrying that row's record.
 */
package ca.elvenix.SmartSchool.cardmanagement.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.cardmanagement.AddCardDetailsActivity;
import ca.elvenix.SmartSchool.cardmanagement.CardManagementFragment;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class StaffCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private CardManagementFragment fragment;
    /**
     * Rows currently shown; getItemCount and onBindViewHolder read only this list.
     */
    private List<StaffDetailsBean> beans;
    /**
     * Scratch copy of allBeans, rebuilt on each search so beans can be cleared and refilled while
     * the loop reads from this copy.
     */
    private List<StaffDetailsBean> beansCopy;
    /**
     * Every record ever added and never filtered, so an empty search restores all rows.
     */
    private List<StaffDetailsBean> allBeans;

    public StaffCardAdapter(Context context, CardManagementFragment studentTransDetails) {
        this.context = context;
        this.fragment=studentTransDetails;
        beans = new ArrayList<>();
        beansCopy = new ArrayList<>();
        allBeans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_staff_card_info_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Positions index the filtered list, so they match what the user sees.
            final StaffDetailsBean bean = beans.get(position);

            if (bean.getStaffId() != null) {
                ((ItemViewHolder) holder).txt_profile_id.setText(bean.getStaffId());
            } else {
                ((ItemViewHolder) holder).txt_profile_id.setText("");
            }
            if (bean.getRole() != null) {
                ((ItemViewHolder) holder).txt_role.setText(bean.getRole());
            } else {
                ((ItemViewHolder) holder).txt_role.setText("");
            }
            // Both names are joined with no space, e.g. "Ann" and "Lee" give "AnnLee"; a last name
            // without a first name shows an empty text.
            if (bean.getFirstName() != null) {
                ((ItemViewHolder) holder).txt_staff_name_trans.setText("" + bean.getFirstName());
                if (bean.getLastName() != null) {
                    ((ItemViewHolder) holder).txt_staff_name_trans.setText(bean.getFirstName() + bean.getLastName());
                }
            } else {
                ((ItemViewHolder) holder).txt_staff_name_trans.setText("");
            }
            // Both branches load into the image view, so a recycled row never keeps the previous
            // record's picture. A non-empty path is appended to the API base URL and requested
            // with the app's token in an AuthToken header.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {

                String url = AppApi.BASE_URL + bean.getProfilePic();
                GlideUrl imageurl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());
                Glide.with(context)
                        .load(imageurl)
                        .into(((ItemViewHolder) holder).iv_staff_image_trans);

            } else {
                Glide.with(context)
                        .load(R.drawable.no_image)
                        .into(((ItemViewHolder) holder).iv_staff_image_trans);
            }

            // The listener is replaced on every bind, so a recycled row opens the record it now
            // shows; the "student" extra set to "staff" tells the details screen which kind of
            // record it gets.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AddCardDetailsActivity.class);
                    intent.putExtra("student", "staff");
                    intent.putExtra("staffcarddata", bean);
                    context.startActivity(intent);

                }
            });

        }

    }


    /**
     * Appends rather than replaces, so adding the same list twice shows duplicates, and new items
     * appear even if they don't match the current search until filterSearch runs again.
     */
    public void addItem(List<StaffDetailsBean> beans) {
        this.beans.addAll(beans);
        this.allBeans.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /*staff name search*/
    public void filterSearch(String text) {
        // The text must not be null. An empty text restores every record in the master list.
        beansCopy.clear();
        beansCopy.addAll(allBeans);
        beans.clear();
        if (text.isEmpty()) {
            beans.addAll(beansCopy);
        } else {
            for (int i = 0; i < beansCopy.size(); i++) {
                StaffDetailsBean bean = beansCopy.get(i);
                // A record needs both names to match, e.g. text "nle" is found in "ANNLEE"; a
                // record missing either name never matches a non-empty search.
                if (bean.getFirstName() != null && bean.getLastName() != null
                        && (bean.getFirstName() + bean.getLastName()).toUpperCase().contains(text.toUpperCase())) {
                    beans.add(bean);
                }
            }
        }

        notifyDataSetChanged();

    }

    /*Items View Holder*/
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_staff_image_trans)
        CircularImageView iv_staff_image_trans;

        @BindView(R.id.txt_profile_id)
        TextView txt_profile_id;

        @BindView(R.id.txt_role)
        TextView txt_role;

        @BindView(R.id.txt_staff_name_trans)
        TextView txt_staff_name_trans;

        /**
         * ButterKnife.bind fills the four annotated fields, and it must run before
         * onBindViewHolder reads them.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
