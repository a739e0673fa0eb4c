/*
 * Lists fee payment terms where each term's amount is its percentage share of a fee total, and
 * lets the user open discount editing for each term. addItems supplies both the terms and the
 * total. onBindViewHolder computes each term's share with percentageConverter and shows it
 * alongside the term name and its discount percentage. A tap on the discount button stores the
 * computed share in the term through setAmount, then passes the term and its current position to
 * the StudentLeveFeeActivity given to the constructor.
 */
package ca.elvenix.SmartSchool.school_fee.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.school_fee.studentlevel_fee.StudentLeveFeeActivity;

import java.util.ArrayList;
import java.util.List;

public class ShowFeePaymentTermsWithDiscAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private Context context;
    private List<FeePaymentTerm> dueDateBeans;
    /**
     * Total that the term percentages are applied to. It is 0.0 until addItems(list, total) sets
     * it, and until then every share shows as 0.0.
     */
    private double feeTotal;
    private final static int VIEW_ITEM = 0;
    private StudentLeveFeeActivity studentLeveFeeActivity;

    public ShowFeePaymentTermsWithDiscAdapter(final Context context, final StudentLeveFeeActivity studentLeveFeeActivity) {
        this.context = context;
        this.dueDateBeans = new ArrayList<>();
        this.studentLeveFeeActivity = studentLeveFeeActivity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return   new ItemViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.student_payterm_item, parent, false));

    }

    @SuppressLint("SetTextI18n")
    @SuppressWarnings({"deprecation", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final FeePaymentTerm bean = dueDateBeans.get(position);

        if (holder instanceof ItemViewHolder) {

            // The fee column shows the term's computed share, not a stored amount: a total of 1000
            // with percentage 40 shows "400.0".
            try {

                ((ItemViewHolder) holder).txt_fee_amount_student.setText(percentageConverter(bean.getPercentage()));

                if (bean.getPaymentTermName() != null) {
                    ((ItemViewHolder) holder).txt_payment_term.setText(bean.getPaymentTermName());
                }

                ((ItemViewHolder) holder).btn_add_term_disc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share is recomputed from the current feeTotal and written into the
                        // bean before the callback, so the activity receives it as the term's
                        // amount. The text from percentageConverter parses back to the same
                        // double.
                        bean.setAmount(Double.parseDouble(percentageConverter(bean.getPercentage())));
                        studentLeveFeeActivity.setupTermDiscountUI(bean, holder.getAdapterPosition());
                    }
                });

                // Zero or negative discount percentages show as "NA".
                if(bean.getDiscountPercentage() > 0 ) {
                    ((ItemViewHolder) holder).txt_discount_perc.setText(String.valueOf(bean.getDiscountPercentage()));
                }else{
                    ((ItemViewHolder) holder).txt_discount_perc.setText("NA");
                }

            } catch (Exception ex) {
                Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * feeTotal times percentage divided by 100, as text; 1000 with 12.5 gives "125.0".
     */
    public String percentageConverter(double percentage) {
        return String.valueOf(feeTotal * (percentage / 100));
    }

    @Override
    public int getItemCount() {
        return dueDateBeans==null ? 0 : dueDateBeans.size();
    }

    public List<FeePaymentTerm> getallFeedetails(){

        return dueDateBeans;

    }

    /**
     * Appends while keeping the old rows and feeTotal; addItems instead replaces both.
     */
    public void addItem(List<FeePaymentTerm> beans) {
        dueDateBeans.addAll(beans);
        notifyDataSetChanged();

    }

    public void addItems(List<FeePaymentTerm> beans,Double feeTotal) {
        dueDateBeans.clear();
        dueDateBeans.addAll(beans);
        this.feeTotal = feeTotal;
        notifyDataSetChanged();
    }

    public void updateSingleItem(FeePaymentTerm item,int position) {
        // Replaces the term at an existing index, then rebinds every row.
        dueDateBeans.set(position,item);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {

        dueDateBeans.remove(position);
        notifyDataSetChanged();
    }
    public void addSingleItem(FeePaymentTerm bean) {

        dueDateBeans.add(bean);
        notifyDataSetChanged();
    }

    public void clear() {

        dueDateBeans.clear();
        notifyDataSetChanged();

    }

    /**
     * The backing list itself; edits made through it skip notifyDataSetChanged.
     */
    public List<FeePaymentTerm> getItems(){
        return  dueDateBeans;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_payment_term)
        TextView txt_payment_term;

        @BindView(R.id.txt_fee_amount_student)
        TextView txt_fee_amount_student;

        @BindView(R.id.btn_payment_status_term)
        TextView btn_payment_status_term;

        @BindView(R.id.btn_add_term_disc)
        Button btn_add_term_disc;

        @BindView(R.id.txt_discount_perc)
        TextView txt_discount_perc;

        public ItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }




}
