/*
 * Fills a RecyclerView list with support staff names. addItem and clear replace the backing list
 * and refresh the view, and getItemCount reports the list's size. Each row is inflated from one
 * layout and shows the staff member's first and last name after an "S :" prefix. Each row holder
 * gets its TextView through ButterKnife binding.
 */
package ca.elvenix.SmartSchool.grade.assign.time_table.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.grade.assign.time_table.TimeTableFragment;
import ca.elvenix.SmartSchool.server.SecondaryStaffDetailsListBean;

import java.util.ArrayList;
import java.util.List;

public class SupportTeachersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private TimeTableFragment timeTableFragment;
    private List<SecondaryStaffDetailsListBean> rowItems;


    // starts with an empty list; rows are supplied through addItem
    public SupportTeachersListAdapter(Context context) {
        this.context = context;
        this.timeTableFragment = timeTableFragment;
        this.rowItems = new ArrayList<>();
        this.mInflater = LayoutInflater.from(context);
    }

    // inflates the row layout from xml when needed
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so that the RecyclerView, not the inflater, adds the row to the
        // parent.
        ViewGroup view = (ViewGroup) mInflater.inflate(R.layout.raw_steachers_layout_item, parent, false);

        return new ItemViewHolder(view);

    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        SecondaryStaffDetailsListBean item = rowItems.get(position);
        if (holder instanceof ItemViewHolder) {
            // Marks each bound holder as not recyclable, so the RecyclerView will not reuse its
            // view for another position.
            holder.setIsRecyclable(false);
            // Text is set only when both names are non-null and non-empty; otherwise the TextView
            // keeps the text it already has. For example, first name "Ana" with last name ""
            // leaves it unchanged.
            if (item.getStaffFirstName() != null && item.getStaffLastName() != null &&
                    !item.getStaffFirstName().isEmpty() && !item.getStaffLastName().isEmpty()) {
                ((ItemViewHolder) holder).txt_slot_on_teacher_name.setText("S :" +
                        item.getStaffFirstName() + " " + item.getStaffLastName());
            }


        }


    }

    // total number of rows
    @Override
    public int getItemCount() {
        return (rowItems == null) ? 0 : rowItems.size();
    }


    public void addItem(List<SecondaryStaffDetailsListBean> list) {
        try {
            // Replaces the rows rather than appending to them: the old rows are cleared first, so
            // a null list leaves the adapter empty.
            rowItems.clear();
            if (list != null) rowItems.addAll(list);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clear() {
        rowItems.clear();
        notifyDataSetChanged();
    }


    // stores and recycles views as they are scrolled off screen
    class ItemViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.txt_slot_on_teacher_name)
        TextView txt_slot_on_teacher_name;


        ItemViewHolder(View itemView) {
            super(itemView);
            // Fills txt_slot_on_teacher_name through the generated binding class.
            ButterKnife.bind(this, itemView);

        }
    }


}
