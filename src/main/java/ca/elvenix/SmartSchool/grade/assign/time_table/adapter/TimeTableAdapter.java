/*
 * Shows a weekly time table in a RecyclerView, one row per TimeTableModel, with the period name
 * and time followed by one cell for each day from Monday to Sunday. Callers fill the list through
 * addItem, which replaces the current rows, or empty it with clear. Tapping a day cell either
 * shows a holiday snackbar or passes that day's slot data and the row position to the owning
 * TimeTableFragment through showAddPeriodDialog. After either outcome the click redraws every row.
 */
package ca.elvenix.SmartSchool.grade.assign.time_table.adapter;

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
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.grade.assign.time_table.TimeTableFragment;
import ca.elvenix.SmartSchool.server.TimeTableModel;

import java.util.ArrayList;
import java.util.List;

public class TimeTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created empty in the constructor and owned by the adapter. addItem copies the elements into
     * it and keeps no reference to the caller's list.
     */
    private List<TimeTableModel> rowItems;
    /**
     * Receives cell clicks through showAddPeriodDialog; the adapter calls nothing else on it.
     */
    private TimeTableFragment timeTableFragment;
    private LayoutInflater mInflater;
    private Context context;

    public TimeTableAdapter(Context context, TimeTableFragment timeTableFragment) {

        this.context = context;
        this.timeTableFragment = timeTableFragment;
        this.rowItems = new ArrayList<>();
        this.mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated without attaching it, so the RecyclerView can add it itself. The
        // cast needs the root of raw_time_table to be a ViewGroup. viewType is ignored because
        // there is one row type.
        ViewGroup view = (ViewGroup) mInflater
                .inflate(R.layout.raw_time_table, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Declared final so the click listeners below can capture this row's model and read its
        // current values when a cell is tapped.
        final TimeTableModel bean = rowItems.get(position);
        if (holder instanceof ItemViewHolder) {
            // Holders are never reused. A day cell is only written when it has data and is never
            // reset, so a reused holder could show text left over from another row.
            holder.setIsRecyclable(false);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            //txtPeriodnameWithTime

            itemHolder.txtPeriodnameWithTime.setText(bean.getPeriodName() + "\n(" + bean.getTimePeriod() + ")");


            // A cell is filled only when both the slot and the teacher name are non-null and
            // non-empty. Example: slot "Math" with teacher "T1" shows "Math\nP :T1", while an
            // empty teacher name leaves the cell's layout text in place. getSlotBean() must not
            // return null here, or this line throws.
            if (bean.getSlotBean().getSlotOnMon() != null && !bean.getSlotBean().getSlotOnMon().isEmpty() && bean.getSlotBean().getTeacherNameOnMon() != null && !bean.getSlotBean().getTeacherNameOnMon().isEmpty()) {
                itemHolder.txtSlotOnMon.setText(bean.getSlotBean().getSlotOnMon() + "\nP :" + bean.getSlotBean().getTeacherNameOnMon());
            }
            // The remaining days follow the same rule, each with its own slot and teacher getters.
            if (bean.getSlotBean().getSlotOnTue() != null && !bean.getSlotBean().getSlotOnTue().isEmpty() && bean.getSlotBean().getTeacherNameOnTue() != null && !bean.getSlotBean().getTeacherNameOnTue().isEmpty()) {
                itemHolder.txtSlotOnTue.setText(bean.getSlotBean().getSlotOnTue() + "\nP :" + bean.getSlotBean().getTeacherNameOnTue());
            }
            if (bean.getSlotBean().getSlotOnWed() != null && !bean.getSlotBean().getSlotOnWed().isEmpty() && bean.getSlotBean().getTeacherNameOnWed() != null && !bean.getSlotBean().getTeacherNameOnWed().isEmpty()) {
                itemHolder.txtSlotOnWed.setText(bean.getSlotBean().getSlotOnWed() + "\nP :" + bean.getSlotBean().getTeacherNameOnWed());
            }
            if (bean.getSlotBean().getSlotOnThu() != null && !bean.getSlotBean().getSlotOnThu().isEmpty() && bean.getSlotBean().getTeacherNameOnThu() != null && !bean.getSlotBean().getTeacherNameOnThu().isEmpty()) {
                itemHolder.txtSlotOnThu.setText(bean.getSlotBean().getSlotOnThu() + "\nP :" + bean.getSlotBean().getTeacherNameOnThu());
            }
            if (bean.getSlotBean().getSlotOnFri() != null && !bean.getSlotBean().getSlotOnFri().isEmpty() && bean.getSlotBean().getTeacherNameOnFri() != null && !bean.getSlotBean().getTeacherNameOnFri().isEmpty()) {
                itemHolder.txtSlotOnFri.setText(bean.getSlotBean().getSlotOnFri() + "\nP :" + bean.getSlotBean().getTeacherNameOnFri());
            }
            if (bean.getSlotBean().getSlotOnSat() != null && !bean.getSlotBean().getSlotOnSat().isEmpty() && bean.getSlotBean().getTeacherNameOnSat() != null && !bean.getSlotBean().getTeacherNameOnSat().isEmpty()) {
                itemHolder.txtSlotOnSat.setText(bean.getSlotBean().getSlotOnSat() + "\nP :" + bean.getSlotBean().getTeacherNameOnSat());
            }
            if (bean.getSlotBean().getSlotOnSun() != null && !bean.getSlotBean().getSlotOnSun().isEmpty() && bean.getSlotBean().getTeacherNameOnSun() != null && !bean.getSlotBean().getTeacherNameOnSun().isEmpty()) {
                itemHolder.txtSlotOnSun.setText(bean.getSlotBean().getSlotOnSun() + "\nP :" + bean.getSlotBean().getTeacherNameOnSun());
            }

            // Each day's listener is attached again on every bind and closes over this row's model
            // and holder.
            itemHolder.txtSlotOnMon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // On a holiday the tap only shows a snackbar on the tapped cell; no dialog
                    // opens.
                    if (bean.getSlotBean().isMonHoliday()) {

                        Utility.showSnackBar(((ItemViewHolder) holder).txtSlotOnMon, "   Is holiday  ");


                    } else {
                        // Passes the day as an uppercase English name together with the slot,
                        // which may be null or empty. It also passes that day's period parameter
                        // and the row-wide attendance and schedule flags. The position is read
                        // when the cell is tapped, not when the row was bound.
                        timeTableFragment.showAddPeriodDialog(bean.getTimePeriod(), "MONDAY", bean.getSlotBean().getSlotOnMon(), bean.getSlotBean().isAttendance(), bean.getSlotBean().getPeriodparamOnMon(), bean.getPeriodName(), bean.getSlotBean().isScheduleRequired(), holder.getAdapterPosition());
                    }
                    // Runs in both branches and does not wait for the dialog. Every row is
                    // rebound, so any change to the models shows up on the next draw.
                    notifyDataSetChanged();
                }
            });

            itemHolder.txtSlotOnTue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (bean.getSlotBean().isTueHoliday()) {

                        Utility.showSnackBar(((ItemViewHolder) holder).txtSlotOnTue, "  Is holiday  ");


                    } else {
                        timeTableFragment.showAddPeriodDialog(bean.getTimePeriod(), "TUESDAY", bean.getSlotBean().getSlotOnTue(), bean.getSlotBean().isAttendance(), bean.getSlotBean().getPeriodparamOnTue(), bean.getPeriodName(), bean.getSlotBean().isScheduleRequired(), holder.getAdapterPosition());
                    }
                    notifyDataSetChanged();
                }
            });

            itemHolder.txtSlotOnWed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The Wednesday check uses isWenHoliday, unlike the naming pattern of the
                    // other days.
                    if (bean.getSlotBean().isWenHoliday()) {

                        Utility.showSnackBar(((ItemViewHolder) holder).txtSlotOnWed, "  Is holiday  ");


                    } else {
                        timeTableFragment.showAddPeriodDialog(bean.getTimePeriod(), "WEDNESDAY", bean.getSlotBean().getSlotOnWed(), bean.getSlotBean().isAttendance(), bean.getSlotBean().getPeriodparamOnWed(), bean.getPeriodName(), bean.getSlotBean().isScheduleRequired(), holder.getAdapterPosition());
                    }

                    notifyDataSetChanged();
                }
            });
            itemHolder.txtSlotOnThu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (bean.getSlotBean().isThuHoliday()) {

                        Utility.showSnackBar(((ItemViewHolder) holder).txtSlotOnThu, "  Is holiday  ");


                    } else {
                        timeTableFragment.showAddPeriodDialog(bean.getTimePeriod(), "THURSDAY", bean.getSlotBean().getSlotOnThu(), bean.getSlotBean().isAttendance(), bean.getSlotBean().getPeriodparamOnThu(), bean.getPeriodName(), bean.getSlotBean().isScheduleRequired(), holder.getAdapterPosition());
                    }
                    notifyDataSetChanged();

                }
            });
            itemHolder.txtSlotOnFri.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (bean.getSlotBean().isFriHoliday()) {

                        Utility.showSnackBar(((ItemViewHolder) holder).txtSlotOnFri, "  Is holiday  ");


                    } else {
                        timeTableFragment.showAddPeriodDialog(bean.getTimePeriod(), "FRIDAY", bean.getSlotBean().getSlotOnFri(), bean.getSlotBean().isAttendance(), bean.getSlotBean().getPeriodparamOnFri(), bean.getPeriodName(), bean.getSlotBean().isScheduleRequired(), holder.getAdapterPosition());
                    }
                    notifyDataSetChanged();
                }
            });
            itemHolder.txtSlotOnSat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (bean.getSlotBean().isSatHoliday()) {

                        Utility.showSnackBar(((ItemViewHolder) holder).txtSlotOnSat, "  Is holiday  ");


                    } else {
                        timeTableFragment.showAddPeriodDialog(bean.getTimePeriod(), "SATURDAY", bean.getSlotBean().getSlotOnSat(), bean.getSlotBean().isAttendance(), bean.getSlotBean().getPeriodparamOnSat(), bean.getPeriodName(), bean.getSlotBean().isScheduleRequired(), holder.getAdapterPosition());
                    }
                    notifyDataSetChanged();
                }
            });
            itemHolder.txtSlotOnSun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (bean.getSlotBean().isSunHoliday()) {

                        Utility.showSnackBar(((ItemViewHolder) holder).txtSlotOnSun, "  Is holiday  ");


                    } else {
                        timeTableFragment.showAddPeriodDialog(bean.getTimePeriod(), "SUNDAY", bean.getSlotBean().getSlotOnSun(), bean.getSlotBean().isAttendance(), bean.getSlotBean().getPeriodparamOnSun(), bean.getPeriodName(), bean.getSlotBean().isScheduleRequired(), holder.getAdapterPosition());
                    }
                    notifyDataSetChanged();

                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // The count is the size of rowItems; a null list would give zero rows.
        return (null == rowItems ? 0 : rowItems.size());
    }

    /**
     * Replaces the rows rather than appending to them. If list is null, clear has already run and
     * addAll throws. The exception is printed and notifyDataSetChanged is skipped, so the list is
     * empty but the RecyclerView is not told.
     */
    public void addItem(List<TimeTableModel> list) {
        try {
            rowItems.clear();
            rowItems.addAll(list);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the rows and redraws, leaving the table with no rows.
     */
    public void clear() {
        rowItems.clear();
        notifyDataSetChanged();
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_periodname_with_time)
        TextView txtPeriodnameWithTime;
        @BindView(R.id.txt_slot_on_mon)
        TextView txtSlotOnMon;
        @BindView(R.id.txt_slot_on_tue)
        TextView txtSlotOnTue;
        @BindView(R.id.txt_slot_on_wed)
        TextView txtSlotOnWed;
        @BindView(R.id.txt_slot_on_thu)
        TextView txtSlotOnThu;
        @BindView(R.id.txt_slot_on_fri)
        TextView txtSlotOnFri;
        @BindView(R.id.txt_slot_on_sat)
        TextView txtSlotOnSat;
        @BindView(R.id.txt_slot_on_sun)
        TextView txtSlotOnSun;


        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run in the constructor, because onBindViewHolder uses these fields right away
            // and they stay null until this call.
            ButterKnife.bind(this, itemView);
        }


    }


}
