/*
 * Shows per-staff attendance counts in a RecyclerView, one row of plain numbers per
 * StaffHistoryBean. addItem replaces the beans list and asks for a full redraw. onCreateViewHolder
 * inflates raw_staff_attendance_history_new into a StudentViewHolder whose fields ButterKnife
 * fills. onBindViewHolder reads the bean at the row position and writes the name, each of the four
 * counters and their sum. Binding and getItemCount both read beans, which the constructor creates
 * empty.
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
import java.util.List;

public class StaffHistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;

    private StaffAttendanceFragment attendanceFragment;

    private List<StaffAttendanceHistoryResponse.StaffHistoryBean> beans;

    public StaffHistoryListAdapter(Context context, StaffAttendanceFragment attendanceFragment) {
        this.context = context;
        this.attendanceFragment = attendanceFragment;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cellView = LayoutInflater.from(context).inflate(R.layout.raw_staff_attendance_history_new,parent,false);
        return new StaffHistoryListAdapter.StudentViewHolder(cellView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // StudentViewHolder is the only holder type this adapter creates, so the check passes for
        // every row and guards the casts below.
        if (holder instanceof StaffHistoryListAdapter.StudentViewHolder) {

            // Do data binding here
            final StaffAttendanceHistoryResponse.StaffHistoryBean bean = beans.get(position);

            // Unlike the fraction texts in the other adapters, each counter is shown on its own
            // and the sum goes to its own view. For example, counters of 20, 2, 1 and 1 show a
            // total of 24.
            int total = bean.getPresent() + bean.getAbsent() + bean.getLate() + bean.getOnleave();
            ((StudentViewHolder) holder).txtName.setText(bean.getFirstname() + " " + bean.getLastname());
            ((StudentViewHolder) holder).txtPresent.setText(String.valueOf(bean.getPresent()));
            ((StudentViewHolder) holder).txtAbsent.setText(String.valueOf(bean.getAbsent()));
            ((StudentViewHolder) holder).txtLate.setText(String.valueOf(bean.getLate()));
            ((StudentViewHolder) holder).txt_onleave.setText(String.valueOf(bean.getOnleave()));
            ((StudentViewHolder) holder).txt_total.setText(String.valueOf(total));


            ((StudentViewHolder) holder).view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void addItem(List<StaffAttendanceHistoryResponse.StaffHistoryBean> bean) {
        // Replaces rather than appends. addAll copies the element references, so the caller can
        // reuse its list, and notifyDataSetChanged afterwards makes every visible row rebind.
        beans.clear();
        beans.addAll(bean);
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
        @BindView(R.id.txt_onleave)
        TextView txt_onleave;
        @BindView(R.id.txt_total)
        TextView txt_total;


        View view;

        /**
         * ButterKnife.bind runs the StaffHistoryListAdapter$StudentViewHolder_ViewBinding
         * constructor, so the TextView fields are set before onBindViewHolder uses them.
         */
        public StudentViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);

        }
    }


}
