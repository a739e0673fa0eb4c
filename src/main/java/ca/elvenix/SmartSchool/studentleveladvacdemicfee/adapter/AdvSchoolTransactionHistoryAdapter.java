/*
 * Shows fee transactions in a RecyclerView, one row per TransactionBean. The adapter owns a list
 * that starts empty. addItems replaces its contents, and the other mutators edit it by index, each
 * followed by notifyDataSetChanged so every row redraws. onBindViewHolder fills a row from the
 * bean at its position, blanking the optional text first and setting only non-null values. It also
 * wires the receipt label to start DownloadService with the receipt file path appended to
 * AppApi.BASE_URL. getItems and getallFeedetails return the live list itself, so edits made
 * through them skip the notify calls.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.school_fee.CaptureStudentFeeModel;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.service.DownloadService;

import java.util.ArrayList;
import java.util.List;

public class AdvSchoolTransactionHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The live list behind the rows: the row at position i shows beans.get(i).
     */
    private List<CaptureStudentFeeModel.TransactionBean> beans;

    private static final int VIEW_ITEM = 0;

    public AdvSchoolTransactionHistoryAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One row layout is used whatever viewType is passed. attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_school_transact_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The bean is fetched before the try block, so a bad position throws
        // IndexOutOfBoundsException uncaught.
        final CaptureStudentFeeModel.TransactionBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            // Any exception while filling the row is shown as a toast, and the row is left partly
            // filled.
            try {
                ((ItemViewHolder) holder).txt_paid_amount.setText(String.valueOf(bean.getPaidAmount()));
                ((ItemViewHolder) holder).txt_payment_date.setText(bean.getPaymentDate());
                // The optional fields are cleared first, so a recycled row keeps none of its
                // earlier transaction's text.
                ((ItemViewHolder) holder).txt_payment_method.setText("");
                ((ItemViewHolder) holder).txt_receipt_no.setText("");
                ((ItemViewHolder) holder).txt_grade.setText("");
                ((ItemViewHolder) holder).txt_student_name.setText("");
                ((ItemViewHolder) holder).txt_term_name.setText("");
                ((ItemViewHolder) holder).txt_student_id.setText("");
                if (bean.getPaymentMethod() != null)
                    ((ItemViewHolder) holder).txt_payment_method.setText(bean.getPaymentMethod());
                if (bean.getReceiptNumber() != null)
                    ((ItemViewHolder) holder).txt_receipt_no.setText(bean.getReceiptNumber());
                // Grade shows only when both ids are present; for example, grade 5 and section A
                // give "5 A". If either is missing the field stays blank.
                if (bean.getGradeId() != null && bean.getSectionId() != null)
                    ((ItemViewHolder) holder).txt_grade.setText(bean.getGradeId() + " " + bean.getSectionId());
                // The last name is appended only when a first name exists, so a last name alone is
                // never shown.
                if (bean.getFirstName() != null) {
                    ((ItemViewHolder) holder).txt_student_name.setText(bean.getFirstName());
                    if (bean.getLastName() != null)
                        ((ItemViewHolder) holder).txt_student_name.setText(bean.getFirstName() + " " + bean.getLastName());
                }
                if (bean.getPaymentTermName() != null)
                    ((ItemViewHolder) holder).txt_term_name.setText(bean.getPaymentTermName());
                if (bean.getStudentId() != null)
                    ((ItemViewHolder) holder).txt_student_id.setText(bean.getStudentId());

                // The label reflects whether a receipt file exists. The click handler checks
                // again, so tapping an "NA" row does nothing.
                if (bean.getReceiptFile() != null) {
                    ((ItemViewHolder) holder).txt_view_receipt.setText("Download");
                } else {
                    ((ItemViewHolder) holder).txt_view_receipt.setText("NA");
                }

                ((ItemViewHolder) holder).txt_view_receipt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check runs at click time against the bean captured when this row was
                        // bound.
                        if (bean.getReceiptFile() != null) {
                            // The link is plain concatenation of BASE_URL and the file path, so
                            // any slash between them must come from one of the two strings.
                            context.startService(new Intent(context, DownloadService.class)
                                    .putExtra("download_link", AppApi.BASE_URL + bean.getReceiptFile().getFilePath())
                                    .putExtra("action", "single"));
                        }
                    }
                });


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } catch (Exception e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Returns the same live list as getItems.
     */
    public List<CaptureStudentFeeModel.TransactionBean> getallFeedetails() {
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

        public ItemViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching _ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the whole contents. Elements are copied into the adapter's own list, so later
     * changes to the argument list do not reach it. A null argument throws after the clear,
     * leaving the list empty.
     */
    public void addItems(List<CaptureStudentFeeModel.TransactionBean> list) {
        this.beans.clear();
        this.beans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * set throws IndexOutOfBoundsException for a position outside 0..size-1. The full
     * notifyDataSetChanged rebinds every row, not just the changed one.
     */
    public void updateSingleItem(CaptureStudentFeeModel.TransactionBean bean, int position) {
        this.beans.set(position, bean);
        notifyDataSetChanged();
    }

    /**
     * remove shifts later items down by one, and throws for a position outside 0..size-1.
     */
    public void removeItem(int position) {
        this.beans.remove(position);
        notifyDataSetChanged();
    }

    public void addSingleItem(CaptureStudentFeeModel.TransactionBean bean) {
        this.beans.add(bean);
        notifyDataSetChanged();
    }

    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }

    public List<CaptureStudentFeeModel.TransactionBean> getItems() {
        return beans;
    }


}
