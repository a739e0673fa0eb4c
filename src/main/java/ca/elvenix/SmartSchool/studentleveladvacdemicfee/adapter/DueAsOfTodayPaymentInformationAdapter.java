/*
 * Lists payment terms as rows in which the user picks terms and enters how much to pay on each. A
 * term whose paid amount is zero gets a locked, tinted row; any other term shows what it still
 * owes and an entry field seeded with its paid amount. A watcher on that field stores each parsed
 * entry as the term's paid amount and recomputes its remaining amount. The watcher then hands the
 * term to the host screen, and so does the selection check box. The full-pay check box fills the
 * field with the owed amount.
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
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.activity.AdvCaptureStudentFeeActivity;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments.DueAsOfTodayFragment;

import java.util.ArrayList;
import java.util.List;

public class DueAsOfTodayPaymentInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_ITEM = 0;
    private Context context;
    /**
     * Shared list of terms; getItems and getallFeedetails return it as is, and the watchers and
     * check boxes change its terms in place.
     */
    private List<FeePaymentTerm> dueDateBeans;
    private DueAsOfTodayFragment dueAsOfTodayFragment;
    private AdvCaptureStudentFeeActivity advCaptureStudentFeeActivity;
    private double remiangAmount;
    private double feeTotal;

    public DueAsOfTodayPaymentInformationAdapter(Context context, DueAsOfTodayFragment dueAsOfTodayFragment) {
        this.context = context;
        dueDateBeans = new ArrayList<>();
        this.dueAsOfTodayFragment = dueAsOfTodayFragment;
    }

    public DueAsOfTodayPaymentInformationAdapter(Context context, AdvCaptureStudentFeeActivity advCaptureStudentFeeActivity) {
        // The cast picks the fragment constructor, so an activity-built adapter has a null
        // fragment; every callback tries the fragment first and falls back to the activity.
        this(context, (DueAsOfTodayFragment) null);
        this.advCaptureStudentFeeActivity = advCaptureStudentFeeActivity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View itemView = LayoutInflater.from(context).inflate(R.layout.raw_capture_payment_information_table, parent, false);
        vh = new ItemViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // The term is read before the type check, so a position past the list's end throws outside
        // the try below.
        final FeePaymentTerm dueAsOfTodayBean = dueDateBeans.get(position);
        if (holder1 instanceof ItemViewHolder) {
            // Repeats the constructor's opt-out from recycling at every bind.
            holder1.setIsRecyclable(false);
            try {
                ((ItemViewHolder) holder1).txt_sno.setText(String.valueOf(holder1.getAdapterPosition() + 1));
                ((ItemViewHolder) holder1).fee_name.setText(dueAsOfTodayBean.getPaymentTermName());
                // A zero paid amount locks the row: both check boxes stop taking taps, the owed
                // column shows 0.0, and a tap on the row only shows a toast. Otherwise the owed
                // column is amount minus discount minus previous amount, so 1000, 100 and 200 give
                // 700.0, which also caps the entry filter.
                if (dueAsOfTodayBean.getPaidAmount() == 0) {
                    ((ItemViewHolder) holder1).chk_fee_selection.setClickable(false);
                    ((ItemViewHolder) holder1).chk_full_pay_or_partial.setClickable(false);
                    ((ItemViewHolder)holder1).txt_fee_amount.setText(String.valueOf(dueAsOfTodayBean.getPaidAmount()));
                    ((ItemViewHolder) holder1).txt_selected_amount.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder1).txt_selected_amount.setFocusable(false);
                    ((ItemViewHolder) holder1).txt_selected_amount.setClickable(false);
                    ((ItemViewHolder) holder1).ll_total_amount.setBackgroundColor(Color.parseColor("#1bd411"));
                    holder1.itemView.setBackgroundColor(Color.parseColor("#DFFDFA"));
                    holder1.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(context, "This Amount is Already Paid Please Select another one", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    ((ItemViewHolder)holder1).txt_fee_amount.setText(String.valueOf(dueAsOfTodayBean.getAmount() - dueAsOfTodayBean.getDiscountAmount() - dueAsOfTodayBean.getPreviousAmount()));
                    ((ItemViewHolder)holder1).txt_selected_amount.setFocusable(true);
                    ((ItemViewHolder)holder1).txt_selected_amount.setClickable(true);

                    // An empty amount field gets the paid amount with no input filter. Otherwise it shows the
                    // paid amount, and typed values are limited to 0 up to what the term owes.
                    // Either setText also runs the watcher, which stores the value in the term.
                    if (((ItemViewHolder)holder1).txt_selected_amount != null && ((ItemViewHolder)holder1).txt_selected_amount.getText().toString().length() == 0) {
                        ((ItemViewHolder)holder1).txt_selected_amount.setText(String.valueOf(dueAsOfTodayBean.getPaidAmount()));
                    } else {
                        ((ItemViewHolder)holder1).txt_selected_amount.setText(String.valueOf(dueAsOfTodayBean.getPaidAmount()));
                        ((ItemViewHolder)holder1).txt_selected_amount.setFilters(new InputFilter[]{new MinMaxDoubleFilter(0.0, dueAsOfTodayBean.getAmount() - dueAsOfTodayBean.getDiscountAmount() - dueAsOfTodayBean.getPreviousAmount())});
                    }
                }

                ((ItemViewHolder) holder1).chk_fee_selection.setOnCheckedChangeListener(null);
                ((ItemViewHolder) holder1).chk_fee_selection.setChecked(dueDateBeans.get(position).isChecked());

                // The old listener was removed before setChecked, so restoring the state cannot
                // fire it; only the checked state changes visibility here, and an unchecked term's
                // field keeps the visibility it already had.
                if (dueDateBeans.get(position).isChecked()) {
                    ((ItemViewHolder) holder1).txt_selected_amount.setVisibility(View.VISIBLE);
                }
                ((ItemViewHolder) holder1).chk_fee_selection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Uses the position captured at bind time rather than the holder's current
                        // position.
                        dueDateBeans.get(position).setChecked(b);
                        // The fragment or capture screen is told about the term on both check and uncheck.
                        if (dueAsOfTodayFragment != null)
                            dueAsOfTodayFragment.getSelectedPosition(dueDateBeans.get(position));
                        else
                            advCaptureStudentFeeActivity.getSelectedPosition(dueDateBeans.get(position));
                        if (b) {
                            ((ItemViewHolder) holder1).txt_selected_amount.setVisibility(View.VISIBLE);
                        } else {
                            ((ItemViewHolder) holder1).txt_selected_amount.setVisibility(View.GONE);
                        }
                    }
                });

                // The owed text, such as "700.0", is captured once per bind; the full-pay box
                // writes it into the entry whether checked or not, and through the watcher it
                // becomes the term's paid amount.
                String s = ((ItemViewHolder)holder1).txt_fee_amount.getText().toString().trim();
                ((ItemViewHolder) holder1).chk_full_pay_or_partial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Checking locks the entry at the full owed amount; unchecking leaves that
                        // amount in place but lets the user edit it down.
                        if (b) {
                            ((ItemViewHolder) holder1).txt_selected_amount.setText(s);
                            ((ItemViewHolder) holder1).txt_selected_amount.setEnabled(false);
                            ((ItemViewHolder) holder1).txt_selected_amount.setClickable(false);
                        } else {
                            ((ItemViewHolder) holder1).txt_selected_amount.setText(s);
                            ((ItemViewHolder) holder1).txt_selected_amount.setEnabled(true);
                            ((ItemViewHolder) holder1).txt_selected_amount.setClickable(true);
                        }
                    }
                });
            } catch (Exception e) {
                // A binding failure is logged and its message shown as a toast, and the row keeps
                // whatever was set before it.
                e.printStackTrace();
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Gives that percentage of feeTotal as text: with feeTotal 200.0, a percentage of 50 gives
     * "100.0".
     */
    public String percentageConverter(double percentage) {
        double onepercent = percentage / 100;
        double discount_value = feeTotal * onepercent;
        return String.valueOf(discount_value);
    }

    @Override
    public int getItemCount() {
        return dueDateBeans == null ? 0 : dueDateBeans.size();
    }


    public List<FeePaymentTerm> getallFeedetails() {
        return this.dueDateBeans;
    }

    /**
     * Appends to the current terms, unlike addItems, which replaces them.
     */
    public void addItem(List<FeePaymentTerm> classBeans) {
        dueDateBeans.addAll(classBeans);
        notifyDataSetChanged();
    }

    public void addItems(List<FeePaymentTerm> classBeans) {
        dueDateBeans.clear();
        dueDateBeans.addAll(classBeans);
        notifyDataSetChanged();
    }

    public void updateSingleItem(FeePaymentTerm dueAsOfTodayBean, int position) {
        dueDateBeans.set(position, dueAsOfTodayBean);
        notifyDataSetChanged();
    }

    /**
     * Both this and updateSingleItem rebind every row; the index must lie inside the list or the
     * call throws.
     */
    public void removeItem(int pos) {
        dueDateBeans.remove(pos);
        notifyDataSetChanged();
    }


    public void addSingleItem(FeePaymentTerm dueAsOfTodayBean) {
        dueDateBeans.add(dueAsOfTodayBean);
        notifyDataSetChanged();
    }

    public void clear() {
        dueDateBeans.clear();
        notifyDataSetChanged();
    }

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

        public ItemViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
            // Keeps this holder out of the recycled pool, so its entry text is never carried over
            // to another term.
            setIsRecyclable(false);

            txt_selected_amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Keep the term's paid and remaining amounts in sync with the entered value
                    if (s.toString().length() > 0) {
                        double paid;
                        try {
                            // Text that is not a number, such as "." or "-", is skipped without
                            // changing the term.
                            paid = Double.parseDouble(s.toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // The row is found by the holder's current adapter position on each
                        // access.
                        dueDateBeans.get(getAdapterPosition()).setPaidAmount(paid);
                        // Remaining is amount minus paid minus previous, with no discount: an
                        // amount of 1000, paid 300 and previous 200 leave 500.
                        dueDateBeans.get(getAdapterPosition()).setRemainingAmount(dueDateBeans.get(getAdapterPosition()).getAmount()
                                - dueDateBeans.get(getAdapterPosition()).getPaidAmount() - dueDateBeans.get(getAdapterPosition()).getPreviousAmount());
                        // The fragment or capture screen is notified after every accepted edit.
                        if (dueAsOfTodayFragment != null)
                            dueAsOfTodayFragment.getSelectedPosition(dueDateBeans.get(getAdapterPosition()));
                        else
                            advCaptureStudentFeeActivity.getSelectedPosition(dueDateBeans.get(getAdapterPosition()));

                    }
                }
            });


        }
    }


    public List<FeePaymentTerm> getItems() {
        return dueDateBeans;
    }

    /**
     * Builds a new list of the checked terms in list order; an empty list, or one with nothing
     * checked, gives an empty result.
     */
    public List<FeePaymentTerm> getCheckedItems() {
        List<FeePaymentTerm> checkedItems = new ArrayList<>();
        for (int i = 0; i < dueDateBeans.size(); i++) {
            if (dueDateBeans.get(i).isChecked()) {
                checkedItems.add(dueDateBeans.get(i));
            }
        }
        return checkedItems;
    }




}
