/*
 * Shows students as rows with a photo, name and tick icon, and tracks which students are ticked.
 * Each StudentAcademicBean carries its own selected and enabled flags, while studentIdList keeps
 * the ticked ids in the order they were ticked. Clicks and the bulk methods update both, and
 * setSubmitEnable hands that list to the OnStudentSelectedListener with a flag that is true
 * whenever the list is non-empty. The getters read the beans' flags rather than studentIdList, so
 * their output follows row order.
 */
package ca.elvenix.SmartSchool.teacher_diary.adapter;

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

public class StudentListAdapterNotes extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Ticked ids in tick order; makeSingleChoice treats index 0 as the oldest tick, and this same
     * list object is what the listener receives.
     */
    private List<String> studentIdList = new ArrayList<>();
    /**
     * Set only by makeSingleChoice, and kept between its calls because it is a field rather than a
     * local.
     */
    private String studentId;
    private OnStudentSelectedListener onStudentSelectedListener;
    /**
     * Screen width in pixels, read once here; StudentViewHolder divides it to size each row.
     */
    private int width;
    private int height;
    private List<StudentAcademicBean> beans;

    public StudentListAdapterNotes(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();

        // The metrics are read only at construction, so width keeps the value it had then.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new StudentViewHolder(LayoutInflater.from(context).inflate(R.layout.row_students_for_attendance, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final StudentAcademicBean bean = beans.get(position);
        if (holder instanceof StudentViewHolder) {
            final StudentViewHolder viewHolder = (StudentViewHolder) holder;
            // String concatenation renders a null first or last name as the text null.
            viewHolder.txtStudentName.setText(bean.getFirstName() + " " + bean.getLastName());
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {

                // The stored picture path is appended to the API base URL, and the token read at
                // bind time is sent as an AuthToken header with the image request.
                String url = AppApi.BASE_URL + bean.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance()
                                .AuthToken())
                        .build());
                Glide.with(context).load(glideUrl).into(viewHolder.ivStudentImg);
            } else {
                // Rows with no picture path load the placeholder, which also replaces any photo
                // left in a recycled view.
                Glide
                        .with(context)
                        .load(R.drawable.no_image)
                        .into(viewHolder.ivStudentImg);
            }


            // Icon and enabled state are set on every bind because recycled views would otherwise
            // show another row's state.
            if (bean.isSelected()) {
                viewHolder.ivSelection.setImageResource(R.drawable.ic_present);
            } else {
                viewHolder.ivSelection.setImageResource(R.drawable.ic_normal);
            }


            if (bean.isEnabled()) {
                viewHolder.ivSelection.setEnabled(true);
            } else viewHolder.ivSelection.setEnabled(false);




            // A new listener is attached on each bind and captures this row's bean, so a click
            // toggles the bean shown in this holder.
            viewHolder.ivSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    //toggle selection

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
            });


        }
    }

    public void addItem(List<StudentAcademicBean> beans) {
        // Collections.sort reorders the caller's list in place, and only the new batch is sorted:
        // with rows [Zoe] and a batch [bob, Amy], the result is [Zoe, Amy, bob].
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
     * Reports true with the id list when at least one id is held and false otherwise, and does
     * nothing when no listener is set; the live list is passed, so later ticks change what the
     * listener holds.
     */
    private void setSubmitEnable() {
        if (studentIdList != null && studentIdList.size() > 0) {
            if (onStudentSelectedListener != null) {
                onStudentSelectedListener.onStudentSelected(true, studentIdList);
            }
        } else if (onStudentSelectedListener != null) {
            onStudentSelectedListener.onStudentSelected(false, studentIdList);
        }
    }





    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }


    /**
     * Unticks every row and empties the id list without calling the listener.
     */
    public void fallBack() {
        for (StudentAcademicBean bean : beans) {
            bean.setSelected(false);
        }
        studentIdList.clear();
        notifyDataSetChanged();
    }

    /**
     * Runs only when two or more ids are held and unticks just the oldest tick: ids [A, B, C]
     * become [B, C]. The listener is not called here.
     */
    public void makeSingleChoice() {

        if (studentIdList != null && studentIdList.size() > 1) {

            for (int i = 0; i < beans.size(); i++) {

                if (beans.get(i).getStudentId().equals(studentIdList.get(0))) {

                    // deselect the first selected student
                    beans.get(i).setSelected(false);
                    studentId = beans.get(i).getStudentId();
                }
            }


            if (studentId != null) {
                // Removal by value drops the first equal entry.
                studentIdList.remove(studentId);
            }

            notifyDataSetChanged();
        }


    }

    /**
     * Adds each id not already held, so a student already ticked appears once in studentIdList.
     */
    public void makeAllSelected() {

        // Ids of rows not yet ticked are appended after those ticked earlier, in row order.
        for (int i = 0; i < beans.size(); i++) {
            beans.get(i).setSelected(true);
            if (!studentIdList.contains(beans.get(i).getStudentId())) studentIdList.add(beans.get(i).getStudentId());
        }
        notifyDataSetChanged();
        setSubmitEnable();

    }


    /**
     * Builds one entry per row in display order, PRESENT for a ticked row and ABSENT for the rest;
     * the local list shadows the studentIdList field.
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
     * Returns a new list holding the same bean objects, so changing a bean through it changes the
     * row, while adding to or removing from it does not.
     */
    public List<StudentAcademicBean> getVisibleStudent() {

        List<StudentAcademicBean> studentInfoLIstList = new ArrayList<>();

        for (StudentAcademicBean bean : beans) {
            studentInfoLIstList.add(bean);
        }

        return studentInfoLIstList;
    }

    /**
     * Reads the beans' flags, so ids come back in row order, unlike studentIdList, which is in
     * tick order.
     */
    public  List<String> getSelectedStudents(){
        List<String> students = new ArrayList<>();

        for (StudentAcademicBean studentAcademicBean : beans){
            if(studentAcademicBean.isSelected()){
                students.add(studentAcademicBean.getStudentId());
            }
        }

        return students;
    }
    /**
     * Clears the rows and their ids, so a student ticked later is reported alone.
     */
    public void clear(){
        // The listener is not told that the selection is now empty.
        beans.clear();
        studentIdList.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the ticked beans themselves, in row order.
     */
    public List<StudentAcademicBean> getSelectedStudentsList() {

        List<StudentAcademicBean> students = new ArrayList<>();
        for (StudentAcademicBean studentAcademicBean : beans){
            if(studentAcademicBean.isSelected()){
                students.add(studentAcademicBean);
            }
        }
        return students;
    }


    /**
     * Inner rather than static, so its constructor can read the adapter's width.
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

            // each row item takes a seventh of the screen width
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 7, LinearLayout.LayoutParams.WRAP_CONTENT);
            mainLinear.setLayoutParams(layoutParams);

        }
    }


}
