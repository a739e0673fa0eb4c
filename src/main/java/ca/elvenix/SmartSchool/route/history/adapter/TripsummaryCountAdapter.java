/*
 * Shows a list of student records as RecyclerView rows, each with a round profile picture, full
 * name, student id and grade text. Callers fill the list with addItem or empty it with
 * clearAdapter. Both change the single backing list and then ask the RecyclerView to redraw every
 * row. That redraw calls onCreateViewHolder to inflate rows and onBindViewHolder to copy one
 * record's fields into each row.
 */
package ca.elvenix.SmartSchool.route.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.userinfo.staff.IStaffFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class TripsummaryCountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created empty in the constructor and never reassigned, only cleared and refilled, so the
     * same list object lives as long as the adapter.
     */
    private List<StudentAcademicBean> beans;
    private Context context;
    private IStaffFragment fragment;
    public TripsummaryCountAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.raw_tripsummary_count, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final StudentAcademicBean bean = beans.get(position);

        if (holder instanceof ItemViewHolder) {

            // A null or empty picture path falls back to the bundled no_image drawable. Otherwise
            // the path is appended to the server base URL and fetched with the app's auth token
            // sent in an AuthToken header.
            if (bean.getProfilePic()!=null && !bean.getProfilePic().isEmpty()) {
                final GlideUrl url = new GlideUrl(AppApi.BASE_URL + bean.getProfilePic(), new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());
                Glide.with(context).load(url).into(((ItemViewHolder) holder).ivDriverImage);
            }else {
                Glide.with(context).load(R.drawable.no_image).into(((ItemViewHolder) holder).ivDriverImage);
            }
            ((ItemViewHolder) holder).txtName.setText(bean.getFirstName()+" "+bean.getLastName());
            ((ItemViewHolder) holder).student_Id.setText("Student Id :"+bean.getStudentId());
            ((ItemViewHolder) holder).txt_grade.setText("Grade"+bean.getGradeId()+bean.getClassId());
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }


    /**
     * Replaces rather than appends: the old rows are dropped before the given records are copied
     * in, so the caller's list is not kept.
     */
    public void addItem(List<StudentAcademicBean> bean) {
        beans.clear();
        beans.addAll(bean);
        notifyDataSetChanged();
    }

    /**
     * Empties the rows and redraws, leaving getItemCount at zero until the next addItem.
     */
    public void clearAdapter(){
        beans.clear();
        notifyDataSetChanged();
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_driver_image)
        CircularImageView ivDriverImage;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.student_Id)
        TextView student_Id;
        @BindView(R.id.txt_grade)
        TextView txt_grade;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
