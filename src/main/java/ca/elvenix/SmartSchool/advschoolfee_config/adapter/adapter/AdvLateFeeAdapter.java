/*
 * Lists late-fee line items in a RecyclerView, showing each fee's name, charge type, unit price,
 * default flag and a 1-based row number. The edit and remove buttons pass the row's item and its
 * current adapter position to the fragment's dialogs. The fragment can then change the rows
 * through removeItem, updateSingleItem, addSingleItem, addItem or clear, and each of these redraws
 * the whole list with notifyDataSetChanged. Row numbers come from position, so they renumber after
 * any change.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.adapter;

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
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.fragments.AdvLateFeeLevelFragment;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;

import java.util.ArrayList;
import java.util.List;

public class AdvLateFeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Boolean isDelete = false;

    private Context context;

    private LayoutInflater mInflater;

    private List<FeeLineItemModel> rowItems = new ArrayList<>();


    private AdvLateFeeLevelFragment fragment;


    public AdvLateFeeAdapter(Context context, AdvLateFeeLevelFragment fragment) {
        super();
        this.mInflater = LayoutInflater.from(context);
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup mainGroup = (ViewGroup) mInflater.inflate(R.layout.raw_late_fee_table, parent, false);
        return new ItemViewHolder(mainGroup);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The bean is fetched outside the try block, so a failure to index rowItems here is not
        // caught by the toast handler below.
        final FeeLineItemModel bean = rowItems.get(holder.getAdapterPosition());

        if (holder instanceof ItemViewHolder) {

            // The row number shown is the adapter position plus one. Position 0 shows 1.
            try {
                ((ItemViewHolder) holder).txtTransportationFeeName.setText(bean.getFeeName());

                ((ItemViewHolder) holder).txtFeeChargeType.setText(bean.getChargeType());

                ((ItemViewHolder) holder).txtFeeTypeValue.setText(String.valueOf(bean.getPricePerUnit()));

                ((ItemViewHolder) holder).txtFeeTypeDefault.setText(String.valueOf(bean.isDefaultFee()));

                ((ItemViewHolder) holder).txtLateFeeId.setText(String.valueOf(holder.getAdapterPosition() + 1));



                ((ItemViewHolder) holder).btn_edit_school_level_fee.setOnClickListener(new View.OnClickListener() {
                    // Clicks on edit are disabled only while updateLateFeeDialog runs on this
                    // thread, and are re-enabled as soon as it returns.
                    @Override
                    public void onClick(View v) {
                        ((ItemViewHolder) holder).btn_edit_school_level_fee.setClickable(false);
                        // The position is read at click time, so it points at the row's current
                        // index even if earlier rows were removed since binding.
                        fragment.updateLateFeeDialog(bean, holder.getAdapterPosition(), false);
                        ((ItemViewHolder) holder).btn_edit_school_level_fee.setClickable(true);
                    }
                });




                ((ItemViewHolder) holder).btnRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rowItems.size();
                        // This only asks the fragment. Nothing leaves rowItems until removeItem is
                        // called.
                        fragment.deleteLateFeeDialog(bean, holder.getAdapterPosition());
                    }
                });

            } catch (Exception ex) {
                // Shows the exception's own message, and any views or listeners after the failing
                // step stay unset for this row.
                Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }


        }
    }

    @Override
    public int getItemCount() {
        return rowItems == null ? 0 : rowItems.size();
    }



    /**
     * Returns the live list. Edits made through it are not redrawn until one of the notify calls
     * runs.
     */
    public List<FeeLineItemModel> getallFeedetails() {
        return rowItems;
    }


    /**
     * List.remove throws for an index outside 0..size-1. After removing index 1 of 4 rows, the
     * rows below show 2 and 3 instead of 3 and 4.
     */
    public void removeItem(int position) {
        rowItems.remove(position);
        notifyDataSetChanged();
    }

    /**
     * The contents are replaced in place, so a list obtained from getallFeedetails sees the new
     * items.
     */
    public void addItem(List<FeeLineItemModel> items) {
        rowItems.clear();
        rowItems.addAll(items);
        notifyDataSetChanged();
    }

    public void addSingleItem(FeeLineItemModel item) {
        rowItems.add(item);
        notifyDataSetChanged();
    }


    /**
     * set needs an existing index, so it cannot append. Use addSingleItem for a new row.
     */
    public void updateSingleItem(FeeLineItemModel item, int position) {
        rowItems.set(position, item);
        notifyDataSetChanged();
    }


    public void clear() {
        rowItems.clear();
        notifyDataSetChanged();
    }


    /**
     * Row holder whose fields are filled by ButterKnife.bind from the raw_late_fee_table layout.
     */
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
            ButterKnife.bind(this, itemView);
        }
    }


}
