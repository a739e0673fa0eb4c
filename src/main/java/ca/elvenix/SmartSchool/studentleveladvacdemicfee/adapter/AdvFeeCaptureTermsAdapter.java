/*
 * Lists payment terms in rows of name, amount and due amount. `addItems(list, total)` replaces the
 * terms and also records the fee total that `percentageConverter` scales. `onCreateViewHolder`
 * inflates a row and binds it through ButterKnife, and `onBindViewHolder` writes the term at that
 * position into it. Every mutator refreshes the whole list through `notifyDataSetChanged()`.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.activity.AdvCaptureStudentFeeActivity;

import java.util.ArrayList;
import java.util.List;

public class AdvFeeCaptureTermsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int VIEW_ITEM = 0;
    
    /**
     * Backing list, created empty in the constructor. The getters return this same list, not a
     * copy.
     */
    private List<FeePaymentTerm> dueDateBeans;
    private Context context;
    /**
     * Set only by `addItems(list, total)`. Until then it keeps the default of 0.
     */
    private double feeTotal;
    private AdvCaptureStudentFeeActivity advCaptureStudentFeeActivity;

    public AdvFeeCaptureTermsAdapter(Context context, AdvCaptureStudentFeeActivity advCaptureStudentFeeActivity) {
       
        this.context = context;
        this.dueDateBeans = new ArrayList<>();
        this.advCaptureStudentFeeActivity = advCaptureStudentFeeActivity;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.advraw_payterms_table, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The item is taken at `position` before the type check, so an index past the list end
        // throws outside the try block.
        FeePaymentTerm feeDueDateBean = dueDateBeans.get(position);
        if (holder instanceof ItemViewHolder) {
            {
                // Both amount columns combine the term's discount amount with the stored amount or
                // due amount through `+`, then convert the result to text. Failures are reported
                // as a short toast.
                try {

                    ((ItemViewHolder) holder).txt_fee_name.setText(feeDueDateBean.getPaymentTermName());
                    ((ItemViewHolder) holder).txt_amount.setText(String.valueOf(feeDueDateBean.getDiscountAmount() + feeDueDateBean.getAmount()));
                    ((ItemViewHolder) holder).txt_due_amount.setText(String.valueOf(feeDueDateBean.getDiscountAmount() + feeDueDateBean.getDueamount()));


                } catch (Exception e) {

                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();

                }

            }
        }
    }


    /**
     * Returns `feeTotal` scaled by the given percentage, as text. With a total of 2000 and a
     * percentage of 15, it computes 2000 × 0.15 = 300.0 and returns "300.0". Before any
     * `addItems(list, total)` call it returns "0.0".
     */
    public String percentageConverter(double percentege) {


      return String.valueOf(feeTotal * (percentege / 100));
    }

    @Override
    public int getItemCount() {
        // The null guard yields 0 rows. Here the list is always assigned in the constructor.
        return dueDateBeans == null ? 0 : dueDateBeans.size();
    }

    public List<FeePaymentTerm> getallFeedetails() {
        return dueDateBeans;
    }

    /**
     * Appends terms but leaves `feeTotal` unchanged.
     */
    public void addItem(List<FeePaymentTerm> items) {
        this.dueDateBeans.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Replaces the terms and sets `feeTotal` together. A null `total` throws
     * `NullPointerException` when it is unboxed into the `double` field, after the list has
     * already been replaced.
     */
    public void addItems(List<FeePaymentTerm> items,Double total) {
        this.dueDateBeans.clear();
        this.dueDateBeans.addAll(items);
        this.feeTotal = total;
        notifyDataSetChanged();
    }

    /**
     * `set` needs `0 <= Position < size`, otherwise it throws `IndexOutOfBoundsException`.
     */
    public void updateSingleItem(FeePaymentTerm FeePaymentTerm, int Position) {
        this.dueDateBeans.set(Position, FeePaymentTerm);
        notifyDataSetChanged();
    }

    /**
     * Removes by index, shifting the later terms up by one.
     */
    public void removeItem(int position) {
        this.dueDateBeans.remove(position);
        notifyDataSetChanged();
    }

    public void addSingleItem(FeePaymentTerm studentLevelFeeDetailsModel) {
        this.dueDateBeans.add(studentLevelFeeDetailsModel);
        notifyDataSetChanged();
    }

    public void clear() {
        this.dueDateBeans.clear();
        notifyDataSetChanged();
    }

    public List<FeePaymentTerm> getItems() {
        return this.dueDateBeans;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.txt_fee_name)
        TextView txt_fee_name;

        @BindView(R.id.txt_amount)
        TextView txt_amount;

        @BindView(R.id.txt_due_amount)
        TextView txt_due_amount;

         /**
          * Binds the three annotated `TextView` fields from the inflated row. Unlike the discounts
          * adapter, these rows stay recyclable.
          */
         public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



}
