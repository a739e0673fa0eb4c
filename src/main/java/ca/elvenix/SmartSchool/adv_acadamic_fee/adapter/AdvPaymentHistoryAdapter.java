/*
 * Lists a student's fee transactions as rows showing the paid amount, the payment date, the
 * receipt number and a cheque or cash icon. Tapping a row opens the receipt screen with the
 * receipt file path, or shows a toast when the transaction has no usable path. The backing list is
 * replaced or edited through the mutators, and each one redraws the whole list. The three-argument
 * constructor also keeps a payment term and prepares an empty transaction bean, while the
 * two-argument one leaves both unset.
 */
package ca.elvenix.SmartSchool.adv_acadamic_fee.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.activity.AdvFeeReceiptPdfScreen;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.school_fee.CaptureStudentFeeModel;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;

import java.util.ArrayList;
import java.util.List;

public class AdvPaymentHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_ITEM = 0;
    private Context context;
    /**
     * Rows in display order. addItems replaces them, the other mutators edit them in place, and
     * getItems and getallFeedetails hand out this same list.
     */
    private List<CaptureStudentFeeModel.TransactionBean> beans;
    private StudentLevelFeeModel studentLevelFeeModel;
    FeePaymentTerm feePaymentTerm;
    private CaptureStudentFeeModel.TransactionBean studentCaptureBean;


    public AdvPaymentHistoryAdapter(Context context, StudentLevelFeeModel studentLevelFeeModel, FeePaymentTerm feePaymentTerm) {
        this.context = context;
        this.studentLevelFeeModel = studentLevelFeeModel;
        this.feePaymentTerm = feePaymentTerm;
        beans = new ArrayList<>();
        studentCaptureBean = new CaptureStudentFeeModel.TransactionBean();


    }

    /**
     * This constructor starts with an empty list of beans and no payment term.
     */
    public AdvPaymentHistoryAdapter(Context context, StudentLevelFeeModel studentLevelFeeModel) {
        this.context = context;
        this.studentLevelFeeModel = studentLevelFeeModel;
        beans = new ArrayList<>();

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        //inflate your layout and pass it to view holder
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.rawadv_transchistory_item, parent, false));


    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CaptureStudentFeeModel.TransactionBean item = beans.get(position);
        if (holder instanceof AdvPaymentHistoryAdapter.ItemViewHolder) {

            //cast holder to ItemViewHolder and set data

            try {

                // A row counts as a cheque payment only when its amount is above zero and it has a
                // bank cheque. Amount 500.0 with no cheque, or amount 0.0 with a cheque, both show
                // the cash icon.
                final boolean is_chequePayment = (item.getAmount() > 0.0) && (item.getBankCheque()!=null);

                ((ItemViewHolder) holder).txt_paidamount_item.setText(String.valueOf(item.getPaidAmount()));

                // A missing date writes an empty string, so a recycled row does not keep the
                // previous transaction's date.
                if(item.getPaymentDate()!=null){
                    ((ItemViewHolder) holder).txt_paiddate_item.setText(item.getPaymentDate());
                }else{
                    ((ItemViewHolder) holder).txt_paiddate_item.setText("");
                }

                ((ItemViewHolder) holder).txt_receipt_number.setText(item.getReceiptNumber());

                if(is_chequePayment){

                    ((ItemViewHolder) holder).img_paymentMethod_item.setImageDrawable(context.getResources().getDrawable(R.drawable.cheque_billing));

                }else{
                    ((ItemViewHolder) holder).img_paymentMethod_item.setImageDrawable(context.getResources().getDrawable(R.drawable.cash_billing));
                }

                // A new listener is set on every bind and captures this row's item, so a recycled
                // view opens the receipt of the transaction it now shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(context, AdvFeeReceiptPdfScreen.class);

                        // The receipt screen starts only when the receipt file exists and its path
                        // is neither null nor empty. Otherwise a long toast reports that the
                        // receipt is unavailable.
                        if(item.getReceiptFile()!=null && item.getReceiptFile().getFilePath() !=null
                                && !item.getReceiptFile().getFilePath().isEmpty()){

                            // The path is the only data passed to the started screen, under the
                            // string extra key pdfFilePath.
                            i.putExtra("pdfFilePath", item.getReceiptFile().getFilePath());

                            context.startActivity(i);

                        }else{
                            Toast.makeText(context, "Fee receipt unavailable", Toast.LENGTH_LONG).show();

                        }

                    }
                });


            } catch (Exception e) {
                // Any exception while binding appears as a short toast with its message. Views set
                // before the failure keep their new values.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }


    @Override
    public int getItemCount() {
        // The null check covers a list that was never created.
        return beans == null ? 0 : beans.size();
    }


    public List<CaptureStudentFeeModel.TransactionBean> getallFeedetails() {
        return beans;
    }


    /**
     * The list is cleared first, so passing the adapter's own list from getItems would leave the
     * rows empty.
     */
    public void addItems(List<CaptureStudentFeeModel.TransactionBean> list) {
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * position must be within the current list, or List.set throws IndexOutOfBoundsException. The
     * whole list is redrawn, not only that row.
     */
    public void updateSingleItem(CaptureStudentFeeModel.TransactionBean item, int position) {

        beans.set(position, item);
        notifyDataSetChanged();

    }

    /**
     * Rows after position move up by one, so positions held by callers go stale.
     */
    public void removeItem(int position) {

        beans.remove(position);
        notifyDataSetChanged();

    }

    /**
     * The new transaction goes to the end of the list.
     */
    public void addSingleItem(CaptureStudentFeeModel.TransactionBean transactionBean) {
        beans.add(transactionBean);
        notifyDataSetChanged();
    }

    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }

    public List<CaptureStudentFeeModel.TransactionBean> getItems() {
        return beans;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.txt_paidamount_item)
         TextView txt_paidamount_item;

        @BindView(R.id.txt_paiddate_item)
         TextView txt_paiddate_item;

        @BindView(R.id.txt_receipt_number)
         TextView txt_receipt_number;

        @BindView(R.id.img_paymentMethod_item)
        ImageView img_paymentMethod_item;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


}
