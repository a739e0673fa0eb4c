/*
 * Shows a read-only preview of fee line items, one row per item, with its name, payment term name,
 * installment count, total and first due date. addItem replaces the rows and clear empties them,
 * with a full refresh each time. Rows have no click handling.
 */
package ca.elvenix.SmartSchool.configuration.advfee_config.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.configuration.advfee_config.ADVVFeeConfigFragment;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeeTermBean;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;
import ca.elvenix.SmartSchool.server.GetGradeLevelFeeitems;

import java.util.ArrayList;
import java.util.List;

/**
 * It has one view type, and every row uses the payment preview layout.
 */
public class PreviewPaymentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private ADVVFeeConfigFragment fragment;
    private List<FeeLineItemModel> rowItems = new ArrayList<>();
    private Context context;
    private GetGradeLevelFeeitems.GradeLevelList bean;
    /**
     * A second list filled and cleared together with rowItems, so it always holds the same items.
     */
    private List<FeeLineItemModel> dataList = new ArrayList<>();

    public PreviewPaymentsAdapter(Context context, ADVVFeeConfigFragment fragment) {
        this.mInflater = LayoutInflater.from(context);
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching to parent, because RecyclerView adds it itself.
        View view = mInflater.inflate(R.layout.payment_preview_table, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder myHolder, int position) {
        if (myHolder instanceof ItemViewHolder) {
            try {
                // This adapter reads by the position argument, unlike the fee adapters, which use
                // getAdapterPosition.
                FeeLineItemModel model = rowItems.get(position);
                // terms may be null; then the term, installment and due-date texts are "". For
                // example, a term with 3 payment entries shows installments "3" and the due date
                // of the first entry. An empty entry list shows "0" installments and an empty due
                // date.
                FeeTermBean terms = model.getFeePaymentTerms();
                ((ItemViewHolder) myHolder).txt_fee_name.setText(model.getFeeName());
                ((ItemViewHolder) myHolder).txt_payment_terms.setText(terms != null ? terms.getFeeTermName() : "");
                ((ItemViewHolder) myHolder).txt_installments.setText(terms != null ? String.valueOf(terms.getPaymentTerm().size()) : "");
                ((ItemViewHolder) myHolder).txt_amount.setText(String.valueOf(model.getTotal()));
                ((ItemViewHolder) myHolder).txt_due_date.setText(terms != null && !terms.getPaymentTerm().isEmpty() ? terms.getPaymentTerm().get(0).getDueDate() : "");
            } catch (Exception e) {
                // Any exception during binding shows its message as a short toast; fields set
                // before the failure keep their new text.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public int getItemCount() {
        return rowItems == null ? 0 : rowItems.size();
    }

    /**
     * Replaces both lists with the given items rather than appending to them.
     */
    public void addItem(List<FeeLineItemModel> list) {
        rowItems.clear();
        dataList.clear();
        rowItems.addAll(list);
        dataList.addAll(list);
        notifyDataSetChanged();

    }


    /**
     * Empties both lists and refreshes, so the preview then shows no rows.
     */
    public void clear() {
        rowItems.clear();
        dataList.clear();
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_fee_name)
        TextView txt_fee_name;
        @BindView(R.id.txt_payment_terms)
        TextView txt_payment_terms;
        @BindView(R.id.txt_installments)
        TextView txt_installments;
        @BindView(R.id.txt_amount)
        TextView txt_amount;
        @BindView(R.id.txt_due_date)
        TextView txt_due_date;


        ItemViewHolder(View itemView) {
            super(itemView);
            // The five text fields are filled here through this holder's ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }

}
