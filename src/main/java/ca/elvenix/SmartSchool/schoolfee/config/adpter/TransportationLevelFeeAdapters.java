/*
 * Keeps an in-memory list of transportation fee line items and shows each one as a numbered table
 * row with name, charge type, unit price and default flag. Edit and remove taps do not change the
 * list themselves; they call back into TransporatationLevelFragment. The list changes through
 * addItem, addSingleItem, updateSingleItem, removeItem and clear, each followed by a full redraw,
 * or through the live list returned by getallFeedetails.
 */
package ca.elvenix.SmartSchool.schoolfee.config.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.schoolfee.config.fragments.TransporatationLevelFragment;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows transportation fee line items. Edit and delete taps go to TransporatationLevelFragment
 * with the item and the holder's adapter position.
 */
public class TransportationLevelFeeAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Built once from the constructor's context.
     */
    private LayoutInflater mInflater;

    private Context context;
    private List<FeeLineItemModel> rowItems = new ArrayList<>();
    private TransporatationLevelFragment fragment;

    public TransportationLevelFeeAdapters(Context context, TransporatationLevelFragment fragment) {
        mInflater = LayoutInflater.from(context);
        this.fragment = fragment;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One row layout for every item; viewType is not used.
        ViewGroup view = (ViewGroup) mInflater.inflate(R.layout.raw_transport_fee_config_table, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        // The row is looked up by the holder's adapter position, not by the position argument.
        final FeeLineItemModel bean = rowItems.get(holder.getAdapterPosition());

        if (holder instanceof ItemViewHolder) {
            // The row number is the adapter position plus one, so the third row reads 3. Price and
            // default flag are printed with String.valueOf, the flag as true or false.
            try {
                ((ItemViewHolder) holder).txtTransportationFeeName.setText(bean.getFeeName());
                ((ItemViewHolder) holder).txtFeeChargeType.setText(bean.getChargeType());
                ((ItemViewHolder) holder).txtFeeTypeValue.setText(String.valueOf(bean.getPricePerUnit()));
                ((ItemViewHolder) holder).txtFeeTypeDefault.setText(String.valueOf(bean.isDefaultFee()));
                ((ItemViewHolder) holder).txtTransportationId.setText(String.valueOf(holder.getAdapterPosition() + 1));

                ((ItemViewHolder) holder).btn_edit_transportation_level_fee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ItemViewHolder) holder).btn_edit_transportation_level_fee.setClickable(false);
                        // The fragment gets the bean and the row's position at tap time, the index
                        // that updateSingleItem takes.
                        fragment.updateTransportFeeDialog(bean, holder.getAdapterPosition(), false);
                        ((ItemViewHolder) holder).btn_edit_transportation_level_fee.setClickable(true);
                    }
                });

                ((ItemViewHolder) holder).btnRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fragment's dialog handles removal; removeItem takes the same
                        // position.
                        fragment.deleteTransportataionDialog(bean, holder.getAdapterPosition());
                    }
                });

            } catch (Exception e) {
                // Any exception while filling the row shows its message as a toast instead of
                // escaping the bind.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public int getItemCount() {
        // rowItems is set at declaration and is never reassigned in the shown code, so this is the
        // list size.
        return null == rowItems ? 0 : rowItems.size();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<FeeLineItemModel> getallFeedetails() {
        // Changes made through the returned list skip notifyDataSetChanged, so the rows redraw
        // only on the next call that notifies.
        return rowItems;
    }

    public void removeItem(int position) {
        // Throws for a position outside the list. The full redraw renumbers every later row, since
        // row numbers come from positions.
        rowItems.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents rather than appending to them.
     */
    public void addItem(List<FeeLineItemModel> list) {
        this.rowItems.clear();
        // The elements are copied into the adapter's own list, so later adds or removes on the
        // caller's list do not show here.
        this.rowItems.addAll(list);
        this.notifyDataSetChanged();
    }

    public void addSingleItem(FeeLineItemModel item) {
        // Appended at the end; the new row's number is the new size.
        this.rowItems.add(item);
        this.notifyDataSetChanged();
    }

    public void updateSingleItem(FeeLineItemModel item, int pos) {
        // Replaces the item in place without shifting the others; throws if pos is outside the
        // list.
        rowItems.set(pos, item);
        notifyDataSetChanged();
    }

    public void clear() {
        rowItems.clear();
        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind fills the annotated fields from the inflated row view.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_transportation_id)
        TextView txtTransportationId;

        @BindView(R.id.txt_transportation_fee_name)
        TextView txtTransportationFeeName;

        @BindView(R.id.txt_fee_charge_type)
        TextView txtFeeChargeType;

        @BindView(R.id.txt_transport_fee_type_value)
        TextView txtFeeTypeValue;

        @BindView(R.id.txt_transport_fee_default)
        TextView txtFeeTypeDefault;

        @BindView(R.id.btn_remove_transport_fee)
        ImageView btnRemove;

        @BindView(R.id.btn_edit_transport_fee)
        ImageView btn_edit_transportation_level_fee;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
