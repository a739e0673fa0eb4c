/*
 * Backs a RecyclerView of per-student attendance summaries built from a map of student id to that
 * student's history records. Each row shows the name and id from the first record, the counts of
 * PRESENT, LATE and ABSENT records and the total record count. A tap hands that first record to
 * AttendanceFragment.startDetailsActivity. addItem replaces the whole map and redraws.
 */
package ca.elvenix.SmartSchool.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.attendance.AttendanceFragment;
import ca.elvenix.SmartSchool.server.AttendanceHistoryStudentBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentAttendanceHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Keyed by student id; being a HashMap, its rows follow key iteration order, not insertion or
     * name order.
     */
    private HashMap<String, List<AttendanceHistoryStudentBean>> beans;
    private AttendanceFragment attendanceFragment;

    public StudentAttendanceHistoryAdapter(Context context, AttendanceFragment attendanceFragment) {
        this.context = context;
        this.attendanceFragment = attendanceFragment;
        this.beans = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudentViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_students_attendance_history_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The key set is copied into an array on each bind and indexed by position, which gives a
        // stable row order only while the map is unchanged.
        String studentId = (String) beans.keySet().toArray()[position];
        // Every list must hold at least one record, as the name, the id and the tap target all
        // come from its first element.
        List<AttendanceHistoryStudentBean> bean = beans.get(studentId);
        if (holder instanceof StudentViewHolder) {

            // Shows the first name alone, or "First Last" when both are non-empty. With no first
            // name, the text is cleared.
            if (bean.get(0).getFirstName() != null && !bean.get(0).getFirstName().isEmpty()) {
                ((StudentViewHolder) holder).txtName.setText(bean.get(0).getFirstName());
                if (bean.get(0).getLastName() != null && !bean.get(0).getLastName().isEmpty()) {
                    ((StudentViewHolder) holder).txtName.setText(bean.get(0).getFirstName() + " " + bean.get(0).getLastName());
                }
            } else {
                ((StudentViewHolder) holder).txtName.setText("");
            }

            // The total counts every record, so a status outside the three adds only to it:
            // PRESENT, late and some other value give present 1, late 1, absent 0, total 3.
            int totalSize = bean.size();
            int presentSize = 0;
            int absentSize = 0;
            int lateSize = 0;

            for (AttendanceHistoryStudentBean historyBean : bean) {
                if (historyBean.getAttendanceStatus().equalsIgnoreCase("PRESENT")) {
                    presentSize++;
                } else if (historyBean.getAttendanceStatus().equalsIgnoreCase("LATE")) {
                    lateSize++;
                } else {
                    if (historyBean.getAttendanceStatus().equalsIgnoreCase("ABSENT")) {
                        absentSize++;
                    }
                }
            }

            ((StudentViewHolder) holder).txtPresent.setText(String.valueOf(presentSize));
            ((StudentViewHolder) holder).txtAbsent.setText(String.valueOf(absentSize));
            ((StudentViewHolder) holder).txtLate.setText(String.valueOf(lateSize));
            ((StudentViewHolder) holder).txtTotal.setText(String.valueOf(totalSize));
            // Without an ID, the text is cleared.
            if (bean.get(0).getStudentId()!=null){
                ((StudentViewHolder) holder).txt_student.setText(bean.get(0).getStudentId());
            } else {
                ((StudentViewHolder) holder).txt_student.setText("");
            }
            ((StudentViewHolder) holder).view.setOnClickListener(v -> attendanceFragment.startDetailsActivity(bean.get(0)));

        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Entries are copied into the adapter's own map, so keys later added to or removed from the
     * caller's map don't show until the next addItem.
     */
    public void addItem(Map<String, List<AttendanceHistoryStudentBean>> breakDownList) {
        beans.clear();
        beans.putAll(breakDownList);
        notifyDataSetChanged();
    }
    

    class StudentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;

        @BindView(R.id.txt_present)
        TextView txtPresent;

        @BindView(R.id.txt_absent)
        TextView txtAbsent;

        @BindView(R.id.txt_late)
        TextView txtLate;

        @BindView(R.id.student_id)
        TextView txt_student;

        @BindView(R.id.txt_total)
        TextView txtTotal;

        /**
         * Kept for the row click listener set in onBindViewHolder.
         */
        View view;

        public StudentViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
