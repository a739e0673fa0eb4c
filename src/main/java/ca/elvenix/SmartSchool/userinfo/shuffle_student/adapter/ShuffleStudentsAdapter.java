/*
 * Shows a list of students in a RecyclerView with photo, name, student id and a grade-class line,
 * and lets the user toggle a selection mark on each row by tapping it. Callers load data through
 * addItem, which sorts by first name and replaces the current list. Selection is stored on each
 * bean rather than in the views, so it survives row recycling. getSelectedStudents reads it back,
 * and selectAll sets it for every row at once. Rows are built from one layout and bound through
 * ItemViewHolder.
 */
package ca.elvenix.SmartSchool.userinfo.shuffle_student.adapter;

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
import ca.elvenix.SmartSchool.userinfo.shuffle_student.ShuffleStudentFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ShuffleStudentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, created in the constructor and only cleared or refilled in place afterwards,
     * so its reference stays the same.
     */
    private List<StudentAcademicBean> beans;
    private Context context;
    String color = "#055995";
    private ShuffleStudentFragment fragment;
    String gradeId;

    public ShuffleStudentsAdapter(Context context, ShuffleStudentFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        beans = new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_promote_students, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final StudentAcademicBean bean = beans.get(position);

        if (holder instanceof ItemViewHolder) {

            // Photos load from the server base URL plus the bean's relative path, with the app's
            // auth token sent as a header; a null or empty path loads a placeholder drawable.
            // Loading into the view on every bind also replaces an image left from a recycled row.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                String url = AppApi.BASE_URL + bean.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());
                Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).ivStudentImage);
            } else {
                Glide.with(context).load(R.drawable.no_image).into(((ItemViewHolder) holder).ivStudentImage);
            }

            // Shows the first name alone, or "first last" when the last name is also present. With
            // a null first name the text is cleared.
            if (bean.getFirstName() != null) {
                ((ItemViewHolder) holder).txtStudentName.setText(bean.getFirstName());
                if (bean.getLastName() != null) {
                    ((ItemViewHolder) holder).txtStudentName.setText(bean.getFirstName() + " " + bean.getLastName());
                }
            } else {
                ((ItemViewHolder) holder).txtStudentName.setText("");
            }

            gradeId = getColoredSpanned("   Grade Id: " + bean.getGradeId() + "-" + bean.getClassId(), "#055995");

            ((ItemViewHolder) holder).txtStudentId.setText(Html.fromHtml(context.getString(R.string.student_id) + " : " + bean.getStudentId()));

            // The listener is reattached on every bind and captures this bean and holder, so a tap
            // flips the flag of the bean shown now. It redraws only this row's mark and does not
            // notify the adapter.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    bean.setSelected(!bean.isSelected());

                    if (bean.isSelected()) {
                        ((ItemViewHolder) holder).img_select_promote.setImageResource(R.drawable.select_img_grn);
                    } else {
                        ((ItemViewHolder) holder).img_select_promote.setImageResource(0);
                    }
                }
            });

            // Rows are recycled, so the mark must be set from the bean on every bind; resource 0
            // removes any mark left from a previous item.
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
     * Wraps text in an HTML font tag; for example ("Hi", "#055995") gives "<font
     * color=#055995>Hi</font>".
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Sorts the passed list in place, so the caller's list is reordered too. It then replaces the
     * current contents and redraws all rows.
     */
    public void addItem(List<StudentAcademicBean> beans) {

        this.beans.clear();
        // Named students come first, compared ignoring case, and null first names go last; for
        // example "amy", null and "Bob" end up ordered as "amy", "Bob", null.
        Collections.sort(beans, new Comparator<StudentAcademicBean>() {
            @Override
            public int compare(StudentAcademicBean obj1, StudentAcademicBean obj2) {
                String n1 = obj1.getFirstName();
                String n2 = obj2.getFirstName();
                if (n1 == null) {
                    return n2 == null ? 0 : 1;
                }
                if (n2 == null) {
                    return -1;
                }
                return n1.compareToIgnoreCase(n2);
            }
        });
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Empties the list but sends no change notification, so the shown rows update only on a later
     * notify, such as the one in addItem.
     */
    public void clearAll() {
        beans.clear();
    }

    /**
     * Builds a new list of the selected beans in display order. The beans are the same objects the
     * adapter shows, so changing them changes the rows.
     */
    public List<StudentAcademicBean> getSelectedStudents() {
        List<StudentAcademicBean> studentAcademicBeans = new ArrayList<>();

        try {
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).isSelected()) {
                    studentAcademicBeans.add(beans.get(i));
                }
            }
        } catch (Exception e) {

        }
        return studentAcademicBeans;
    }

    /**
     * Sets every bean's flag to the given value and redraws all rows so their marks match.
     */
    public void selectAll(boolean selectedAll) {
        try {
            for (int i = 0; i < beans.size(); i++) {
                if (selectedAll) {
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
     * Holds one row's views; ButterKnife.bind fills the annotated fields from the row when the
     * holder is constructed.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_student_image)
        CircularImageView ivStudentImage;
        @BindView(R.id.txt_student_name)
        TextView txtStudentName;
        @BindView(R.id.txt_pending)
        TextView txtPending;
        @BindView(R.id.txt_student_id)
        TextView txtStudentId;
        @BindView(R.id.img_select_promote)
        ImageView img_select_promote;

        public ItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
