/*
 * Shows students in a dialog as rows with a photo, a name and a tick icon, and tracks which
 * students are ticked. Tapping a tick flips the bean's selected flag, adds or removes its id in
 * studentIdList and reports that list to the listener. In single-choice mode, every other row is
 * cleared after the tap. Most methods that change selection update both the beans' flags and the
 * id list. The getters at the end read the beans' flags, not the id list.
 */
package ca.elvenix.SmartSchool.homework.adapter;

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

public class StudentListDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<StudentAcademicBean> beans;
    private OnStudentSelectedListener onStudentSelectedListener;
    /**
     * Holds the ids of ticked students in the order they were ticked. The listener receives this
     * same list object, not a copy.
     */
    private List<String> studentIdList = new ArrayList<>();
    private boolean isSingleChoice = false;
    private int height, width;
    /**
     * Set by makeSingleChoice and kept between calls.
     */
    private String studentId;

    /**
     * Starts empty, so no rows appear until addItem runs.
     */
    public StudentListDialogAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new StudentViewHolder(LayoutInflater.from(context).inflate(R.layout.row_students_list_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        final StudentAcademicBean bean = beans.get(position);

        if (holder instanceof StudentViewHolder) {
            final StudentViewHolder viewHolder = ((StudentViewHolder) holder);
            viewHolder.txtStudentName.setText(bean.getFirstName() + " " + bean.getLastName());

            // A photo path is appended to the server base URL and fetched with the session token
            // in an AuthToken header. A null or empty path loads the no_image drawable instead.
            // Because both branches load into the view, a reused row never keeps a previous
            // student's photo.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                String imageUrl = AppApi.BASE_URL + bean.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder().addHeader(
                        "AuthToken", SmartSchoolApp.getInstance().AuthToken()).build());
                Glide.with(this.context).load(glideUrl).into(viewHolder.ivStudentImg);
            } else {
                Glide.with(this.context).load(R.drawable.no_image).into(viewHolder.ivStudentImg);
            }

            // The tick icon and the enabled state are reset from the bean on every bind, because
            // row views are reused for other positions.
            if (bean.isSelected()) {
                viewHolder.ivSelection.setImageResource(R.drawable.ic_present);
            } else {
                viewHolder.ivSelection.setImageResource(R.drawable.ic_normal);
            }

            // A disabled view ignores taps, so a student disabled earlier, for example by
            // getSelectedStudent, cannot be toggled here.
            if (bean.isEnabled()) {
                viewHolder.ivSelection.setEnabled(true);
            } else {
                viewHolder.ivSelection.setEnabled(false);
            }

            // The listener captures this bean and holder. It reads the position again through
            // getAdapterPosition, because the position passed at bind time can go stale.
            viewHolder.ivSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // In single-choice mode the listener is told inside makeOtherDisabled, after
                    // the other rows are cleared. In multi-choice mode it is told right after each
                    // toggle.
                    if (isSingleChoice) {

                        bean.setSelected(!bean.isSelected());

                        if (bean.isSelected()) {
                            ((StudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_present);
                            studentIdList.add(bean.getStudentId());
                        } else {
                            ((StudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_normal);
                            // remove(Object) drops only the first matching id string.
                            studentIdList.remove(bean.getStudentId());
                        }

                        makeOtherDisabled(holder.getAdapterPosition());
                    } else {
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

                }
            });


        }
    }

    /**
     * Clears the flag and id of every row except position, then reports to the listener and
     * redraws all rows. Example: with A and C ticked, tapping B ticks B, and the list goes from
     * [A, C, B] to [B].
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


    /**
     * Sorts the incoming list in place by first name, ignoring case, then appends it. Rows already
     * present are not re-sorted, so two calls give two separately sorted runs. Every first name
     * must be non-null for compareToIgnoreCase.
     */
    public void addItem(List<StudentAcademicBean> beanList) {
        Collections.sort(beanList, new Comparator<StudentAcademicBean>() {
            @Override
            public int compare(StudentAcademicBean o1, StudentAcademicBean o2) {
                return o1.getFirstName().compareToIgnoreCase(o2.getFirstName());
            }
        });
        beans.addAll(beanList);
        notifyDataSetChanged();
    }

    public void setOnStudentSelectedListener(OnStudentSelectedListener onStudentSelectedListener) {
        this.onStudentSelectedListener = onStudentSelectedListener;
    }

    /**
     * Reports true with the id list when at least one id is held, and false otherwise. Nothing
     * happens if no listener is set.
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
     * ButterKnife.bind fills these view fields in the constructor, before any onBindViewHolder
     * call reads them.
     */
    class StudentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.my_image_view)
        CircularImageView ivStudentImg;

        @BindView(R.id.txt_StudentName)
        TextView txtStudentName;

        @BindView(R.id.iv_Selection)
        ImageView ivSelection;

        @BindView(R.id.main_Linear)
        LinearLayout mainLinear;

        public StudentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Unticks every row and empties the id list without notifying the listener.
     */
    public void fallBack() {
        for (StudentAcademicBean bean : beans) {
            bean.setSelected(false);
        }
        studentIdList.clear();
        notifyDataSetChanged();
    }

    /**
     * Acts only when more than one id is held. It unticks the student whose id was ticked first,
     * drops that id and redraws. Example: ids [A, B, C] become [B, C], and row A is unticked. The
     * listener is not notified.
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
     * Ticks every row and appends each id not already in the list, then reports to the listener.
     */
    public void makeAllSelected() {
        for (StudentAcademicBean bean : beans) {
            bean.setSelected(true);
            if (!studentIdList.contains(bean.getStudentId())) {
                studentIdList.add(bean.getStudentId());
            }
        }
        // Redraws before reporting. The report is true whenever at least one bean exists.
        notifyDataSetChanged();
        setSubmitEnable();
    }

    /**
     * Builds one attendance entry per student in row order, copying the photo, first name and id.
     * A ticked student is marked PRESENT, and any other student ABSENT.
     */
    public List<PostAttendanceParams.StudentInfoLIstBean> getAllStudentListInfo() {
        List<PostAttendanceParams.StudentInfoLIstBean> studentList = new ArrayList<>();
        PostAttendanceParams.StudentInfoLIstBean studentInfoLIstBean;

        for (StudentAcademicBean item : beans) {
            studentInfoLIstBean = new PostAttendanceParams.StudentInfoLIstBean();

            studentInfoLIstBean.setProfilePic(item.getProfilePic());
            studentInfoLIstBean.setFirstName(item.getFirstName());
            studentInfoLIstBean.setStudentId(item.getStudentId());

            if (item.isSelected()) {
                studentInfoLIstBean.setAttendanceStatus("PRESENT");
            } else {
                studentInfoLIstBean.setAttendanceStatus("ABSENT");
            }

            studentList.add(studentInfoLIstBean);
        }

        return studentList;
    }

    /**
     * Returns the ticked students and also disables each of them, so their tick icons stop
     * responding once the rows are rebound. Nothing is redrawn here.
     */
    public List<StudentAcademicBean> getSelectedStudent() {
        List<StudentAcademicBean> studentAcademicBeanList = new ArrayList<>();
        for (StudentAcademicBean bean : beans) {
            if (bean.isSelected()) {
                bean.setEnabled(false);
                studentAcademicBeanList.add(bean);
            }
        }
        return studentAcademicBeanList;
    }

    /**
     * Reads ids from the beans' flags, so the order follows the rows, not the order of ticking.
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
}
