/*
 * Shows students as checkable rows and keeps two records of the choice in step: each bean's
 * selected flag, which drives the row icons, and studentIdList, the ids in the order they were
 * picked. Row taps, makeAllSelected, makeSingleChoice and fallBack change both, and
 * setSubmitEnable reports to the listener whether any id is listed. In single choice mode a tap
 * that selects one row clears every other row. getSelectedStudent and getSelectedStudentsIds read
 * the flags rather than the id list.
 */
package ca.elvenix.SmartSchool.viewresponse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class StudentListDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<StudentAcademicBean> beans;
    /**
     * Ids in pick order; a row's id is added when it becomes selected and removed when it is
     * cleared, and this same list object is handed to the listener.
     */
    private List<String> studentIdList = new ArrayList<>();
    private OnStudentSelectedListener onStudentSelectedListener;
    private int width, height;
    /**
     * Off by default, so taps allow many rows until setSingleChoiceMode(true).
     */
    private boolean isSingleChoice = false;
    private String studentId;


    public StudentListDialogAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_students_list_dialog, parent, false);
        return new StudentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final StudentAcademicBean bean = beans.get(position);


        if (holder instanceof StudentViewHolder) {
            final StudentViewHolder holder2 = (StudentViewHolder) holder;

            // Name is first and last name joined by one space; a null part is printed as "null".
            holder2.txtStudentName.setText(bean.getFirstName() + " " + bean.getLastName());

            // A picture path that is null or empty shows the placeholder drawable; otherwise the
            // path is appended to the server base URL and fetched with the app's auth token in an
            // AuthToken header.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {

                String url2 = AppApi.BASE_URL + bean.getProfilePic();
                GlideUrl glideURL2 = new GlideUrl(url2, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());
                Glide.with(context).load(glideURL2).into(holder2.ivStudentImg);

            } else {
                Glide.with(context).load(R.drawable.no_image).into(holder2.ivStudentImg);
            }


            if (bean.isSelected()) {
                holder2.ivSelection.setImageResource(R.drawable.ic_present);
            } else {
                holder2.ivSelection.setImageResource(R.drawable.ic_normal);
            }


            // The selection icon is enabled only on selected rows; taps are handled on the row's
            // itemView below.
            if (bean.isSelected()) {
                holder2.ivSelection.setEnabled(true);
            } else {
                holder2.ivSelection.setEnabled(false);
            }


            // The click toggles the bean captured at bind time and sets this holder's icon
            // directly, without waiting for a rebind.
            holder2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both modes toggle the flag and the id list; single choice also clears the
                    // other rows. Both report to onStudentSelectedListener.
                    if (isSingleChoice) {

                        bean.setSelected(!bean.isSelected());
                        if (bean.isSelected()) {
                            ((StudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_present);
                            studentIdList.add(bean.getStudentId());
                            // Passes this row's current position so every other row is cleared;
                            // that method also redraws the whole list.
                            makeOtherDisabled(holder.getAdapterPosition());
                        } else {
                            ((StudentViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_normal);
                            // List.remove(Object) drops only the first matching id; each id is
                            // listed once.
                            studentIdList.remove(bean.getStudentId());
                        }
                        setSubmitEnable();

                    } else {


                        // In multi choice each tap flips just this row: tapping A then B lists
                        // [A,B], and tapping A again leaves [B].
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
     * Acts only when some id is listed; it then clears every bean except the one at position and
     * drops their ids. With [A] listed and a tap on C, the list is [A,C] on entry and [C] on exit.
     * The listener is then told and all rows are rebound.
     */
    private void makeOtherDisabled(int position) {

        if (studentIdList.size() > 0) {

            for (int i = 0; i < beans.size(); i++) {

                if (i != position) {

                    beans.get(i).setSelected(false);
                    studentIdList.remove(beans.get(i).getStudentId());
                }
            }


        }

        setSubmitEnable();
        notifyDataSetChanged();

    }


    public void setSingleChoiceMode(boolean mode) {
        this.isSingleChoice = mode;
    }

    public void addItem(List<StudentAcademicBean> items) {

        // Sorts the caller's list in place by first name, ignoring case, before appending; only
        // the new batch is ordered, so existing [Zoe] plus [bob, Amy] gives [Zoe, Amy, bob]. A
        // null first name throws inside compare.
        Collections.sort(items, new Comparator<StudentAcademicBean>() {
            @Override
            public int compare(StudentAcademicBean o1, StudentAcademicBean o2) {
                return o1.getFirstName().compareToIgnoreCase(o2.getFirstName());
            }
        });

        beans.addAll(items);
        notifyDataSetChanged();
    }


    public void setOnStudentSelectedListener(final OnStudentSelectedListener onStudentSelectedListener) {
        this.onStudentSelectedListener = onStudentSelectedListener;
    }


    /**
     * Reports true with the list when at least one id is listed, false with the empty list
     * otherwise; with no listener set nothing happens.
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
        return (beans == null) ? 0 : beans.size();
    }

    /**
     * Clears every flag and the id list and redraws, without telling the listener.
     */
    public void fallBack() {
        for (StudentAcademicBean bean : beans) {
            bean.setSelected(false);
        }
        studentIdList.clear();
        notifyDataSetChanged();
    }

    /**
     * Runs only with two or more ids listed. It deselects the beans whose ids come first and drops
     * those ids until one is left, so [A,B,C] becomes [C]. The listener is not told. studentId
     * keeps its value between calls.
     */
    public void makeSingleChoice() {

        while (studentIdList != null && studentIdList.size() > 1) {

            studentId = studentIdList.get(0);
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getStudentId().equals(studentIdList.get(0))) {

                    beans.get(i).setSelected(false);
                    studentId = beans.get(i).getStudentId();

                }
            }

            // When no bean matches, studentId still holds the first id taken above, so that id is
            // removed anyway and the loop keeps shrinking the list.
            if (studentId != null)
                studentIdList.remove(studentId);

            notifyDataSetChanged();
        }
    }


    /**
     * Appends each id not already listed. With one row selected, then all of 3, the list holds
     * 3 ids. The list is refreshed before the listener is told.
     */
    public void makeAllSelected() {
        for (StudentAcademicBean bean : beans) {
            bean.setSelected(true);
            if (!studentIdList.contains(bean.getStudentId()))
                studentIdList.add(bean.getStudentId());
        }

        notifyDataSetChanged();
        setSubmitEnable();
    }


    /**
     * Built from the beans' flags, in row order; each returned bean is also marked not enabled.
     */
    public List<StudentAcademicBean> getSelectedStudent() {

        List<StudentAcademicBean> studentsBeans = new ArrayList<>();
        for (StudentAcademicBean bean : beans) {
            if (bean.isSelected()) {
                bean.setEnabled(false);
                studentsBeans.add(bean);
            }
        }

        return studentsBeans;
    }

    /**
     * Uses the same flags as getSelectedStudent but leaves the beans unchanged; order follows the
     * sorted rows, which can differ from the pick order in studentIdList.
     */
    public List<String> getSelectedStudentsIds() {

        List<String> studentsBeans = new ArrayList<>();
        for (StudentAcademicBean bean : beans) {
            if (bean.isSelected()) {
                studentsBeans.add(bean.getStudentId());
            }
        }

        return studentsBeans;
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

        /**
         * ButterKnife.bind finds the binding class for this holder and fills the four fields from
         * view.
         */
        public StudentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
