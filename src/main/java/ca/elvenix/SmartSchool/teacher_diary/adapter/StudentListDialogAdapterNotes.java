/*
 * Lists students in a dialog as rows with a photo, name and tick icon, in either multi or single
 * choice mode. Each StudentAcademicBean holds selected and enabled flags, and studentIdList
 * mirrors the ticked ids; row clicks update both and then report through setSubmitEnable to the
 * OnStudentSelectedListener. In single choice mode a click also runs makeOtherDisabled, which
 * unticks every other row. getSelectedStudent also marks the beans it returns as disabled, so
 * their icons are disabled when those rows next bind.
 */
package ca.elvenix.SmartSchool.teacher_diary.adapter;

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
import ca.elvenix.SmartSchool.attendance.model.PostAttendanceParams;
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

public class StudentListDialogAdapterNotes extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Ticked ids in tick order, passed as the same live object to the listener.
     */
    private List<String> studentIdList = new ArrayList<>();
    private String studentId;
    private OnStudentSelectedListener onStudentSelectedListener;
    private int width;
    private int height;
    private List<StudentAcademicBean> beans;
    /**
     * Read on each click, so setSingleChoiceMode affects only later clicks and leaves existing
     * ticks in place.
     */
    private boolean isSingleChoice = false;

    public StudentListDialogAdapterNotes(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new StudentViewHolder(LayoutInflater.from(context).inflate(R.layout.row_students_list_dialog, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final StudentAcademicBean bean = beans.get(position);
        if (holder instanceof StudentViewHolder) {
            StudentViewHolder viewHolder = (StudentViewHolder) holder;
            // String concatenation renders a null first or last name as the text null.
            viewHolder.txtStudentName.setText(bean.getFirstName() + " " + bean.getLastName());
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                // The picture path is appended to the API base URL, and the token read at bind
                // time goes out as an AuthToken header.
                String url = AppApi.BASE_URL + bean.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance()
                                .AuthToken())
                        .build());
                Glide.with(context).load(glideUrl).into(viewHolder.ivStudentImg);
            } else {
                Glide.with(context).load(R.drawable.no_image).into(viewHolder.ivStudentImg);
            }
            // Icon and enabled state are reset on every bind, since recycled views keep the last
            // row's state.
            if (bean.isSelected()) {
                viewHolder.ivSelection.setImageResource(R.drawable.ic_present);
            } else {
                viewHolder.ivSelection.setImageResource(R.drawable.ic_normal);
            }
            if (bean.isEnabled()) {
                viewHolder.ivSelection.setEnabled(true);
            } else viewHolder.ivSelection.setEnabled(false);
            viewHolder.ivSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //toggle selection
                    if (isSingleChoice) {
                        bean.setSelected(!bean.isSelected());
                        if (bean.isSelected()) {
                            ((StudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_present);
                            studentIdList.add(bean.getStudentId()); // if selected add to list
                        }
                        else {
                            ((StudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_normal);
                            studentIdList.remove(bean.getStudentId()); //if deselected remove from list
                        }
                        // getAdapterPosition gives -1 when the holder has no position; the loop
                        // then matches no index and unticks every row, dropping every id, the
                        // clicked one too.
                        makeOtherDisabled(holder.getAdapterPosition());
                    } else {
                        // Multi choice: each click adds or removes one id and reports at once.
                        bean.setSelected(!bean.isSelected());
                        if (bean.isSelected()) {
                            ((StudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_present);
                            studentIdList.add(bean.getStudentId()); // if selected add to list
                            setSubmitEnable();
                        }
                        else {
                            ((StudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_normal);
                            studentIdList.remove(bean.getStudentId()); //if deselected remove from list
                            setSubmitEnable();
                        }

                    }
                }
            });

        }
    }

    // deselects every student except the one at the given position
    private void makeOtherDisabled(int adapterPosition) {
        // Example: rows [A, B, C] with B clicked at 1 leave A and C unticked and ids [B]; if the
        // click unticked B, ids end empty and the listener gets false.
        for (int i = 0; i < beans.size(); i++) {
            if (i != adapterPosition) {
                beans.get(i).setSelected(false);
                studentIdList.remove(beans.get(i).getStudentId());
            }
        }
        setSubmitEnable();
        // A full refresh is needed because rows other than the clicked one changed their icons.
        notifyDataSetChanged();
    }

    public void setSingleChoiceMode(boolean singleChoice) {
        isSingleChoice = singleChoice;
    }

    public void addItem(List<StudentAcademicBean> beans) {
        // The caller's list is sorted in place by first name, ignoring case, and appended after
        // existing rows without re-sorting them.
        Collections.sort(beans, new Comparator<StudentAcademicBean>() {
            @Override
            public int compare(StudentAcademicBean studentAcademicBean, StudentAcademicBean t1) {
                return studentAcademicBean.getFirstName().compareToIgnoreCase(t1.getFirstName());
            }
        });
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public void setOnStudentSelectedListener(OnStudentSelectedListener onStudentSelectedListener) {
        this.onStudentSelectedListener = onStudentSelectedListener;
    }

    /**
     * Sends true with the id list when any id is held and false otherwise, and does nothing
     * without a listener.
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

    /**
     * Unticks every row and empties the id list; the listener is not called.
     */
    public void fallBack() {
        for (StudentAcademicBean bean : beans) {
            bean.setSelected(false);
        }
        studentIdList.clear();
        notifyDataSetChanged();
    }

    /**
     * With two or more ids held, unticks only the oldest tick: ids [A, B] become [B]. No listener
     * call follows.
     */
    public void makeSingleChoice() {
        if (studentIdList != null && studentIdList.size() > 1) {
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getStudentId().equals(studentIdList.get(0))) {
                    beans.get(i).setSelected(false);
                    studentId = beans.get(i).getStudentId();
                }
            }

            if (studentId != null) {
                studentIdList.remove(studentId);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Adds only ids not already held, so students already ticked appear once in studentIdList.
     */
    public void makeAllSelected() {
        for (StudentAcademicBean bean : beans) {
            bean.setSelected(true);
            if (!studentIdList.contains(bean.getStudentId())) {
                studentIdList.add(bean.getStudentId());
            }
        }
        notifyDataSetChanged();
        setSubmitEnable();
    }

    /**
     * One entry per row in display order, PRESENT when ticked and ABSENT otherwise; the local list
     * shadows the field of the same name.
     */
    public List<PostAttendanceParams.StudentInfoLIstBean> getAllStudentListInfo() {
        List<PostAttendanceParams.StudentInfoLIstBean> studentIdList = new ArrayList<>();
        for (StudentAcademicBean bean : beans) {
            PostAttendanceParams.StudentInfoLIstBean studentInfoLIstBean = new PostAttendanceParams.StudentInfoLIstBean();
            studentInfoLIstBean.setProfilePic(bean.getProfilePic());
            studentInfoLIstBean.setFirstName(bean.getFirstName());
            studentInfoLIstBean.setStudentId(bean.getStudentId());
            if (bean.isSelected()) {
                studentInfoLIstBean.setAttendanceStatus("PRESENT");
            } else {
                studentInfoLIstBean.setAttendanceStatus("ABSENT");
            }
            studentIdList.add(studentInfoLIstBean);
        }
        return studentIdList;
    }

    /**
     * Besides collecting ticked beans in row order, sets each one disabled; no refresh is made
     * here, so the icons change only when rows next bind.
     */
    public List<StudentAcademicBean> getSelectedStudent() {
        List<StudentAcademicBean> studentInfoLIstList = new ArrayList<>();
        for (StudentAcademicBean bean : beans) {
            if (bean.isSelected()) {
                bean.setEnabled(false);
                studentInfoLIstList.add(bean);
            }
        }
        return studentInfoLIstList;
    }

    /**
     * Built from the beans' flags, so ids follow row order, not tick order.
     */
    public List<String> getSelectedStudentsIds() {
        List<String> studentIds = new ArrayList<>();
        for (StudentAcademicBean bean : beans) {
            if (bean.isSelected()) {
                studentIds.add(bean.getStudentId());
            }
        }
        return studentIds;
    }

    /**
     * No layout params are set here, so rows keep the sizes from row_students_list_dialog.
     */
    class StudentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.my_image_view)
        CircularImageView ivStudentImg;
        @BindView(R.id.iv_Selection)
        ImageView ivSelection;
        @BindView(R.id.txt_StudentName)
        TextView txtStudentName;
        @BindView(R.id.main_Linear)
        LinearLayout mainLinear;

        public StudentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
