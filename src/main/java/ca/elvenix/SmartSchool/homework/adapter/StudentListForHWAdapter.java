/*
 * Lists students for a homework screen as read-only rows, each showing a photo, an id and a full
 * name. Items only grow through addItem, which appends in the given order and redraws everything.
 * There is no selection or click handling.
 */
package ca.elvenix.SmartSchool.homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class StudentListForHWAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<StudentAcademicBean> beans;

    public StudentListForHWAdapter(Context context) {
        this.context = context;
        // Starts with an empty list, so getItemCount returns 0 until addItem runs.
        this.beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new StudentListForHWAdapter.DataViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_hw_student_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final StudentAcademicBean bean = beans.get(position);

        if (holder instanceof DataViewHolder) {
            // A non-empty photo path is appended to the server base URL and requested with the
            // session token as an AuthToken header. Otherwise the no_image drawable is loaded, so
            // a reused row never keeps the previous photo.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                String imageUrl = AppApi.BASE_URL + bean.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder().addHeader(
                        "AuthToken", SmartSchoolApp.getInstance().AuthToken()).build());
                Glide.with(this.context).load(glideUrl).into(((DataViewHolder) holder).myImageView);
            } else Glide.with(this.context).load(R.drawable.no_image).into(((DataViewHolder) holder).myImageView);

            ((DataViewHolder) holder).txtStudentId.setText(bean.getStudentId());

            ((DataViewHolder) holder).txtStudentName.setText(bean.getFirstName() + " " + bean.getLastName());
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends without clearing or sorting, so calling it twice with the same list shows every
     * student twice.
     */
    public void addItem(List<StudentAcademicBean> beanList) {
        beans.addAll(beanList);
        notifyDataSetChanged();
    }

    /**
     * ButterKnife binds these views in the constructor, before any bind call reads them.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.my_image_view)
        CircularImageView myImageView;

        @BindView(R.id.txt_StudentName)
        TextView txtStudentName;

        @BindView(R.id.txt_StudentId)
        TextView txtStudentId;

        public DataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
