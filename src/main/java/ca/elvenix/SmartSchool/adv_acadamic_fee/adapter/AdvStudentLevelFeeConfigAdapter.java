/*
 * Lists one student's fee line items, each showing a fee name, its price and its payment term
 * name; setEditable switches the price fields between read-only and editable. The items live in
 * rowItems, which addItem replaces, addSingleItem appends to and updateSingleItem overwrites, and
 * every change calls notifyDataSetChanged. A watcher set up in the holder parses a row's edited
 * price and writes it straight back into that row's model. feeTotal and the three getters, which
 * return rowItems itself, therefore see edited prices.
 */
package ca.elvenix.SmartSchool.adv_acadamic_fee.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.adv_acadamic_fee.StudentAdvLeveFeeActivity;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;

import java.util.ArrayList;
import java.util.List;

public class AdvStudentLevelFeeConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private LayoutInflater mInflater;
    private Context context;
    StudentAdvLeveFeeActivity studentAdvLeveFeeActivity;
    String feeTerm;

    private List<FeeLineItemModel> rowItems = new ArrayList<>();
    /**
     * Read at bind time to enable or disable each price field. setEditable changes it and rebinds
     * all rows.
     */
    boolean isEditable = false;
    /**
     * Binding fills a row only while this flag is false.
     */
    boolean gradeHasdata = false;

    public AdvStudentLevelFeeConfigAdapter(StudentAdvLeveFeeActivity studentAdvLeveFeeActivity, Context context) {

        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.studentAdvLeveFeeActivity = studentAdvLeveFeeActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewGroup view = (ViewGroup) mInflater.inflate(R.layout.raw_advstudentgrade_level_feeitem, parent, false);
        return new ItemViewHolder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            try {

                FeeLineItemModel bean = rowItems.get(position);


                if (!gradeHasdata) {
                    ((ItemViewHolder) holder).txt_fee_name.setText(bean.getFeeName());

                    // A price above zero is shown through String.valueOf, so 1500.0 reads
                    // "1500.0"; zero or a negative price shows "0". Calling setText here also
                    // fires the amount watcher added in ItemViewHolder.
                    if (bean.getPricePerUnit() > 0) {
                        ((ItemViewHolder) holder).et_fee_amount.setText(String.valueOf(bean.getPricePerUnit()));
                    } else {
                        ((ItemViewHolder) holder).et_fee_amount.setText("0");
                    }
                    ((ItemViewHolder) holder).et_payterms.setText("");
                    // The term text has just been cleared, so a recycled row shows nothing when
                    // this item has no term or no term name.
                    if (bean != null && bean.getFeePaymentTerms() != null) {
                        if (bean.getFeePaymentTerms().getFeeTermName() != null) {
                            ((ItemViewHolder) holder).et_payterms.setText(bean.getFeePaymentTerms().getFeeTermName());
                        }
                    }
                    ((ItemViewHolder) holder).et_fee_amount.setEnabled((isEditable));
                }
            } catch (Exception e) {
                // Any failure during binding is shown as a short toast of its message instead of
                // propagating.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();

            }


        }


    }

    /**
     * Adds up pricePerUnit across all rows, so items of 1000.0 and 250.5 give 1250.5, and an empty
     * list gives 0.0. If an exception occurs partway, the sum so far is returned.
     */
    public double feeTotal() {
        double feeTotal = 0.00;
        try {
            for (int i = 0; i < rowItems.size(); i++) {
                FeeLineItemModel bean = rowItems.get(i);

                feeTotal += bean.getPricePerUnit();
            }
        } catch (Exception ignored) {

        }
        return feeTotal;
    }

    @Override
    public int getItemCount() {
        if (rowItems == null) return 0;
        else return rowItems.size();
    }

    /**
     * Returns the live list rather than a copy, as getItems and getGradeFeebean also do. Changes
     * made through it are not redrawn until the adapter is notified.
     */
    public List<FeeLineItemModel> getallFeedetails() {
        return rowItems;
    }

    public void addItem(List<FeeLineItemModel> beans) {
        this.rowItems.clear();
        this.rowItems.addAll(beans);
        notifyDataSetChanged();
    }

    public List<FeeLineItemModel> getItems() {
        return rowItems;
    }

    public List<FeeLineItemModel> getGradeFeebean() {
        return rowItems;
    }

    public void addSingleItem(FeeLineItemModel singlebean) {
        rowItems.add(singlebean);
        notifyDataSetChanged();
    }
    /**
     * position must be between 0 and size minus one, or List.set throws IndexOutOfBoundsException.
     */
    public void updateSingleItem(FeeLineItemModel singlebean,int position) {
        rowItems.set(position,singlebean);
        notifyDataSetChanged();
    }

    public void clear() {
        rowItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Rebinding every row applies the new flag to each visible price field.
     */
    public void setEditable(boolean editable) {
        isEditable = editable;
        notifyDataSetChanged();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_fee_name)
        TextView txt_fee_name;

        @BindView(R.id.et_fee_amount)
        TextView et_fee_amount;

        @BindView(R.id.et_payterms)
        TextView et_payterms;


        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The watcher is added once per holder, not on every bind. It finds its row by the
            // current adapter position, so it writes into whichever item the holder shows now.
            et_fee_amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes the edited amount back into the row's model; unparsable input is ignored
                    try {
                        // Empty or non-numeric text throws during parsing and is ignored, so the
                        // model keeps its previous price. A position of NO_POSITION also throws
                        // here and is ignored.
                        rowItems.get(getAdapterPosition()).setPricePerUnit(Double.parseDouble(s.toString()));
                    } catch (Exception ignored) {

                    }
                }
            });


        }


    }
}
