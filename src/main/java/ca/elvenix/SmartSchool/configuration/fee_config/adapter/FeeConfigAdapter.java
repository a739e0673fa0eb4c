/*
 * Shows a list of fee line items as table rows, each with a 1-based row number, name, scope, a
 * MANDATORY or OPTIONAL label and the per-unit price. The adapter owns its row list, and callers
 * replace, append, update, remove or clear items through its methods, each of which ends with a
 * full redraw through notifyDataSetChanged. The edit and remove buttons hand the row's item and
 * its current adapter position back to the owning fragment, which decides what happens next.
 */
package ca.elvenix.SmartSchool.configuration.fee_config.adapter;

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
import ca.elvenix.SmartSchool.configuration.fee_config.FeeConfigFragment;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;

import java.util.ArrayList;
import java.util.List;

public class FeeConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Starts as an empty list rather than null, so getItemCount returns 0 before any data arrives.
     */
    private List<FeeLineItemModel> rowItems =new ArrayList<>();
    private FeeConfigFragment fragment;

    public FeeConfigAdapter(Context context, FeeConfigFragment fragment) {
        mInflater = LayoutInflater.from(context);
        this.fragment = fragment;
        this.context=context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewHolder, int position) {

        ViewGroup view = (ViewGroup) mInflater.inflate(R.layout.raw_fee_config_table, viewHolder, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FeeLineItemModel bean = rowItems.get(holder.getAdapterPosition());

        if (holder instanceof ItemViewHolder) {
           try {
               ((ItemViewHolder) holder).txt_fee_name.setText(bean.getFeeName());
               ((ItemViewHolder) holder).txt_fee_scope.setText(bean.getFeeScope());
               // The label depends only on isMandatoryFee: true shows MANDATORY, false shows
               // OPTIONAL.
               if (bean.isMandatoryFee()) {
                   ((ItemViewHolder) holder).txt_fee_type.setText("MANDATORY");
               } else {
                   ((ItemViewHolder) holder).txt_fee_type.setText("OPTIONAL");
               }
               ((ItemViewHolder) holder).txt_fee_amount.setText(String.valueOf(bean.getPricePerUnit()));


               ((ItemViewHolder) holder).txtId.setText(String.valueOf(holder.getAdapterPosition()+1));


                   ((ItemViewHolder) holder).btn_edit_school_level_fee.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           // The position is read when the button is clicked rather than when the
                           // row was bound, so it reflects any moves made since binding.
                           fragment.updateFeeDialog(bean,holder.getAdapterPosition());
                       }
                   });


               ((ItemViewHolder) holder).btn_remove_school_level.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       if (rowItems.size() == 0) {
                           fragment.setEmptyView();
                       }
                       // This listener leaves rowItems unchanged; it hands the item and its
                       // position to the fragment and then redraws every row.
                       fragment.deleteSchoolLevelDialog(bean, holder.getAdapterPosition());
                       notifyDataSetChanged();
                   }
               });
           }
           catch (Exception e){
               // Any failure while filling a row shows its exception message as a short toast
               // instead of propagating out of the bind.
               Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
           }
        }
    }

    @Override
    public int getItemCount() {
        return rowItems == null ? 0 : rowItems.size();
    }



    /**
     * Returns the adapter's own list, so a caller's changes to it reach the rows without a redraw
     * until some notify call runs.
     */
    public List<FeeLineItemModel> getallFeedetails() {
            return rowItems;
    }

    /**
     * position must be between 0 and size minus 1, or List.remove throws
     * IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        rowItems.remove(position);
        notifyDataSetChanged();
    }


    /**
     * Replaces the whole list: adding A and B to an adapter that holds C leaves A and B.
     */
    public void addItem(List<FeeLineItemModel> list1) {
        rowItems.clear();
        rowItems.addAll(list1);
        notifyDataSetChanged();
    }

    public void addSingleItem(FeeLineItemModel bean) {
        rowItems.add(bean);
        notifyDataSetChanged();
    }

    /**
     * Replaces the item at adapterPosition in place; the position must already hold a row.
     */
    public void updateSingleItem(FeeLineItemModel bean, int adapterPosition){
        rowItems.set(adapterPosition,bean);
        notifyDataSetChanged();

    }


    public void clear() {
        rowItems.clear();
        notifyDataSetChanged();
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
        @BindView(R.id.txt_fee_amount)
        TextView txt_fee_amount;
        @BindView(R.id.btn_remove_school_level_fee)
        ImageView btn_remove_school_level;
        @BindView(R.id.btn_edit_school_level_fee)
        ImageView btn_edit_school_level_fee;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
