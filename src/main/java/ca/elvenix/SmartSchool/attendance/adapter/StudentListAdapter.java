/*
 * Shows students as RecyclerView rows, each with a name, a photo and a tappable present/normal
 * icon, and tracks which students are marked. Marking is kept in two places: each bean's selected
 * flag, and studentIdList, which holds ids. The icon click, makeAllSelected, makeSingleChoice and
 * fallBack update both. The listener receives studentIdList, with true when it holds at least one
 * id. getAllStudentListInfo and getSelectedStudents build their results from the flags, not from
 * the id list.
 */
package ca.elvenix.SmartSchool.attendance.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

public class StudentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnStudentSelectedListener onStudentSelectedListener;
    /**
     * Screen size in pixels, read once in the constructor. The width sets each row's width in
     * StudentViewHolder.
     */
    private int width, height;
    /**
     * Ids of marked students in the order they were marked. The listener is handed this same list
     * object, not a copy.
     */
    private List<String> studentIdList = new ArrayList<>();
    /**
     * Rows in display order. The position given to onBindViewHolder indexes this list.
     */
    private List<StudentAcademicBean> beans;
    /**
     * Holds the id that makeSingleChoice unmarks, or null when no row matched.
     */
    private String studentId;

    public StudentListAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();

        // Metrics are read only here, so rows keep the width computed when the adapter was built.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row to parent itself.
        StudentViewHolder studentViewHolder = new StudentViewHolder(LayoutInflater.from(context).
                inflate(R.layout.row_students_for_attendance, parent, false));

        return studentViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are recycled, so every visible part of the row is set again from this bean.
        final StudentAcademicBean bean = beans.get(position);

        if (holder instanceof StudentViewHolder) {
            final StudentViewHolder studentViewHolder = (StudentViewHolder) holder;
            studentViewHolder.txtStudentName.setText(bean.getFirstName() + " " + bean.getLastName());

            //glide://Picture to load in profile
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                // The stored path is appended to the API base URL, and the image is fetched with
                // the session token in an AuthToken header. Rows without a path load the
                // placeholder, which also replaces a recycled holder's old photo.
                String imageUrl = AppApi.BASE_URL + bean.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder().addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken()).build());
                Glide.with(context).load(glideUrl).into(studentViewHolder.ivStudentImg);
            } else {
                Glide.with(context).load(R.drawable.no_image).into(studentViewHolder.ivStudentImg);
            }

            // Both branches set an icon, so a recycled holder never keeps another student's mark.
            if (bean.isSelected())
                studentViewHolder.ivSelection.setImageResource(R.drawable.ic_present);
            else
                studentViewHolder.ivSelection.setImageResource(R.drawable.ic_normal);

            // A disabled icon does not respond to taps, so that student's mark cannot be toggled
            // from the row.
            if (bean.isEnabled())
                studentViewHolder.ivSelection.setEnabled(true);
            else
                studentViewHolder.ivSelection.setEnabled(false);

            // Each bind sets a new listener, replacing the one from the holder's previous row. The
            // new listener captures this row's bean.
            studentViewHolder.ivSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //toggle selection

                    bean.setSelected(!bean.isSelected());
                    // The flag and the id list change together. Unmarking removes one matching id
                    // by equals, and both branches notify the listener again.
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


    public void addItem(List<StudentAcademicBean> studentAcademicBeans) {
        // Sorts the caller's list in place by first name, ignoring case. The sorted items are then
        // appended, so rows already held stay ahead of them and are not re-sorted.
        Collections.sort(studentAcademicBeans, new Comparator<StudentAcademicBean>() {
            @Override
            public int compare(StudentAcademicBean o1, StudentAcademicBean o2) {
                return o1.getFirstName().compareToIgnoreCase(o2.getFirstName());
            }
        });

        this.beans.addAll(studentAcademicBeans);

        notifyDataSetChanged();
    }

    public void setOnStudentSelectedListener(OnStudentSelectedListener onStudentSelectedListener) {
        this.onStudentSelectedListener = onStudentSelectedListener;
    }

    /**
     * With a listener set, reports true and the list when it holds ids, otherwise false and the
     * empty list. With no listener, nothing happens.
     */
    private void setSubmitEnable() {
        if (studentIdList != null && studentIdList.size() > 0) {
            if (onStudentSelectedListener != null)
                onStudentSelectedListener.onStudentSelected(true, studentIdList);
        } else {
            if (onStudentSelectedListener != null)
                onStudentSelectedListener.onStudentSelected(false, studentIdList);
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Unmarks every row and empties the id list, but does not notify the listener.
     */
    public void fallBack() {
        for (StudentAcademicBean bean : beans) {
            bean.setSelected(false);
        }
        this.studentIdList.clear();
        notifyDataSetChanged();
    }

    class StudentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.my_image_view)
        CircularImageView ivStudentImg;
        @BindView(R.id.iv_Selection)
        ImageView ivSelection;
        @BindView(R.id.txt_StudentName)
        TextView txtStudentName;
        @BindView(R.id.main_Linear)
        LinearLayout mainLinear;

        public StudentViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, because mainLinear is null until ButterKnife fills it.
            ButterKnife.bind(this, itemView);
            // Each row is one seventh of the screen width with wrapped height. For example, 1080
            // px gives 1080 / 7 = 154 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
            mainLinear.setLayoutParams(params);

        }
    }

    /**
     * Acts only when more than one id is held. It unmarks the row whose id is first in the list
     * and removes that id, so [A, B, C] becomes [B, C]. The listener is not called.
     */
    public void makeSingleChoice() {
        if (studentIdList != null && studentIdList.size() > 1) {
            studentId = null;
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getStudentId().equals(studentIdList.get(0))){
                    beans.get(i).setSelected(false);
                    studentId = beans.get(i).getStudentId();
                }
            }
            // When no row matched the first id, studentId is still null and the list is left
            // unchanged.
            if (studentId != null){
                studentIdList.remove(studentId);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Selects every row, appends each id not yet in studentIdList and then reports to the listener.
     */
    public void makeAllSelected(){
        for (StudentAcademicBean bean : beans){
            bean.setSelected(true);
            // The contains check keeps ids already added by taps from being added twice.
            if (!studentIdList.contains(bean.getStudentId()))
                studentIdList.add(bean.getStudentId());
        }
        notifyDataSetChanged();
        setSubmitEnable();
    }

    /**
     * Builds one record per row in display order. The status is PRESENT when the flag is set and
     * ABSENT otherwise.
     */
    public List<PostAttendanceParams.StudentInfoLIstBean> getAllStudentListInfo(){
        List<PostAttendanceParams.StudentInfoLIstBean> mBeans = new ArrayList<>();
        for(StudentAcademicBean bean : beans){
            final PostAttendanceParams.StudentInfoLIstBean student = new PostAttendanceParams.StudentInfoLIstBean();
            student.setProfilePic(bean.getProfilePic());
            student.setFirstName(bean.getFirstName());
            student.setStudentId(bean.getStudentId());
            if (bean.isSelected()) {
                student.setAttendanceStatus("PRESENT");
            } else {
                student.setAttendanceStatus("ABSENT");
            }
            mBeans.add(student);

        }
        return mBeans;
    }

    /**
     * Removes every row but leaves studentIdList untouched.
     */
    public void clear() {
        this.beans.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns a new list that holds the same bean objects, so changing a bean through it changes
     * the row.
     */
    public List<StudentAcademicBean> getVisibleStudent(){
        List<StudentAcademicBean> visibleStudents = new ArrayList<>();
        for (StudentAcademicBean bean : beans){
            visibleStudents.add(bean);
        }
        return visibleStudents;
    }

    /**
     * Collects the ids of flagged rows in display order, reading the beans afresh on each call.
     */
    public List<String> getSelectedStudents(){
        List<String> mList = new ArrayList<>();
        for(StudentAcademicBean bean : beans){
            if (bean.isSelected())
                mList.add(bean.getStudentId());
        }
        return mList;
    }

}
