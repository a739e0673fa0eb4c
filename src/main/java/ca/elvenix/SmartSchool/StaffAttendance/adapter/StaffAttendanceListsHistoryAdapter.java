/*
 * Shows one row per staff member with attendance counts in a RecyclerView. Each row is inflated
 * from raw_staff_attendance_history_new and wrapped in a StudentViewHolder, whose constructor has
 * ButterKnife fill the TextView fields. onBindViewHolder then reads the StaffHistoryBean at the
 * same position in beans and writes the name and each counter as a count over the row total. The
 * beans list, created empty in the constructor, feeds both getItemCount and binding, so it must
 * change only together with a notify call.
 */
package ca.elvenix.SmartSchool.StaffAttendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.StaffAttendance.StaffAttendanceFragment;
import ca.elvenix.SmartSchool.server.StaffAttendanceHistoryResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StaffAttendanceListsHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private HashMap<String, List<StaffAttendanceHistoryResponse.StaffHistoryBean>> bean;
    private Context context;
    private StaffAttendanceFragment attendanceFragment;

    private List<StaffAttendanceHistoryResponse.StaffHistoryBean> beans;

    public StaffAttendanceListsHistoryAdapter(Context context, StaffAttendanceFragment attendanceFragment) {
        this.context = context;
        this.attendanceFragment = attendanceFragment;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so that the layout params of the row root are honoured.
        View cellView = LayoutInflater.from(context).inflate(R.layout.raw_staff_attendance_history_new, parent, false);
        return new StudentViewHolder(cellView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // This is always true here, since onCreateViewHolder only makes StudentViewHolder, but it
        // keeps the casts below from throwing if other view types are added.
        if (holder instanceof StudentViewHolder) {

            // Do data binding here
            final StaffAttendanceHistoryResponse.StaffHistoryBean bean = beans.get(position);

            // Sum of the four counters, e.g. 18 + 1 + 2 + 1 = 22. It is shown on its own and inside
            // the "n/total" strings, so a zero total just prints "0/0" and nothing is divided.
            int total = bean.getPresent() + bean.getAbsent() + bean.getLate() + bean.getOnleave();
            ((StudentViewHolder) holder).txtName.setText(bean.getFirstname() + " " + bean.getLastname());
            ((StudentViewHolder) holder).txtPresent.setText(bean.getPresent() + "/" + total);
            ((StudentViewHolder) holder).txtAbsent.setText(bean.getAbsent() + "/" + total);
            ((StudentViewHolder) holder).txtLate.setText(bean.getLate() + "/" + total);
            ((StudentViewHolder) holder).txtOnleave.setText(bean.getOnleave() + "/" + total);
            ((StudentViewHolder) holder).txtTotal.setText(String.valueOf(total));


        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 instead of throwing if beans is null; with the list from the constructor it is
        // the current row count.
        return beans == null ? 0 : beans.size();
    }

    public void addItem(Map<String, List<StaffAttendanceHistoryResponse.StaffHistoryBean>> bean) {
        beans.clear();
        // The notify comes after the clear so RecyclerView rebinds against the now empty list;
        // notifying first would leave it reading stale positions.
        notifyDataSetChanged();

    }

    class StudentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.student_id)
        TextView txt_student;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_present)
        TextView txtPresent;
        @BindView(R.id.txt_absent)
        TextView txtAbsent;
        @BindView(R.id.txt_late)
        TextView txtLate;
        @BindView(R.id.txt_onleave)
        TextView txtOnleave;
        @BindView(R.id.txt_total)
        TextView txtTotal;


        View view;

        public StudentViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);

        }
    }
}
