/*
 * Shows a read-only table of fee line items, one row per item with its name, payment term name,
 * installment count, total and first due date. Callers pass the full list to addItem, which
 * replaces the current rows and redraws, and clear empties them. Rows inflate one layout and bind
 * their views through the nested holder. Any exception while filling a row is shown as a toast
 * rather than thrown.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.adapter;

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

public class PreviewPaymentsAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FeeLineItemModel> rowItems = new ArrayList<FeeLineItemModel>();
    /**
     * Receives the same items as rowItems on every addItem and is emptied with it; only rowItems
     * drives what is shown.
     */
    private List<FeeLineItemModel> dataList = new ArrayList<FeeLineItemModel>();

    private LayoutInflater mInflater;
    private ADVVFeeConfigFragment fragment;
    private GetGradeLevelFeeitems.GradeLevelList bean;
    private Context context;


    public PreviewPaymentsAdapter(Context context, ADVVFeeConfigFragment fragment){
        this.mInflater = LayoutInflater.from(context);
        this.fragment= fragment;
        this.context= context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the row
        // still uses the parent's layout params.
        ViewGroup vg = (ViewGroup) mInflater.inflate(R.layout.payment_preview_table, parent, false);
        return new ItemViewHolder(vg);

    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            try {
                FeeLineItemModel bean=rowItems.get(position);
                FeeTermBean terms = bean.getFeePaymentTerms();

                ((ItemViewHolder)holder).txt_fee_name.setText(bean.getFeeName());
                ((ItemViewHolder)holder).txt_payment_terms.setText(terms != null ? terms.getFeeTermName() : "");
                ((ItemViewHolder)holder).txt_installments.setText(terms != null ? String.valueOf(terms.getPaymentTerm().size()) : "");
                ((ItemViewHolder)holder).txt_amount.setText(String.valueOf(bean.getTotal()));
                ((ItemViewHolder)holder).txt_due_date.setText(terms != null && !terms.getPaymentTerm().isEmpty() ? terms.getPaymentTerm().get(0).getDueDate() : "");

            }catch (Exception e){
                // Any failure, such as a present term whose entry list is null, is reported by its
                // message, and text already set on this row stays in place.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }



    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_amount)
        TextView txt_amount;
        @BindView(R.id.txt_due_date)
        TextView txt_due_date;
        @BindView(R.id.txt_fee_name)
        TextView txt_fee_name;
        @BindView(R.id.txt_installments)
        TextView txt_installments;
        @BindView(R.id.txt_payment_terms)
        TextView txt_payment_terms;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }



    @Override
    public int getItemCount() {
        return rowItems == null ? 0 : rowItems.size();
    }

    /**
     * Replaces rather than appends: both lists are cleared before the new items are copied in,
     * then the whole list is redrawn.
     */
    public void addItem(List<FeeLineItemModel> model){
        rowItems.clear();
        dataList.clear();
        rowItems.addAll(model);
        dataList.addAll(model);
        notifyDataSetChanged();
    }

    public void clear(){
        rowItems.clear();
        dataList.clear();
        notifyDataSetChanged();
    }




}
