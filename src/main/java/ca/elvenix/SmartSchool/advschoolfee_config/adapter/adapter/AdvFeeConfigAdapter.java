/*
 * Lists fee line items for the school-level fee configuration in a RecyclerView. Each row from
 * raw_feeadv_config_table shows the fee name, the scope, the payment-term name if there is one,
 * MANDATORY or OPTIONAL from isMandatoryFee, the total and a one-based row number. The edit and
 * delete icons pass the row's FeeLineItemModel and its adapter position to
 * AdvSchoolLevelFragment's dialog methods. addItem replaces the whole list, while addSingleItem,
 * updateSingleItem and removeItem change one element. Each of them then redraws every row. Unlike
 * AdvDueDatesAdapter, nothing here writes ids into the items; the shown number comes only from the
 * position.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.adapter;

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
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.fragments.AdvSchoolLevelFragment;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;

import java.util.ArrayList;
import java.util.List;

public class AdvFeeConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private AdvSchoolLevelFragment fragment;
    private Context context;
    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater mInflater;
    /**
     * Holds the rows in display order; getallFeedetails returns this same list object, not a copy.
     */
    private List<FeeLineItemModel> rowItems = new ArrayList();

    public AdvFeeConfigAdapter(Context context, AdvSchoolLevelFragment fragment) {
        this.mInflater = LayoutInflater.from(context);
        this.fragment = fragment;
        this.context = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = this.mInflater.inflate(R.layout.raw_feeadv_config_table, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FeeLineItemModel bean = this.rowItems.get(holder.getAdapterPosition());
        if (holder instanceof ItemViewHolder) {
            try {
                ItemViewHolder ih = (ItemViewHolder) holder;
                ih.txt_fee_name.setText(bean.getFeeName());
                ih.txt_fee_scope.setText(bean.getFeeScope());
                // The term name is only written when the item has payment terms with a name.
                // Otherwise the term text is cleared.
                if (bean != null && bean.getFeePaymentTerms() != null && bean.getFeePaymentTerms().getFeeTermName() != null) {
                    ih.txt_adv_terms.setText(bean.getFeePaymentTerms().getFeeTermName());
                } else {
                    ih.txt_adv_terms.setText("");
                }
                if (bean.isMandatoryFee()){
                    ih.txt_fee_type.setText("MANDATORY");
                } else {
                    ih.txt_fee_type.setText("OPTIONAL");
                }
                // The total is shown exactly as String.valueOf renders it, with no currency or
                // digit formatting.
                ih.txt_fee_amount.setText(String.valueOf(bean.getTotal()));
                // One-based: adapter position 0 shows 1, so numbers shift automatically after a
                // removal once rows are rebound.
                ih.txtId.setText(String.valueOf(holder.getAdapterPosition() + 1));
                ih.btn_edit_school_level_fee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ih.btn_edit_school_level_fee.setClickable(false);
                        // The position is read at tap time, so it reflects rows removed or added
                        // above since this row was bound.
                        AdvFeeConfigAdapter.this.fragment.updateFeeDialog(bean, holder.getAdapterPosition());
                        ih.btn_edit_school_level_fee.setClickable(true);
                    }
                });
                ih.btn_remove_school_level.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AdvFeeConfigAdapter.this.rowItems.size();
                        AdvFeeConfigAdapter.this.fragment.deleteSchoolLevelDialog(bean, holder.getAdapterPosition());
                    }
                });

            } catch (Exception e) {
                // Any failure while filling the row becomes a short toast of the exception
                // message, and the row may stay partly filled.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public int getItemCount() {
        List<FeeLineItemModel> list = this.rowItems;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public List<FeeLineItemModel> getallFeedetails() {
        return this.rowItems;
    }

    /**
     * Removes by index, which must be 0 to size-1 or List.remove throws. No ids are rewritten; the
     * displayed numbers of later rows drop by one because they come from the adapter position.
     */
    public void removeItem(int position) {
        this.rowItems.remove(position);
        notifyDataSetChanged();
    }


    /**
     * Clears first and then copies the given list, so later changes to the caller's list do not
     * reach the adapter. A null argument throws from addAll after the old rows are already
     * cleared.
     */
    public void addItem(List<FeeLineItemModel> newrowItem) {
        this.rowItems.clear();
        this.rowItems.addAll(newrowItem);
        notifyDataSetChanged();
    }

    public void addSingleItem(FeeLineItemModel newrowItem) {
        this.rowItems.add(newrowItem);
        notifyDataSetChanged();
    }

    /**
     * Replaces the row at position (0 to size-1, otherwise List.set throws) and redraws all rows.
     */
    public void updateSingleItem(FeeLineItemModel updateItem, int position) {
        this.rowItems.set(position, updateItem);
        notifyDataSetChanged();
    }

    public void clear() {
        this.rowItems.clear();
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_edit_school_level_fee)
        ImageView btn_edit_school_level_fee;

        @BindView(R.id.btn_remove_school_level_fee)
        ImageView btn_remove_school_level;

        @BindView(R.id.txt_id)
        TextView txtId;

        @BindView(R.id.txt_fee_name)
        TextView txt_fee_name;

        @BindView(R.id.txt_fee_type)
        TextView txt_fee_type;

        @BindView(R.id.txt_fee_scope)
        TextView txt_fee_scope;

        @BindView(R.id.txt_adv_terms)
        TextView txt_adv_terms;

        @BindView(R.id.txt_fee_amount)
        TextView txt_fee_amount;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
