/*
 * Keeps an in-memory list of FeePaymentTerm rows for a RecyclerView and binds each one into a
 * student_payterm_item row. Every mutator changes the list and then calls notifyDataSetChanged, so
 * all rows are rebound. onBindViewHolder computes a row's state from its own remaining and paid
 * amounts and the remaining amount of the term before it. The isDueAmount field is rewritten on
 * each bind before it is read. feeTotal is set only by addItems and is the base for
 * percentageConverter.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.studentlevelacademicfee.activities.StudentLevelCaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a student's fee payment terms as paid, part-paid or unpaid rows. Rows need to come in
 * payment order, because each row's state depends on the previous term.
 */
public class FeePaymentTermsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_ITEM = 0;

    private Context context;
    /**
     * The only row store. getallFeedetails and getItems hand out this same list, so changes made
     * through them are not shown until a mutator calls notifyDataSetChanged.
     */
    private List<FeePaymentTerm> dueDateBeans;
    /**
     * Set on each bind from the list: true when the row is first or the previous term is fully
     * paid. Only an unpaid row bound while it is true gets the tap
     * handler on the whole row.
     */
    boolean isDueAmount = true;
    /**
     * Stays 0.0 until addItems runs, so percentageConverter returns "0.0" before then.
     */
    private double feeTotal;
    private StudentLevelCaptureActivity captureStudentFeeActivity;

    public FeePaymentTermsAdapter(Context Context, StudentLevelCaptureActivity captureStudentFeeActivity) {
        this.context = Context;
        this.dueDateBeans = new ArrayList<>();
        this.captureStudentFeeActivity = captureStudentFeeActivity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout parameters.
        return new ItemViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.student_payterm_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This local shadows the list field, which is reached below as this.dueDateBeans.
        final FeePaymentTerm dueDateBeans = this.dueDateBeans.get(position);

        if (holder instanceof ItemViewHolder) {

            try {
                ((ItemViewHolder) holder).txt_fee_amount_student.setText(String.valueOf(dueDateBeans.getAmount()));
                ((ItemViewHolder) holder).txt_payment_term.setText(dueDateBeans.getPaymentTermName());
                // Holders are recycled, so the listeners, status label and background left by a
                // previous row are reset before this row's state is chosen.
                holder.itemView.setOnClickListener(null);
                ((ItemViewHolder) holder).feelayout.setOnClickListener(null);
                ((ItemViewHolder) holder).feelayout.setClickable(false);
                ((ItemViewHolder) holder).btn_status.setVisibility(View.INVISIBLE);
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                // Example: at position 2, if term 1 still has 50.0 remaining this is false, and
                // with 0.0 remaining it is true. The comparison is exact, so any nonzero remainder
                // such as 0.01 counts as unpaid.
                isDueAmount = position == 0 || this.dueDateBeans.get(position - 1).getRemainingAmount() == 0.00;



                // Checked first, so a term with nothing remaining shows as paid even when its paid
                // amount is 0.0.
                if (dueDateBeans.getRemainingAmount() == 0.00) {

                    isDueAmount = true;

                    ((ItemViewHolder) holder).feelayout.setOnClickListener(null);

                    ((ItemViewHolder) holder).btn_status.setVisibility(View.VISIBLE);

                    holder.itemView.setBackgroundColor(Color.parseColor("#90EE90"));

                } else if (dueDateBeans.getPaidAmount() > 0.0) {

                    ((ItemViewHolder) holder).btn_status.setVisibility(View.INVISIBLE);

                    // Part-paid rows, with some money paid and some still remaining, get no tap
                    // handler.
                    holder.itemView.setBackgroundColor(Color.parseColor("#FED8B1"));

                    isDueAmount = false;

                } else if (isDueAmount) {

                    ((ItemViewHolder) holder).btn_status.setVisibility(View.INVISIBLE);

                    // Highlight the first unpaid term when tapped
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            ((RecyclerView.ViewHolder) holder).itemView.setBackgroundColor(Color.parseColor("#DFFDFA"));

                        }
                    });

                    // Later unpaid rows fall to the last branch and show the
                    // previous-term message instead.
                    isDueAmount = false;

                } else {

                    ((ItemViewHolder) holder).feelayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Registered on feelayout rather than the whole row, so only taps
                            // inside that layout show the message.
                            Toast.makeText(FeePaymentTermsAdapter.this.context, "Please select the previous term to pay",
                                    Toast.LENGTH_LONG).show();

                        }
                    });
                }
            }
            catch (Exception e) {
                // Any failure while filling the row shows as a short toast, and the row keeps
                // whatever had been set before the failure.
                Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Returns the given percent of feeTotal as text; with feeTotal 1200.0 and percentage 10.0 it
     * returns "120.0".
     */
    public String percentageConverter(double percentage){
        return String.valueOf(feeTotal * (percentage / 100));
    }


    @Override
    public int getItemCount() {
        return dueDateBeans == null ? 0 : dueDateBeans.size();
    }

    public List<FeePaymentTerm> getallFeedetails() {
        return dueDateBeans;
    }

    /**
     * Appends without clearing the list and leaves feeTotal unchanged.
     */
    public void addItem(List<FeePaymentTerm> feepaymentterm) {
        dueDateBeans.addAll(feepaymentterm);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list and the total. A null feeTotal throws NullPointerException on
     * unboxing, after the list has already been replaced.
     */
    public void addItems(List<FeePaymentTerm> feepaymentterm, Double feeTotal) {
        dueDateBeans.clear();
        dueDateBeans.addAll(feepaymentterm);
        this.feeTotal = feeTotal;
        notifyDataSetChanged();
    }

    /**
     * Refreshes every row rather than one, because the next row's state depends on this term's
     * remaining amount. position must lie inside the list, or set throws
     * IndexOutOfBoundsException.
     */
    public void updateSingleItem(FeePaymentTerm feepaymentterm, int position) {
        dueDateBeans.set(position, feepaymentterm);
        notifyDataSetChanged();
    }

    /**
     * Removes by index. Rows after it shift up and may change state, because their previous term
     * changes.
     */
    public void removeItem(int position) {
        dueDateBeans.remove(position);
        notifyDataSetChanged();
    }

    public void addSingleItem(FeePaymentTerm feepaymentterm) {
        dueDateBeans.add(feepaymentterm);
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
        @BindView(R.id.feelayout)
        LinearLayout feelayout;

        @BindView(R.id.btn_status)
        TextView btn_status;

        @BindView(R.id.txt_fee_amount_student)
        TextView txt_fee_amount_student;

        @BindView(R.id.btn_payment_status_term)
        TextView btn_payment_status_term;

        @BindView(R.id.txt_payment_term)
        TextView txt_payment_term;

        public ItemViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view when the holder is created, before
            // onBindViewHolder reads them; a missing id fails here.
            ButterKnife.bind(this, view);

        }

    }
}
