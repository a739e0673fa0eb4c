/*
 * Shows fee payment terms as table rows, each with the term name, an amount and a due amount.
 * Callers fill or edit the backing list through the adapter's mutators, and every mutator redraws
 * the whole list with notifyDataSetChanged. onCreateViewHolder inflates a row whose views
 * ItemViewHolder binds, and onBindViewHolder writes one term into those views. Replacing the list
 * with a total also stores that total, which percentageConverter later scales by a percentage.
 */
package ca.elvenix.SmartSchool.adv_acadamic_fee.adapter;

import android.content.Context;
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
import ca.elvenix.SmartSchool.adv_acadamic_fee.adv_capture_fee.AdvCaptureStudentFeeActivity;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;

import java.util.ArrayList;
import java.util.List;

public class AdvFeeCaptureTermsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_ITEM = 0;
    private Context context;


    /**
     * The list is created empty in the constructor. getallFeedetails and getItems return this same
     * list, so changes made through them skip the redraw that the mutators trigger.
     */
    private List<FeePaymentTerm> dueDateBeans;
    /**
     * Only addItems assigns this value, and only percentageConverter reads it. It stays 0.0 until
     * addItems runs.
     */
    private double feeTotal;
    private AdvCaptureStudentFeeActivity advCaptureStudentFeeActivity;


    public AdvFeeCaptureTermsAdapter(Context context, AdvCaptureStudentFeeActivity advCaptureStudentFeeActivity) {
        this.context = context;
        dueDateBeans = new ArrayList<>();
        this.advCaptureStudentFeeActivity = advCaptureStudentFeeActivity;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        //inflate your layout and pass it to view holder
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.advraw_payterms_table, parent, false));


    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FeePaymentTerm item = dueDateBeans.get(position);
        // Both shown amounts add the discount back. For example, discount 50.0 with amount 950.0
        // shows "1000.0", and with due amount 450.0 shows "500.0".
        if (holder instanceof AdvFeeCaptureTermsAdapter.ItemViewHolder) {

            //cast holder to ItemViewHolder and set data

            try {
                ((AdvFeeCaptureTermsAdapter.ItemViewHolder) holder).txt_fee_name.setText(item.getPaymentTermName());
                ((AdvFeeCaptureTermsAdapter.ItemViewHolder) holder).txt_amount.setText(String.valueOf(item.getDiscountAmount() + item.getAmount()));
                ((AdvFeeCaptureTermsAdapter.ItemViewHolder) holder).txt_due_amount.setText(String.valueOf(item.getDiscountAmount() + item.getDueamount()));

            } catch (Exception e) {
                // Any exception while filling the row is shown as a short toast with its message.
                // Views already set keep their new text, and the rest keep what the recycled row
                // last showed.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * Returns the given percentage of feeTotal as text. For example, with feeTotal 1200.0 and 25
     * it computes 1200 * 0.25 = 300.0 and returns "300.0".
     */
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
     * Appends to the current rows without clearing them, unlike addItems.
     */
    public void addItem(List<FeePaymentTerm> terms) {
        dueDateBeans.addAll(terms);
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows and stores the total. Because total is unboxed, a null total throws
     * NullPointerException after the list was already replaced but before the redraw.
     */
    public void addItems(List<FeePaymentTerm> terms, Double total) {
        dueDateBeans.clear();
        dueDateBeans.addAll(terms);
        feeTotal = total;
        notifyDataSetChanged();
    }


    /**
     * position must be from 0 to size minus 1, or List.set throws IndexOutOfBoundsException.
     */
    public void updateSingleItem(FeePaymentTerm item, int position) {

        dueDateBeans.set(position, item);
        notifyDataSetChanged();

    }

    /**
     * Later rows shift down by one, so positions a caller held before this call no longer point at
     * the same terms.
     */
    public void removeItem(int position) {

        dueDateBeans.remove(position);
        notifyDataSetChanged();

    }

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


        @BindView(R.id.txt_fee_name)
        TextView txt_fee_name;


        @BindView(R.id.txt_amount)
        TextView txt_amount;


        @BindView(R.id.txt_due_amount)
        TextView txt_due_amount;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


}
