/*
 * Shows a list of grade discounts in a RecyclerView for AdvGradeDiscountsFragment. The adapter
 * owns its own list of DiscountsModel rows, and the fragment changes it through addItem,
 * addSingleItem, updateSingleItem, removeItem and clear, each of which redraws every row with
 * notifyDataSetChanged. Each row shows a name, a description, a percentage and a 1-based row
 * number. Its edit and remove buttons hand the row's model and current position back to the
 * fragment's dialogs rather than changing the list themselves.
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
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.fragments.AdvGradeDiscountsFragment;
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.model.DiscountsModel;

import java.util.ArrayList;
import java.util.List;

public class AdvGradeDiscountsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private List<DiscountsModel> rowItems;
    private AdvGradeDiscountsFragment fragment;
    private Context context;



    public AdvGradeDiscountsAdapter(Context context, AdvGradeDiscountsFragment fragment) {
        rowItems = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewGroup itemView = (ViewGroup) mInflater.inflate(R.layout.raw_grade_discounts_table, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position){
        // This read happens before the try block, so an out-of-range position throws out of
        // onBindViewHolder instead of raising a toast.
        final DiscountsModel bean = rowItems.get(holder.getAdapterPosition());
        if(holder instanceof ItemViewHolder) {
            // Any exception while filling the row is shown as a short toast with its message. The
            // number column is getAdapterPosition() + 1, so the third row shows 3.
            try {
                ((ItemViewHolder) holder).txtDiscountName.setText(bean.getDiscountName());


                ((ItemViewHolder) holder).txtDiscountDiscription.setText(bean.getDiscountDesc());


                ((ItemViewHolder) holder).txtDiscountPercentage.setText(String.valueOf(bean.getDiscountPercentage()));


                ((ItemViewHolder) holder).txtGradeDiscountsId.setText(String.valueOf(holder.getAdapterPosition() + 1));


                ((ItemViewHolder) holder).btnEditDiscountInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the button is clicked, not when the row is
                        // bound. bean is still the model captured at bind time.
                        fragment.updateGradeDiscountsDialog(bean, holder.getAdapterPosition(), false);


                    }


                });
                ((ItemViewHolder) holder).btnRemoveDiscountInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int size = rowItems.size();
                        // This only opens the fragment's delete dialog. In this adapter, rows
                        // leave the list only through removeItem, addItem and clear.
                        fragment.deleteGradeDiscountsDialog(bean, holder.getAdapterPosition());




                    }


                });

            }catch (Exception e)
            {
                Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
            }

        }


    }

    @Override
    public int getItemCount() {
        return rowItems == null ? 0 : rowItems.size();
    }





    /**
     * Returns the live backing list, not a copy, so edits made through it skip
     * notifyDataSetChanged.
     */
    public List<DiscountsModel> getallFeedetails(){
        return  rowItems;
    }

    /**
     * position must be from 0 to size-1, or List.remove throws IndexOutOfBoundsException.
     */
    public void removeItem (int position){
        this.rowItems.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list rather than appending to it. Passing the list from getallFeedetails
     * empties it at clear() before addAll, which leaves the adapter empty.
     */
    public void addItem(List<DiscountsModel> rowItems){
        this.rowItems.clear();
        this.rowItems.addAll(rowItems);
        notifyDataSetChanged();
    }
    public void addSingleItem(DiscountsModel rowItems){
        this.rowItems.add(rowItems);
        notifyDataSetChanged();
    }
    public void updateSingleItem(DiscountsModel rowItems,int postion){
        this.rowItems.set(postion,rowItems);
        notifyDataSetChanged();}
    public void clear() {
        this.rowItems.clear();
        notifyDataSetChanged();}



    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_grade_discounts_id)
        TextView txtGradeDiscountsId;
        @BindView(R.id.txt_discount_name)
        TextView txtDiscountName;
        @BindView(R.id.txt_discount_discription)
        TextView txtDiscountDiscription;
        @BindView(R.id.txt_discount_percentage)
        TextView txtDiscountPercentage;
        @BindView(R.id.btn_remove_discount_info)
        ImageView btnRemoveDiscountInfo;
        @BindView(R.id.btn_edit_discount_info)
        ImageView btnEditDiscountInfo;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);


        }
    }
}
