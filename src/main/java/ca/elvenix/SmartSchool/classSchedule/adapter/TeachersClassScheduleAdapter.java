/*
 * Shows a teacher's class schedule as one row per PeriodParams in beans. Each row gives the period
 * name, start and end time, course, primary teacher and the first support teacher. The list is
 * filled with addItems or addSingleItem and emptied with clear, and each call is followed by a
 * full redraw. Tapping a row's edit text passes that row's PeriodParams to the owning fragment's
 * editTeacherSchedule, then redraws.
 */
package ca.elvenix.SmartSchool.classSchedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.classSchedule.TeachersClassSchduleFragment;
import ca.elvenix.SmartSchool.server.PeriodParams;

import java.util.ArrayList;
import java.util.List;

public class TeachersClassScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private List<PeriodParams> beans;
    /**
     * This fragment handles edit taps from every row.
     */
    private TeachersClassSchduleFragment teachersClassSchduleFragment;

    public TeachersClassScheduleAdapter(Context context,TeachersClassSchduleFragment teachersClassSchduleFragment) {
        this.context = context;
        this.teachersClassSchduleFragment=teachersClassSchduleFragment;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_teacher_time_table, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PeriodParams entity = beans.get(position);


        // All five texts are blanked first because recycled holders keep the previous row's text.
        // Each is then overwritten only when its data is present.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).txt_periodname.setText("");
            ((ItemViewHolder) holder).txt_period_time.setText("");
            ((ItemViewHolder) holder).txt_subject.setText("");
            ((ItemViewHolder) holder).txt_primary_teacher.setText("");
            ((ItemViewHolder) holder).txt_support_teacher.setText("");
            if (entity != null) {

                if( entity.getPeriod()!=null && entity.getPeriod().getPeriodName()!=null){
                    ((ItemViewHolder) holder).txt_periodname.setText(entity.getPeriod().getPeriodName());
                }

                // The time shows only when both ends are present, joined by a dash: start "09:00"
                // and end "09:45" give "09:00-09:45".
                if(entity.getPeriod()!=null && entity.getPeriod().getPeriodStartTime()!=null && entity.getPeriod().getPeriodEndTime()!=null){
                    ((ItemViewHolder) holder).txt_period_time.setText(entity.getPeriod().getPeriodStartTime()+"-"+entity.getPeriod().getPeriodEndTime());
                }

                if (entity.getCourseName() != null) {
                    ((ItemViewHolder) holder).txt_subject.setText(entity.getCourseName());
                }

                // The primary teacher needs both name parts; if either is null the text stays
                // blank.
                if (entity.getStaffFirstName() != null && entity.getStaffLastName()!=null) {
                    ((ItemViewHolder) holder).txt_primary_teacher.setText(entity.getStaffFirstName()+" "+entity.getStaffLastName());
                }

                // Only the first entry of the secondary staff list is shown, and only if both its
                // names are non-null.
                if(entity!=null && entity.getSecondaryStaffDetailsList() != null && entity.getSecondaryStaffDetailsList().size()>0 && entity.getSecondaryStaffDetailsList().get(0).getStaffFirstName() != null && entity.getSecondaryStaffDetailsList().get(0).getStaffLastName()!=null){
                    ((ItemViewHolder) holder).txt_support_teacher.setText(entity.getSecondaryStaffDetailsList().get(0).getStaffFirstName()+" "+entity.getSecondaryStaffDetailsList().get(0).getStaffLastName());

                }
            }

            ((ItemViewHolder) holder).txt_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entity captured at bind time is handed to the fragment. The full redraw
                    // that follows shows any changes made to beans during that call.
                    teachersClassSchduleFragment.editTeacherSchedule(entity);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public List<PeriodParams> getItems() {
        // The live list is returned, not a copy.
        return beans;
    }

    public void addItems(List<PeriodParams> beans) {
        // Any exception, such as addAll with a null list, is printed and leaves the rows as they
        // were.
        try{
            this.beans.addAll(beans);
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Calling clear before addItems replaces the schedule instead of appending to it.
     */
    public void clear(){
        this.beans.clear();
        notifyDataSetChanged();
    }
    public void addSingleItem(PeriodParams entity) {
        this.beans.add(entity);
        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind fills these six fields through
     * TeachersClassScheduleAdapter$ItemViewHolder_ViewBinding.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_periodname)
        TextView txt_periodname;
        @BindView(R.id.txt_period_time)
        TextView txt_period_time;
        @BindView(R.id.txt_subject)
        TextView txt_subject;
        @BindView(R.id.txt_primary_teacher)
        TextView txt_primary_teacher;
        @BindView(R.id.txt_support_teacher)
        TextView txt_support_teacher;
        @BindView(R.id.txt_edit)
        TextView txt_edit;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
