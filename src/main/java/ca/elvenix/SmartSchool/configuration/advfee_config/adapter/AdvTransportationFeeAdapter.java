/*
 * Lists transportation fee line items as numbered rows in a RecyclerView, showing the name,
 * payment term, charge type, price, default flag and edit and remove buttons. It holds one
 * in-memory list, changed only through its add, update, remove and clear methods, and each change
 * triggers a full refresh. The buttons pass the row's model and click-time position to the
 * fragment's transport-fee dialogs, and the fragment decides what happens to the list.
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
 * It has one view type; every holder is an ItemViewHolder.
 */
public class AdvTransportationFeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private ADVVFeeConfigFragment fragment;
    /**
     * This list is the single source of rows. It is created empty and never reassigned.
     */
    private List<FeeLineItemModel> rowItems = new ArrayList<>();
    private Context context;

    public AdvTransportationFeeAdapter(Context context, ADVVFeeConfigFragment fragment) {
        this.mInflater = LayoutInflater.from(context);
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated without attaching to parent; RecyclerView attaches it when
        // the row is shown.
        View view = mInflater.inflate(R.layout.raw_advtransport_fee_config_table, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder myHolder, int position) {

        // The model comes from the holder's adapter position, not the position argument. It is
        // captured as bean for the click listeners.
        final FeeLineItemModel bean = rowItems.get(myHolder.getAdapterPosition());
        if (myHolder instanceof ItemViewHolder) {
            // The row number shown is the adapter position plus one; for example, the third row
            // shows "3".
            try {

                ((ItemViewHolder) myHolder).txtTransportationFeeName.setText(bean.getFeeName());
                // The payment-term text is set only when the whole chain is non-null. Otherwise the
                // text is cleared so a reused row view shows no term.
                if (bean != null && bean.getFeePaymentTerms() != null && bean.getFeePaymentTerms().getFeeTermName() != null) {
                    ((ItemViewHolder) myHolder).txtPaymentTerms.setText (bean.getFeePaymentTerms().getFeeTermName());
                } else {
                    ((ItemViewHolder) myHolder).txtPaymentTerms.setText("");
                }
                ((ItemViewHolder) myHolder).txtFeeChargeType.setText(bean.getChargeType());
                ((ItemViewHolder) myHolder).txtFeeTypeValue.setText(String.valueOf(bean.getPricePerUnit()));
                ((ItemViewHolder) myHolder).txtFeeTypeDefault.setText(String.valueOf(bean.isDefaultFee()));
                ((ItemViewHolder) myHolder).txtTransportationId.setText(String.valueOf(myHolder.getAdapterPosition() + 1));

                ((ItemViewHolder) myHolder).btn_edit_transportation_level_fee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is taken at click time, so it reflects the row's current
                        // place in the list.
                        fragment.updateTransportFeeDialog(bean, myHolder.getAdapterPosition(), false);
                    }
                });

                ((ItemViewHolder) myHolder).btnRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rowItems.size() == 0) {

                            fragment.setEmptyView();
                        }

                        // Only the model and position go to the fragment; the list shrinks only
                        // when removeItem is later called.
                        fragment.deleteTransportataionDialog(bean, myHolder.getAdapterPosition());
                    }
                });
            } catch (Exception e) {
                // A failure while filling the row is shown as a short toast with the exception
                // message, and binding continues with the next row.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Because rowItems is never null, this returns the list size.
        return rowItems == null ? 0 : rowItems.size();
    }

    /**
     * Hands out the backing list itself; edits by the caller bypass notifyDataSetChanged.
     */
    public List<FeeLineItemModel> getallFeedetails() {
        return rowItems;
    }

    /**
     * List.remove(int) throws for a position outside 0..size-1. After a removal every row is
     * rebound and renumbered.
     */
    public void removeItem(int pos) {
        rowItems.remove(pos);
        notifyDataSetChanged();

    }

    /**
     * Clears the list before adding, so the result is exactly the given list in its order.
     */
    public void addItem(List<FeeLineItemModel> list) {
        rowItems.clear();
        rowItems.addAll(list);
        notifyDataSetChanged();

    }

    /**
     * The new item becomes the last row.
     */
    public void addSingleItem(FeeLineItemModel bean) {
        rowItems.add(bean);
        notifyDataSetChanged();

    }

    /**
     * Replaces the item at an existing index; pos equal to size or more throws.
     */
    public void updateSingleItem(FeeLineItemModel bean, int pos) {
        rowItems.set(pos, bean);
        notifyDataSetChanged();

    }

    /**
     * Empties the list and refreshes, leaving zero rows.
     */
    public void clear() {
        rowItems.clear();
        notifyDataSetChanged();
    }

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
        @BindView(R.id.btn_remove_transport_fee)
        ImageView btnRemove;
        @BindView(R.id.btn_edit_transport_fee)
        ImageView btn_edit_transportation_level_fee;

        ItemViewHolder(View itemView) {
            super(itemView);
            // The @BindView fields are assigned here through this holder's ViewBinding class; they
            // stay null if binding is skipped.
            ButterKnife.bind(this, itemView);
        }
    }
}
