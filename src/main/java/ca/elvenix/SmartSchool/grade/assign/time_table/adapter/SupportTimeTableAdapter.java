/*
 * Shows a weekly time table as a list, one row per period, with a cell for each day from Monday to
 * Sunday. Each cell shows that day's slot text and, when the day has secondary staff, a nested
 * list of them. Rows come in through addItem, which replaces the whole list. onBindViewHolder
 * fills each cell from the row's slot bean and attaches a click listener to each day. Tapping a
 * holiday shows a snackbar. Tapping any other day passes that day's data and the row's adapter
 * position to the owning fragment's showAddPeriodDialog. Every tap ends by redrawing all rows.
 */
package ca.elvenix.SmartSchool.grade.assign.time_table.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.grade.assign.time_table.TimeTableFragment;
import ca.elvenix.SmartSchool.server.TimeTableModel;

import java.util.ArrayList;
import java.util.List;

public class SupportTimeTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows and to build the nested layout managers and staff adapters.
     */
    private Context context;
    /**
     * Created empty in the constructor and never reassigned, so it is never null. addItem and
     * clear change its contents in place.
     */
    private List<TimeTableModel> rowItems;
    private LayoutInflater mInflater;
    /**
     * Holds only the most recently created staff adapter. Each day list that gets filled receives
     * its own new instance, and this field is overwritten each time.
     */
    private SupportTeachersListAdapter supportTeachersListAdapter;
    /**
     * Receives the add-period dialog requests from the day click listeners.
     */
    private TimeTableFragment timeTableFragment;


    /**
     * Rows start empty, so getItemCount returns 0 until addItem is called.
     */
    public SupportTimeTableAdapter(Context context, TimeTableFragment timeTableFragment) {
        this.context = context;
        this.timeTableFragment = timeTableFragment;
        rowItems = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params. RecyclerView then attaches the row itself.
        ViewGroup itemView = (ViewGroup) mInflater.inflate(R.layout.support_time_table_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // bean is final so that the click listeners created below can capture it. Each listener
        // keeps the row object it was bound with.
        final TimeTableModel bean = rowItems.get(position);

        if (holder instanceof ItemViewHolder) {

            // Marking the holder non-recyclable keeps it out of the recycled pool. Its nested
            // adapters and listeners are therefore not handed over to other rows.
            holder.setIsRecyclable(false);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // Period name and time go on two lines. For example, name "P1" and time "9:00-9:45"
            // give "P1\n(9:00-9:45)".
            itemHolder.txtPeriodnameWithTime.setText(bean.getPeriodName() + "\n" + "(" + bean.getTimePeriod() + ")");

            //slot on monday
            if (bean.getSlotBean().getSlotOnMon() != null) {
                // Each row must carry a non-null slot bean, because it is read here without a
                // guard. A filled day shows its slot text after two line breaks. An empty day gets
                // three line breaks and no text.
                itemHolder.txtSlotOnMon.setText("\n" + "\n" + bean.getSlotBean().getSlotOnMon());

            } else {
                itemHolder.txtSlotOnMon.setText("\n" + "\n" + "\n");
            }

            //slot on tuesday
            if (bean.getSlotBean().getSlotOnTue() != null) {
                // Tuesday through Sunday follow the same pattern as Monday, each with its own slot
                // getter and TextView.
                itemHolder.txtSlotOnTue.setText("\n" + "\n" + bean.getSlotBean().getSlotOnTue());

            } else {
                itemHolder.txtSlotOnTue.setText("\n" + "\n" + "\n");
            }

            //slot on wednesday
            if (bean.getSlotBean().getSlotOnWed() != null) {
                itemHolder.txtSlotOnWed.setText("\n" + "\n" + bean.getSlotBean().getSlotOnWed());

            } else {
                itemHolder.txtSlotOnWed.setText("\n" + "\n" + "\n");
            }

            //slot on thursday
            if (bean.getSlotBean().getSlotOnThu() != null) {
                itemHolder.txtSlotOnThu.setText("\n" + "\n" + bean.getSlotBean().getSlotOnThu());

            } else {
                itemHolder.txtSlotOnThu.setText("\n" + "\n" + "\n");
            }

            // slot on friday
            if (bean.getSlotBean().getSlotOnFri() != null) {
                itemHolder.txtSlotOnFri.setText("\n" + "\n" + bean.getSlotBean().getSlotOnFri());

            } else {
                itemHolder.txtSlotOnFri.setText("\n" + "\n" + "\n");
            }

            // slot on saturday
            if (bean.getSlotBean().getSlotOnSat() != null) {
                itemHolder.txtSlotOnSat.setText("\n" + "\n" + bean.getSlotBean().getSlotOnSat());

            } else {
                itemHolder.txtSlotOnSat.setText("\n" + "\n" + "\n");
            }

            // slot on sunday
            if (bean.getSlotBean().getSlotOnSun() != null) {
                itemHolder.txtSlotOnSun.setText("\n" + "\n" + bean.getSlotBean().getSlotOnSun());

            } else {
                itemHolder.txtSlotOnSun.setText("\n" + "\n" + "\n");
            }

            //set Teachers List on mon

            if (bean != null && bean.getSlotBean() != null && bean.getSlotBean().getPeriodparamOnMon() != null &&
                    bean.getSlotBean().getPeriodparamOnMon().getSecondaryStaffDetailsList() != null &&
                    bean.getSlotBean().getPeriodparamOnMon().getSecondaryStaffDetailsList().size() > 0) {
                // A day's staff list is attached only when its period parameters carry a non-empty
                // secondary staff list. When the check fails nothing is set, so that RecyclerView
                // keeps whatever adapter it already had.
                itemHolder.rvSlotOnMonTeachers.setLayoutManager(new LinearLayoutManager(context));
                supportTeachersListAdapter = new SupportTeachersListAdapter(context);
                itemHolder.rvSlotOnMonTeachers.setAdapter(supportTeachersListAdapter);
                // The staff list is handed to the new adapter after it is attached to the
                // RecyclerView.
                supportTeachersListAdapter.addItem(bean.getSlotBean().getPeriodparamOnMon().getSecondaryStaffDetailsList());
            }

            //set Teachers List on Tuesday

            if (bean != null && bean.getSlotBean() != null && bean.getSlotBean().getPeriodparamOnTue() != null &&
                    bean.getSlotBean().getPeriodparamOnTue().getSecondaryStaffDetailsList() != null &&
                    bean.getSlotBean().getPeriodparamOnTue().getSecondaryStaffDetailsList().size() > 0) {
                itemHolder.rvSlotOnTuesTeachers.setLayoutManager(new LinearLayoutManager(context));
                // Tuesday repeats the Monday steps: a fresh layout manager and adapter, then the
                // staff list is handed over.
                supportTeachersListAdapter = new SupportTeachersListAdapter(context);
                itemHolder.rvSlotOnTuesTeachers.setAdapter(supportTeachersListAdapter);
                supportTeachersListAdapter.addItem(bean.getSlotBean().getPeriodparamOnTue().getSecondaryStaffDetailsList());
            }

            //set Teachers List on Wednesday
            if (bean != null && bean.getSlotBean() != null && bean.getSlotBean().getPeriodparamOnWed() != null &&
                    bean.getSlotBean().getPeriodparamOnWed().getSecondaryStaffDetailsList() != null &&
                    bean.getSlotBean().getPeriodparamOnWed().getSecondaryStaffDetailsList().size() > 0) {
                itemHolder.rvSlotOnWedTeachers.setLayoutManager(new LinearLayoutManager(context));
                supportTeachersListAdapter = new SupportTeachersListAdapter(context);
                itemHolder.rvSlotOnWedTeachers.setAdapter(supportTeachersListAdapter);
                supportTeachersListAdapter.addItem(bean.getSlotBean().getPeriodparamOnWed().getSecondaryStaffDetailsList());
            }

            //set Teachers List on Thursday
            if (bean != null && bean.getSlotBean() != null && bean.getSlotBean().getPeriodparamOnThu() != null &&
                    bean.getSlotBean().getPeriodparamOnThu().getSecondaryStaffDetailsList() != null &&
                    bean.getSlotBean().getPeriodparamOnThu().getSecondaryStaffDetailsList().size() > 0) {
                itemHolder.rvSlotOnThuTeachers.setLayoutManager(new LinearLayoutManager(context));
                supportTeachersListAdapter = new SupportTeachersListAdapter(context);
                itemHolder.rvSlotOnThuTeachers.setAdapter(supportTeachersListAdapter);
                // Thursday follows the same steps as the other days. Only the period parameters
                // and the target RecyclerView change.
                supportTeachersListAdapter.addItem(bean.getSlotBean().getPeriodparamOnThu().getSecondaryStaffDetailsList());


            }

            //set Teachers List on Friday
            if (bean != null && bean.getSlotBean() != null && bean.getSlotBean().getPeriodparamOnFri() != null &&
                    bean.getSlotBean().getPeriodparamOnFri().getSecondaryStaffDetailsList() != null &&
                    bean.getSlotBean().getPeriodparamOnFri().getSecondaryStaffDetailsList().size() > 0) {
                itemHolder.rvSlotOnFriTeachers.setLayoutManager(new LinearLayoutManager(context));
                supportTeachersListAdapter = new SupportTeachersListAdapter(context);
                itemHolder.rvSlotOnFriTeachers.setAdapter(supportTeachersListAdapter);
                supportTeachersListAdapter.addItem(bean.getSlotBean().getPeriodparamOnFri().getSecondaryStaffDetailsList());


            }

            //set Teachers List on Saturday
            if (bean != null && bean.getSlotBean() != null && bean.getSlotBean().getPeriodparamOnSat() != null &&
                    bean.getSlotBean().getPeriodparamOnSat().getSecondaryStaffDetailsList() != null &&
                    bean.getSlotBean().getPeriodparamOnSat().getSecondaryStaffDetailsList().size() > 0) {
                itemHolder.rvSlotOnSatTeachers.setLayoutManager(new LinearLayoutManager(context));
                supportTeachersListAdapter = new SupportTeachersListAdapter(context);
                itemHolder.rvSlotOnSatTeachers.setAdapter(supportTeachersListAdapter);
                // The Saturday staff list fills only the Saturday RecyclerView, each day keeping
                // its own adapter instance.
                supportTeachersListAdapter.addItem(bean.getSlotBean().getPeriodparamOnSat().getSecondaryStaffDetailsList());


            }

            //set Teachers List on Sunday
            if (bean != null && bean.getSlotBean() != null && bean.getSlotBean().getPeriodparamOnSun() != null &&
                    bean.getSlotBean().getPeriodparamOnSun().getSecondaryStaffDetailsList() != null &&
                    bean.getSlotBean().getPeriodparamOnSun().getSecondaryStaffDetailsList().size() > 0) {
                itemHolder.rvSlotOnSunTeachers.setLayoutManager(new LinearLayoutManager(context));
                supportTeachersListAdapter = new SupportTeachersListAdapter(context);
                itemHolder.rvSlotOnSunTeachers.setAdapter(supportTeachersListAdapter);
                // Sunday is the last day handled. After this, every day with a non-empty staff
                // list has its own nested adapter.
                supportTeachersListAdapter.addItem(bean.getSlotBean().getPeriodparamOnSun().getSecondaryStaffDetailsList());

            }

            // Clicking the Monday cell either reports a holiday or asks the fragment to open the
            // add-period dialog. The dialog receives the time period, the fixed day name "MONDAY",
            // that day's slot text, the attendance flag, Monday's period parameters, the period
            // name, the schedule-required flag and the row position.
            itemHolder.ll_mon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getSlotBean().isMonHoliday()) {
                        // The snackbar is anchored to the day's TextView in the captured holder.
                        Utility.showSnackBar(((ItemViewHolder) holder).txtSlotOnMon, "   Is holiday  ");
                    } else {
                        // getAdapterPosition is read at tap time, not bind time. It can be
                        // RecyclerView.NO_POSITION while adapter changes are still pending.
                        timeTableFragment.showAddPeriodDialog(bean.getTimePeriod(), "MONDAY", bean.getSlotBean().getSlotOnMon(),
                                bean.getSlotBean().isAttendance(),
                                bean.getSlotBean().getPeriodparamOnMon(), bean.getPeriodName(), bean.getSlotBean().isScheduleRequired(), holder.getAdapterPosition());
                    }
                    // This runs on both branches and rebinds every row, which also replaces every
                    // click listener with new ones that capture the current row objects.
                    notifyDataSetChanged();
                }
            });

            // Tuesday to Sunday repeat the Monday listener. Each uses its own holiday flag, day
            // name, slot text, period parameters and anchor TextView.
            itemHolder.ll_tue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getSlotBean().isTueHoliday()) {
                        Utility.showSnackBar(((ItemViewHolder) holder).txtSlotOnTue, "  Is holiday  ");
                    } else {
                        timeTableFragment.showAddPeriodDialog(bean.getTimePeriod(), "TUESDAY", bean.getSlotBean().getSlotOnTue(),
                                bean.getSlotBean().isAttendance(), bean.getSlotBean().getPeriodparamOnTue(),
                                bean.getPeriodName(), bean.getSlotBean().isScheduleRequired(), holder.getAdapterPosition());
                    }
                    notifyDataSetChanged();
                }
            });

            itemHolder.ll_wed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Wednesday holiday is read through isWenHoliday, while the other days use
                    // their own flag getters.
                    if (bean.getSlotBean().isWenHoliday()) {
                        Utility.showSnackBar(((ItemViewHolder) holder).txtSlotOnWed, "  Is holiday  ");
                    } else {
                        timeTableFragment.showAddPeriodDialog(bean.getTimePeriod(), "WEDNESDAY", bean.getSlotBean().getSlotOnWed(),
                                bean.getSlotBean().isAttendance(), bean.getSlotBean().getPeriodparamOnWed(), bean.getPeriodName(),
                                bean.getSlotBean().isScheduleRequired(), holder.getAdapterPosition());
                    }
                    notifyDataSetChanged();
                }
            });

            itemHolder.ll_thur.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getSlotBean().isThuHoliday()) {
                        Utility.showSnackBar(((ItemViewHolder) holder).txtSlotOnThu, "  Is holiday  ");
                    } else {
                        timeTableFragment.showAddPeriodDialog(bean.getTimePeriod(), "THURSDAY", bean.getSlotBean().getSlotOnThu(),
                                bean.getSlotBean().isAttendance(),
                                bean.getSlotBean().getPeriodparamOnThu(), bean.getPeriodName(), bean.getSlotBean().isScheduleRequired(), holder.getAdapterPosition());
                    }
                    notifyDataSetChanged();
                }
            });

            itemHolder.ll_fri.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getSlotBean().isFriHoliday()) {
                        Utility.showSnackBar(((ItemViewHolder) holder).txtSlotOnFri, "  Is holiday  ");
                    } else {
                        // Attendance and schedule-required flags come from the slot bean shared by
                        // the whole row, not from a per-day value.
                        timeTableFragment.showAddPeriodDialog(bean.getTimePeriod(), "FRIDAY", bean.getSlotBean().getSlotOnFri(),
                                bean.getSlotBean().isAttendance(), bean.getSlotBean().getPeriodparamOnFri(), bean.getPeriodName(),
                                bean.getSlotBean().isScheduleRequired(), holder.getAdapterPosition());
                    }
                    notifyDataSetChanged();
                }
            });

            itemHolder.ll_sat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getSlotBean().isSatHoliday()) {
                        Utility.showSnackBar(((ItemViewHolder) holder).txtSlotOnSat, "  Is holiday  ");
                    } else {
                        timeTableFragment.showAddPeriodDialog(bean.getTimePeriod(), "SATURDAY", bean.getSlotBean().getSlotOnSat(),
                                bean.getSlotBean().isAttendance(), bean.getSlotBean().getPeriodparamOnSat(), bean.getPeriodName(),
                                bean.getSlotBean().isScheduleRequired(), holder.getAdapterPosition());
                    }
                    notifyDataSetChanged();
                }
            });
            itemHolder.ll_sun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getSlotBean().isSunHoliday()) {
                        Utility.showSnackBar(((ItemViewHolder) holder).txtSlotOnSun, "  Is holiday  ");
                    } else {
                        timeTableFragment.showAddPeriodDialog(bean.getTimePeriod(), "SUNDAY", bean.getSlotBean().getSlotOnSun(),
                                bean.getSlotBean().isAttendance(), bean.getSlotBean().getPeriodparamOnSun(), bean.getPeriodName(),
                                bean.getSlotBean().isScheduleRequired(), holder.getAdapterPosition());
                    }
                    // The Sunday listener also ends by rebinding every row, the same as all other
                    // days.
                    notifyDataSetChanged();
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // rowItems is never null after construction, so this always returns its size.
        return rowItems == null ? 0 : rowItems.size();
    }

    /**
     * The old rows are cleared first, then the new ones are copied in, so later changes to the
     * caller's list do not show here. A null list makes addAll throw NullPointerException, which
     * is caught and printed. The rows then stay empty and no change notification is sent.
     */
    public void addItem(List<TimeTableModel> list) {
        try {
            rowItems.clear();
            rowItems.addAll(list);
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the rows and redraws, so getItemCount returns 0 afterwards.
     */
    public void clear() {
        rowItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Its fields are package-private so that the binding class can assign them directly. They are
     * filled by id when the holder is constructed.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_mon)
        LinearLayout ll_mon;
        @BindView(R.id.ll_tue)
        LinearLayout ll_tue;
        @BindView(R.id.ll_wed)
        LinearLayout ll_wed;
        @BindView(R.id.ll_thur)
        LinearLayout ll_thur;
        @BindView(R.id.ll_fri)
        LinearLayout ll_fri;
        @BindView(R.id.ll_sat)
        LinearLayout ll_sat;
        @BindView(R.id.ll_sun)
        LinearLayout ll_sun;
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
        @BindView(R.id.rv_slot_on_mon_teachers)
        RecyclerView rvSlotOnMonTeachers;
        @BindView(R.id.rv_slot_on_tues_teachers)
        RecyclerView rvSlotOnTuesTeachers;
        @BindView(R.id.rv_slot_on_wed_teachers)
        RecyclerView rvSlotOnWedTeachers;
        @BindView(R.id.rv_slot_on_thu_teachers)
        RecyclerView rvSlotOnThuTeachers;
        @BindView(R.id.rv_slot_on_fri_teachers)
        RecyclerView rvSlotOnFriTeachers;
        @BindView(R.id.rv_slot_on_sat_teachers)
        RecyclerView rvSlotOnSatTeachers;
        @BindView(R.id.rv_slot_on_sun_teachers)
        RecyclerView rvSlotOnSunTeachers;


        ItemViewHolder(View view) {
            super(view);

            // Binding fills every annotated field from the row view. A missing or mismatched id
            // throws here, at holder creation.
            ButterKnife.bind(this, view);
        }
    }
}
