/*
 * Shows a student's fee payment terms as a RecyclerView list and lets the user pick the term to
 * pay. Each row shows the term's amount and name. A term with nothing remaining shows its status
 * button. An unpaid term that is first, or that follows a term with nothing remaining, becomes
 * tappable and passes itself to the capture activity. Any other unpaid term only shows a toast
 * asking for the earlier term. The adapter owns the list of terms, and its add, update, remove and
 * clear methods change that list and then redraw the whole list.
 */
package ca.elvenix.SmartSchool.school_fee.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.school_fee.capture_studentfee.CaptureStudentFeeActivity;

import java.util.ArrayList;
import java.util.List;

public class FeePaymentTermsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_ITEM = 0;
    /**
     * Shared across binds. A fully paid row sets it true and the first unpaid row after it sets it
     * false, so its value depends on the order in which rows are bound.
     */
    boolean isDueAmount = true;
    /**
     * Created empty in the constructor and never reassigned, so getallFeedetails and getItems
     * return this same live list, and changes made through them do not call notifyDataSetChanged.
     */
    private List<FeePaymentTerm> dueDateBeans;
    private Context context;
    /**
     * Used only by percentageConverter and set only by addItems, so it stays 0.0 until addItems
     * runs.
     */
    private double feeTotal;

    private CaptureStudentFeeActivity captureStudentFeeActivity;

    public FeePaymentTermsAdapter(Context context, CaptureStudentFeeActivity captureStudentFeeActivity) {
        this.context = context;

        dueDateBeans = new ArrayList<>();

        this.captureStudentFeeActivity =captureStudentFeeActivity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View nav;
        nav = LayoutInflater.from(context).inflate(R.layout.student_payterm_item, parent, false);
        return new ItemViewHolder(nav);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The term is read before the holder type check; onCreateViewHolder only creates
        // ItemViewHolder, so the check passes for every row here.
        FeePaymentTerm bean = dueDateBeans.get(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            try {

                itemViewHolder.txt_fee_amount_student.setText(String.valueOf(bean.getAmount()));
                itemViewHolder.txt_payment_term.setText(bean.getPaymentTermName());

                // Only the first unpaid term after a paid one can be selected for payment
                if (bean.getRemainingAmount() == 0) {
                    isDueAmount = true;

                    itemViewHolder.feelayout.setOnClickListener(null);
                    itemViewHolder.btn_status.setVisibility(View.VISIBLE);

                } else if (position == 0 || dueDateBeans.get(position - 1).getRemainingAmount() == 0) {

                    itemViewHolder.btn_status.setVisibility(View.INVISIBLE);
                    itemViewHolder.feelayout.setOnClickListener(null);
                    itemViewHolder.feelayout.setClickable(false);
                    // A tap tints the row and gives the activity the term together with its full
                    // amount as text.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.itemView.setBackgroundColor(Color.parseColor("#DFFDFA"));
                                captureStudentFeeActivity.setTerminfo(bean,String.valueOf(bean.getAmount()));

                        }
                    });
                    isDueAmount = false;
                } else {
                    itemViewHolder.btn_status.setVisibility(View.INVISIBLE);
                    // Holders are recycled, so the item-level listener a holder may carry from an
                    // earlier selectable term is removed before only the toast listener is
                    // attached.
                    holder.itemView.setOnClickListener(null);
                    itemViewHolder.feelayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Toast.makeText(context, "Please select the previous term to pay", Toast.LENGTH_LONG).show();

                        }
                    });
                }



            } catch (Exception e) {
                // Any exception while binding a row is shown as a short toast with its message
                // instead of stopping the list.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }


        }


    }

    /**
     * Returns perc percent of feeTotal as text; for example, feeTotal 1000 and perc 50 give 1000 *
     * 0.5 = "500.0".
     */
    public String percentageConverter(double perc){

        double result = feeTotal * (perc/100);
        return String.valueOf(result);
    }

    @Override
    public int getItemCount() {
        return null == dueDateBeans ? 0 : dueDateBeans.size();
    }

    public List<FeePaymentTerm> getallFeedetails() {
        return dueDateBeans;
    }

    /**
     * Appends to the current rows without clearing them, and it leaves feeTotal unchanged, unlike
     * addItems.
     */
    public void addItem(List<FeePaymentTerm> itemList) {
        dueDateBeans.addAll(itemList);
        notifyDataSetChanged();
    }

    /**
     * Replaces every row and the fee total together; feetotalf is unboxed into a double, so a null
     * value throws NullPointerException.
     */
    public void addItems(List<FeePaymentTerm> itemList,Double feetotalf) {
        dueDateBeans.clear();
        dueDateBeans.addAll(itemList);
        feeTotal = feetotalf;
        notifyDataSetChanged();
    }

    /**
     * position must be an existing index or List.set throws IndexOutOfBoundsException; the whole
     * list is redrawn, not only that row.
     */
    public void updateSingleItem(FeePaymentTerm chatMessageModel, int position) {
        dueDateBeans.set(position, chatMessageModel);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        dueDateBeans.remove(position);
        notifyDataSetChanged();
    }

    public void addSingleItem(FeePaymentTerm chatMessageModel) {
        dueDateBeans.add(chatMessageModel);
        notifyDataSetChanged();
    }

    public void clear() {
        dueDateBeans.clear();
        notifyDataSetChanged();
    }

    public List<FeePaymentTerm> getItems() {
        return dueDateBeans;
    }

    /**
     * The constructor calls ButterKnife.bind, which fills the annotated view fields from the
     * inflated row before any bind call uses them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_fee_amount_student)
        TextView txt_fee_amount_student;

        @BindView(R.id.btn_payment_status_term)
        TextView btn_payment_status_term;

        @BindView(R.id.btn_status)
        Button btn_status;

        @BindView(R.id.txt_payment_term)
        TextView txt_payment_term;

        @BindView(R.id.feelayout)
        LinearLayout feelayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }

    }
}
