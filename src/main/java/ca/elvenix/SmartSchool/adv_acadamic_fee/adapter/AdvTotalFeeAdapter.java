/*
 * Shows a list of fee payment terms as selectable rows in which the user can check a term and type
 * how much of it is paid, and keeps each term object in step with those edits. The capture
 * activity fills the list through addItems or the other mutators, and each of them redraws the
 * whole list. onBindViewHolder puts a term's amount, name and paid amount into a row and attaches
 * the checkbox listeners. The holder's text watcher writes typed amounts back into the same shared
 * term objects. Every check change and every amount edit hands the affected term to the activity's
 * getSelectedPosition.
 */
package ca.elvenix.SmartSchool.adv_acadamic_fee.adapter;

import android.content.Context;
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

public class AdvTotalFeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read only by percentageConverter, and 0 until addItems sets it.
     */
    private double feeTotal;

    private Context context;
    /**
     * Backing list, shared by reference with callers of getItems and getallFeedetails, so their
     * changes reach the rows only after a notify call.
     */
    private List<FeePaymentTerm> dueDateBeans;
    private static final int VIEW_ITEM = 0;
    private AdvCaptureStudentFeeActivity advCaptureStudentFeeActivity;

    public AdvTotalFeeAdapter(Context context, AdvCaptureStudentFeeActivity advCaptureStudentFeeActivity) {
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
            // Holders are marked non-recyclable here and in the constructor, so a holder keeps the
            // listeners bound for its own row instead of carrying them to another term.
            holder.setIsRecyclable(false);
            try {

                ((ItemViewHolder) holder).txt_sno.setText(String.valueOf(holder.getAdapterPosition() + 1));
                ((ItemViewHolder) holder).txt_fee_amount.setText(String.valueOf(dueDateBean.getAmount()));
                ((ItemViewHolder) holder).fee_name.setText(dueDateBean.getPaymentTermName());

                ((ItemViewHolder) holder).txt_selected_amount.setText(String.valueOf(dueDateBean.getPaidAmount()));
                ((ItemViewHolder) holder).txt_selected_amount.setFilters(new InputFilter[]{new MinMaxDoubleFilter(0d, dueDateBean.getAmount())});

                ((ItemViewHolder) holder).chk_fee_selection.setOnCheckedChangeListener(null);
                ((ItemViewHolder) holder).chk_fee_selection.setChecked(dueDateBeans.get(position).isChecked());

                ((ItemViewHolder) holder).chk_fee_selection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // position is the one captured at bind time. The checked flag lives on the
                        // term, so getCheckedItems and later binds see it.
                        dueDateBeans.get(position).setChecked(isChecked);
                        advCaptureStudentFeeActivity.getSelectedPosition(dueDateBeans.get(position));
                        if (isChecked) {
                            ((ItemViewHolder) holder).txt_selected_amount.setVisibility(View.VISIBLE);
                        } else {
                            ((ItemViewHolder) holder).txt_selected_amount.setVisibility(View.GONE);
                        }
                    }
                });


                // Captured once per bind, so both branches of the full-pay listener write this
                // same string, for example "1500.0" for an amount of 1500.0. The branches differ
                // only in whether the field can take focus.
                final String s = ((ItemViewHolder) holder).txt_fee_amount.getText().toString().trim();

                ((ItemViewHolder) holder).chk_full_pay_or_partial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            ((ItemViewHolder) holder).txt_selected_amount.setText(s);
                            ((ItemViewHolder) holder).txt_selected_amount.setFocusable(false);
                        } else {
                            ((ItemViewHolder) holder).txt_selected_amount.setText(s);
                            ((ItemViewHolder) holder).txt_selected_amount.setFocusable(true);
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
     * Returns the given percentage of feeTotal as text. With feeTotal 2000 and 25, it returns
     * "500.0".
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
     * Appends without clearing, so calling it twice with the same list shows each term twice.
     */
    public void addItem(List<FeePaymentTerm> dueDateBean) {
        dueDateBeans.addAll(dueDateBean);
        notifyDataSetChanged();
    }


    /**
     * The clear runs first, so passing the list returned by getItems or getallFeedetails leaves
     * the adapter empty. feeTotal is the total that percentageConverter scales.
     */
    public void addItems(List<FeePaymentTerm> dueDateBean, double feeTotal) {
        dueDateBeans.clear();
        this.dueDateBeans.addAll(dueDateBean);
        this.feeTotal = feeTotal;
        notifyDataSetChanged();
    }

    /**
     * Replaces the term at position. A position outside 0 to size minus one makes List.set throw.
     */
    public void updateSingleItem(FeePaymentTerm dueDateBean, int position) {

        this.dueDateBeans.set(position, dueDateBean);

        notifyDataSetChanged();
    }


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
     * Builds a new list of the terms whose checked flag is set, in list order. The list is empty
     * when no term is checked.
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
     * Holder for one fee row. Its text watcher is added once in the constructor, not in
     * onBindViewHolder, so each holder carries exactly one watcher.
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

                    // Empty text counts as a paid amount of zero.
                    // Text that is not a valid double, such as ".", makes parseDouble throw out of
                    // this callback.
                    if (editable.toString().length() > 0) {

                        // The term is found by the holder's current adapter position, so the edit
                        // lands on whichever term that row shows now.
                        FeePaymentTerm feePaymentTerm = dueDateBeans.get(getAdapterPosition());

                        feePaymentTerm.setPaidAmount(Double.parseDouble(editable.toString()));
                        // With an amount of 1000 and 400 typed, paid becomes 400, remaining
                        // becomes 600 and previous becomes 400.
                        feePaymentTerm.setRemainingAmount(feePaymentTerm.getAmount() - feePaymentTerm.getPaidAmount());
                        feePaymentTerm.setPreviousAmount(feePaymentTerm.getPaidAmount());

                        advCaptureStudentFeeActivity.getSelectedPosition(feePaymentTerm);

                    } else {
                        FeePaymentTerm feePaymentTerm = dueDateBeans.get(getAdapterPosition());
                        feePaymentTerm.setPaidAmount(0d);
                        feePaymentTerm.setRemainingAmount(feePaymentTerm.getAmount());
                        feePaymentTerm.setPreviousAmount(0d);
                        advCaptureStudentFeeActivity.getSelectedPosition(feePaymentTerm);
                    }


                }
            });
        }

    }
}
