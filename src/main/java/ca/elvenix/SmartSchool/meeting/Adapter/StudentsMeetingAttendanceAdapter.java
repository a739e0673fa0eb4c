/*
 * Fills a list of student rows for meeting attendance: photo, full name, student id, grade and
 * class, and either a pending badge or the student's email. Callers feed students through addItem,
 * which sorts each batch by first name and appends it. RecyclerView then calls onCreateViewHolder
 * to inflate raw_pending_students rows and onBindViewHolder to fill each one from the list by
 * position. ItemViewHolder holds a row's views, which ButterKnife binds when the holder is built.
 */
package ca.elvenix.SmartSchool.meeting.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.userinfo.student.IStudentFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StudentsMeetingAttendanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Rows in display order. Only addItem grows this list, and nothing in this class removes
     * entries.
     */
    private List<StudentAcademicBean> beans;
    private IStudentFragment fragment;
    String gradeId;
    /**
     * Hex color that getColoredSpanned uses as the font color.
     */
    String color ="#055995";


    public StudentsMeetingAttendanceAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout and holder. RecyclerView attaches
        // the row to parent itself, hence the false.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_pending_students, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final StudentAcademicBean bean = beans.get(position);

        if (holder instanceof ItemViewHolder) {

            // A null or empty picture path falls through to the placeholder, which also replaces
            // any photo a recycled holder still showed.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {

                // The picture path is appended to the API base URL as is. For a path "p/1.jpg",
                // the request goes to BASE_URL followed by "p/1.jpg".
                String imageUrl = AppApi.BASE_URL + bean.getProfilePic();

                // Glide sends the app's current AuthToken as a request header when it loads this
                // image.
                GlideUrl url = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());

                Glide.with(context).load(url).into(((ItemViewHolder) holder).ivStudentImage);
            } else {
                Glide.with(context).load(R.drawable.no_image).into(((ItemViewHolder) holder).ivStudentImage);
            }

            ((ItemViewHolder) holder).txtStudentName.setText(bean.getFirstName() + " " + bean.getLastName());
            ((ItemViewHolder) holder).imgMore.setVisibility(View.GONE);


            gradeId = getColoredSpanned("   Grade Id: " +bean.getGradeId() + "-" + bean.getClassId(), color);
            ((ItemViewHolder) holder).txtStudentId.setText(Html.fromHtml(context.getString(R.string.student_id) +" : "+bean.getStudentId()));

            ((ItemViewHolder) holder).txtstudentGrade.setText(Html.fromHtml(context.getString(R.string.student_grade)+" : "+bean.getGradeId() + "-" + bean.getClassId()));


            // Pending students get an orange pending label with a people icon on its left. Other
            // students show their email in gray with an email icon. Both branches set text, color
            // and icon, so a recycled row keeps nothing from its previous student.
            if (bean.isPending()) {
                ((ItemViewHolder) holder).txtPending.setText(context.getString(R.string.pending));
                ((ItemViewHolder) holder).txtPending.setTextColor(ContextCompat.getColor(context, R.color.dark_orange));
                ((ItemViewHolder) holder).txtPending.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_people), null, null, null);

                ((ItemViewHolder) holder).txtStudentId.setText(Html.fromHtml(context.getString(R.string.student_id) +" : "+bean.getStudentId()));
                ((ItemViewHolder) holder).txtstudentGrade.setText(Html.fromHtml(context.getString(R.string.student_grade)+"  : "+bean.getGradeId() + "-" + bean.getClassId()));
            } else {
                // An empty or null email shows "NA".
                if (bean.getEmailId() == null || bean.getEmailId().isEmpty()) {
                    ((ItemViewHolder) holder).txtPending.setText("NA");
                } else if (bean.getEmailId() != null) {
                    ((ItemViewHolder) holder).txtPending.setText(bean.getEmailId());
                }
                ((ItemViewHolder) holder).txtPending.setTextColor(ContextCompat.getColor(context, R.color.gray_55));
                ((ItemViewHolder) holder).txtPending.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_email), null, null, null);

            }


            ((ItemViewHolder) holder).imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }
    }
    /**
     * Wraps text in an HTML font tag. For example, ("Grade", "#055995") gives "<font
     * color=#055995>Grade</font>".
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount() {
        // Zero when the list is null, otherwise its size.
        return beans == null ? 0 : beans.size();
    }



    /**
     * Sorts the incoming batch in place, so the caller's list is reordered too, then appends it
     * after the rows already shown. Earlier rows are not re-sorted. With [Zoe] shown and [bob,
     * Amy] added, the result is [Zoe, Amy, bob]. Every first name must be non-null, or
     * compareToIgnoreCase throws. notifyDataSetChanged then redraws all rows.
     */
    public void addItem(List<StudentAcademicBean> list) {
        Collections.sort(list, new Comparator<StudentAcademicBean>() {
            @Override
            public int compare(final StudentAcademicBean object1, final StudentAcademicBean object2) {
                return object1.getFirstName().compareToIgnoreCase(object2.getFirstName());
            }
        });
        beans.addAll(list);
        notifyDataSetChanged();
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_student_image)
        CircularImageView ivStudentImage;
        @BindView(R.id.txt_student_name)
        TextView txtStudentName;
        @BindView(R.id.img_more)
        ImageView imgMore;
        @BindView(R.id.txt_pending)
         TextView txtPending;
        @BindView(R.id.txt_student_id)
         TextView txtStudentId;
        @BindView(R.id.txt_student_Grade)
        TextView txtstudentGrade;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
