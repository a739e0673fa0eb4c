/*
 * Shows a student's attendance records as a list, one row per record. Records arrive through
 * addItem, which appends them to the list the adapter owns. onCreateViewHolder inflates a row
 * whose holder binds its four text views. onBindViewHolder then fills them from the record at that
 * position with the teacher, the reformatted date, the subject with its time span and a status
 * line.
 */
package ca.elvenix.SmartSchool.userinfo.student.attendance_history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.server.GetAttendenceDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class AttendanceHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Created empty in the constructor and only grown by addItem, so rows accumulate across calls
     * instead of being replaced.
     */
    private List<GetAttendenceDetailsBean> beans;

    public AttendanceHistoryAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_teacher_name)TextView txtTeacherName;
        @BindView(R.id.txt_date)TextView txtDate;
        @BindView(R.id.txt_subject)TextView txtSubject;
        @BindView(R.id.txt_status)TextView txtStatus;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_attendance, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final GetAttendenceDetailsBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.txtTeacherName.setText(bean.getTeacherFirstName());
            // The date arrives as year-month-day and is shown as day, short month name, then year.
            itemHolder.txtDate.setText(DateFunction.ConvertDate(bean.getAttendanceDate(),"yyyy-MM-dd","dd MMM yyyy"));
            // Example: subject "Math" with start "09:00" and end "10:00" shows as "Math (09:00 -
            // 10:00)".
            itemHolder.txtSubject.setText(bean.getSubjectName() + " ("+bean.getSubjectStartTime() + " - " + bean.getSubjectEndTime() +")");
            // Late or Present appears only for subject attendance records whose status matches
            // case-insensitively, so "late" also counts; any other status, or a record that is not
            // subject attendance, shows Absent.
            if(bean.isSubjectAttendance())
            {
                if(bean.getAttendanceStatus().equalsIgnoreCase("LATE")){
                    itemHolder.txtStatus.setText(context.getString(R.string.status)+" : Late");
                }else if(bean.getAttendanceStatus().equalsIgnoreCase("PRESENT")){
                    itemHolder.txtStatus.setText(context.getString(R.string.status)+" : Present");
                }else{
                    itemHolder.txtStatus.setText(context.getString(R.string.status)+" : Absent");
                }
            }else{
                itemHolder.txtStatus.setText(context.getString(R.string.status)+" : Absent");
            }

        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void addItem(List<GetAttendenceDetailsBean> allUserBeans) {
        this.beans.addAll(allUserBeans);
        // Redraws every row, not only the appended range.
        notifyDataSetChanged();

    }

}
