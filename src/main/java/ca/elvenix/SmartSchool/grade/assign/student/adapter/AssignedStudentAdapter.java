/*
 * Shows the students already assigned, one row each with photo, full name, email and phone. A tap
 * on a row's overflow icon goes back to the owning StudentsFragment with the icon, the row's
 * position and its student. Rows arrive only through addItems, which appends to the held list and
 * redraws every row; nothing here removes or replaces entries.
 */
package ca.elvenix.SmartSchool.grade.assign.student.adapter;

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
import ca.elvenix.SmartSchool.grade.assign.student.StudentsFragment;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class AssignedStudentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<StudentAcademicBean> beans;
    private StudentsFragment studentsFragment;

    public AssignedStudentAdapter(Context context, StudentsFragment studentsFragment) {
        this.context = context;
        this.studentsFragment = studentsFragment;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // RecyclerView and leaves attaching it to the RecyclerView.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_assigned_students, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StudentAcademicBean bean = beans.get(position);
        // Email and phone each show the na string when null or empty. The click handler reads the
        // holder's position at tap time rather than the bound position, so it stays correct after
        // items shift. That position is RecyclerView.NO_POSITION when the holder no longer maps to
        // an item.
        if (holder instanceof ItemViewHolder) {
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                // The stored path is joined straight onto AppApi.BASE_URL with no separator added,
                // and the image request carries the app's AuthToken header.
                String img = AppApi.BASE_URL + bean.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(img, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());
                Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).ivStudentImage);
            } else {
                // Loading the placeholder through Glide too, rather than setting it on the view
                // directly, replaces any image request still pending on a recycled row.
                Glide.with(context).load(Integer.valueOf(R.drawable.no_image)).into(((ItemViewHolder) holder).ivStudentImage);

            }
            ((ItemViewHolder) holder).txtStudentName.setText(bean.getFirstName() + " " + bean.getLastName());
            ((ItemViewHolder) holder).txtEmail.setText(bean.getEmailId() != null && !bean.getEmailId().isEmpty() ? bean.getEmailId() : context.getString(R.string.na));
            ((ItemViewHolder) holder).txtCall.setText(bean.getPhoneNo() != null && !bean.getPhoneNo().isEmpty() ? bean.getPhoneNo() : context.getString(R.string.na));
            ((ItemViewHolder) holder).imgMore.setOnClickListener(view ->
                    studentsFragment.showPopUp(((ItemViewHolder) holder).imgMore, holder.getAdapterPosition(), bean));
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends after the existing rows without checking for duplicates, so passing the same list
     * twice shows each student twice. notifyDataSetChanged rebinds every row, not just the new
     * ones.
     */
    public void addItems(List<StudentAcademicBean> list) {
        beans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind fills the annotated fields from itemView through the matching _ViewBinding
     * class, so each id here must exist in raw_assigned_students.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_driver_image)
        CircularImageView ivStudentImage;
        @BindView(R.id.txt_student_name)
        TextView txtStudentName;
        @BindView(R.id.img_more)
        ImageView imgMore;
        @BindView(R.id.txt_email)
        TextView txtEmail;
        @BindView(R.id.txt_call)
        TextView txtCall;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
