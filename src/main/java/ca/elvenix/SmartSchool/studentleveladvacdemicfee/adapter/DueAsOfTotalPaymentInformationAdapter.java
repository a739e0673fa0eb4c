/*
 * Shows fee payment terms as RecyclerView rows so the user can pick terms and enter an amount to
 * pay for each. onBindViewHolder fills a row from its FeePaymentTerm. A term whose paid amount is
 * zero is locked and coloured. Any other term shows its outstanding amount (amount minus discount
 * minus previous amount), and its entry box is limited to 0 up to that amount. The selection
 * checkbox and the holder's text watcher write back into the same list elements, then pass the
 * changed term to the fragment's getSelectedPosition. The adapter owns the list, and every
 * mutation method refreshes all rows.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter;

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
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments.DueAsOfTotalFragment;

import java.util.ArrayList;
import java.util.List;

public class DueAsOfTotalPaymentInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, created empty in the constructor; rows index it by position, and checked flags
     * and paid amounts are stored on its elements.
     */
    private List<FeePaymentTerm> dueDateBeans;
    private Context context;
    private static final int VIEW_ITEM = 0;
    /**
     * Receives every change to a term's selection or entered amount.
     */
    private DueAsOfTotalFragment dueAsTotalFragment;
    private double remiangAmount;
    private double feeTotal;

    public DueAsOfTotalPaymentInformationAdapter(Context context, DueAsOfTotalFragment dueAsTotalFragment) {
        this.context = context;
        this.dueDateBeans = new ArrayList<>();
        this.dueAsTotalFragment = dueAsTotalFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.raw_capture_payment_information_table, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        FeePaymentTerm dueDateBean = dueDateBeans.get(position);
        if (holder instanceof ItemViewHolder) {
            // The listeners below capture this bind's position and holder, so the row is kept out
            // of reuse; the holder constructor sets the same flag.
            holder.setIsRecyclable(false);
            try {
                ((ItemViewHolder) holder).txt_sno.setText(String.valueOf(holder.getAdapterPosition() + 1));
                ((ItemViewHolder) holder).fee_name.setText(dueDateBean.getPaymentTermName());
                // A zero amount marks a term that is already paid and cannot be selected
                if (String.valueOf(dueDateBean.getPaidAmount()).equalsIgnoreCase("0.0")) {
                    ((ItemViewHolder) holder).chk_fee_selection.setClickable(false);
                    ((ItemViewHolder) holder).chk_full_pay_or_partial.setClickable(false);
                    ((ItemViewHolder) holder).txt_fee_amount.setText(String.valueOf(dueDateBean.getPaidAmount()));
                    ((ItemViewHolder) holder).txt_selected_amount.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).txt_selected_amount.setFocusable(false);
                    ((ItemViewHolder) holder).txt_selected_amount.setClickable(false);
                    ((ItemViewHolder) holder).ll_total_amount.setBackgroundColor(Color.parseColor("#1bd411"));
                    // Green marks the total area and a pale background marks the whole row as
                    // locked.
                    holder.itemView.setBackgroundColor(Color.parseColor("#DFFDFA"));
                    // Clicking a locked row does nothing but show a message.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(context, "This Amount is Already Paid Please Select another one", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    ((ItemViewHolder) holder).txt_fee_amount.setText(String.valueOf(dueDateBean.getAmount() - dueDateBean.getDiscountAmount() - dueDateBean.getPreviousAmount()));
                    ((ItemViewHolder) holder).txt_selected_amount.setFocusable(true);
                    ((ItemViewHolder) holder).txt_selected_amount.setClickable(true);
                    ((ItemViewHolder) holder).txt_selected_amount.setText(String.valueOf(dueDateBean.getPaidAmount()));
                    ((ItemViewHolder) holder).txt_selected_amount.setFilters(new InputFilter[]{new MinMaxDoubleFilter(0.0, dueDateBean.getAmount() - dueDateBean.getDiscountAmount() - dueDateBean.getPreviousAmount())});
                }
                ((ItemViewHolder) holder).chk_fee_selection.setOnCheckedChangeListener(null);
                ((ItemViewHolder) holder).chk_fee_selection.setChecked(dueDateBeans.get(position).isChecked());
                ((ItemViewHolder) holder).chk_fee_selection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Uses the position captured at bind time to find the term.
                        dueDateBeans.get(position).setChecked(isChecked);
                        // The fragment is called after the checked flag is stored, so it sees the
                        // new state.
                        dueAsTotalFragment.getSelectedPosition(dueDateBeans.get(position));
                        // Hiding the entry box leaves the term's stored paid amount as it was.
                        if (isChecked) {
                            ((ItemViewHolder) holder).txt_selected_amount.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).txt_selected_amount.setClickable(true);
                        } else {
                            ((ItemViewHolder) holder).txt_selected_amount.setVisibility(View.GONE);
                        }
                    }
                });


                // The amount shown is read back as text. For an open term with amount 1000,
                // discount 100 and previous 200, this is "700.0"; for a locked term it is the paid
                // amount.
                final String s = ((ItemViewHolder) holder).txt_fee_amount.getText().toString().trim();

                ((ItemViewHolder) holder).chk_full_pay_or_partial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // setText fires the holder's text watcher, so choosing either full or
                        // partial pay stores s as the paid amount and notifies the fragment; only
                        // the editable state differs.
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
                // Any exception while filling the row is shown as a short toast with its message,
                // and the row keeps whatever was set before the failure.
                Toast.makeText(this.context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Gives fee percent of feeTotal as text; with feeTotal 200 and fee 50 it returns 200 * 0.5 =
     * "100.0".
     */
    public String percentageConverter(double fee) {
        String interestAmount = String.valueOf(feeTotal * (fee / 100));
        return interestAmount;
    }


    @Override
    public int getItemCount() {
        // Guards against a null list, though the constructor always creates one.
        return dueDateBeans == null ? 0 : dueDateBeans.size();
    }

    /**
     * Returns the live list, not a copy; changes made through it do not refresh the rows.
     */
    public List<FeePaymentTerm> getallFeedetails() {
        return dueDateBeans;
    }


    /**
     * Appends to the existing terms, whereas addItems replaces them.
     */
    public void addItem(List<FeePaymentTerm> dueDateBeans) {
        this.dueDateBeans.addAll(dueDateBeans);
        notifyDataSetChanged();
    }

    /**
     * Clears first, so the list then holds exactly the given terms.
     */
    public void addItems(List<FeePaymentTerm> dueDateBeans) {
        this.dueDateBeans.clear();
        this.dueDateBeans.addAll(dueDateBeans);
        notifyDataSetChanged();
    }

    /**
     * Replaces the term at that index; the index must already exist in the list.
     */
    public void updateSingleItem(FeePaymentTerm dueDateBean, int adapterPosition) {
        this.dueDateBeans.set(adapterPosition, dueDateBean);
        this.notifyDataSetChanged();
    }

    /**
     * Removes by index, shifting later terms up one position.
     */
    public void removeItem(int i) {
        this.dueDateBeans.remove(i);
        notifyDataSetChanged();
    }

    public void addSingleItem(FeePaymentTerm feePaymentTerm) {
        this.dueDateBeans.add(feePaymentTerm);
        notifyDataSetChanged();
    }

    public void clear() {
        this.dueDateBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * Same live list as getallFeedetails.
     */
    public List<FeePaymentTerm> getItems() {
        return dueDateBeans;
    }

    /**
     * Collects the checked terms in list order into a new list; the elements are the same objects,
     * so later edits show through.
     */
    public List<FeePaymentTerm> getCheckedItems() {
        List<FeePaymentTerm> paymentTerms = new ArrayList<FeePaymentTerm>();
        for (int i = 0; i < dueDateBeans.size(); i++) {
            if (dueDateBeans.get(i).isChecked()) {
                paymentTerms.add(dueDateBeans.get(i));
            }
        }
        return paymentTerms;
    }

    /**
     * Row holder whose eight views are bound by id; its text watcher turns edits of the amount box
     * into the term's paid and remaining amounts.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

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

        @BindView(R.id.ll_layout)
        LinearLayout ll_layout;

        @BindView(R.id.ll_total_amount)
        LinearLayout ll_total_amount;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Rows are never reused for other terms, matching the flag set again in
            // onBindViewHolder.
            setIsRecyclable(false);
            // The watcher fires on every text change, including setText from binding and from the
            // full-pay checkbox, not only on typing.
            this.txt_selected_amount.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void afterTextChanged(Editable s) {
                    // Empty text, or text such as a lone "." that does not parse yet, is skipped.
                    // The term then keeps its last paid amount.
                    if (s.toString().length() > 0) {
                        double paid;
                        try {
                            paid = Double.parseDouble(s.toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Looks the term up by the holder's current adapter position, not the
                        // position captured at bind time.
                        dueDateBeans.get(getAdapterPosition()).setPaidAmount(paid);
                        // Remaining is amount minus paid minus previous; with amount 1000, paid
                        // 300 and previous 200 it becomes 500.
                        dueDateBeans.get(getAdapterPosition()).setRemainingAmount(dueDateBeans.get(getAdapterPosition()).getAmount() - dueDateBeans.get(getAdapterPosition()).getPaidAmount() - dueDateBeans.get(getAdapterPosition()).getPreviousAmount());
                        // The fragment is notified only after both amounts are stored on the term.
                        dueAsTotalFragment.getSelectedPosition(dueDateBeans.get(getAdapterPosition()));
                    }
                }
            });
        }

    }
}
