/*
 * Shows fee payment transactions in a RecyclerView, one row per TransactionBean, with a link that
 * downloads the receipt when the transaction has one. Callers supply rows through addItems,
 * addSingleItem, updateSingleItem, removeItem or clear. Each of these changes the backing list and
 * then calls notifyDataSetChanged, so every visible row is rebound. onCreateViewHolder inflates a
 * row and its ItemViewHolder binds the views. onBindViewHolder then writes the bean at that
 * position into those views and attaches the click handler.
 */
package ca.elvenix.SmartSchool.school_fee.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import ca.elvenix.SmartSchool.school_fee.CaptureStudentFeeModel;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.service.DownloadService;

import java.util.ArrayList;
import java.util.List;

public class SchoolTransactionHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private Context context;
    /**
     * Backing list for the rows. It is created empty in the constructor and afterwards only
     * changed in place by the methods below, never reassigned.
     */
    private List<CaptureStudentFeeModel.TransactionBean> beans;
    private final static int VIEW_ITEM = 0;

    public SchoolTransactionHistoryAdapter(final Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever viewType is. attachToRoot is false because
        // RecyclerView adds the row to the parent itself.
        return   new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_school_transact_history_item, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @SuppressWarnings({"deprecation", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {

        final CaptureStudentFeeModel.TransactionBean bean = beans.get(position);

        // onCreateViewHolder only ever returns ItemViewHolder, so this check passes for each row
        // of this adapter.
        if (holder1 instanceof ItemViewHolder) {

            // RecyclerView reuses holders, so any view not rewritten here would still show the
            // text of whichever transaction last used this row.
            try {

                ((ItemViewHolder) holder1).txt_paid_amount.setText(String.valueOf(bean.getPaidAmount()));

                // The date is always written, empty when null. Each other optional field is
                // cleared first and written only when it is non-null.
                ((ItemViewHolder) holder1).txt_payment_date.setText(bean.getPaymentDate());
                ((ItemViewHolder) holder1).txt_payment_method.setText("");
                ((ItemViewHolder) holder1).txt_receipt_no.setText("");
                ((ItemViewHolder) holder1).txt_grade.setText("");
                ((ItemViewHolder) holder1).txt_student_name.setText("");
                ((ItemViewHolder) holder1).txt_term_name.setText("");
                ((ItemViewHolder) holder1).txt_student_id.setText("");

                if (bean.getPaymentMethod() != null) {
                    ((ItemViewHolder) holder1).txt_payment_method.setText(bean.getPaymentMethod());
                }

                if (bean.getReceiptNumber() != null) {
                    ((ItemViewHolder) holder1).txt_receipt_no.setText(bean.getReceiptNumber());
                }

                // Grade and section are shown only as a pair, joined by a space: grade 5 and
                // section A give "5 A". If either is null the cell stays blank.
                if (bean.getGradeId() != null && bean.getSectionId() != null) {
                    ((ItemViewHolder) holder1).txt_grade.setText(bean.getGradeId()+" "+bean.getSectionId());
                }

                // The last name is added only when a first name exists. First Ana with last null
                // gives "Ana", and first Ana with last Lee gives "Ana Lee". A last name without a
                // first name shows nothing.
                if (bean.getFirstName() != null) {
                    ((ItemViewHolder) holder1).txt_student_name.setText(bean.getFirstName());

                    if(bean.getLastName() != null) {
                        ((ItemViewHolder) holder1).txt_student_name.setText(bean.getFirstName()+" "+bean.getLastName());
                    }
                }

                if(bean.getPaymentTermName() != null) {
                    ((ItemViewHolder) holder1).txt_term_name.setText(bean.getPaymentTermName());
                }

                if (bean.getStudentId() != null ){
                    ((ItemViewHolder) holder1).txt_student_id.setText(bean.getStudentId());
                }

                // This uses the same null test as the click handler below, so rows labelled "NA"
                // do nothing when tapped.
                if(bean.getReceiptFile() != null) {
                    ((ItemViewHolder) holder1).txt_view_receipt.setText("Download");
                }else{
                    ((ItemViewHolder) holder1).txt_view_receipt.setText("NA");
                }


                ((ItemViewHolder) holder1).txt_view_receipt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The bean captured here is the one bound at this position, and each
                        // rebind installs a new listener for the new bean. DownloadService
                        // receives the file path appended to AppApi.BASE_URL, with action
                        // "single".
                        if (bean.getReceiptFile() != null) {
                            context.startService(new Intent(context, DownloadService.class)
                                    .putExtra("download_link", AppApi.BASE_URL + bean.getReceiptFile().getFilePath())
                                    .putExtra("action", "single"));
                        }
                    }
                });

                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            } catch (Exception ex) {
                // Any exception while filling the row is shown as a short toast with its message.
                // The row keeps whatever text was set before the failure.
                Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public int getItemCount() {
        return beans==null ? 0 : beans.size();
    }

    /**
     * Returns the adapter's own list, not a copy. Changing it directly skips notifyDataSetChanged,
     * so the view does not refresh until another update.
     */
    public List<CaptureStudentFeeModel.TransactionBean> getallFeedetails(){

        return beans;

    }

    /**
     * Replaces all rows. The argument's elements are copied into the backing list, so later
     * changes to the argument list itself do not appear.
     */
    public void addItems(List<CaptureStudentFeeModel.TransactionBean> bean) {

        beans.clear();
        beans.addAll(bean);
        notifyDataSetChanged();

    }

    public void updateSingleItem(CaptureStudentFeeModel.TransactionBean items,int position) {
        beans.set(position,items);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {

        // Removes by index because position is an int; later rows shift up by one.
        beans.remove(position);
        notifyDataSetChanged();


    }
    public void addSingleItem(CaptureStudentFeeModel.TransactionBean bean) {

        beans.add(bean);
        notifyDataSetChanged();
    }

    public void clear() {

        beans.clear();
        notifyDataSetChanged();

    }

    /**
     * Same list object as getallFeedetails returns.
     */
    public List<CaptureStudentFeeModel.TransactionBean> getItems(){
        return beans;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_payment_date)
        TextView txt_payment_date;

        @BindView(R.id.txt_receipt_no)
        TextView txt_receipt_no;

        @BindView(R.id.txt_student_name)
        TextView txt_student_name;

        @BindView(R.id.txt_grade)
        TextView txt_grade;

        @BindView(R.id.txt_paid_amount)
        TextView txt_paid_amount;

        @BindView(R.id.txt_view_receipt)
        TextView txt_view_receipt;

        @BindView(R.id.txt_payment_method)
        TextView txt_payment_method;

        @BindView(R.id.txt_term_name)
        TextView txt_term_name;

        @BindView(R.id.txt_student_id)
        TextView txt_student_id;

        public ItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }




}
