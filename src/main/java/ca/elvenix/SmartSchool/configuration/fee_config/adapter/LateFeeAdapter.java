/*
 * Shows a list of late-fee line items as table rows in a RecyclerView and sends edit and delete
 * taps back to the owning FeeConfigFragment. The adapter owns the row list; the fragment and other
 * callers change it only through the add, update, remove and clear methods, and each of them
 * triggers a full redraw. Each row's holder gets its views from ButterKnife. Binding fills the
 * texts and attaches click listeners. The listeners capture that row's model and ask the fragment
 * to open a dialog, and the adapter's list stays as it is until a mutator is called.
 */
package ca.elvenix.SmartSchool.configuration.fee_config.adapter;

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
import ca.elvenix.SmartSchool.configuration.fee_config.FeeConfigFragment;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;

import java.util.ArrayList;
import java.util.List;

public class LateFeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Created here and never reassigned in this class, so the null check in getItemCount never
     * matches here.
     */
    private List<FeeLineItemModel> rowItems = new ArrayList<>();
    private FeeConfigFragment fragment;
    Boolean isDelete = false;
    public LateFeeAdapter(Context context, FeeConfigFragment frag) {
        this.mInflater = LayoutInflater.from(context);
        this.fragment = frag;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The cast needs the root
        // of raw_late_fee_table to be a ViewGroup.
        ViewGroup itemView = (ViewGroup) mInflater.inflate(R.layout.raw_late_fee_table, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The model is read at the holder's current adapter position rather than at the position
        // argument.
        final FeeLineItemModel bean = rowItems.get(holder.getAdapterPosition());
        if (holder instanceof ItemViewHolder) {
            // Shows the price and the default flag through String.valueOf. The first column is a
            // 1-based row number, so position 0 shows "1". Any exception while filling the row
            // shows its message as a toast, and the bind does not throw.
            try {
                ((ItemViewHolder) holder).txtTransportationFeeName.setText(bean.getFeeName());
                ((ItemViewHolder) holder).txtFeeChargeType.setText(bean.getChargeType());
                ((ItemViewHolder) holder).txtFeeTypeValue.setText(String.valueOf(bean.getPricePerUnit()));
               ((ItemViewHolder) holder).txtFeeTypeDefault.setText(String.valueOf(bean.isDefaultFee()));
                ((ItemViewHolder) holder).txtLateFeeId.setText(String.valueOf(holder.getAdapterPosition()+1));

                ((ItemViewHolder) holder).btn_edit_school_level_fee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read when the tap happens, not when the row was bound, so it
                        // still matches after other rows have moved.
                        fragment.updateLateFeeDialog(bean,holder.getAdapterPosition(),false);
                    }
                });

                ((ItemViewHolder) holder).btnRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(rowItems.size()==0){
                            fragment.setEmptyView();
                        }
                        // The fragment only receives the bean and its position here. The row
                        // leaves the list only when removeItem is later called.
                        fragment.deleteLateFeeDialog(bean, holder.getAdapterPosition());
                    }
                });
            } catch (Exception e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public int getItemCount() {
        return rowItems == null ? 0 : rowItems.size();
    }

    /**
     * Returns the adapter's own list, so changes made through this reference skip
     * notifyDataSetChanged.
     */
    public List<FeeLineItemModel> getallFeedetails() {
        return rowItems;
    }

    public void removeItem(int position){
        // Later items shift down one and the whole list is redrawn, so the rows get new numbers:
        // removing position 1 of three rows leaves rows numbered 1 and 2. An index outside
        // 0..size-1 throws.
        rowItems.remove(position);
        notifyDataSetChanged();
    }

    public void addItem (List<FeeLineItemModel> list) {
        // Replaces the whole contents instead of appending. Because clear runs first, passing the
        // list from getallFeedetails would leave the adapter empty.
        this.rowItems.clear();
        this.rowItems.addAll(list);
        notifyDataSetChanged();
    }

    public void addSingleItem(FeeLineItemModel feeLineItemModel){
        // The new item goes at the end and shows the row number size after adding.
        this.rowItems.add(feeLineItemModel);
        notifyDataSetChanged();
    }

    public void updateSingleItem(FeeLineItemModel feeLineItemModel, int pos){
        // pos must be in 0..size-1, because List.set does not grow the list.
        this.rowItems.set(pos,feeLineItemModel);
        notifyDataSetChanged();
    }

    public void clear() {
        rowItems.clear();
        notifyDataSetChanged();
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_late_fee_name)
        TextView txtTransportationFeeName;

        @BindView(R.id.txt_late_fee_charge_type)
        TextView txtFeeChargeType;

        @BindView(R.id.txt_late_fee_type_value)
        TextView txtFeeTypeValue;

        @BindView(R.id.txt_late_fee_default)
        TextView txtFeeTypeDefault;

        @BindView(R.id.txt_late_fee_id)
        TextView txtLateFeeId;

        @BindView(R.id.btn_remove_late_fee)
        ImageView btnRemove;

        @BindView(R.id.btn_edit_late_fee)
        ImageView btn_edit_school_level_fee;

        ItemViewHolder(View itemView) {
            super(itemView);
            // The views are bound in the constructor, so every field is set before
            // onBindViewHolder uses it.
            ButterKnife.bind(this, itemView);
        }
    }
}
