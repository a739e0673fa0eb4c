/*
 * Lists a student's fee payment terms. Each row shows the term name, total, discount and final
 * amount, plus a button to add or edit a discount for that term. The button passes the term and
 * its current adapter position to `PaymentTermsFragment`, and the button is hidden once a term has
 * no remaining amount. Callers fill the in-memory list through `addItems` or `addItem` and edit it
 * by position, and each change redraws the whole list. `addItems` also stores the fee total that
 * `percentageConverter` scales.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.studentlevelacademicfee.activities.StudentLevelFeeUpdateActivity;
import ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments.PaymentTermsFragment;

import java.util.ArrayList;
import java.util.List;

public class ShowFeePaymentTermsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private StudentLevelFeeUpdateActivity studentLeveFeeActivity;
    /**
     * Set only by the fragment constructor. The discount button's click handler calls into it.
     */
    PaymentTermsFragment paymentTermsFragment;
    private static final int VIEW_ITEM = 0;
    private Context context;
    private List<FeePaymentTerm> dueDateBeans;
    /**
     * Set by `addItems` and read by `percentageConverter`. It stays 0.0 until `addItems` runs.
     */
    private double feeTotal;

    /**
     * Activity-based constructor. It leaves `paymentTermsFragment` null.
     */
    public ShowFeePaymentTermsAdapter(Context context, StudentLevelFeeUpdateActivity studentLeveFeeActivity) {
        this.context = context;
        dueDateBeans = new ArrayList<>();
        this.studentLeveFeeActivity = studentLeveFeeActivity;
    }

    /**
     * Fragment-based constructor, and the only one that sets `paymentTermsFragment`.
     */
    public ShowFeePaymentTermsAdapter( PaymentTermsFragment paymentTermsFragment, FragmentActivity context) {
        this.paymentTermsFragment = paymentTermsFragment;
        dueDateBeans = new ArrayList<>();
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // `viewType` is ignored, so every row inflates the same layout without being attached to
        // `parent`.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.student_payterm_item_with_disc, parent, false));
    }




    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // `bean` is final so the click listener can read it after binding finishes.
        final FeePaymentTerm bean = dueDateBeans.get(position);
        if (holder instanceof ItemViewHolder) {
            try {
                ((ItemViewHolder) holder).txt_fee_amount_student.setText(String.valueOf(bean.getTotalAmount()));

                if (bean.getPaymentTermName() != null) {
                    ((ItemViewHolder) holder).txt_payment_term.setText(bean.getPaymentTermName());
                }

                ((ItemViewHolder)holder).btn_add_term_disc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(bean!= null) {
                            // Reads the position at tap time instead of using the bound
                            // `position`, so the index is still correct after rows above have been
                            // inserted or removed. It can be `NO_POSITION` (-1) while a change is
                            // pending.
                            paymentTermsFragment.setupTermDiscountUI(bean,holder.getAdapterPosition());

                        }
                    }
                });

                // A discount of exactly 0.0 counts as none: the button reads "add" and the cell
                // shows "0". Any other value, such as 12.5, switches the button to "edit" and
                // shows "12.5".
                if(bean.getDiscountAmount() == 0d ){
                    ((ItemViewHolder)holder).btn_add_term_disc.setText(context.getString(R.string.add_discount));
                    ((ItemViewHolder)holder).txt_discount_perc.setText("0");
                }else{
                    ((ItemViewHolder)holder).btn_add_term_disc.setText(context.getString(R.string.edit_discount));
                    ((ItemViewHolder)holder).txt_discount_perc.setText(String.valueOf(bean.getDiscountAmount()));

                }

                ((ItemViewHolder)holder).txt_final_fee.setText(String.valueOf(bean.getAmount()));

                // A fully paid term cannot be discounted any further
                if(bean.getRemainingAmount() == 0){
                    ((ItemViewHolder)holder).btn_add_term_disc.setVisibility(View.GONE);
                }else{
                    ((ItemViewHolder)holder).btn_add_term_disc.setVisibility(View.VISIBLE);

                }

            } catch (Exception e) {
                // Any failure while filling the row becomes a short toast, and the row may be left
                // partly filled.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Converts a percentage of the stored fee total into an amount, returned as text. With
     * `feeTotal` 2000.0 and input 15, it computes 2000.0 × 0.15 and returns "300.0". Before
     * `addItems` runs, the result is "0.0".
     */
    public String percentageConverter(double PaymentTyTotalPercentage){
        return String.valueOf(feeTotal * (Double.valueOf(PaymentTyTotalPercentage/100.0)));
    }

    @Override
    public int getItemCount() {
        return (dueDateBeans == null) ? 0 : dueDateBeans.size();
    }


    public List<FeePaymentTerm> getallFeedetails()
    {
        return dueDateBeans;
    }

    /**
     * Appends to the existing rows and leaves `feeTotal` unchanged, unlike `addItems`.
     */
    public void addItem(List<FeePaymentTerm> items) {
        this.dueDateBeans.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows and stores the total used by `percentageConverter`. `FeeTotal` is unboxed
     * on assignment, so passing null throws `NullPointerException`.
     */
    public void addItems(List<FeePaymentTerm> items , Double FeeTotal) {
        this.dueDateBeans.clear();
        this.dueDateBeans.addAll(items);
        this.feeTotal = FeeTotal;
        notifyDataSetChanged();
    }

    /**
     * `position` must be an existing index. A -1 taken from `getAdapterPosition` would make `set`
     * throw.
     */
    public void updateSingleItem(FeePaymentTerm bean, int position) {
        this.dueDateBeans.set(position, bean);
        notifyDataSetChanged();
    }

    /**
     * Rows after `position` shift down one index, and an out-of-range position throws.
     */
    public void removeItem(int position) {
        this.dueDateBeans.remove(position);
        notifyDataSetChanged();
    }

    public void addSingleItem(FeePaymentTerm bean) {
        this.dueDateBeans.add(bean);
        notifyDataSetChanged();
    }

    public void clear() {
        this.dueDateBeans.clear();
        notifyDataSetChanged();
    }


    /**
     * Same live list as `getallFeedetails`, not a copy.
     */
    public List<FeePaymentTerm> getItems() {
        return this.dueDateBeans;
    }



    /**
     * A non-static inner holder whose package-visible fields are assigned by the binding class in
     * this package.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_payment_term)
        TextView txt_payment_term;

        @BindView(R.id.txt_fee_amount_student)
        TextView txt_fee_amount_student;

        @BindView(R.id.btn_add_term_disc)
        Button btn_add_term_disc;

        @BindView(R.id.txt_discount_perc)
        TextView txt_discount_perc;

        @BindView(R.id.txt_final_fee)
        TextView txt_final_fee;




        public ItemViewHolder(View v) {
            super(v);
            // Fills the annotated fields from `v`. A missing id or a wrong view type fails here,
            // when the holder is created.
            ButterKnife.bind(this, v);
        }
    }

}
