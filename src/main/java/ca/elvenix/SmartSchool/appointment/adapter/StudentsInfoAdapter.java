/*
 * Shows a list of ParticipantBean rows, each with the person's name and, for everyone except
 * admin, staff and teacher profiles, grade and class ids. The adapter owns its own list, and
 * addItem replaces it. The RecyclerView asks onCreateViewHolder for rows inflated from a single
 * layout. It then fills them in onBindViewHolder, and the holder's fields are wired by ButterKnife
 * when it is built.
 */
package ca.elvenix.SmartSchool.appointment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.server.sharedmodels.ParticipantBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Only one view type is used, so every holder created is a StudentViewHolder.
 */
public class StudentsInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<ParticipantBean> beans;

    public StudentsInfoAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.raw_student_info_layout, viewGroup, false);
        return new StudentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bean is read before the type check, so a position at or past beans.size() throws
        // even if the holder is of another type.
        ParticipantBean item = beans.get(position);
        if (holder instanceof StudentViewHolder) {
            StudentViewHolder studentViewHolder = (StudentViewHolder) holder;
            studentViewHolder.txtStudent.setText(item.getFirstName() + " " + item.getLastName());
            // The profile type must be non-null, because equalsIgnoreCase is called on it, and the
            // match ignores case, so "staff" and "STAFF" both hide the grade and section rows.
            if (item.getProfileType().equalsIgnoreCase(App_Constants.ADMIN_PARTICIPENT) || item.getProfileType().equalsIgnoreCase("STAFF") || item.getProfileType().equalsIgnoreCase(App_Constants.TEACHER_PARTICIPENT)) {
                // Both branches set visibility explicitly, because recycled holders keep whatever
                // state the last bound item left.
                studentViewHolder.ll_grade.setVisibility(View.GONE);
                studentViewHolder.ll_section.setVisibility(View.GONE);
            } else {
                studentViewHolder.ll_grade.setVisibility(View.VISIBLE);
                studentViewHolder.ll_section.setVisibility(View.VISIBLE);
                // The colon is prefixed to the raw id, so a grade id of 5 shows ":5".
                studentViewHolder.txtGrade.setText(":" + item.getGradeId());
                studentViewHolder.txtSection.setText(":" + item.getClassId());
            }
        }
    }

    @Override
    public int getItemCount() {
        // beans is set in the constructor, so the null branch only applies if the field is later
        // reassigned.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces rather than appends: the old rows are cleared first, and passing null makes addAll
     * throw.
     */
    public void addItem(List<ParticipantBean> listItems) {
        beans.clear();
        beans.addAll(listItems);
        notifyDataSetChanged();
    }

    class StudentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtStudent)
        TextView txtStudent;
        @BindView(R.id.txt_grade)
        TextView txtGrade;
        @BindView(R.id.txt_section)
        TextView txtSection;
        @BindView(R.id.ll_grade)
        LinearLayout ll_grade;
        @BindView(R.id.ll_section)
        LinearLayout ll_section;

        public StudentViewHolder(View itemView) {
            super(itemView);
            // Binding must happen here so that the view fields are set before onBindViewHolder
            // uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
