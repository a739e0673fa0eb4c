/*
 * Shows one grade level's fee line items as rows and keeps their prices in step with what the user
 * types. Callers fill or replace rowItems through addItem, addSingleItem, updateSingleItem and
 * clear, and each of these repeats the change in dataList and redraws. While editable, each row's
 * amount field writes the parsed price back into its item, pressing Done sends feeTotal to the
 * fragment, and the remove button either flags or drops the item. getGradelevelFeeBean then stamps
 * grade, school and year data onto every row and stores the rows and their total in the grade
 * bean.
 */
package ca.elvenix.SmartSchool.configuration.advfee_config.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.configuration.advfee_config.ADVVFeeConfigFragment;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;
import ca.elvenix.SmartSchool.server.GetGradeLevelFeeitems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AdvGradeLevelFeeConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Rows that are shown and edited; the holder listeners and feeTotal read it by adapter
     * position, and removals and price edits change only this list.
     */
    private List<FeeLineItemModel> rowItems;
    /**
     * Grade whose grade id, school year and school id getGradelevelFeeBean copies onto every row;
     * only the first constructor sets it.
     */
    private GetGradeLevelFeeitems.GradeLevelList bean;
    private boolean gradeHasdata = false;
    /**
     * Controls both whether the amount field is enabled and whether non-mandatory rows show the
     * remove button; it is changed through setEditable.
     */
    private boolean isEditable = false;
    private ADVVFeeConfigFragment fragment;
    /**
     * When true, removing a row marks it deleted and keeps it in the list, where it stays hidden
     * and is left out of feeTotal.
     */
    private boolean isgradesavefee;
    private Context context;
    private List<FeeLineItemModel> dataList;

    public AdvGradeLevelFeeConfigAdapter(Context context, ADVVFeeConfigFragment fragment1, GetGradeLevelFeeitems.GradeLevelList bean, boolean isgradesavefee) {
        rowItems = new ArrayList<>();
        dataList = new ArrayList<>();
        this.mInflater = LayoutInflater.from(context);
        this.fragment = fragment1;
        this.bean = bean;
        this.isgradesavefee = isgradesavefee;
        this.context = context;


    }

    public AdvGradeLevelFeeConfigAdapter(FragmentActivity activity, ADVVFeeConfigFragment fragment1, boolean isgradesavefee) {
        rowItems = new ArrayList<>();
        dataList = new ArrayList<>();
        this.mInflater = LayoutInflater.from(activity);
        this.fragment = fragment1;
        this.isgradesavefee = isgradesavefee;
        this.isgradesavefee = isgradesavefee;
        this.context = activity;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup viewGroup = (ViewGroup) mInflater.inflate(R.layout.raw_gradeadv_level_feeitem, parent, false);
        return new ItemViewHolder(viewGroup);
    }

    /**
     * Deleted items stay in rowItems but collapse to GONE, so holder positions still match list
     * indices. Any exception while binding is shown as a toast with its message.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            try {

                final FeeLineItemModel bean = rowItems.get(position);
                if (bean.isDeleted()) {
                    holder.itemView.setVisibility(View.GONE);
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                }
                rowItems.get(position).setGradeId(bean.getGradeId());
                ((ItemViewHolder) holder).txt_fee_name.setText(bean.getFeeName());
                if (bean != null && bean.getFeePaymentTerms() != null && bean.getFeePaymentTerms().getFeeTermName() != null)
                    ((ItemViewHolder) holder).txt_paymentfee_name.setText(bean.getFeePaymentTerms().getFeeTermName());
                else
                    ((ItemViewHolder) holder).txt_paymentfee_name.setText("");

                ((ItemViewHolder) holder).txt_paymentfee_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });


                // Mandatory fees never show the remove button; other fees show it only while the
                // adapter is editable.
                if (bean.isMandatoryFee()) {
                    ((ItemViewHolder) holder).btn_remove_grade_level_fee.setVisibility(View.GONE);
                } else {
                    if (isEditable) {
                        ((ItemViewHolder) holder).btn_remove_grade_level_fee.setVisibility(View.VISIBLE);
                    } else {
                        ((ItemViewHolder) holder).btn_remove_grade_level_fee.setVisibility(View.GONE);
                    }


                }

                ((ItemViewHolder) holder).btn_remove_grade_level_fee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saved fees are only flagged as deleted; unsaved ones are dropped from the list
                        if (isgradesavefee) {
                            rowItems.get(position).setDeleted(true);
                        } else {
                            rowItems.remove(bean);
                        }

                        // A full refresh rebinds every row, because a removal shifts the positions
                        // that other rows' listeners captured.
                        notifyDataSetChanged();
                    }
                });


                // A zero or negative price is shown as "0"; the shown text is not written back.
                ((ItemViewHolder) holder).isBinding = true;
                if (bean.getPricePerUnit() > 0) {
                    ((ItemViewHolder) holder).et_fee_amount.setText(String.valueOf(bean.getPricePerUnit()));
                } else {
                    ((ItemViewHolder) holder).et_fee_amount.setText("0");
                }
                ((ItemViewHolder) holder).isBinding = false;

                ((ItemViewHolder) holder).et_fee_amount.setEnabled(isEditable);
            } catch (Exception e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Sums pricePerUnit over every row, skipping rows flagged as deleted. For example, 100.0,
     * 50.5 and a deleted 20.0 give 150.5. Any exception ends the loop and returns the sum so far.
     */
    public double feeTotal() {
        double total = 0;
        try {
            for (int i = 0; i < rowItems.size(); i++) {
                if (!rowItems.get(i).isDeleted())
                    total += rowItems.get(i).getPricePerUnit();
            }
        } catch (Exception e) {

        }


        return total;
    }


    @Override
    public int getItemCount() {
        return rowItems == null ? 0 : rowItems.size();
    }

    /**
     * Returns the live row list, deleted rows included; changing it changes what the adapter shows
     * after the next refresh.
     */
    public List<FeeLineItemModel> getallFeedetails() {
        return rowItems;

    }

    /**
     * Replaces all rows with the given list sorted by grade id, and the caller's list is sorted in
     * place. If sorting throws, for example on a null grade id, the error is ignored and the list
     * is added as it stands.
     */
    public void addItem(List<FeeLineItemModel> list) {
        rowItems.clear();
        dataList.clear();
        try {
            Collections.sort(list, (lhs, rhs) -> lhs.getGradeId().compareTo(rhs.getGradeId()));
        } catch (Exception e) {

        }

        rowItems.addAll(list);
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends one row at the end, with no sorting.
     */
    public void addSingleItem(FeeLineItemModel feeLineItemModel) {
        rowItems.add(feeLineItemModel);
        dataList.add(feeLineItemModel);
        notifyDataSetChanged();
    }


    /**
     * Sorts only the given list, in place, by line item id compared as case-insensitive text, so
     * ids 10 and 9 order as "10" before "9"; rowItems is not touched.
     */
    public void sortFeeBasedonID(List<FeeLineItemModel> list) {
        Collections.sort(list,new Comparator<FeeLineItemModel>(){

            @Override
            public int compare(FeeLineItemModel lhs, FeeLineItemModel rhs) {
                return String.valueOf(lhs.getLineItemId()).compareToIgnoreCase(String.valueOf(rhs.getLineItemId()));
            }

        });
    }

    /**
     * Replaces the row at pos in both lists; set throws if pos is out of range.
     */
    public void updateSingleItem(FeeLineItemModel feeLineItemModel, int pos) {
        rowItems.set(pos, feeLineItemModel);
        dataList.set(pos,feeLineItemModel);
        notifyDataSetChanged();
    }

    public void clear() {
        rowItems.clear();
        dataList.clear();
        notifyDataSetChanged();
    }


    /**
     * Redraws every row so the remove buttons and amount fields pick up the new mode.
     */
    public void setEditable(boolean b) {
        this.isEditable = b;
        notifyDataSetChanged();
    }

    /**
     * Stamps every row, deleted ones included, with fee group GRADE, one unit and the grade,
     * school year and school id of bean, then stores the row list and feeTotal in bean. On any
     * failure it shows a generic toast and still returns bean, possibly only partly updated.
     */
    public GetGradeLevelFeeitems.GradeLevelList getGradelevelFeeBean() {
        try {
            GetGradeLevelFeeitems beans = new GetGradeLevelFeeitems();
            for (int i = 0; i < rowItems.size(); i++) {
                rowItems.get(i).setFeeGroup("GRADE");
                rowItems.get(i).setGradeId(bean.getGradeId());
                rowItems.get(i).setNumberOfUnits(1.0);
                rowItems.get(i).setSchoolYear(bean.getSchoolYear());
                rowItems.get(i).setSchoolId(bean.getSchoolId());

            }

            bean.setFeeLineItems(rowItems);
            bean.setTotalFee(feeTotal());
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
        }
        return bean;

    }

    /**
     * An inner class, so its listeners reach the adapter's rowItems, fragment and feeTotal
     * directly.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_fee_name)
        TextView txt_fee_name;
        @BindView(R.id.txt_paymentfee_name)
        TextView txt_paymentfee_name;
        @BindView(R.id.et_fee_amount)
        TextView et_fee_amount;
        @BindView(R.id.edit_ll_grade_level)
        LinearLayout edit_ll_grade_level;
        @BindView(R.id.btn_remove_grade_level_fee)
        ImageView btn_remove_grade_level_fee;
        /**
         * True only while onBindViewHolder sets the amount text, so the watcher can tell text set
         * in code from typing.
         */
        boolean isBinding;

        /**
         * Listeners are attached once per holder and reused across rebinds; they find their
         * current row through getAdapterPosition.
         */
        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            et_fee_amount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // Done sends the total of all non-deleted rows to the fragment; returning
                        // false lets the default Done handling still run.
                        fragment.setFeeTotal(feeTotal());
                    }

                    return false;
                }
            });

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
                        // Text that is not a number, including empty text, counts as a price of
                        // 0. A holder with no adapter position throws here and is ignored.
                        double price;
                        try {
                            price = Double.parseDouble(s.toString());
                        } catch (NumberFormatException nfe) {
                            price = 0;
                        }
                        if (!isBinding)
                            rowItems.get(getAdapterPosition()).setPricePerUnit(price);
                        // Units are reset to 1 on every text change, including changes made during
                        // binding.
                        rowItems.get(getAdapterPosition()).setNumberOfUnits(1);

                    } catch (Exception e) {

                    }

                }
            });

        }
    }
}
