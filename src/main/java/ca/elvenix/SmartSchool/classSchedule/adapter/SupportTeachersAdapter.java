/*
 * Backs a list of support-teacher rows, each a SecondaryStaffDetailsListBean held in beans, for
 * whichever of two host fragments the chosen constructor supplies. Binding a row shows the staff
 * name or a placeholder and wires the remove icon to delete that bean and redraw. It also hands
 * taps on the row to the host fragment's show_drop_down_to_select_option, together with the row's
 * name TextView. Callers fill the list through addItems or addSingleItem and read the live list
 * back through getItems. A private popup method builds a name list from teacherResults and appends
 * a new bean when a name is picked.
 */
package ca.elvenix.SmartSchool.classSchedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.classSchedule.TeachersClassSchduleFragment;
import ca.elvenix.SmartSchool.grade.assign.time_table.TimeTableFragment;
import ca.elvenix.SmartSchool.server.SecondaryStaffDetailsListBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class SupportTeachersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private List<SecondaryStaffDetailsListBean> beans;

    /**
     * Only one of the two fragment fields is set, by whichever constructor ran; the other stays
     * null, and the row click handler tests for that.
     */
    private TeachersClassSchduleFragment teachersClassSchduleFragment;
    private TimeTableFragment timeTableFragment;
    private List<StaffDetailsBean> teacherResults;
    private ListPopupWindow listPopupWindow;
    /**
     * These are the popup's display strings, rebuilt from teacherResults each time it opens. The
     * item click reads positions in this list.
     */
    private List<String> teacherNameList = new ArrayList<>();

    public SupportTeachersAdapter(Context context, TeachersClassSchduleFragment teachersClassSchduleFragment) {
        this.context = context;
        this.teachersClassSchduleFragment = teachersClassSchduleFragment;
        beans = new ArrayList<>();
    }
    public SupportTeachersAdapter(Context context, TimeTableFragment timeTableFragment) {
        this.context = context;
        this.timeTableFragment = timeTableFragment;
        beans = new ArrayList<>();
        this.teacherResults =teacherResults;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each row is inflated without attaching to parent, because RecyclerView attaches it
        // itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.support_teachers_item, parent, false));


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SecondaryStaffDetailsListBean entity = beans.get(position);


        if (holder instanceof ItemViewHolder) {
            // A name shows only when the bean exists, both name parts are non-null and the first
            // name is not empty. First "Ana" with last "" shows "Ana ", while a null last name
            // shows the placeholder.
            if (entity != null && entity.getStaffFirstName() != null && entity.getStaffLastName() != null && !entity.getStaffFirstName().isEmpty()) {
                ((ItemViewHolder) holder).txt_primary_teacher.setText(entity.getStaffFirstName()+" "+entity.getStaffLastName());
            } else {
                ((ItemViewHolder) holder).txt_primary_teacher.setText("Select Teacher");
            }
            ((ItemViewHolder) holder).img_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // The bean at the bound position is reported to timeTableFragment, when
                        // set, before it is removed; any exception is printed, not rethrown.
                        if (timeTableFragment != null) {
                            timeTableFragment.addremovedObject(beans.get(position));
                        }
                        // Removal uses the holder's current adapter position. notifyDataSetChanged
                        // then rebinds every row, so each listener captures an up-to-date
                        // position.
                        beans.remove(holder.getAdapterPosition());
                        notifyDataSetChanged();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            ((ItemViewHolder) holder).rl_primart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The row's bean and name TextView go to whichever host fragment is set. The
                    // schedule fragment is checked first; otherwise the time-table fragment is
                    // used.
                    if (teachersClassSchduleFragment != null) {
                        teachersClassSchduleFragment.show_drop_down_to_select_option(entity, ((ItemViewHolder) holder).txt_primary_teacher, "support_teacher_name");
                    }else{
                        timeTableFragment.show_drop_down_to_select_option(entity, ((ItemViewHolder) holder).txt_primary_teacher, "support_teacher_name");
                    }

                }
            });
        }
    }

    /**
     * Builds a modal popup anchored to layout, listing one entry per distinct display name.
     * Nothing is shown when teacherResults is null or empty, though a new ListPopupWindow is still
     * created and stored.
     */
    private void show_drop_down_to_select_option(TextView layout, String s) {
        listPopupWindow = new ListPopupWindow(this.context);
        if (teacherResults != null && teacherResults.size() > 0) {
            teacherNameList.clear();
            for (StaffDetailsBean sd : teacherResults) {
                // The last name is read only when the first name is non-null. A staff entry with a
                // null first name and last name "Lee" yields " ", just the space.
                String fName="";
                String lName="";
                if (sd.getFirstName() != null) {
                    fName = sd.getFirstName();
                    if(sd.getLastName()!=null){
                        lName=sd.getLastName();
                    }
                }
                // Equal display strings are listed once, so two staff both named "Ana Ruiz" give a
                // single entry.
                if(!teacherNameList.contains(fName+" "+lName)){
                    teacherNameList.add(fName+" "+lName);
                }
            }
            listPopupWindow.setAdapter(new ArrayAdapter<>(
                    this.context,
                    R.layout.list_dropdown_item,
                    teacherNameList));
            listPopupWindow.setAnchorView(layout);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The picked text goes into layout first. A bean is then appended only if that
                    // text equals, ignoring case, the first and last name of teacherResults at the
                    // same index.
                    layout.setText(teacherNameList.get(position));
                    if (teacherNameList.get(position).equalsIgnoreCase(teacherResults.get(position).getFirstName()+" "+teacherResults.get(position).getLastName())) {
                        SecondaryStaffDetailsListBean sd = new SecondaryStaffDetailsListBean();
                        sd.setStaffFirstName(teacherResults.get(position).getFirstName());
                        sd.setStaffLastName(teacherResults.get(position).getLastName());
                        // Optional fields are copied only when non-null; otherwise the new bean
                        // keeps its defaults.
                        if (teacherResults != null && teacherResults.get(position).getProfilePic() != null) {
                            sd.setStaffProfilePic(teacherResults.get(position).getProfilePic());
                        }
                        if (teacherResults != null && teacherResults.get(position).getStaffId() != null) {
                            sd.setStaffId(teacherResults.get(position).getStaffId());
                        }
                        if (teacherResults != null && teacherResults.get(position).getPhoneNo() != null) {
                            sd.setStaffMobileNo(teacherResults.get(position).getPhoneNo());
                        }
                        if (teacherResults != null && teacherResults.get(position).getEmailId() != null) {
                            sd.setStaffEmailId(teacherResults.get(position).getEmailId());
                        }
                        beans.add(sd);
                    }
                    // The popup closes after every pick, whether or not a bean was added.
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        }
    }

    @Override
    public int getItemCount() {
        // A null beans list counts as empty.
        return beans == null ? 0 : beans.size();
    }

    public List<SecondaryStaffDetailsListBean> getItems() {
        // Returns the adapter's own list, so changes made through it alter the rows without
        // triggering a redraw.
        return beans;
    }

    public void addItems(List<SecondaryStaffDetailsListBean> beans) {
        // Appends without checking for duplicates; ArrayList.addAll throws on a null argument.
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public void addSingleItem(SecondaryStaffDetailsListBean entity) {
        this.beans.add(entity);
        notifyDataSetChanged();
    }

    /**
     * The row views are filled by ButterKnife.bind, which uses
     * SupportTeachersAdapter$ItemViewHolder_ViewBinding to look them up in itemView.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_primary_teacher)
        TextView txt_primary_teacher;
        @BindView(R.id.rl_primart)
        RelativeLayout rl_primart;
        @BindView(R.id.img_remove)
        ImageView img_remove;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
