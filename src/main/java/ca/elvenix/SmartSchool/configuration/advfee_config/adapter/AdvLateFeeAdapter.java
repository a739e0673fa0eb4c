/*
 * Shows late-fee line items as numbered rows in a RecyclerView, each with edit and remove buttons.
 * The rows come from one in-memory list that the owning fragment fills and changes through the
 * add, update, remove and clear methods. Each change triggers a full refresh. Button clicks do not
 * change the list themselves; they hand the row's model and current position back to the
 * fragment's update or delete dialog.
 */
package ca.elvenix.SmartSchool.configuration.advfee_config.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.configuration.advfee_config.ADVVFeeConfigFragment;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses a single view type. onCreateViewHolder always builds an ItemViewHolder, so the instanceof
 * check in binding always passes.
 */
public class AdvLateFeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Boolean isDelete = false;
    private LayoutInflater mInflater;
    private ADVVFeeConfigFragment fragment;
    /**
     * The only backing store for the rows. It starts empty and is never replaced, so
     * getItemCount's null branch cannot occur here.
     */
    private List<FeeLineItemModel> rowItems = new ArrayList<>();
    private Context context;

    public AdvLateFeeAdapter(Context context, ADVVFeeConfigFragment fragment) {
        this.mInflater = LayoutInflater.from(context);
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to parent itself.
        View view = mInflater.inflate(R.layout.raw_late_fee_table, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder myHolder, int position) {
        // The model is taken from the holder's current adapter position rather than the position
        // argument. The click listeners below capture it as bean.
        final FeeLineItemModel bean = rowItems.get(myHolder.getAdapterPosition());
        if (myHolder instanceof ItemViewHolder) {
            // The visible row number is the 1-based adapter position, so the first row shows "1".
            // Because every list change refreshes all rows, the numbers are rewritten after
            // removals.
            try {

                ((AdvLateFeeAdapter.ItemViewHolder) myHolder).txtTransportationFeeName.setText(bean.getFeeName());
                ((AdvLateFeeAdapter.ItemViewHolder) myHolder).txtFeeChargeType.setText(bean.getChargeType());
                ((AdvLateFeeAdapter.ItemViewHolder) myHolder).txtFeeTypeValue.setText(String.valueOf(bean.getPricePerUnit()));
                ((AdvLateFeeAdapter.ItemViewHolder) myHolder).txtFeeTypeDefault.setText(String.valueOf(bean.isDefaultFee()));
                ((AdvLateFeeAdapter.ItemViewHolder) myHolder).txtLateFeeId.setText(String.valueOf(myHolder.getAdapterPosition() + 1));

                ((AdvLateFeeAdapter.ItemViewHolder) myHolder).btn_edit_school_level_fee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not when the row was bound,
                        // so it matches the row's place after any later changes.
                        fragment.updateLateFeeDialog(bean, myHolder.getAdapterPosition(), false);
                    }
                });

                ((ItemViewHolder) myHolder).btnRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rowItems.size() == 0) {

                            fragment.setEmptyView();
                        }
                        // The adapter itself removes nothing here; the fragment receives the model
                        // and position, and the row disappears only if removeItem is called.
                        fragment.deleteLateFeeDialog(bean, myHolder.getAdapterPosition());
                    }
                });

            } catch (Exception e) {
                // Any exception while filling the row is shown to the user as a short toast with
                // its message. The row may then be left partly filled.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public int getItemCount() {
        return rowItems == null ? 0 : rowItems.size();
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter the adapter's rows without
     * any notify call.
     */
    public List<FeeLineItemModel> getallFeedetails() {
        return rowItems;
    }

    /**
     * pos must be in range, or List.remove throws. The full refresh renumbers every row after the
     * one removed.
     */
    public void removeItem(int pos) {
        rowItems.remove(pos);
        notifyDataSetChanged();

    }

    /**
     * Replaces the whole contents rather than appending; for example, calling it with a list of 2
     * after holding 5 leaves 2 rows.
     */
    public void addItem(List<FeeLineItemModel> list) {
        rowItems.clear();
        rowItems.addAll(list);
        notifyDataSetChanged();

    }

    /**
     * Appends at the end, so the new row gets the highest number.
     */
    public void addSingleItem(FeeLineItemModel bean) {
        rowItems.add(bean);
        notifyDataSetChanged();

    }

    /**
     * Overwrites the entry at pos; the index must already exist.
     */
    public void updateSingleItem(FeeLineItemModel bean, int pos) {
        rowItems.set(pos, bean);
        notifyDataSetChanged();

    }

    public void clear() {
        rowItems.clear();
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_late_fee_id)
        TextView txtLateFeeId;
        @BindView(R.id.txt_late_fee_name)
        TextView txtTransportationFeeName;
        @BindView(R.id.txt_late_fee_charge_type)
        TextView txtFeeChargeType;
        @BindView(R.id.txt_late_fee_type_value)
        TextView txtFeeTypeValue;
        @BindView(R.id.txt_late_fee_default)
        TextView txtFeeTypeDefault;
        @BindView(R.id.btn_remove_late_fee)
        ImageView btnRemove;
        @BindView(R.id.btn_edit_late_fee)
        ImageView btn_edit_school_level_fee;

        ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through the adapter's ViewBinding class for
            // this holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
