/*
 * Lists transportation fee line items in a RecyclerView, showing each fee's name, payment term
 * name, charge type, unit price, default flag, fee scope and a 1-based row number. The edit and
 * remove buttons hand the row's item and its current adapter position to the fragment's dialogs.
 * The fragment then changes the rows with removeItem, updateSingleItem, addSingleItem, addItem or
 * clear, and each of these rebinds every row through notifyDataSetChanged, which also renumbers
 * them.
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
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.fragments.AdvTransporatationLevelFragment;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;

import java.util.ArrayList;
import java.util.List;

public class AdvTransportationFeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private LayoutInflater mInflater;

    private List<FeeLineItemModel> rowItems = new ArrayList<>();

    private AdvTransporatationLevelFragment fragment;


    public AdvTransportationFeeAdapter(Context context, AdvTransporatationLevelFragment fragment) {
        super();
        this.mInflater = LayoutInflater.from(context);
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup mainGroup = (ViewGroup) mInflater.inflate(R.layout.raw_advtransport_fee_config_table, parent, false);
        return new ItemViewHolder(mainGroup);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // The bean is looked up outside the try block, so a bad index here is not turned into a
        // toast.
        final FeeLineItemModel bean = rowItems.get(holder.getAdapterPosition());

        if (holder instanceof ItemViewHolder) {

            try {

                ((ItemViewHolder) holder).txtTransportationFeeName.setText(bean.getFeeName());

                // Payment terms may be missing at either level. In that case this text view is
                // cleared.
                if (bean != null && bean.getFeePaymentTerms() != null && bean.getFeePaymentTerms().getFeeTermName() != null)
                    ((ItemViewHolder) holder).txtPaymentTerms.setText(bean.getFeePaymentTerms().getFeeTermName());
                else
                    ((ItemViewHolder) holder).txtPaymentTerms.setText("");

                ((ItemViewHolder) holder).txtFeeChargeType.setText(bean.getChargeType());

                ((ItemViewHolder) holder).txtFeeTypeValue.setText(String.valueOf(bean.getPricePerUnit()));

                ((ItemViewHolder) holder).txtFeeTypeDefault.setText(String.valueOf(bean.isDefaultFee()));

                ((ItemViewHolder) holder).txtTransportFeeScopeType.setText(bean.getFeeScope());


                ((ItemViewHolder) holder).txtTransportationId.setText(String.valueOf(holder.getAdapterPosition() + 1));


                ((ItemViewHolder) holder).btn_edit_transportation_level_fee.setOnClickListener(new View.OnClickListener() {
                    // Edit clicks are blocked only for as long as updateTransportFeeDialog runs
                    // synchronously, and are allowed again right after it returns.
                    @Override
                    public void onClick(View v) {
                        ((ItemViewHolder) holder).btn_edit_transportation_level_fee.setClickable(false);
                        // The position is taken at click time, so a later updateSingleItem with it
                        // replaces the row where this item sits now.
                        fragment.updateTransportFeeDialog(bean, holder.getAdapterPosition(), false);
                        ((ItemViewHolder) holder).btn_edit_transportation_level_fee.setClickable(true);
                    }
                });


                ((ItemViewHolder) holder).btnRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rowItems.size();
                        // This only asks the fragment. The row stays in rowItems until removeItem
                        // is called.
                        fragment.deleteTransportataionDialog(bean, holder.getAdapterPosition());
                    }
                });

            } catch (Exception ex) {
                // The exception message is shown, and the remaining views and listeners after the
                // failing step stay as they were for this row.
                Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }


        }
    }

    @Override
    public int getItemCount() {
        return rowItems == null ? 0 : rowItems.size();
    }



    /**
     * Returns the live list. Changes made through it are not redrawn until a notify call runs.
     */
    public List<FeeLineItemModel> getallFeedetails() {
        return rowItems;
    }


    /**
     * Throws for an index outside 0..size-1. With 3 rows, removing index 0 makes the rows below
     * show 1 and 2.
     */
    public void removeItem(int position) {
        rowItems.remove(position);
        notifyDataSetChanged();
    }

    /**
     * The contents are swapped in place, so the list from getallFeedetails stays the same object.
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
     * Needs an existing index. An index equal to the size throws rather than appending.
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
     * Row holder whose fields are filled by ButterKnife.bind from the
     * raw_advtransport_fee_config_table layout.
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
        @BindView(R.id.txt_payment_terms)
        TextView txtPaymentTerms;
        @BindView(R.id.txt_transport_feeScope_type)
        TextView txtTransportFeeScopeType;
        @BindView(R.id.btn_remove_transport_fee)
        ImageView btnRemove;
        @BindView(R.id.btn_edit_transport_fee)
        ImageView btn_edit_transportation_level_fee;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
