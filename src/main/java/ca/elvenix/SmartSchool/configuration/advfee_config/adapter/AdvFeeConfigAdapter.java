/*
 * Lists fee line items as table rows in a RecyclerView and routes row edit and delete taps to the
 * owning ADVVFeeConfigFragment. Each row shows the name, the scope, the payment term name, a
 * MANDATORY or OPTIONAL label, the price per unit and a one-based row number. Callers change the
 * list through this adapter's methods, and each of them is followed by a full notifyDataSetChanged
 * redraw. addItem replaces the whole list, while addSingleItem appends one item.
 */
package ca.elvenix.SmartSchool.configuration.advfee_config.adapter;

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
import ca.elvenix.SmartSchool.configuration.advfee_config.ADVVFeeConfigFragment;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;

import java.util.ArrayList;
import java.util.List;

public class AdvFeeConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private ADVVFeeConfigFragment fragment;
    private Context context;
    /**
     * Initialized at declaration and only mutated afterwards, never replaced.
     */
    private List<FeeLineItemModel> rowItems = new ArrayList<>();

    public AdvFeeConfigAdapter(Context context, ADVVFeeConfigFragment fragment) {
        this.mInflater = LayoutInflater.from(context);
        this.fragment = fragment;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated row is cast to ViewGroup, so the layout root must be a ViewGroup or this
        // throws ClassCastException.
        ViewGroup view = (ViewGroup) mInflater.inflate(R.layout.raw_feeadv_config_table, parent, false);
        return new ItemViewHolder(view);
    }

    // binds the data to the view and textview in each row
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Looks up the item by the holder's adapter position rather than by the position
        // parameter.
        final FeeLineItemModel bean = rowItems.get(holder.getAdapterPosition());
        if (holder instanceof AdvFeeConfigAdapter.ItemViewHolder) {
            try {
                ((AdvFeeConfigAdapter.ItemViewHolder) holder).txt_fee_name.setText(bean.getFeeName());
                ((AdvFeeConfigAdapter.ItemViewHolder) holder).txt_fee_scope.setText(bean.getFeeScope());
                // The terms column is set only when the item has payment terms with a name;
                // otherwise the view is cleared.
                if(bean!=null && bean.getFeePaymentTerms()!=null&&bean.getFeePaymentTerms().getFeeTermName()!=null) {
                    ((ItemViewHolder) holder).txt_adv_terms.setText(bean.getFeePaymentTerms().getFeeTermName());
                } else {
                    ((ItemViewHolder) holder).txt_adv_terms.setText("");
                }
                if (bean.isMandatoryFee()) {
                    ((ItemViewHolder) holder).txt_fee_type.setText("MANDATORY");
                } else {
                    ((ItemViewHolder) holder).txt_fee_type.setText("OPTIONAL");
                }
                ((ItemViewHolder) holder).txt_fee_amount.setText(String.valueOf(bean.getPricePerUnit()));
                ((ItemViewHolder) holder).txtId.setText(String.valueOf(holder.getAdapterPosition() + 1));

                ((ItemViewHolder) holder).btn_edit_school_level_fee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the bean captured at bind time together with the position read at
                        // click time.
                        fragment.updateFeeDialog(bean,holder.getAdapterPosition());
                    }
                });


                ((ItemViewHolder) holder).btn_remove_school_level.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The empty check runs before the delete dialog, so it fires only when the
                        // list is already empty at tap time; removing the last row through the
                        // dialog does not trigger it here.
                        if (rowItems.size() == 0) {
                            fragment.setEmptyView();
                        }
                        fragment.deleteSchoolLevelDialog(bean,holder.getAdapterPosition());

                    }
                });
            } catch (Exception e) {
                // Errors while filling a row are shown as a short toast rather than propagated.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.btn_remove_school_level_fee)
        ImageView btn_remove_school_level;
        @BindView(R.id.btn_edit_school_level_fee)
        ImageView btn_edit_school_level_fee;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return rowItems == null ? 0 : rowItems.size();
    }


    /**
     * Returns the backing list itself, so changes made through it skip the redraw.
     */
    public List<FeeLineItemModel> getallFeedetails() {
        return this.rowItems;
    }


    /**
     * Later rows shift up and are renumbered on the next bind; the position must be in range.
     */
    public void removeItem(int position) {
        rowItems.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends: the list is cleared, then filled from the argument, so passing
     * this adapter's own list would leave it empty.
     */
    public void addItem(List<FeeLineItemModel> list) {
        this.rowItems.clear();
        this.rowItems.addAll(list);
        notifyDataSetChanged();
    }

    public void addSingleItem(FeeLineItemModel feeLineItemModel) {
        rowItems.add(feeLineItemModel);
        notifyDataSetChanged();
    }


    /**
     * Overwrites one row in place; the list size stays the same.
     */
    public void updateSingleItem(FeeLineItemModel feeLineItemModel, int position) {
        rowItems.set(position, feeLineItemModel);
        notifyDataSetChanged();

    }

    /**
     * After this getItemCount returns zero and no rows are drawn.
     */
    public void clear() {
        rowItems.clear();
        notifyDataSetChanged();
    }


}
