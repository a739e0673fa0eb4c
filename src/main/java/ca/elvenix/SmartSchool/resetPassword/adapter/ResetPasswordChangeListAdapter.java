/*
 * Shows one row per registered parent in a RecyclerView, pairing each parent with only the first
 * child in that parent's kids list. The row's reset-password button is handed off to the fragment.
 * addItem replaces the whole list, remove deletes by position, and clear empties it; each calls
 * notifyDataSetChanged, so the list redraws in full rather than animating single rows. Profile
 * images come through Glide from AppApi.BASE_URL plus the stored path, with the app's auth token
 * sent in an AuthToken header. Rows without a picture get the no_image drawable.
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
import ca.elvenix.SmartSchool.resetPassword.model.RegisteredParentsListModel;
import ca.elvenix.SmartSchool.server.AppApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class ResetPasswordChangeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_VIEW = 0;
    private Context context;
    /**
     * Rows owned by the adapter; addItem copies the caller's entries into this list instead of
     * keeping the caller's list.
     */
    private List<RegisteredParentsListModel> beans;
    private ResetPasswordFragment fragment;

    public ResetPasswordChangeListAdapter(Context context, ResetPasswordFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.beans = new ArrayList<>();
    }

    /**
     * Every position reports TYPE_VIEW, so onCreateViewHolder always takes its inflate branch and
     * every holder is an ItemViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == TYPE_VIEW) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_change_password_layout_list, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // position comes from RecyclerView and lies in 0..getItemCount()-1, so the get cannot go
        // out of range at bind time.
        final RegisteredParentsListModel bean = beans.get(position);
        if (holder instanceof ItemViewHolder){

            // A null or empty path falls back to no_image; loading the placeholder explicitly also
            // replaces an image left over from the previous use of a recycled row.
            if(bean.getProfilePic()!=null && ! bean.getProfilePic().isEmpty()) {
                String url = AppApi.BASE_URL+bean.getProfilePic();

                // The header is attached to this one image request, and the token is read at bind
                // time, so each rebind sends the current token.
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());

                Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).iv_parent_image);
            }
            else
            {
                Glide.with(context)
                        .load(R.drawable.no_image)
                        .into(((ItemViewHolder) holder).iv_parent_image);
            }

            // Each text view is set on both branches so a recycled row never keeps the previous
            // parent's text; the names are joined directly, so "Ann" and "Lee" show as "AnnLee".
            if(bean!=null && bean.getFirstName()!=null && bean.getLastName()!=null)
                ((ItemViewHolder) holder).txt_parent_name.setText(bean.getFirstName() + bean.getLastName());
            else
                ((ItemViewHolder) holder).txt_parent_name.setText("");
            if(bean!=null && bean.getRelation()!=null)
                ((ItemViewHolder) holder).txtRelation.setText(bean.getRelation());
            else
                ((ItemViewHolder) holder).txtRelation.setText("");
            if(bean!=null && bean.getUserId()!=null)
                ((ItemViewHolder) holder).txtUserId.setText(bean.getUserId());
            else
                ((ItemViewHolder) holder).txtUserId.setText("");

            // Only element 0 of the kids list is used; a parent with three children shows just the
            // first. The list itself must be non-null, since isEmpty is called on it.
            if(bean != null && !bean.getKidsDetailsList().isEmpty()
                    && bean.getKidsDetailsList().get(0).getProfilePic() != null
                    && !bean.getKidsDetailsList().get(0).getProfilePic().isEmpty()) {
                String url = AppApi.BASE_URL+bean.getKidsDetailsList().get(0).getProfilePic();

                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());

                Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).ivStudentImage);
            }
            else
            {
                Glide.with(context)
                        .load(R.drawable.no_image)
                        .into(((ItemViewHolder) holder).ivStudentImage);
            }

            // Name, grade id and class id all come from that same first child; an empty kids list
            // blanks all three.
            if(bean!=null && bean.getKidsDetailsList().size()>0)
                ((ItemViewHolder) holder).txt_student_name.setText(bean.getKidsDetailsList().get(0).getFirstName()+
                        bean.getKidsDetailsList().get(0).getLastName());
            else
                ((ItemViewHolder) holder).txt_student_name.setText("");
            if(bean!=null && bean.getKidsDetailsList().size()>0)
                ((ItemViewHolder) holder).txt_grade_id.setText(bean.getKidsDetailsList().get(0).getGradeId());
            else
                ((ItemViewHolder) holder).txt_grade_id.setText("");
            if(bean!=null && bean.getKidsDetailsList().size()>0)
                ((ItemViewHolder) holder).txt_class_id.setText(bean.getKidsDetailsList().get(0).getClassId());
            else
                ((ItemViewHolder) holder).txt_class_id.setText("");


            ((ItemViewHolder) holder).btnResetPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, not the bound position, so the
                    // index stays correct after earlier rows were removed; it is the index that
                    // remove expects.
                    fragment.studentResetPasswordDialog(bean, holder.getAdapterPosition());
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Reports the size of the adapter-owned list, 0 after clear.
        return beans == null ? 0 : beans.size();
    }

    public void addItem(List<RegisteredParentsListModel> listBean) {
        // Clearing before addAll makes this a full replace: passing an empty list empties the
        // adapter.
        this.beans.clear();
        this.beans.addAll(listBean);
        notifyDataSetChanged();
    }

    /**
     * Deletes by index only; adapterPosition must lie in 0..size-1 or List.remove throws
     * IndexOutOfBoundsException.
     */
    public void remove(RegisteredParentsListModel rowsBean, int adapterPosition) {
        beans.remove(adapterPosition);
        notifyDataSetChanged();
    }

    private void studentNotApproveAlertDialog(RegisteredParentsListModel rowsBean, int adapterPosition) {
    }

    public void clear() {
        this.beans.clear();
        notifyDataSetChanged();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the companion binding
     * class, which writes them directly, so they cannot be private.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_student_image)
        CircularImageView ivStudentImage;
        @BindView(R.id.iv_parent_image)
        CircularImageView iv_parent_image;
        @BindView(R.id.txt_parent_name)
        TextView txt_parent_name;
        @BindView(R.id.txt_student_name)
        TextView txt_student_name;
        @BindView(R.id.txt_relation)
        TextView txtRelation;
        @BindView(R.id.txt_grade_id)
        TextView txt_grade_id;
        @BindView(R.id.txt_userId)
        TextView txtUserId;
        @BindView(R.id.txt_class_id)
        TextView txt_class_id;
        @BindView(R.id.btn_reset_password)
        Button btnResetPassword;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
