/*
 * Shows a teacher's weekly timetable in a RecyclerView, with one row per period. Rows arrive as
 * TimeTableModel lists through addItem or addItems, and both replace the whole list and refresh
 * the view. onBindViewHolder then writes the period name with its time. For each of the seven days
 * it writes either the slot with its grade and class, or leaves an empty grey cell. Each holder
 * saves its cells' layout backgrounds when it is created, so a later bind can restore a cell that
 * an earlier bind greyed out.
 */
package ca.elvenix.SmartSchool.teacherscheduletimetable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.TimeTableModel;

import java.util.ArrayList;
import java.util.List;

public class TeacherTimeTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private List<TimeTableModel> rowItems;
    private Context context;
    private TeacherScheduleTimeTableFragment teacherScheduleTimeTableFragment;

    public TeacherTimeTableAdapter(Context context, TeacherScheduleTimeTableFragment teacherScheduleTimeTableFragment) {
        this.context = context;
        rowItems = new ArrayList<>();
        this.teacherScheduleTimeTableFragment = teacherScheduleTimeTableFragment;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false because RecyclerView adds the row itself. The
        // cast requires the row layout's root to be a ViewGroup.
        ViewGroup itemView = (ViewGroup) mInflater.inflate(R.layout.raw_teacher_schedule_time_table, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row is read by the holder's adapter position. model.getSlotBean() must be non-null,
        // because each day's test below calls it without a check.
        TimeTableModel model = rowItems.get(holder.getAdapterPosition());

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // For a period name "P1" and time "9:00-9:45", the label reads "P1", with
            // "(9:00-9:45)" on the next line.
            itemHolder.txtPeriodnameWithTime.setText(model.getPeriodName() + "\n(" + model.getTimePeriod() + ")");

            //MON
            if (model.getSlotBean().getSlotOnMon() != null && model.getSlotBean().getGradeIdOnMon() != null && model.getSlotBean().getClassIdOnMon() != null) {
                // A cell is filled only when slot, grade and class are all set. For example, slot
                // "Math", grade "5" and class "A" show "Math" above "5-A".
                itemHolder.txtSlotOnMon.setText(model.getSlotBean().getSlotOnMon() + "\n" + model.getSlotBean().getGradeIdOnMon() + "-" + model.getSlotBean().getClassIdOnMon());
                // Restores the background saved in the constructor, undoing any grey that an
                // earlier bind of this recycled holder set.
                itemHolder.txtSlotOnMon.setBackground((Drawable) itemHolder.txtSlotOnMon.getTag(R.id.txt_slot_on_mon));
            } else {
                // If any of the three is null, the cell is greyed and its text is cleared.
                itemHolder.txtSlotOnMon.setText("");
                // The grey comes from a color resource and replaces only the view's background,
                // not the drawable kept in its tag, so a later filled bind can bring that drawable
                // back.
                itemHolder.txtSlotOnMon.setBackgroundResource(R.color.light_grey);
            }

            //TUE
            if (model.getSlotBean().getSlotOnTue() != null && model.getSlotBean().getGradeIdOnTue() != null && model.getSlotBean().getClassIdOnTue() != null) {
                itemHolder.txtSlotOnTue.setText(model.getSlotBean().getSlotOnTue() + "\n" + model.getSlotBean().getGradeIdOnTue() + "-" + model.getSlotBean().getClassIdOnTue());
                // The Monday id is only the tag key here. Every cell stores its own background
                // under that same key, so the drawable read here is the Tuesday cell's own.
                itemHolder.txtSlotOnTue.setBackground((Drawable) itemHolder.txtSlotOnTue.getTag(R.id.txt_slot_on_mon));
            } else {
                itemHolder.txtSlotOnTue.setText("");
                itemHolder.txtSlotOnTue.setBackgroundResource(R.color.light_grey);
            }

            //WED
            if (model.getSlotBean().getSlotOnWed() != null && model.getSlotBean().getGradeIdOnWed() != null && model.getSlotBean().getClassIdOnWed() != null) {
                itemHolder.txtSlotOnWed.setText(model.getSlotBean().getSlotOnWed() + "\n" + model.getSlotBean().getGradeIdOnWed() + "-" + model.getSlotBean().getClassIdOnWed());
                itemHolder.txtSlotOnWed.setBackground((Drawable) itemHolder.txtSlotOnWed.getTag(R.id.txt_slot_on_mon));
            } else {
                itemHolder.txtSlotOnWed.setText("");
                itemHolder.txtSlotOnWed.setBackgroundResource(R.color.light_grey);
            }

            //THU
            if (model.getSlotBean().getSlotOnThu() != null && model.getSlotBean().getGradeIdOnThu() != null && model.getSlotBean().getClassIdOnThu() != null) {
                itemHolder.txtSlotOnThu.setText(model.getSlotBean().getSlotOnThu() + "\n" + model.getSlotBean().getGradeIdOnThu() + "-" + model.getSlotBean().getClassIdOnThu());
                itemHolder.txtSlotOnThu.setBackground((Drawable) itemHolder.txtSlotOnThu.getTag(R.id.txt_slot_on_mon));
            } else {
                itemHolder.txtSlotOnThu.setText("");
                itemHolder.txtSlotOnThu.setBackgroundResource(R.color.light_grey);
            }

            //FRI
            if (model.getSlotBean().getSlotOnFri() != null && model.getSlotBean().getGradeIdOnFri() != null && model.getSlotBean().getClassIdOnFri() != null) {
                itemHolder.txtSlotOnFri.setText(model.getSlotBean().getSlotOnFri() + "\n" + model.getSlotBean().getGradeIdOnFri() + "-" + model.getSlotBean().getClassIdOnFri());
                itemHolder.txtSlotOnFri.setBackground((Drawable) itemHolder.txtSlotOnFri.getTag(R.id.txt_slot_on_mon));
            } else {
                itemHolder.txtSlotOnFri.setText("");
                itemHolder.txtSlotOnFri.setBackgroundResource(R.color.light_grey);
            }

            //SAT
            if (model.getSlotBean().getSlotOnSat() != null && model.getSlotBean().getGradeIdOnSat() != null && model.getSlotBean().getClassIdOnSat() != null) {
                itemHolder.txtSlotOnSat.setText(model.getSlotBean().getSlotOnSat() + "\n" + model.getSlotBean().getGradeIdOnSat() + "-" + model.getSlotBean().getClassIdOnSat());
                itemHolder.txtSlotOnSat.setBackground((Drawable) itemHolder.txtSlotOnSat.getTag(R.id.txt_slot_on_mon));
            } else {
                itemHolder.txtSlotOnSat.setText("");
                itemHolder.txtSlotOnSat.setBackgroundResource(R.color.light_grey);
            }

            //SUN
            if (model.getSlotBean().getSlotOnSun() != null && model.getSlotBean().getGradeIdOnSun() != null && model.getSlotBean().getClassIdOnSun() != null) {
                itemHolder.txtSlotOnSun.setText(model.getSlotBean().getSlotOnSun() + "\n" + model.getSlotBean().getGradeIdOnSun() + "-" + model.getSlotBean().getClassIdOnSun());
                itemHolder.txtSlotOnSun.setBackground((Drawable) itemHolder.txtSlotOnSun.getTag(R.id.txt_slot_on_mon));
            } else {
                itemHolder.txtSlotOnSun.setText("");
                itemHolder.txtSlotOnSun.setBackgroundResource(R.color.light_grey);
            }

        }
    }

    @Override
    public int getItemCount() {
        return rowItems == null ? 0 : rowItems.size();
    }

    /**
     * Replaces the rows rather than appending to them: the old rows are dropped before the new
     * ones are added, and then the whole list is redrawn. A null list throws from addAll after the
     * clear has already run.
     */
    public void addItem(List<TimeTableModel> list) {
        rowItems.clear();
        rowItems.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Follows the same replace-and-refresh steps as addItem, so either call leaves exactly the
     * given rows in the table.
     */
    public void addItems(List<TimeTableModel> list) {
        rowItems.clear();
        rowItems.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Empties the table and redraws it. The null check means nothing happens when there is no
     * list.
     */
    public void clear() {
        if (rowItems != null) {
            rowItems.clear();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it identifies a row slot rather than a particular
        // period.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets its own view type, so a holder is reused only for the same position. Its
        // cells are reset on every bind.
        return position;
    }


    /**
     * Holds one timetable row: the period label and seven day cells, bound by id from the
     * raw_teacher_schedule_time_table layout.
     */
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

        ItemViewHolder(View itemView) {
            super(itemView);
            // Binding must run first, because the loop below reads the cells' backgrounds through
            // these fields.
            ButterKnife.bind(this, itemView);
            for (TextView slot : new TextView[]{txtSlotOnMon, txtSlotOnTue, txtSlotOnWed, txtSlotOnThu, txtSlotOnFri, txtSlotOnSat, txtSlotOnSun}) {
                // Saves each cell's original background before any bind can replace it with grey.
                // onBindViewHolder reads it back with the same tag key.
                slot.setTag(R.id.txt_slot_on_mon, slot.getBackground());
            }
        }


    }

}
