/*
 * Displays late fee FeeLineItemModel rows from raw_late_fee_table. Each row shows the fee name,
 * the charge type, the price per unit, the default flag and a one-based row number. addItem
 * replaces the whole list, while addSingleItem, updateSingleItem and removeItem change one entry;
 * each ends with notifyDataSetChanged so rows are rebound. Edit and delete taps forward the row's
 * model and its click-time adapter position to LateFeeLevelFragment.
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
import ca.elvenix.SmartSchool.schoolfee.config.fragments.LateFeeLevelFragment;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;

import java.util.ArrayList;
import java.util.List;

public class LateFeeLevelAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater mInflater;

    private Context context;
    /**
     * Starts empty at construction and is changed only through the methods below.
     */
    private List<FeeLineItemModel> rowItems = new ArrayList<>();
    private LateFeeLevelFragment fragment;

    public LateFeeLevelAdapters(Context context , LateFeeLevelFragment fragment){

        mInflater = LayoutInflater.from(context);
        this.fragment = fragment;
        this.context = context;

    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The cast requires the layout's root to be a ViewGroup. Inflating with attachToRoot false
        // leaves attaching the row to RecyclerView.
        ViewGroup view  = (ViewGroup)mInflater.inflate(R.layout.raw_late_fee_table, parent , false);
        return new ItemViewHolder(view);

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // Reads by the holder's adapter position, which during a normal bind matches the position
        // argument.
        FeeLineItemModel bean = rowItems.get(holder.getAdapterPosition());

        if(holder instanceof ItemViewHolder){


            try {


                ((ItemViewHolder) holder).txtTransportationFeeName.setText(bean.getFeeName());
                ((ItemViewHolder) holder).txtFeeChargeType.setText(bean.getChargeType());
                ((ItemViewHolder) holder).txtFeeTypeValue.setText(String.valueOf(bean.getPricePerUnit()));
                ((ItemViewHolder) holder).txtFeeTypeDefault.setText(String.valueOf(bean.isDefaultFee()));
                ((ItemViewHolder) holder).txtLateFeeId.setText(String.valueOf(holder.getAdapterPosition()+1));

                ((ItemViewHolder) holder).btn_edit_school_level_fee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // should make click listener unavailable here
                        ((ItemViewHolder) holder).btn_edit_school_level_fee.setClickable(false);
                        // Passes the captured model, the position at the time of the click, and
                        // false as the third argument.
                        fragment.updateLateFeeDialog(bean , holder.getAdapterPosition() , false);
                        ((ItemViewHolder) holder).btn_edit_school_level_fee.setClickable(true);
                    }
                });


                ((ItemViewHolder) holder).btnRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int itemCount = rowItems.size();
                        // Only hands the delete request to the fragment; the list is not changed
                        // in this listener.
                        fragment.deleteLateFeeDialog(bean , holder.getAdapterPosition());

                    }
                });




            }catch (Exception e){

                // Shows the exception's message briefly in place of the row's remaining setup.
                Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();

            }


        }


    }


    @Override
    public int getItemCount() {
        return null == rowItems ? 0 : rowItems.size();
    }



    /**
     * Returns the live list rather than a copy.
     */
    public List<FeeLineItemModel> getallFeedetails() {
        return rowItems;
    }




    /**
     * Index-based removal: later rows move up one place and are renumbered when rebound.
     */
    public void removeItem(int position) {
        rowItems.remove(position);
        notifyDataSetChanged();
    }





    /**
     * Replaces the contents instead of appending. A null list throws after the clear has already
     * emptied the rows.
     */
    public void addItem(List<FeeLineItemModel> list) {
        this.rowItems.clear();
        this.rowItems.addAll(list);
        this.notifyDataSetChanged();
    }






    public void addSingleItem(FeeLineItemModel item) {
        this.rowItems.add(item);
        this.notifyDataSetChanged();
    }


    /**
     * The position must already exist in the list, or set throws IndexOutOfBoundsException.
     */
    public void updateSingleItem(FeeLineItemModel form_feeSchoolModel, int pos) {
        rowItems.set(pos, form_feeSchoolModel);
        notifyDataSetChanged();
    }



    public void clear() {
        rowItems.clear();
        notifyDataSetChanged();
    }


    class ItemViewHolder extends RecyclerView.ViewHolder{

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

        ItemViewHolder(@NonNull View itemView) {


            super(itemView);
            // Fills the annotated fields from itemView, so the bind code can use them.
            ButterKnife.bind(this, itemView);
        }
    }
}
