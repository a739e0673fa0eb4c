/*
 * Lists a student's past fee transactions and opens a receipt screen for the one that is tapped.
 * Each row shows the paid amount, the payment date, the term name and an icon for the payment
 * method. A tap packs the transaction, the student model and the term given at construction into
 * an Intent for FeeReceiptScreenActivity. The adapter owns the row list, and its add, update,
 * remove and clear methods change that list and then redraw the whole list.
 */
package ca.elvenix.SmartSchool.school_fee.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.school_fee.CaptureStudentFeeModel;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.school_fee.capture_studentfee.FeeReceiptScreenActivity;

import java.util.ArrayList;
import java.util.List;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_ITEM = 0;
    /**
     * Only the three-argument constructor creates this list; after the two-argument constructor it
     * stays null, and getItemCount then reports 0 rows.
     */
    private List<CaptureStudentFeeModel.TransactionBean> beans;
    private Context context;
    private StudentLevelFeeModel studentLevelFeeModel;
    /**
     * This same term is sent under the "TERM" extra for every row, whichever transaction is
     * tapped.
     */
    private FeePaymentTerm feePaymentTerm;
    /**
     * Each row tap overwrites this object with the tapped transaction's amount, term id and term
     * name.
     */
    private CaptureStudentFeeModel.TransactionBean studentCaptureBean;

    public PaymentHistoryAdapter(Context context, StudentLevelFeeModel model, FeePaymentTerm feePaymentTerm) {
        this.context = context;
        studentLevelFeeModel = model;
        this.feePaymentTerm = feePaymentTerm;
        beans = new ArrayList<>();
        studentCaptureBean = new CaptureStudentFeeModel.TransactionBean();
    }

    /**
     * Sets only the context and the student model; the row list, the term and studentCaptureBean
     * stay null.
     */
    public PaymentHistoryAdapter(Context context, StudentLevelFeeModel model){
        this.context = context;
        studentLevelFeeModel = model;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View nav;
        nav = LayoutInflater.from(context).inflate(R.layout.raw_transchistory_item, parent, false);
        return new ItemViewHolder(nav);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CaptureStudentFeeModel.TransactionBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            try {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // A row gets the card icon unless the amount is positive and the method matches
                // CHEQUE or CASH, ignoring case. A zero or negative amount, or a missing method,
                // always gets the card icon.
                boolean isCash = false;
                boolean isCheque = false;
                // The icon choice uses getAmount, while the row text below shows getPaidAmount.
                double amt = bean.getAmount();
                if (amt > 0) {
                    if ("CHEQUE".equalsIgnoreCase(bean.getPaymentMethod())) {
                        isCash = false;
                        isCheque = true;
                    } else if ("CASH".equalsIgnoreCase(bean.getPaymentMethod())) {
                        isCash = true;
                        isCheque = false;
                    }


                }
                itemViewHolder.txt_paidamount_item.setText(String.valueOf(bean.getPaidAmount()));
                itemViewHolder.txt_paiddate_item.setText(bean.getPaymentDate());

                itemViewHolder.txt_term_name_item.setText(bean.getPaymentTermName());
                // Cheque is checked first, then cash; every other case, including an unset method
                // or a non-positive amount, gets the card icon.
                if (isCheque) {
                    itemViewHolder.img_paymentMethod_item.setImageDrawable(context.getResources().getDrawable(R.drawable.cheque_billing));
                } else if (isCash) {
                    itemViewHolder.img_paymentMethod_item.setImageDrawable(context.getResources().getDrawable(R.drawable.cash_billing));
                } else {
                    itemViewHolder.img_paymentMethod_item.setImageDrawable(context.getResources().getDrawable(R.drawable.card_billing));
                }
                // Each bind sets a new listener that reads this row's bean, replacing any listener
                // left from the holder's previous row.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, FeeReceiptScreenActivity.class);
                        String amount = String.valueOf(bean.getAmount());
                        try{
                            // The discount is taken from the transaction's first payment term; if
                            // that list is null or empty, the exception is printed and the
                            // "Discount" extra is left out.
                            double disc = bean.getPaymentTerm().get(0).getDiscountAmount();
                            intent.putExtra("Discount", String.valueOf(disc));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // The receipt's "amount" extra is getAmount, not the paid amount shown in
                        // the row.
                        intent.putExtra("amount", amount);
                        intent.putExtra("Termname", bean.getPaymentTermName());
                        intent.putExtra("TERM", feePaymentTerm);
                        intent.putExtra("TermDate", bean.getPaymentDate());
                        intent.putExtra("StudentId", bean.getStudentId());
                        intent.putExtra("StudentSection", bean.getSectionId());
                        intent.putExtra("StudentGrade", bean.getGradeId());
                        // First and last name are joined with a space, so "Ann" and "Lee" give
                        // "Ann Lee".
                        intent.putExtra("Student", studentLevelFeeModel.getFirstName() + " " + studentLevelFeeModel.getLastName());
                        intent.putExtra("STUDENT FEE",studentLevelFeeModel);
                        intent.putExtra("FEE_CAPTURE_BEAN",bean);
                        intent.putExtra("paymenttype", bean.getPaymentMethod());
                        intent.putExtra("paymentHistory","paymentHistory");
                        intent.putExtra("receiptNumber",bean.getReceiptNumber());

                        // These writes happen after the extras are added; "FEE_CAPTURE_BEAN"
                        // carries the tapped bean itself, not this object.
                        studentCaptureBean.setAmount(bean.getAmount());
                        studentCaptureBean.setPaymentTermId(bean.getPaymentTermId());
                        studentCaptureBean.setPaymentTermName(bean.getPaymentTermName());
                        context.startActivity(intent);
                    }


                });


            } catch (Exception e) {
                // An exception while binding a row shows a short toast with its message instead of
                // stopping the list.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }


        }


    }


    @Override
    public int getItemCount() {
        return null == beans ? 0 : beans.size();
    }

    public List<CaptureStudentFeeModel.TransactionBean> getallFeedetails() {
        return beans;
    }


    /**
     * Clears the current rows first, so the list ends up holding exactly the entries of itemList.
     */
    public void addItems(List<CaptureStudentFeeModel.TransactionBean> itemList) {
        beans.clear();
        beans.addAll(itemList);
        notifyDataSetChanged();
    }

    /**
     * position must be an existing index or List.set throws IndexOutOfBoundsException; the whole
     * list is then redrawn.
     */
    public void updateSingleItem(CaptureStudentFeeModel.TransactionBean chatMessageModel, int position) {
        beans.set(position, chatMessageModel);
        notifyDataSetChanged();
    }

    /**
     * Later rows shift up by one index, and the full redraw rebinds them so their click listeners
     * read the new positions.
     */
    public void removeItem(int position) {
        beans.remove(position);
        notifyDataSetChanged();
    }

    public void addSingleItem(CaptureStudentFeeModel.TransactionBean chatMessageModel) {
        beans.add(chatMessageModel);
        notifyDataSetChanged();
    }

    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }

    public List<CaptureStudentFeeModel.TransactionBean> getItems() {
        return beans;
    }


    /**
     * ButterKnife.bind in the constructor fills these four view fields before onBindViewHolder
     * reads them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.txt_term_name_item)
        TextView txt_term_name_item;

        @BindView(R.id.txt_paidamount_item)
        TextView txt_paidamount_item;

        @BindView(R.id.txt_paiddate_item)
        TextView txt_paiddate_item;

        @BindView(R.id.img_paymentMethod_item)
        ImageView img_paymentMethod_item;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }
}
