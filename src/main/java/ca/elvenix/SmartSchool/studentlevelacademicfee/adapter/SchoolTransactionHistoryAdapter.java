/*
 * Shows fee payment transactions in a `RecyclerView`, one row per `TransactionBean`, and lets a
 * tap on the receipt cell start a download service. Rows are inflated in `onCreateViewHolder`,
 * their views are bound by ButterKnife in `ItemViewHolder`, and they are filled in
 * `onBindViewHolder` from the bean at the same index. Callers change the in-memory list through
 * `addItems`, `updateSingleItem`, `removeItem`, `addSingleItem` and `clear`, and each of these
 * redraws the whole list with `notifyDataSetChanged`. `getItems` and `getallFeedetails` return the
 * live list, so outside edits appear only after a notify call.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.adapter;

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

public class SchoolTransactionHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_ITEM = 0;
    private Context context;
    /**
     * Backing list for all rows: position i in the `RecyclerView` is index i here.
     */
    private List<CaptureStudentFeeModel.TransactionBean> beans;

    public SchoolTransactionHistoryAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // `viewType` is ignored, so every row uses the same layout. Passing `parent` with
        // `attachToRoot` false gives the row the parent's layout params without adding it to the
        // parent.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_school_transact_history_item, parent, false));
    }




    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // `bean` is final so the click listeners below can still read it after this method
        // returns.
        final CaptureStudentFeeModel.TransactionBean bean = beans.get(position);

        if (holder instanceof ItemViewHolder) {
            // Any exception while filling the row is shown as a short toast instead of crashing
            // the list, and the row may be left partly filled.
            try {
                ((ItemViewHolder) holder).txt_paid_amount.setText(String.valueOf(bean.getPaidAmount()));
                // The date is always written, empty when null. Each other field is cleared, then
                // written only when its value is non-null.
                ((ItemViewHolder) holder).txt_payment_date.setText(bean.getPaymentDate());
                ((ItemViewHolder) holder).txt_payment_method.setText("");
                ((ItemViewHolder) holder).txt_receipt_no.setText("");
                ((ItemViewHolder) holder).txt_grade.setText("");
                ((ItemViewHolder) holder).txt_student_name.setText("");
                ((ItemViewHolder) holder).txt_term_name.setText("");
                ((ItemViewHolder) holder).txt_student_id.setText("");
                // The clears above are needed because holders are recycled. Without them, a null
                // value would leave the text from whichever transaction last used this row.
                if(bean.getPaymentMethod() != null )((ItemViewHolder) holder).txt_payment_method.setText(bean.getPaymentMethod());
                if(bean.getReceiptNumber() != null )((ItemViewHolder) holder).txt_receipt_no.setText(bean.getReceiptNumber());
                // Grade and section are shown together with one space between them: grade 5 and
                // section A give "5 A". If either is null, the cell stays empty.
                if( bean.getGradeId() != null && bean.getSectionId() != null) {
                    ((ItemViewHolder) holder).txt_grade.setText(bean.getGradeId() + " " + bean.getSectionId());
                }
                // The first name is shown alone when the last name is null. A last name without a
                // first name is not shown at all.
                if(bean.getFirstName() != null) {
                    ((ItemViewHolder) holder).txt_student_name.setText(bean.getFirstName());
                    if(bean.getLastName() != null) ((ItemViewHolder) holder).txt_student_name.setText(bean.getFirstName()  +" " +bean.getLastName());
                }
                if(bean.getPaymentTermName() != null) {
                    ((ItemViewHolder) holder).txt_term_name.setText(bean.getPaymentTermName());
                }
                if(bean.getStudentId() != null) {
                    ((ItemViewHolder) holder).txt_student_id.setText(bean.getStudentId());
                }
                // The label depends only on whether a receipt object exists. The click handler
                // below checks the same condition again at tap time.
                if(bean.getReceiptFile() != null ){
                    ((ItemViewHolder) holder).txt_view_receipt.setText("Download");
                }else{
                    ((ItemViewHolder) holder).txt_view_receipt.setText("NA");
                }

                ((ItemViewHolder) holder).txt_view_receipt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping an "NA" cell does nothing. Otherwise the file path is appended
                        // to `BASE_URL` with no separator added, and the result is passed to
                        // `DownloadService` as the "download_link" extra, with "action" set to
                        // "single".
                        if( bean.getReceiptFile() != null){
                        context.startService(new Intent(context, DownloadService.class)
                                .putExtra("download_link", AppApi.BASE_URL + bean.getReceiptFile().getFilePath())
                                .putExtra("action", "single")
                        );
                        }
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

            } catch (Exception e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public int getItemCount() {
        // Count of rows. With the list created in the constructor, this is simply its size.
        return (beans == null) ? 0 : beans.size();
    }


    /**
     * Returns the adapter's own list, not a copy. Changing it without a notify call leaves the
     * display out of step.
     */
    public List<CaptureStudentFeeModel.TransactionBean> getallFeedetails()
    {
        return beans;
    }

    /**
     * Replaces rather than appends. `items` must not be this adapter's own list, because `clear`
     * runs first and would empty it before the copy.
     */
    public void addItems(List<CaptureStudentFeeModel.TransactionBean> items) {
        this.beans.clear();
        this.beans.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * `position` must be an existing index (0 to size-1), or `set` throws. The whole list redraws,
     * not just the one row.
     */
    public void updateSingleItem(CaptureStudentFeeModel.TransactionBean bean, int position) {
        this.beans.set(position, bean);
        notifyDataSetChanged();
    }

    /**
     * Rows after `position` shift down one index, and an out-of-range position throws.
     */
    public void removeItem(int position) {
        this.beans.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Appends at the end of the list.
     */
    public void addSingleItem(CaptureStudentFeeModel.TransactionBean bean) {
        this.beans.add(bean);
        notifyDataSetChanged();
    }

    public void clear() {
        this.beans.clear();
        notifyDataSetChanged();
    }


    /**
     * Same live list that `getallFeedetails` returns.
     */
    public List<CaptureStudentFeeModel.TransactionBean> getItems() {
        return this.beans;
    }


    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. The fields are
     * package-visible so the binding class in this package can assign them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {



        @BindView(R.id.txt_grade)
        TextView txt_grade;
        @BindView(R.id.txt_paid_amount)
        TextView txt_paid_amount;
        @BindView(R.id.txt_student_id)
        TextView txt_student_id;
        @BindView(R.id.txt_student_name)
        TextView txt_student_name;
        @BindView(R.id.txt_payment_method)
        TextView txt_payment_method;
        @BindView(R.id.txt_receipt_no)
        TextView txt_receipt_no;
        @BindView(R.id.txt_payment_date)
        TextView txt_payment_date;
        @BindView(R.id.txt_term_name)
        TextView txt_term_name;

        @BindView(R.id.txt_view_receipt)
        TextView txt_view_receipt;

        public ItemViewHolder(View v) {
            super(v);
            // Fills the annotated fields from `v`. An id missing from the row layout fails here,
            // when the holder is created.
            ButterKnife.bind(this, v);
        }
    }

}
