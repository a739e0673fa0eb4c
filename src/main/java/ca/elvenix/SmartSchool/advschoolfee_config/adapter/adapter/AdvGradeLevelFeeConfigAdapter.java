/*
 * Lists the fee line items of one grade level in a RecyclerView for AdvGradeLevelFragment, lets
 * the user edit each price in place, and builds the grade-level record that holds them. The
 * fragment loads rows with addItem or addSingleItem and turns editing on with setEditable. While
 * editing is on, typing in a row's amount field writes the price straight into that row's
 * FeeLineItemModel through a text watcher, and pressing Done sends the new feeTotal to the
 * fragment. Removed rows are either flagged or dropped, depending on isgradesavefee.
 * getGradelevelFeeBean then stamps every row with grade details and puts the rows and their total
 * into the grade-level bean.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.adapter;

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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.fragments.AdvGradeLevelFragment;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;
import ca.elvenix.SmartSchool.server.GetGradeLevelFeeitems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AdvGradeLevelFeeConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Filled and cleared in step with rowItems by addItem, addSingleItem, updateSingleItem and
     * clear. Removing an unsaved row drops it from rowItems only.
     */
    private List<FeeLineItemModel> dataList;

    /**
     * The rows shown and edited. Binding, feeTotal, the text watcher and getGradelevelFeeBean all
     * read or change these same model objects.
     */
    private List<FeeLineItemModel> rowItems;
    private AdvGradeLevelFragment fragment;
    /**
     * The grade-level record that getGradelevelFeeBean fills and returns. Only the first
     * constructor sets it.
     */
    private GetGradeLevelFeeitems.GradeLevelList bean;
    private GetGradeLevelFeeitems bean1;

    private boolean gradeHasdata = false;
    /**
     * Stays false until setEditable(true) is called. Until then the amount fields are disabled and
     * the remove buttons hidden.
     */
    private boolean isEditable = false;
    private boolean isgradesavefee;
    private Context context;


    public AdvGradeLevelFeeConfigAdapter(Context context, AdvGradeLevelFragment fragment, GetGradeLevelFeeitems.GradeLevelList bean, boolean isgradesavefee) {
        rowItems = new ArrayList<>();
        dataList = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        this.fragment = fragment;
        this.bean = bean;
        this.isgradesavefee = isgradesavefee;
        this.context = context;


    }

    /**
     * This constructor leaves bean null. With it, getGradelevelFeeBean throws inside its try,
     * shows the error toast and returns null.
     */
    public AdvGradeLevelFeeConfigAdapter(FragmentActivity context, AdvGradeLevelFragment fragment, boolean status) {
        rowItems = new ArrayList<>();
        dataList = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        this.fragment = fragment;
        this.isgradesavefee = status;
        this.isgradesavefee = status;
        this.context = context;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewGroup itemView = (ViewGroup) mInflater.inflate(R.layout.raw_gradeadv_level_feeitem, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ItemViewHolder) {
            try {
                final FeeLineItemModel bean = rowItems.get(position);
                // Rows flagged as deleted stay in the list and still count in getItemCount; only
                // their view is set to GONE. The else branch is needed because a recycled view may
                // have been hidden for an earlier row.
                if (bean.isDeleted()) {
                    holder.itemView.setVisibility(View.GONE);
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                }
                rowItems.get(position).setGradeId(bean.getGradeId());

                ((ItemViewHolder) holder).txt_fee_name.setText(bean.getFeeName());



                // Falls back to an empty string so a recycled view never keeps the term name of a
                // previous row.
                if (bean!=null&&bean.getFeePaymentTerms()!=null&&bean.getFeePaymentTerms().getFeeTermName()!=null)
                    ((ItemViewHolder) holder).txt_paymentfee_name.setText(bean.getFeePaymentTerms().getFeeTermName());
                else
                    ((ItemViewHolder) holder).txt_paymentfee_name.setText("");

                ((ItemViewHolder) holder).txt_paymentfee_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

                // Mandatory fees never show the remove button. Other rows show it only while
                // isEditable is true.
                if (bean.isMandatoryFee()) {
                    ((ItemViewHolder) holder).btn_remove_grade_level_fee.setVisibility(View.GONE);
                } else if (isEditable) {
                    ((ItemViewHolder) holder).btn_remove_grade_level_fee.setVisibility(View.VISIBLE);
                }
                else {
                    ((ItemViewHolder) holder).btn_remove_grade_level_fee.setVisibility(View.GONE);
                }


                ((ItemViewHolder) holder).btn_remove_grade_level_fee.setOnClickListener(new View.OnClickListener() {
                    @Override
                   public void onClick(View view) {
                        // saved fees are only flagged as deleted, unsaved ones are dropped from the list
                        if (isgradesavefee) {
                            // Flagged rows remain in rowItems. feeTotal skips them, while
                            // getGradelevelFeeBean still passes them on with the deleted flag set.
                            rowItems.get(position).setDeleted(true);
                        } else {
                            rowItems.remove(bean);
                        }
                        notifyDataSetChanged();

                    }
                });

                // A zero or negative price is shown as "0". setText also fires the field's text
                // watcher, which leaves the row's price as it is while binding. So a price of -5
                // stays -5 after binding.
                ((ItemViewHolder) holder).isBinding = true;
                if (bean.getPricePerUnit() > 0) {
                    ((ItemViewHolder) holder).et_fee_amount.
                            setText(String.valueOf(bean.getPricePerUnit()));
                } else
                    ((ItemViewHolder) holder).et_fee_amount.setText("0");
                ((ItemViewHolder) holder).isBinding = false;


                // Price entry follows the same flag as the remove button, so setEditable switches
                // both for every row.
                if (isEditable)
                    ((ItemViewHolder) holder).et_fee_amount.setEnabled(true);
                else
                    ((ItemViewHolder) holder).et_fee_amount.setEnabled(false);
            } catch (Exception e) {
                // Any failure while binding shows its message as a short toast instead of crashing
                // the list.
                Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Sums pricePerUnit over every row, skipping rows flagged as deleted. numberOfUnits is not
     * multiplied in. For example, prices 100 and 50 plus a deleted 25 give 150. If an exception
     * occurs, the partial sum is returned.
     */
    public double feeTotal(){
        double feetotal = 0;
        try {
            for (int i=0; i < rowItems.size(); i++){
                if (rowItems.get(i).isDeleted()) {
                    continue;
                }
                double priceperunit = rowItems.get(i).getPricePerUnit();
                feetotal = feetotal + priceperunit;

            }
        }catch (Exception e){

        }
        return  feetotal;
    }



    @Override
    public int getItemCount() {
        return rowItems == null ? 0 : rowItems.size();
    }

    public List<FeeLineItemModel> getallFeedetails() {
        return rowItems;
    }


    public void addItem(List<FeeLineItemModel> bean) {
        // Replaces all rows. The caller's list is sorted in place by gradeId, in ascending order.
        // If the comparison throws, for example on a null gradeId, the exception is swallowed and
        // the rows are still added in whatever order the list was left.
        rowItems.clear();
        dataList.clear();
        try {
            Collections.sort(bean, (obj1, obj2) -> obj1.getGradeId().compareTo(obj2.getGradeId()));//ascending

        }
        catch (Exception e){}
        rowItems.addAll(bean);
        dataList.addAll(bean);


        notifyDataSetChanged();
    }

    public void addSingleItem(FeeLineItemModel bean) {
        rowItems.add(bean);
        dataList.add(bean);
        notifyDataSetChanged();
    }

    public void sortFeeBasedonID(List<FeeLineItemModel> bean) {
        // Sorts the given list in place by lineItemId compared as text, ignoring case. Numeric ids
        // therefore order by digits: for ids 10 and 9, 10 sorts first because "1" comes before
        // "9".
        Collections.sort(bean, new Comparator<FeeLineItemModel>() {
            @Override
            public int compare(FeeLineItemModel lhs, FeeLineItemModel rhs) {
                return String.valueOf(lhs.getLineItemId()).compareToIgnoreCase(String.valueOf(rhs.getLineItemId()));

            }


        });
    }


    /**
     * postion must be a valid index in both lists, or set throws IndexOutOfBoundsException. The
     * row is replaced whole.
     */
    public void updateSingleItem(FeeLineItemModel bean, int postion) {
        rowItems.set(postion, bean);
        dataList.set(postion, bean);
        notifyDataSetChanged();
    }

    public void clear() {
        this.rowItems.clear();
        this.dataList.clear();
        notifyDataSetChanged();
    }


    /**
     * Rebinds every row so the amount fields and remove buttons pick up the new state at once.
     */
    public void setEditable(boolean editable) {
        isEditable = editable;
        notifyDataSetChanged();

    }

    public GetGradeLevelFeeitems.GradeLevelList getGradelevelFeeBean() {



        try {
            GetGradeLevelFeeitems gradeLevel = new GetGradeLevelFeeitems();


            // Every row, including ones flagged as deleted, gets fee group "GRADE", the bean's
            // grade id, school year and school id, and exactly one unit. So feeTotal's sum of
            // prices equals the sum of price times units.
            for (int i = 0; i < rowItems.size(); i++) {
                rowItems.get(i).setFeeGroup("GRADE");
                rowItems.get(i).setGradeId(bean.getGradeId());
                rowItems.get(i).setNumberOfUnits(1);
                rowItems.get(i).setSchoolYear(bean.getSchoolYear());
                rowItems.get(i).setSchoolId(bean.getSchoolId());
            }

            // The adapter's own rowItems list is handed to the bean. The total is taken from
            // feeTotal after the stamping loop.
            bean.setFeeLineItems(rowItems);
            bean.setTotalFee(feeTotal());


        } catch (Exception e) {
            // After an exception the rows may be only partly stamped, and bean is still returned.
            Toast.makeText(context,context.getString(R.string.somethingwrong),Toast.LENGTH_SHORT).show();
        }




        return bean;
    }


    /**
     * The listeners are attached once here rather than in onBindViewHolder, so they find their row
     * through getAdapterPosition each time they fire.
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
         * True only while onBindViewHolder sets the amount text. It tells the text watcher not to
         * copy that text back into the price.
         */
        boolean isBinding;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            ((ItemViewHolder) this).et_fee_amount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId,
                                                              KeyEvent event) {
                    // Only the Done action updates the fragment's total. false is returned either
                    // way, so the TextView still runs its default handling of the action.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        fragment.setFeeTotal(feeTotal());
                        return false;
                    }
                    return false;
                }
            });


            ((ItemViewHolder) this).et_fee_amount.addTextChangedListener(new TextWatcher() {

                                                                            @Override
                                                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                                            }

                                                                            @Override
                                                                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                                            }

                                                                            @Override
                                                                            public void afterTextChanged(Editable s) {
                                                                                try {
                                                                                    // Empty or non-numeric text counts as a price of 0.
                                                                                    // A holder with no adapter position throws here and
                                                                                    // is ignored. An entry also sets one unit.
                                                                                    double price;
                                                                                    try {
                                                                                        // Typing 12.5 sets the row's pricePerUnit to 12.5 as
                                                                                        // soon as the text changes, so the model follows the
                                                                                        // field, while the fragment's total waits for Done.
                                                                                        price = Double.parseDouble(s.toString());
                                                                                    } catch (NumberFormatException nfe) {
                                                                                        price = 0;
                                                                                    }
                                                                                    if (!isBinding)
                                                                                        rowItems.get(getAdapterPosition()).setPricePerUnit(price);
                                                                                    rowItems.get(getAdapterPosition()).setNumberOfUnits(1);
                                                                                } catch (Exception e) {
                                                                                }
                                                                            }
                                                                        }
            );
        }
    }
}
