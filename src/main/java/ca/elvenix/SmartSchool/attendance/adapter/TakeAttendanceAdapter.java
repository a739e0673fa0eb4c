/*
 * Shows students as RecyclerView rows with a name, a photo and a tappable present/normal icon, and
 * keeps each mark both as the bean's selected flag and as an id in studentIdList. The icon click
 * and makeAllSelected update both and report to the listener, which receives studentIdList and
 * true when it holds an id. addItem replaces the rows rather than appending to them.
 * getAllStudentListInfo and getSelectedStudents read the flags to build what is returned.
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

public class TakeAttendanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnStudentSelectedListener onStudentSelectedListener;
    private int width, height;
    /**
     * Rows in display order, indexed by the adapter position.
     */
    private List<StudentAcademicBean> beans;
    /**
     * Ids in the order they were marked. This same list object is passed to the listener.
     */
    private List<String> studentIdList = new ArrayList<>();
    private String studentId;


    public TakeAttendanceAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();

        // Screen metrics are read once, when the adapter is built.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because the RecyclerView adds it to parent.
        TakeAttendanceAdapter.StudentViewHolder studentViewHolder = new TakeAttendanceAdapter.StudentViewHolder(LayoutInflater.from(context).
                inflate(R.layout.row_students_for_attendance, parent, false));

        return studentViewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Recycled holders are fully reset from this bean: the name, the photo, the icon, the
        // enabled state and the click listener.
        final StudentAcademicBean bean = beans.get(position);
        if (holder instanceof TakeAttendanceAdapter.StudentViewHolder) {
            final TakeAttendanceAdapter.StudentViewHolder studentViewHolder = (TakeAttendanceAdapter.StudentViewHolder) holder;
            studentViewHolder.txtStudentName.setText(bean.getFirstName() + " " + bean.getLastName());

            //glide://Picture to load in profile
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()){
                // The photo path is joined to the API base URL and fetched with the session token
                // as an AuthToken header. An empty or null path shows the placeholder instead.
                String imageUrl = AppApi.BASE_URL + bean.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder().addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken()).build());
                Glide.with(context).load(glideUrl).into(studentViewHolder.ivStudentImg);
            }else {
                Glide.with(context).load(R.drawable.no_image).into(studentViewHolder.ivStudentImg);
            }

            // The icon is set in both cases so a recycled holder shows this bean's mark.
            if (bean.isSelected())
                studentViewHolder.ivSelection.setImageResource(R.drawable.ic_present);
            else
                studentViewHolder.ivSelection.setImageResource(R.drawable.ic_normal);

            // A disabled icon ignores taps, so that student's mark stays as loaded.
            if (bean.isEnabled())
                studentViewHolder.ivSelection.setEnabled(true);
            else
                studentViewHolder.ivSelection.setEnabled(false);

            // A fresh listener replaces the previous row's listener and captures this bean.
            studentViewHolder.ivSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //toggle selection
                    bean.setSelected(!bean.isSelected());

                    // The flag and the id list are updated together. Unmarking removes one equal
                    // id, and both branches notify the listener again.
                    if (bean.isSelected()){
                        ((StudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_present);
                        studentIdList.add(bean.getStudentId());
                        setSubmitEnable();
                    } else {
                        ((StudentViewHolder)holder).ivSelection.setImageResource(R.drawable.ic_normal);
                        studentIdList.remove(bean.getStudentId());
                        setSubmitEnable();
                    }
                }
            });
        }
    }


    public void addItem(List<StudentAcademicBean> studentAcademicBeans) {
        // Clearing first makes each call replace the rows. studentIdList is not cleared, so ids
        // marked earlier remain in it.
        beans.clear();
        // Sorts the passed list in place by first name, ignoring case. A null first name sorts as
        // empty.
        Collections.sort(studentAcademicBeans, new Comparator<StudentAcademicBean>() {
            @Override
            public int compare(StudentAcademicBean o1, StudentAcademicBean o2) {
                String first = o1.getFirstName() == null ? "" : o1.getFirstName();
                String second = o2.getFirstName() == null ? "" : o2.getFirstName();
                return first.compareToIgnoreCase(second);
            }
        });
        // The caller's list, already sorted in place, becomes the new rows. For example, "bob",
        // "Al" and a null name give rows ordered null, "Al", "bob".
        this.beans.addAll(studentAcademicBeans);
        notifyDataSetChanged();
    }

    public void setOnStudentSelectedListener(OnStudentSelectedListener onStudentSelectedListener) {
        this.onStudentSelectedListener = onStudentSelectedListener;
    }

    /**
     * If a listener is set, passes true with the list while it holds ids and false once it is
     * empty.
     */
    private void setSubmitEnable() {
        if (studentIdList!= null && studentIdList.size()>0){
            if (onStudentSelectedListener != null)
                onStudentSelectedListener.onStudentSelected(true, studentIdList);
        }else {
            if (onStudentSelectedListener!= null)
                onStudentSelectedListener.onStudentSelected(false, studentIdList);
        }
    }


    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Clears every flag and the id list without notifying the listener.
     */
    public void fallBack(){
        for (StudentAcademicBean bean : beans){
            bean.setSelected(false);
        }

        this.studentIdList.clear();
        notifyDataSetChanged();
    }

    /**
     * Selects every row, appends each id not yet held and then reports to the listener.
     */
    public void makeAllSelected(){
        for (StudentAcademicBean bean : beans){
            bean.setSelected(true);
            // Skips ids already present, so earlier taps do not create duplicates.
            if (!studentIdList.contains(bean.getStudentId()))
                studentIdList.add(bean.getStudentId());
        }
        notifyDataSetChanged();
        setSubmitEnable();
    }

    /**
     * Builds one record per row in display order, using the flags for the status: PRESENT if set,
     * ABSENT otherwise.
     */
    public List<PostAttendanceParams.StudentInfoLIstBean> getAllStudentListInfo(){
        List<PostAttendanceParams.StudentInfoLIstBean> mBeans = new ArrayList<>();
        for(StudentAcademicBean bean : beans){
            final PostAttendanceParams.StudentInfoLIstBean student = new PostAttendanceParams.StudentInfoLIstBean();
            student.setProfilePic(bean.getProfilePic());
            student.setFirstName(bean.getFirstName());
            student.setLastName(bean.getLastName());
            student.setStudentId(bean.getStudentId());
            student.setRollNo(bean.getRollNumber());
            if(bean.isSelected()) {
                student.setAttendanceStatus("PRESENT");
            }else {
                student.setAttendanceStatus("ABSENT");
            }
            // The late time is set to an empty string for every record.
            student.setLateTime("");
            mBeans.add(student);
        }

        return mBeans;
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

    class StudentViewHolder extends RecyclerView.ViewHolder{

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
            // Fills the four view fields from the row. Unlike StudentListAdapter, rows keep the
            // width set by the layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
