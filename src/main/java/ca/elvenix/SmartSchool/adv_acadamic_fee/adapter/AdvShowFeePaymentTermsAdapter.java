/*
 * Lists a student's fee payment terms as rows showing the term and installment names, the full
 * fee, the discount and the final fee. Each bind also decides from the amounts whether a term is
 * settled, and that choice sets the discount button label, the row colour and what tapping the row
 * does. The backing list is filled and edited through the add, update, remove and clear methods,
 * each followed by a full redraw.
 */
package ca.elvenix.SmartSchool.adv_acadamic_fee.adapter;

import android.content.Context;
import android.graphics.Color;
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
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;

import java.util.ArrayList;
import java.util.List;

public class AdvShowFeePaymentTermsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_ITEM = 0;
    private Context context;


    /**
     * Rows in display order. getItems and getallFeedetails return this same list.
     */
    private List<FeePaymentTerm> dueDateBeans;
    private double feeTotal;
    private StudentAdvLeveFeeActivity studentLeveFeeActivity;


    public AdvShowFeePaymentTermsAdapter(Context context, StudentAdvLeveFeeActivity studentLeveFeeActivity) {
        this.context = context;
        dueDateBeans = new ArrayList<>();
        this.studentLeveFeeActivity = studentLeveFeeActivity;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        //inflate your layout and pass it to view holder
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.advstudent_payterm_item_with_disc, parent, false));


    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FeePaymentTerm item = dueDateBeans.get(position);
        if (holder instanceof AdvShowFeePaymentTermsAdapter.ItemViewHolder) {

            //cast holder to ItemViewHolder and set data

            try {

                ((ItemViewHolder) holder).txt_fee_amount_student.setText(String.valueOf(item.getTotalAmount()));

                // The name fields are written only when their values are not null. A null name
                // leaves the text the recycled row last held.
                if((item!=null) && (item.getFeeTermName()!=null)){

                    ((ItemViewHolder) holder).txt_payment_term.setText(item.getFeeTermName());
                }
                if((item!=null) && (item.getPaymentTermName()!=null)){

                    ((ItemViewHolder) holder).txt_installments.setText(item.getPaymentTermName());
                }



                ((ItemViewHolder) holder).btn_add_term_disc.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                    }
                });


                // A discount of exactly 0.0 labels the button with the add-discount string and
                // shows "0". Any other value, such as 12.5, gets the edit-discount string and
                // shows "12.5".
                if(item.getDiscountAmount() == 0.0){
                    ((ItemViewHolder) holder).btn_add_term_disc.setText(context.getString(R.string.add_discount));

                    ((ItemViewHolder) holder).txt_discount_perc.setText("0");

                }else{
                    ((ItemViewHolder) holder).btn_add_term_disc.setText(context.getString(R.string.edit_discount));
                    ((ItemViewHolder) holder).txt_discount_perc.setText(String.valueOf(item.getDiscountAmount()));

                }

                ((ItemViewHolder) holder).txt_final_fee.setText(String.valueOf(item.getAmount()));


                // A term whose amount equals its paid amount counts as settled. Its button loses
                // its label and clickability, the row is tinted, and tapping the row shows a
                // notice. For example, amount 900.0 with paid 900.0 is settled, while 900.0 with
                // paid 450.0 is not.
                if(item.getAmount() == item.getPaidAmount()){
                    ((ItemViewHolder) holder).btn_add_term_disc.setText("  ");
                    ((ItemViewHolder) holder).btn_add_term_disc.setClickable(false);
                    holder.itemView.setBackgroundColor(Color.parseColor("#DFFDFA"));

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(context, "Already Discount Applied", Toast.LENGTH_LONG).show();

                        }
                    });
                }else{
                    // This branch resets the background and removes the row listener, because a
                    // recycled view may still carry them from a settled term.
                    holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                    holder.itemView.setOnClickListener(null);
                }



            } catch (Exception e) {
                // Any exception while filling the row is shown as a short toast with its message.
                // Views set before the failure keep their new values.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }


    public String percentageConverter(double pecentage_amount) {

        double percentageamount = (feeTotal) * (pecentage_amount / 100);

        return String.valueOf(percentageamount);


    }

    @Override
    public int getItemCount() {
        return dueDateBeans == null ? 0 : dueDateBeans.size();
    }


    public List<FeePaymentTerm> getallFeedetails() {
        return dueDateBeans;
    }


    /**
     * Appends after the current rows instead of replacing them.
     */
    public void addItem(List<FeePaymentTerm> terms) {
        dueDateBeans.addAll(terms);
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows. The list is cleared first, so passing the list from getItems would leave
     * it empty.
     */
    public void addItems(List<FeePaymentTerm> terms) {
        dueDateBeans.clear();
        dueDateBeans.addAll(terms);
        notifyDataSetChanged();
    }


    /**
     * position must be within the current list, or List.set throws IndexOutOfBoundsException.
     */
    public void updateSingleItem(FeePaymentTerm item, int position) {

        dueDateBeans.set(position, item);
        notifyDataSetChanged();

    }

    /**
     * Later rows move up by one, so positions stored by callers stop matching.
     */
    public void removeItem(int position) {

        dueDateBeans.remove(position);
        notifyDataSetChanged();

    }

    /**
     * The new term is added at the end.
     */
    public void addSingleItem(FeePaymentTerm term) {
        dueDateBeans.add(term);
        notifyDataSetChanged();
    }

    public void clear() {
        dueDateBeans.clear();
        notifyDataSetChanged();
    }

    public List<FeePaymentTerm> getItems() {
        return dueDateBeans;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.txt_payment_term)
        TextView txt_payment_term;


        @BindView(R.id.txt_installments)
        TextView txt_installments;


        @BindView(R.id.txt_fee_amount_student)
        TextView txt_fee_amount_student;

        @BindView(R.id.btn_add_term_disc)
        TextView btn_add_term_disc;

        @BindView(R.id.txt_discount_perc)
        TextView txt_discount_perc;

        @BindView(R.id.txt_final_fee)
        TextView txt_final_fee;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


}
