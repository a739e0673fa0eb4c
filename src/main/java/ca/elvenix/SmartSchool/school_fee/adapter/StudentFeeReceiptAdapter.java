/*
 * Lists fee line items, each with a name and an amount field that can be switched between
 * read-only and editable. rowItems is the one list behind the adapter. addItem, addSingleItem,
 * updateSingleItem and clear change it, and the getters return that same list object. A
 * TextWatcher on each amount field writes parsed values straight back into the row's model, so
 * feeTotal and the getters reflect what the user typed.
 */
package ca.elvenix.SmartSchool.school_fee.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;

import java.util.ArrayList;
import java.util.List;

public class StudentFeeReceiptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private List<FeeLineItemModel> rowItems = new ArrayList<>();
    private Context context;
    /**
     * While false, each bind fills the row. When true, binding leaves the row's views as they are.
     */
    boolean gradeHasdata = false;
    /**
     * Applied to every amount field on bind. setEditable changes it and rebinds all rows.
     */
    boolean isEditable = false;

    public StudentFeeReceiptAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // 3 = footer, 1 = header, 2 = regular fee line
        if (position == rowItems.size()) {
            type = 3;
        } else if (rowItems.get(position).getType() == 1) {
            type = 1;
        } else {
            type = 2;
        }
        return type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup parentview;

        parentview = (ViewGroup) mInflater.inflate(R.layout.raw_grade_level_fee_receipt_item, parent, false);
        return new ItemViewHolder(parentview);


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            try {
                // The holder is kept out of the recycled pool after it scrolls away. The setText
                // calls below also run the amount field's TextWatcher.
                holder.setIsRecyclable(false);
                FeeLineItemModel bean = rowItems.get(position);

                if (!gradeHasdata) {
                    ((ItemViewHolder) holder).txt_fee_name.setText(bean.getFeeName());
                    // Zero and negative prices show as "0". A positive price shows through
                    // String.valueOf, so 1500.0 appears as "1500.0".
                    if (bean.getPricePerUnit() > 0.0) {
                        ((ItemViewHolder) holder).et_fee_amount.setText(String.valueOf(bean.getPricePerUnit()));
                    } else {
                        ((ItemViewHolder) holder).et_fee_amount.setText("0");
                    }
                    ((ItemViewHolder) holder).et_fee_amount.setEnabled(isEditable);
                }
            } catch (Exception e) {
                // Any exception during binding is shown to the user as a short toast with its
                // message.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sums pricePerUnit over every row, type-1 rows included, so 1000.0 and 500.0 give 1500.0.
     * Exceptions end the loop and return the sum so far.
     */
    public double feeTotal() {
        double fee = 0.0;
        try {
            for (int i = 0; i < rowItems.size(); i++) {
                fee += rowItems.get(i).getPricePerUnit();
            }
        } catch (Exception e) {
        }
        return fee;
    }

    @Override
    public int getItemCount() {
        return rowItems == null ? 0 : rowItems.size();
    }

    /**
     * Returns the live list, not a copy. Changing it without a notify call leaves the rows on
     * screen out of date.
     */
    public List<FeeLineItemModel> getallFeedetails() {
        return rowItems;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_fee_name)
        TextView txt_fee_name;

        @BindView(R.id.et_fee_amount)
        TextView et_fee_amount;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The watcher is added once per holder. It looks up the row through getAdapterPosition
            // on every change, so it writes to whichever item the holder shows at that moment.
            et_fee_amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        // Text that does not parse (for example an empty field), or a position of
                        // NO_POSITION, throws and is ignored. The model then keeps its previous
                        // price. lineItemId stays as it came.
                        rowItems.get(getAdapterPosition()).setPricePerUnit(Double.parseDouble(editable.toString()));
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * Replaces all items with the given ones, copying them into the adapter's own list.
     */
    public void addItem(List<FeeLineItemModel> list) {
        this.rowItems.clear();
        this.rowItems.addAll(list);
        notifyDataSetChanged();
    }

    public List<FeeLineItemModel> getItems() {
        return rowItems;
    }

    public List<FeeLineItemModel> getGradeFeebean() {
        return rowItems;
    }

    /**
     * Appends the item at the end and rebinds every row.
     */
    public void addSingleItem(FeeLineItemModel bean) {
        this.rowItems.add(bean);
        notifyDataSetChanged();
    }

    /**
     * position must lie in 0..size-1, or List.set throws IndexOutOfBoundsException.
     */
    public void updateSingleItem(FeeLineItemModel bean, int position) {
        this.rowItems.set(position, bean);
        notifyDataSetChanged();
    }


    public void clear() {
        this.rowItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Rebinding after the change is what enables or disables the amount fields that are already on
     * screen.
     */
    public void setEditable(boolean editable) {
        isEditable = editable;
        notifyDataSetChanged();
    }
}
