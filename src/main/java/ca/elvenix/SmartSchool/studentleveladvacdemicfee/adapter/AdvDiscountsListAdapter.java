/*
 * Shows a list of discounts, each row with a name, a percentage and a checkbox.
 * `onCreateViewHolder` inflates a row and binds its views through ButterKnife. `onBindViewHolder`
 * then fills the row from the item at the holder's adapter position. The mutator methods change
 * the backing list and then refresh the whole list with `notifyDataSetChanged()`.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.model.DiscountsModel;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.activity.AdvStudentLeveFeeActivity;

import java.util.ArrayList;
import java.util.List;

public class AdvDiscountsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Backing list, created empty in the constructor. The getters hand out this same list, so
     * changes made through them bypass `notifyDataSetChanged()`.
     */
    private List<DiscountsModel> rowItems;
    private Context context;
    private AdvStudentLeveFeeActivity activity;
    private LayoutInflater mInflater;

    public AdvDiscountsListAdapter(Context context, AdvStudentLeveFeeActivity activity) {
        this.activity = activity;
        this.rowItems = new ArrayList<>();
        this.mInflater = LayoutInflater.from(context);
        this.context = context;

    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing `parent` with `false` applies the parent's layout params to the row without
        // attaching it. `RecyclerView` attaches the row itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.raw_gradediscountslist, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The item is read at `holder.getAdapterPosition()` rather than at `position`. If the
        // holder has no adapter position (-1), `get` throws outside the try block.
        DiscountsModel discountsModel = rowItems.get(holder.getAdapterPosition());
        if (holder instanceof ItemViewHolder) {
            // Rows are marked non-recyclable here and in the holder constructor. Each row then
            // keeps its own views instead of being reused for other items.
            holder.setIsRecyclable(false);
            {
                // A new checked-change listener is set on every bind and replaces any earlier one
                // on that checkbox. Any exception while filling the row is shown as a short toast
                // instead of being thrown.
                try {

                    ((ItemViewHolder) holder).txt_discount_name.setText(discountsModel.getDiscountName());
                    ((ItemViewHolder) holder).txt_discount_percentage.setText(String.valueOf(discountsModel.getDiscountPercentage() + "%"));


                    ((ItemViewHolder) holder).chk_fee_selection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // Selection changes are not handled
                        }
                    });


                } catch (Exception e) {

                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();

                }

            }
        }
    }

    @Override
    public int getItemCount() {
        // The null guard returns 0 if the list were ever null. The constructor always assigns a
        // list, though.
        return rowItems == null ? 0 : rowItems.size();
    }

    public List<DiscountsModel> getallFeedetails() {
        return rowItems;
    }

    /**
     * Appends to the current items, whereas `addItems` below first clears them and so replaces the
     * content.
     */
    public void addItem(List<DiscountsModel> items) {
        this.rowItems.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(List<DiscountsModel> items) {
        this.rowItems.clear();
        this.rowItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * `List.set` throws `IndexOutOfBoundsException` unless `0 <= Position < size`. No item is
     * inserted.
     */
    public void updateSingleItem(DiscountsModel item, int Position) {
        this.rowItems.set(Position, item);
        notifyDataSetChanged();
    }

    /**
     * Removes by index because the argument is an `int`. For example, with three items,
     * `removeItem(1)` leaves the former first and third items.
     */
    public void removeItem(int position) {
        this.rowItems.remove(position);
        notifyDataSetChanged();
    }

    public void addSingleItem(DiscountsModel item) {
        this.rowItems.add(item);
        notifyDataSetChanged();
    }

    public void clear() {
        this.rowItems.clear();
        notifyDataSetChanged();
    }

    public List<DiscountsModel> getItems() {
        return this.rowItems;
    }


    /**
     * `ButterKnife.bind` fills the annotated fields from `itemView` using the companion binding
     * class.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.txt_discount_name)
        TextView txt_discount_name;
        @BindView(R.id.txt_discount_percentage)
        TextView txt_discount_percentage;

        @BindView(R.id.chk_fee_selection)
        CheckBox chk_fee_selection;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            setIsRecyclable(false);
        }
    }

}
