/*
 * Lists students as rows with a name, a photo and a toggle icon. Photos are loaded through Glide
 * with an AuthToken header. Selection is kept in two places: the selected flag on each
 * StudentAcademicBean, and studentIdList, which holds ids switched on by taps or makeAllSelected.
 * setSubmitEnable tells the registered listener whether studentIdList is non-empty. The bulk
 * methods fallBack, makeAllSelected and makeSingleChoice update both places and rebind, while
 * getSelectedStudents and getSelectedStudentsList read only the bean flags.
 */
package ca.elvenix.SmartSchool.viewresponse.adapter;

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

    private List<StudentAcademicBean> beans;
    private Context context;
    /**
     * Screen width in pixels, read once in the constructor and used to size each row.
     */
    private int width;
    private int height;
    /**
     * Ids of selected students in the order they were added; this same list instance is handed to
     * the listener.
     */
    private List<String> studentIdList = new ArrayList<>();
    private OnStudentSelectedListener onStudentSelectedListener;
    /**
     * Holds the id that makeSingleChoice last deselected; it is kept between calls.
     */
    private String studentId;

    public StudentListAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StudentViewHolder(LayoutInflater.from(context).inflate(R.layout.row_students_for_attendance, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final StudentAcademicBean bean = beans.get(position);
        if (holder instanceof StudentViewHolder) {
            ((StudentViewHolder) holder).txtStudentName.setText(bean.getFirstName() + " " + bean.getLastName());
            // A non-empty profile path is appended to BASE_URL and fetched with the app's current
            // AuthToken as a header. A null or empty path loads the no_image drawable instead.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                String catalystReadUrl = AppApi.BASE_URL + bean.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(catalystReadUrl,
                        new LazyHeaders.Builder()
                                .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                                .build());
                Glide.with(context)
                        .load(glideUrl)
                        .into(((StudentViewHolder) holder).ivStudentImg);
            } else {
                Glide.with(context).load(R.drawable.no_image).into(((StudentViewHolder) holder).ivStudentImg);
            }
            // The icon is set on every bind because recycled holders may still show another
            // student's state.
            if (bean.isSelected()) {
                ((StudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_present);
            } else {
                ((StudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_normal);
            }

            // A disabled icon receives no clicks, so that student's selection cannot be toggled
            // from the row.
            if(bean.isEnabled()){
                ((StudentViewHolder) holder).ivSelection.setEnabled(true);
            }else {
                ((StudentViewHolder) holder).ivSelection.setEnabled(false);
            }

            ((StudentViewHolder) holder).ivSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped on the bean itself, and the icon is updated directly
                    // without a notify call. The id list is then kept in step and the listener is
                    // told the result.
                    bean.setSelected(!bean.isSelected());
                    if (bean.isSelected()) {
                        ((StudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_present);
                        studentIdList.add(bean.getStudentId());
                        setSubmitEnable();
                    } else {
                        ((StudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_normal);
                        // remove(Object) drops the first entry equal to this id string.
                        studentIdList.remove(bean.getStudentId());
                        setSubmitEnable();
                    }
                }
            });
        }
    }

    public void addItem(List<StudentAcademicBean> list) {

        // Sorts the caller's list in place by first name, ignoring case, then appends it after
        // existing beans. Order therefore holds only within each batch: existing [Zoe] plus [Bob,
        // amy] gives [Zoe, amy, Bob]. First names must be non-null for the comparison.
        Collections.sort(list, new Comparator<StudentAcademicBean>() {
            @Override
            public int compare(StudentAcademicBean lhs, StudentAcademicBean rhs) {
                return lhs.getFirstName().compareToIgnoreCase(rhs.getFirstName());
            }
        });
        beans.addAll(list);
        notifyDataSetChanged();
    }


    public void setOnStudentSelectedListener(OnStudentSelectedListener onStudentSelectedListener) {
        this.onStudentSelectedListener = onStudentSelectedListener;
    }

    /**
     * Reports true when at least one id is held and false otherwise; nothing is reported when no
     * listener is set.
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
            // Each item takes a seventh of the screen width
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
            mainLinear.setLayoutParams(layoutParams);

        }

    }

    /**
     * Clears every bean's flag and every held id, then rebinds; the listener is not notified.
     */
    public void fallBack() {
        for (StudentAcademicBean bean : beans) {
            bean.setSelected(false);
        }
        studentIdList.clear();
        notifyDataSetChanged();
    }


    /**
     * Runs only when more than one id is held. It deselects the bean whose id was selected first
     * and removes that id, so [a, b, c] becomes [b, c]. The listener is not notified.
     */
    public void makeSingleChoice(){
        if (studentIdList != null && studentIdList.size() > 1) {
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getStudentId().equals(studentIdList.get(0))) {
                    beans.get(i).setSelected(false);
                    studentId = beans.get(i).getStudentId();
                }
            }

            if(studentId != null) {
                studentIdList.remove(studentId);
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Empties the beans but leaves studentIdList as it is.
     */
    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }

    /**
     * Flags every bean and adds only ids not already held, so repeated calls add no duplicates. It
     * then rebinds and reports to the listener.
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
     * Returns a new list of all beans in display order; the beans themselves are shared, not
     * copied.
     */
    public List<StudentAcademicBean> getVisibleStudent(){
        List<StudentAcademicBean> ls = new ArrayList<>();
        for(StudentAcademicBean data : beans){
            ls.add(data);
        }
        return ls;
    }


    /**
     * Selection is read from the bean flags in display order, not from studentIdList.
     */
    public List<String> getSelectedStudents(){
        List<String> ls = new ArrayList<>();
        for(StudentAcademicBean data : beans){
           if(data.isSelected()){
               ls.add(data.getStudentId());

           }
        }
        return ls;
    }


    public List<StudentAcademicBean> getSelectedStudentsList(){
        List<StudentAcademicBean> ls = new ArrayList<>();
        for(StudentAcademicBean data : beans){
            if(data.isSelected()){
                ls.add(data);

            }
        }
        return ls;
    }
}
