/*
 * Shows the fee payment terms due as of today as rows in which the user picks terms and enters an
 * amount to pay, and keeps each term object in step with those edits. The capture activity fills
 * the list through addItems or the other mutators, and each call is followed by a full redraw.
 * onBindViewHolder either locks a row whose paid amount reads "0.0" or shows the still-owed amount
 * with an editable paid field capped at that amount. It then wires the selection and full-pay
 * checkboxes. The holder's text watcher writes typed amounts back into the shared term objects,
 * and both edits and check changes hand the term to the activity's getSelectedPosition.
 */
package ca.elvenix.SmartSchool.adv_acadamic_fee.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.MinMaxDoubleFilter;
import ca.elvenix.SmartSchool.adv_acadamic_fee.adv_capture_fee.AdvCaptureStudentFeeActivity;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;

import java.util.ArrayList;
import java.util.List;

public class DueAsOfTodayPaymentInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * feeTotal is read only by percentageConverter and stays 0 until addItems sets it.
     */
    private double feeTotal, remiangAmount;

    Double rowNum;
    boolean isDueAmount = true;
    private Context context;
    /**
     * Backing list, returned by reference from getItems and getallFeedetails.
     */
    private List<FeePaymentTerm> dueDateBeans;
    private static final int VIEW_ITEM = 0;
    private AdvCaptureStudentFeeActivity advCaptureStudentFeeActivity;

    public DueAsOfTodayPaymentInformationAdapter(Context context, AdvCaptureStudentFeeActivity advCaptureStudentFeeActivity) {
        this.context = context;
        this.dueDateBeans = new ArrayList<>();
        this.advCaptureStudentFeeActivity = advCaptureStudentFeeActivity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.raw_capture_payment_information_table, parent, false);

        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeePaymentTerm dueDateBean = dueDateBeans.get(position);
        if (holder instanceof ItemViewHolder) {
            // Non-recyclable holders keep their own listeners and row setup, such as the
            // locked-row colours, instead of passing them to another term.
            holder.setIsRecyclable(false);
            try {

                ((ItemViewHolder) holder).txt_sno.setText(String.valueOf(holder.getAdapterPosition() + 1));
                ((ItemViewHolder) holder).fee_name.setText(dueDateBean.getPaymentTermName());

                // A zero amount marks the term as already paid: the row is locked and highlighted
                if (String.valueOf(dueDateBean.getPaidAmount()).equalsIgnoreCase("0.0")){
                    ((ItemViewHolder) holder).chk_fee_selection.setClickable(false);
                    ((ItemViewHolder) holder).chk_full_pay_or_partial.setClickable(false);
                    ((ItemViewHolder) holder).txt_fee_amount.setText(String.valueOf(dueDateBean.getPaidAmount()));
                    ((ItemViewHolder) holder).txt_selected_amount.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).txt_selected_amount.setFocusable(false);
                    ((ItemViewHolder) holder).txt_selected_amount.setClickable(false);
                    ((ItemViewHolder) holder).ll_total_amount.setBackgroundColor(Color.parseColor("#1bd411"));
                    // This branch runs when String.valueOf gives exactly "0.0", which a paid
                    // amount of 0 does. The fee column then shows that same "0.0", and this bind
                    // sets no input filter and no text in the paid field.
                    holder.itemView.setBackgroundColor(Color.parseColor("#DFFDFA"));
                    // The row's click listener only shows a toast, and the two checkboxes were
                    // made non-clickable above.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(context,"This Amount is Already Paid Please Select another one",Toast.LENGTH_LONG).show();
                        }
                    });
                }else{
                    ((ItemViewHolder) holder).txt_fee_amount.setText(String.valueOf(dueDateBean.getAmount() - dueDateBean.getDiscountAmount() - dueDateBean.getPreviousAmount()));
                    ((ItemViewHolder) holder).txt_selected_amount.setFocusable(true);
                    ((ItemViewHolder) holder).txt_selected_amount.setText(String.valueOf(dueDateBean.getPaidAmount()));
                    ((ItemViewHolder) holder).txt_selected_amount.setFilters(new InputFilter[]{new MinMaxDoubleFilter(0d, dueDateBean.getAmount() - dueDateBean.getDiscountAmount() - dueDateBean.getPreviousAmount())});
                }

                ((ItemViewHolder) holder).chk_fee_selection.setOnCheckedChangeListener(null);
                ((ItemViewHolder) holder).chk_fee_selection.setChecked(dueDateBeans.get(position).isChecked());

                ((ItemViewHolder) holder).chk_fee_selection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // Uses the position captured at bind time. The checked flag stays on the
                        // term, so getCheckedItems and later binds read it.
                        dueDateBeans.get(position).setChecked(isChecked);
                        advCaptureStudentFeeActivity.getSelectedPosition(dueDateBeans.get(position));
                        if (isChecked) {
                            ((ItemViewHolder) holder).txt_selected_amount.setVisibility(View.VISIBLE);
                        } else {
                            ((ItemViewHolder) holder).txt_selected_amount.setVisibility(View.GONE);
                        }
                    }
                });


                // Holds the fee column text set above. For an editable row that is amount minus
                // discount minus previous, so 1000 - 100 - 300 gives "600.0"; for a locked row it
                // is "0.0". The full-pay checkbox copies this text into the paid field in both
                // states and only enables or disables that field.
                final String s = ((ItemViewHolder) holder).txt_fee_amount.getText().toString().trim();

                ((ItemViewHolder) holder).chk_full_pay_or_partial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            ((ItemViewHolder) holder).txt_selected_amount.setText(s);
                            ((ItemViewHolder) holder).txt_selected_amount.setEnabled(false);
                            ((ItemViewHolder) holder).txt_selected_amount.setClickable(false);
                        } else {
                            ((ItemViewHolder) holder).txt_selected_amount.setText(s);
                            ((ItemViewHolder) holder).txt_selected_amount.setEnabled(true);
                            ((ItemViewHolder) holder).txt_selected_amount.setClickable(true);
                        }
                    }
                });


            } catch (Exception e) {
                // Any exception while filling the row is shown as a short toast and is not
                // rethrown.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Returns the given percentage of feeTotal as text. With feeTotal 4000 and 10, it returns
     * "400.0".
     */
    public String percentageConverter(double remainigPercentage) {
        return String.valueOf(this.feeTotal * (remainigPercentage / 100));

    }

    @Override
    public int getItemCount() {
        return dueDateBeans == null ? 0 : dueDateBeans.size();
    }

    public List<FeePaymentTerm> getallFeedetails() {
        return dueDateBeans;
    }

    /**
     * Appends without clearing, so passing the same list twice shows each term twice.
     */
    public void addItem(List<FeePaymentTerm> dueDateBean) {
        dueDateBeans.addAll(dueDateBean);
        notifyDataSetChanged();
    }


    /**
     * The clear runs first, so passing the list returned by getItems leaves the adapter empty.
     * feeTotal is the total that percentageConverter scales.
     */
    public void addItems(List<FeePaymentTerm> dueDateBean, double feeTotal) {
        dueDateBeans.clear();
        this.dueDateBeans.addAll(dueDateBean);
        this.feeTotal = feeTotal;
        notifyDataSetChanged();
    }

    /**
     * Replaces the term at position. An index outside the list makes List.set throw.
     */
    public void updateSingleItem(FeePaymentTerm dueDateBean, int position) {

        this.dueDateBeans.set(position, dueDateBean);

        notifyDataSetChanged();
    }


    /**
     * remove(int) takes an index, not a term, and an index outside the list throws.
     */
    public void removeItem(int position) {
        this.dueDateBeans.remove(position);
        notifyDataSetChanged();
    }

    public void addSingleItem(FeePaymentTerm item) {
        this.dueDateBeans.add(item);
        notifyDataSetChanged();
    }

    public void clear() {
        dueDateBeans.clear();
        notifyDataSetChanged();
    }


    public List<FeePaymentTerm> getItems() {
        return this.dueDateBeans;
    }

    /**
     * Returns a new list of the checked terms in list order. The list is empty when no term is
     * checked.
     */
    public List<FeePaymentTerm> getCheckedItems() {
        List<FeePaymentTerm> checkeditems = new ArrayList<>();

        for (int i = 0; i < dueDateBeans.size(); i++) {
            if (dueDateBeans.get(i).isChecked())
                checkeditems.add(dueDateBeans.get(i));
        }
        return checkeditems;
    }

    /**
     * Holder for one due row. Its text watcher is attached once in the constructor, so binding
     * never stacks extra watchers.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_layout)
        LinearLayout ll_layout;
        @BindView(R.id.txt_sno)
        TextView txt_sno;
        @BindView(R.id.chk_fee_selection)
        CheckBox chk_fee_selection;
        @BindView(R.id.chk_full_pay_or_partial)
        CheckBox chk_full_pay_or_partial;
        @BindView(R.id.txt_fee_amount)
        TextView txt_fee_amount;
        @BindView(R.id.fee_name)
        TextView fee_name;
        @BindView(R.id.txt_selected_amount)
        EditText txt_selected_amount;

        @BindView(R.id.ll_total_amount)
        LinearLayout ll_total_amount;

        public ItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            setIsRecyclable(false);

            txt_selected_amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    try {
                        // Clearing the field leaves the term's paid and remaining amounts
                        // unchanged, because empty text has no branch of its own.
                        if (editable.toString().length() > 0) {

                            // The term is found by the holder's current adapter position, so the
                            // edit goes to the term that row shows now.
                            FeePaymentTerm feePaymentTerm = dueDateBeans.get(getAdapterPosition());
                            feePaymentTerm.setPaidAmount(Double.parseDouble(editable.toString()));
                            // Remaining also subtracts the previous amount: an amount of 1000,
                            // previous 300 and 200 typed give a remaining amount of 500.
                            feePaymentTerm.setRemainingAmount((feePaymentTerm.getAmount() - feePaymentTerm.getPaidAmount()) - feePaymentTerm.getPreviousAmount());
                            advCaptureStudentFeeActivity.getSelectedPosition(feePaymentTerm);

                        }
                    } catch (Exception e) {
                        // Text that is not a number makes parseDouble throw before setPaidAmount
                        // runs. The term keeps its earlier values and the stack trace is printed.
                        e.printStackTrace();
                    }


                }
            });
        }

    }
}
