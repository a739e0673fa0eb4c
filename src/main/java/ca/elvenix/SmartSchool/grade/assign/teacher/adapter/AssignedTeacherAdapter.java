/*
 * Shows a list of assigned teachers in a RecyclerView, one row per PeriodParams entry, with name,
 * email and course-with-period text. Rows are added through addItems, which appends and redraws
 * the whole list. Each row's more icon passes the icon, the row's current position and its entry
 * to the owning TeachersFragment, which shows a popup.
 */
package ca.elvenix.SmartSchool.grade.assign.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.grade.assign.teacher.TeachersFragment;
import ca.elvenix.SmartSchool.server.PeriodParams;

import java.util.ArrayList;
import java.util.List;

public class AssignedTeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private TeachersFragment fragment;
    private Context context;
    /**
     * Starts empty and only grows, because addItems appends and nothing removes entries.
     */
    private List<PeriodParams> beans;

    public AssignedTeacherAdapter(Context context, TeachersFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.beans = new ArrayList<>();
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_assigned_teachers, parent, false));
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        final PeriodParams bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).txtTeacherName.setText(new StringBuilder(bean.getStaffFirstName() == null ? "" : bean.getStaffFirstName()).append(" ").append(bean.getStaffLastName() == null ? "" : bean.getStaffLastName()).toString());
            ((ItemViewHolder) holder).txtEmail.setText(bean.getStaffEmailId() == null ? "" : bean.getStaffEmailId());
            // With a period, a course name of "Math" shows as "Math (start - end)" using the
            // period's times, and a null course name shows as empty text. Without a period, the
            // course name is set as it is, even when it is null.
            if (bean.getPeriod() != null)
                ((ItemViewHolder) holder).txtSubject.setText(bean.getCourseName() != null ? bean.getCourseName()+" ("+bean.getPeriod().getPeriodStartTime()+" - "+bean.getPeriod().getPeriodEndTime()+")" : "");
            else
                ((ItemViewHolder) holder).txtSubject.setText(bean.getCourseName());
            ((ItemViewHolder) holder).imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so it
                    // follows later moves of the row, while bean stays the entry that was bound.
                    fragment.showPopUp(((ItemViewHolder) holder).imgMore, holder.getAdapterPosition(), bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void addItems(List<PeriodParams> list) {
        // Adds after the existing entries without checking for duplicates, and refreshes every row
        // instead of only the inserted range.
        beans.addAll(list);
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_teacher_name)
        TextView txtTeacherName;
        @BindView(R.id.img_more)
        ImageView imgMore;
        @BindView(R.id.txt_email)
        TextView txtEmail;
        @BindView(R.id.txt_subject)
        TextView txtSubject;
        View mView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView, so the views must exist before
            // onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
            mView = itemView;
        }
    }
}
