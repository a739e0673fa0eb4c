/*
 * Shows the students offered for promotion in a RecyclerView and keeps each student's selection on
 * the StudentAcademicBean itself. addItem replaces the rows with the given list, sorted by first
 * name, and refreshes the view. Each bound row shows a photo, the name, the student id and a
 * grade-class line, and a tap flips that bean's selected flag. selectAll writes the flag on every
 * bean, and getSelectedStudents collects the beans whose flag is set. Because the flag lives on
 * the bean, it survives row recycling and rebinding.
 */
package ca.elvenix.SmartSchool.userinfo.promote_student.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.userinfo.promote_student.IPromoteStudentFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PromoteStudentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created once in the constructor and only cleared and refilled after that, so the rows and
     * the adapter always share this one list object.
     */
    private List<StudentAcademicBean> beans;
    private Context                    context;
    String color = "#055995";
    String gradeId;

    private IPromoteStudentFragment fragment;

    public PromoteStudentsAdapter(Context context, IPromoteStudentFragment fragment) {
        this.context = context;
        this.fragment = fragment;

        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.raw_promote_students, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Fetched before the type check. onCreateViewHolder only ever builds ItemViewHolder, so
        // the check always passes here.
        final StudentAcademicBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {

            // A null or empty path shows the no_image drawable instead of requesting a URL.
            if (bean.getProfilePic() != null && (!bean.getProfilePic().isEmpty())) {

                // The stored path is appended to BASE_URL as is, with no separator added between
                // them.
                String url = AppApi.BASE_URL + "" + bean.getProfilePic();
                // The token is read when the row is bound, and Glide sends it as an AuthToken
                // request header with the image request.
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());
                Glide.with(context).load(glideUrl)
                        .into(((ItemViewHolder) holder).ivStudentImage);

            } else {
                Glide.with(context).load(R.drawable.no_image)
                        .into(((ItemViewHolder) holder).ivStudentImage);
            }


            // The name is shown only when the first name is non-null, and the last name is added
            // only alongside it. Otherwise the text is cleared.
            if (bean.getFirstName() != null) {
                ((ItemViewHolder) holder).txtStudentName.setText(bean.getFirstName());
                if (bean.getLastName() != null) {
                    ((ItemViewHolder) holder).txtStudentName.setText(bean.getFirstName() + " " + bean.getLastName());
                }
            } else {
                ((ItemViewHolder) holder).txtStudentName.setText("");
            }


            gradeId = getColoredSpanned("   Grade Id: " + bean.getGradeId() + "-" + bean.getClassId(), color);


            ((ItemViewHolder) holder).txtStudentId.setText(Html.fromHtml(context.getString(R.string.student_id) + " : "+ bean.getStudentId()));

            // Toggles the flag on the bean and updates only this row's icon, without notifying the
            // adapter. The captured bean keeps the change tied to the student, not to the recycled
            // holder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bean.setSelected(!bean.isSelected());
                    if (bean.isSelected()) {
                        ((ItemViewHolder) holder).img_select_promote.setImageResource(R.drawable.select_img_grn);
                    } else {
                        ((ItemViewHolder) holder).img_select_promote.setImageResource(0);
                    }

                }
            });

            // Both branches are needed because holders are recycled. Without the reset to 0, a
            // reused row would keep the previous student's green tick.
            if (bean.isSelected()) {
                ((ItemViewHolder) holder).img_select_promote.setImageResource(R.drawable.select_img_grn);
            } else {
                ((ItemViewHolder) holder).img_select_promote.setImageResource(0);
            }


            ((ItemViewHolder) holder).txtPending.setText("Grade Id: " + bean.getGradeId() + "-" + bean.getClassId());
            ((ItemViewHolder) holder).txtPending.setTextColor(ContextCompat.getColor(context, R.color.gray_55));
            ((ItemViewHolder) holder).txtPending.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_email), null, null, null);


        }
    }

    /**
     * Wraps text in an HTML font tag: ("x", "#055995") gives "<font color=#055995>x</font>".
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }


    /**
     * The list passed in is sorted in place by first name, ignoring case. A null first name sorts
     * as an empty name.
     */
    public void addItem(List<StudentAcademicBean> list) {
        this.beans.clear();
        // Collections.sort is stable, so students with equal names (ignoring case) keep their
        // input order. With case ignored, "anna" sorts before "Ben".
        Collections.sort(list, new Comparator<StudentAcademicBean>() {
            @Override
            public int compare(StudentAcademicBean studentAcademicBean, StudentAcademicBean t1) {

                String a = studentAcademicBean.getFirstName() == null ? "" : studentAcademicBean.getFirstName();
                String b = t1.getFirstName() == null ? "" : t1.getFirstName();
                return a.compareToIgnoreCase(b);
            }
        });
        this.beans.addAll(list);
        // A full refresh, because the whole list was replaced.
        notifyDataSetChanged();
    }

    public void clearAll() {
        this.beans.clear();
    }

    /**
     * Returns a new list holding the same bean objects in display order. It is empty when nothing
     * is selected or the adapter holds no rows.
     */
    public List<StudentAcademicBean> getSelectedStudents() {
        List<StudentAcademicBean> selectedStudentAcadimicList = new ArrayList<>();
        try {
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).isSelected()) {
                    selectedStudentAcadimicList.add(beans.get(i));
                }
            }

        } catch (Exception e) {


        }
        return selectedStudentAcadimicList;
    }

    /**
     * Writes the same flag to every bean. The refresh then rebinds the visible rows, so their
     * icons follow the flags through the check in onBindViewHolder.
     */
    public void selectAll(boolean allSelected) {
        try {
            for (int i = 0; i < beans.size(); i++) {
                if (allSelected) {
                    beans.get(i).setSelected(true);
                } else {
                    beans.get(i).setSelected(false);
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Holds the views of one row. Its fields are filled by ButterKnife.bind in the constructor and
     * must be non-null before onBindViewHolder uses them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_student_image)
        CircularImageView ivStudentImage;

        @BindView(R.id.img_select_promote)
        ImageView img_select_promote;

        @BindView(R.id.txt_student_name)
        TextView txtStudentName;

        @BindView(R.id.txt_pending)
        TextView txtPending;

        @BindView(R.id.txt_student_id)
        TextView txtStudentId;

        public ItemViewHolder(View view) {
            super(view);
            // Finds the five annotated views in the row layout and assigns them to the fields
            // above. A missing id fails here, when the holder is created.
            ButterKnife.bind(this, view);
        }
    }

}
