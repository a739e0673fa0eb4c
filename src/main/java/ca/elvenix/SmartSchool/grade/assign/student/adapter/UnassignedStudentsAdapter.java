/*
 * Lists unassigned students, each row with photo, name and a selection icon, and tracks which ones
 * are picked. Each student's selected flag lives on its bean, while studentIdList keeps the picked
 * ids in pick order. Every toggle updates both, then tells the OnStudentSelectedListener whether
 * any id is held. In single-choice mode a pick clears every other row. Callers read the picks back
 * with getSelectedStudent or getSelectedStudentsIds, which scan the flags.
 */
package ca.elvenix.SmartSchool.grade.assign.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.Listeners.OnStudentSelectedListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UnassignedStudentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<StudentAcademicBean> beans;
    /**
     * Holds the picked ids in the order they were picked; this same list object is handed to the
     * listener on each change.
     */
    private List<String> studentIdList = new ArrayList<>();
    private Context context;
    private boolean isSingleChoice = false;
    private OnStudentSelectedListener onStudentSelectedListener;

    public UnassignedStudentsAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        return new StudentViewHolder(LayoutInflater.from(context).inflate(R.layout.row_unassigned_students, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StudentAcademicBean bean = beans.get(position);
        if (holder instanceof StudentViewHolder) {

            ((StudentViewHolder) holder).txtStudentName.setText(bean.getFirstName() + " " + bean.getLastName());
            // The picture path is joined straight onto AppApi.BASE_URL and fetched with the
            // AuthToken header. A null or empty path loads no_image through Glide, which also
            // replaces any request left on a recycled row.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                String img = AppApi.BASE_URL + bean.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(img, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());
                Glide.with(context).load(glideUrl).into(((StudentViewHolder) holder).ivStudentImg);
            } else {
                Glide.with(context).load(R.drawable.no_image).into(((StudentViewHolder) holder).ivStudentImg);
            }
            // The icon comes from the bean's flag on every bind, so a recycled row shows the state
            // of the student now bound to it.
            if (bean.isSelected()) {
                ((StudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_present);
            } else {
                ((StudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_normal);
            }
            ((StudentViewHolder) holder).ivSelection.setOnClickListener(view -> {
                // Example with rows A, B, C and A picked. Tapping C selects it and adds its id;
                // makeOtherDisabled then clears A and B and removes A's id, leaving [C] and
                // reporting true. Tapping C again deselects it, empties the list and reports
                // false.
                if (isSingleChoice) {
                    bean.setSelected(!bean.isSelected());
                    if (bean.isSelected()) {
                        ((StudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_present);
                        studentIdList.add(bean.getStudentId());
                    } else {
                        ((StudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_normal);
                        studentIdList.remove(bean.getStudentId());
                    }
                    makeOtherDisabled(holder.getAdapterPosition());
                } else {
                    // In multi-choice mode only this row changes, so no full redraw runs; the
                    // listener still hears of each toggle.
                    bean.setSelected(!bean.isSelected());
                    if (bean.isSelected()) {
                        ((StudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_present);
                        studentIdList.add(bean.getStudentId());
                        setSubmitEnable();
                    } else {
                        ((StudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_normal);
                        studentIdList.remove(bean.getStudentId());
                        setSubmitEnable();
                    }
                }
            });
        }
    }

    /**
     * Clears the flag and id of every row except position, then reports the new state and redraws
     * all rows so the other icons drop to ic_normal. A position of RecyclerView.NO_POSITION
     * matches no row, so every row is cleared, including the tapped one.
     */
    private void makeOtherDisabled(int position) {
        for (int i = 0; i < beans.size(); i++) {
            if (i != position) {
                beans.get(i).setSelected(false);
                studentIdList.remove(beans.get(i).getStudentId());
            }
        }
        setSubmitEnable();
        notifyDataSetChanged();

    }

    public void setSingleChoiceMode(boolean isSingleChoice) {
        this.isSingleChoice = isSingleChoice;
    }

    public void addItem(List<StudentAcademicBean> beanList) {
        // Sorts the caller's list in place, ignoring case, before appending it. Order therefore
        // holds only within each batch: existing [Zoe] plus [bob, Amy] gives [Zoe, Amy, bob]. A
        // null first name throws NullPointerException.
        Collections.sort(beanList, new Comparator<StudentAcademicBean>() {
            @Override
            public int compare(StudentAcademicBean studentAcademicBean, StudentAcademicBean t1) {
                /*For ascending order*/
                return studentAcademicBean.getFirstName().compareToIgnoreCase(t1.getFirstName());
            }
        });
        this.beans.addAll(beanList);
        notifyDataSetChanged();
    }

    public void setOnStudentSelectedListener(OnStudentSelectedListener onStudentSelectedListener) {
        this.onStudentSelectedListener = onStudentSelectedListener;
    }

    /**
     * Reports true when at least one id is held and false otherwise, handing over studentIdList
     * itself. With no listener set it does nothing.
     */
    private void setSubmitEnable() {
        if (studentIdList != null && studentIdList.size() > 0) {
            if (onStudentSelectedListener != null) {
                onStudentSelectedListener.onStudentSelected(true, studentIdList);
            }
        } else {
            if (onStudentSelectedListener != null) {
                onStudentSelectedListener.onStudentSelected(false, studentIdList);
            }
        }
    }
    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    class StudentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.main_Linear)
        LinearLayout mainLinear;
        @BindView(R.id.my_image_view)
        CircularImageView ivStudentImg;
        @BindView(R.id.iv_Selection)
        ImageView ivSelection;
        @BindView(R.id.txt_StudentName)
        TextView txtStudentName;

        public StudentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Builds a new list of the beans whose flag is set, in display order rather than pick order.
     */
    public List<StudentAcademicBean> getSelectedStudent() {
        List<StudentAcademicBean> list = new ArrayList<>();
        for (StudentAcademicBean bean : beans) {
            if (bean.isSelected()) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Runs the same scan but returns ids, building a fresh list on each call rather than returning
     * the list the listener receives.
     */
    public List<String> getSelectedStudentsIds() {
        List<String> list = new ArrayList<>();
        for (StudentAcademicBean bean : beans) {
            if (bean.isSelected()) {
                list.add(bean.getStudentId());
            }
        }
        return list;
    }
}
