/*
 * Shows a list of fee line items as rows, each with a name, an amount and a remove button. Callers
 * replace or change the list through addItem, addSingleItem, updateSingleItem and clear, and each
 * of these is followed by a full refresh. setEditable switches amount editing and row removal on
 * or off for all rows. Amounts typed into a row are parsed by the holder's text watcher and
 * written into the matching item. The three list getters therefore return the same live list with
 * those edits, and feeTotal sums its prices.
 */
package ca.elvenix.SmartSchool.school_fee.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;

import java.util.ArrayList;
import java.util.List;

public class StudentLevelFeeConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The getters hand out this same list, so a caller that changes it directly must refresh the
     * adapter itself.
     */
    private List<FeeLineItemModel> rowItems = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;

    /**
     * Rows are filled in only while this is false; when it is true, a bound holder keeps whatever
     * it showed before.
     */
    boolean gradeHasdata = false;
    /**
     * Starts false, so rows are read-only until setEditable(true) is called.
     */
    boolean isEditable=false;

    public StudentLevelFeeConfigAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup view = (ViewGroup) mInflater.inflate(R.layout.raw_studentgrade_level_feeitem, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder)
        {
            try {
                // Any exception while binding, including an out-of-range position, is shown as a
                // toast instead of crashing the list.
                FeeLineItemModel bean = rowItems.get(position);

                if(!gradeHasdata) {

                    ((ItemViewHolder) holder).txt_fee_name.setText(bean.getFeeName());

                    // The remove button is hidden for mandatory fees and for every row while
                    // editing is off, and shown again otherwise.
                    if(bean.isMandatoryFee())
                        ((ItemViewHolder) holder).btn_remove_grade_level_fee.setVisibility(View.GONE);
                    else if(!isEditable)
                        ((ItemViewHolder) holder).btn_remove_grade_level_fee.setVisibility(View.GONE);
                    else
                        ((ItemViewHolder) holder).btn_remove_grade_level_fee.setVisibility(View.VISIBLE);

                    ((ItemViewHolder) holder).btn_remove_grade_level_fee.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Removes the first element equal to the bound item, not a position,
                            // then refreshes so every later row moves up one place.
                            rowItems.remove(bean);
                            notifyDataSetChanged();
                        }
                    });

                    // A zero or negative price is shown as "0". Setting the text also fires the
                    // holder's text watcher.
                    if (bean.getPricePerUnit() > 0) {
                        ((ItemViewHolder) holder).et_fee_amount.setText(String.valueOf(bean.getPricePerUnit()));

                    } else
                        ((ItemViewHolder) holder).et_fee_amount.setText("0");

                    ((ItemViewHolder) holder).et_fee_amount.setEnabled(isEditable);
                }

            } catch (Exception e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Adds pricePerUnit of every row as currently stored, so amounts typed into rows count. For
     * example, prices 100.0, 250.5 and 0 give 350.5, and an empty list gives 0.0. If reading an
     * item throws, the sum gathered so far is returned.
     */
    public double feeTotal(){
        double totalfeeamnt = 0.0;
        try {
            for (int i = 0; i < rowItems.size(); i++) {
                totalfeeamnt = totalfeeamnt + rowItems.get(i).getPricePerUnit();
            }
        }catch (Exception e){
        }
        return totalfeeamnt;
    }

    @Override
    public int getItemCount() {
        if (rowItems == null)
            return 0;
        return rowItems.size();
    }

    public List<FeeLineItemModel> getallFeedetails(){

       return  rowItems;
    }



    /**
     * Replaces the contents rather than appending, and copies into the existing list so references
     * already taken through the getters stay current.
     */
    public void addItem(List<FeeLineItemModel> feeLineitem) {
        rowItems.clear();
        rowItems.addAll(feeLineitem);
        notifyDataSetChanged();
    }

    public List<FeeLineItemModel> getItems(){
        return rowItems;
    }
    public List<FeeLineItemModel> getGradeFeebean() {

        return rowItems;
    }

    /**
     * Appends to the end, and the new item shows as the last row.
     */
    public void addSingleItem(FeeLineItemModel fee) {

        rowItems.add(fee);
        notifyDataSetChanged();
    }

    /**
     * position must be from 0 to size-1, or the IndexOutOfBoundsException reaches the caller.
     */
    public void updateSingleItem(FeeLineItemModel fee, int position) {

        rowItems.set(position, fee);
        notifyDataSetChanged();
    }

       public void clear()
        {
            rowItems.clear();
            notifyDataSetChanged();
        }


    /**
     * An inner, non-static class, so its text watcher can write into the adapter's rowItems.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_fee_name)
        TextView txt_fee_name;

        @BindView(R.id.et_fee_amount)
        TextView et_fee_amount;

        @BindView(R.id.edit_ll_grade_level)
        LinearLayout edit_ll_grade_level;

        @BindView(R.id.btn_remove_grade_level_fee)
        ImageView btn_remove_grade_level_fee;

        ItemViewHolder(View view) {
            super(view);
            // Binding must come first, because et_fee_amount is null until it runs.
            ButterKnife.bind(this, view);

            // One watcher is attached per holder at creation. It reads the adapter position on
            // each change, so a recycled holder writes into whichever item it currently shows.
            et_fee_amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    try {
                        // Text that does not parse as a double, such as an empty field, is ignored
                        // and the previous price stays. A row with no adapter position (-1) also
                        // lands in the catch. The line item id stays as it came.
                        rowItems.get(getAdapterPosition()).setPricePerUnit(Double.parseDouble(s.toString()));
                    }catch (Exception e){

                    }

                }
            });

        }
    }

    /**
     * Refreshes all rows so each one applies the new enabled state and remove-button visibility.
     */
    public void setEditable(boolean editable) {
        isEditable = editable;
        notifyDataSetChanged();
    }
}
