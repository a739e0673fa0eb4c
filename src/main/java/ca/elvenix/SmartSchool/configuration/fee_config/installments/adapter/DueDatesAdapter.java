/*
 * Renders a list of FeePaymentTerm rows in a RecyclerView, one per entry in dueDateBeans, showing
 * due date, a 1-based row number, name, percentage and tolerance in days. The edit and delete
 * icons pass the row's term and its current adapter position to the owning FeeConfigFragment,
 * which runs the dialogs. Every mutator changes the shared list and then calls
 * notifyDataSetChanged, so the whole list is rebound. getItems and getallFeedetails return the
 * live list itself, so changes made through it skip these notifications.
 */
package ca.elvenix.SmartSchool.configuration.fee_config.installments.adapter;

import android.content.Context;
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
import ca.elvenix.SmartSchool.configuration.fee_config.FeeConfigFragment;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeeTermBean;

import java.util.ArrayList;
import java.util.List;

public class DueDatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_ITEM = 0;
    private Context context;
    private List<FeePaymentTerm> dueDateBeans;
    private FeeConfigFragment fragment;
    private FeeTermBean bean;

    public DueDatesAdapter(Context context, FeeConfigFragment fragment) {
        this.context = context;
        this.fragment=fragment;
        dueDateBeans = new ArrayList<>();
        bean = new FeeTermBean();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.raw_instduedates_table, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This local shadows the bean field. The click listeners below capture it, so each
        // listener acts on the term that was bound to the row.
        final FeePaymentTerm bean = dueDateBeans.get(position);
        if (holder instanceof ItemViewHolder) {
            try {
                ((ItemViewHolder) holder).txtdueDate.setText(bean.getDueDate());
                ((ItemViewHolder) holder).txtdueDateID.setText(String.valueOf(holder.getAdapterPosition() + 1));
                // Binding writes the 1-based row number back into the term as its payment term id,
                // which renumbers terms after any change. For example, after removing the second
                // of three rows, the former third term is rebound at adapter position 1 and gets
                // id "2".
                dueDateBeans.get(position).setPaymentTermId(String.valueOf(holder.getAdapterPosition() + 1));
                ((ItemViewHolder) holder).txtdueDateName.setText(bean.getPaymentTermName());

                ((ItemViewHolder) holder).txt_percentage.setText(String.valueOf(bean.getPercentage()));
                ((ItemViewHolder) holder).txt_tolerance.setText(String.valueOf(bean.getToleranceInDays()));

                ((ItemViewHolder) holder).imgEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the user clicks, not when the row is bound, so
                        // it reflects the row's current place in the adapter. RecyclerView returns
                        // NO_POSITION (-1) if the holder is no longer laid out.
                        fragment.updateInstallmentDialog(bean,holder.getAdapterPosition());
                    }
                });

                ((ItemViewHolder) holder).imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       fragment.deletePaymentTermDialog(bean,holder.getAdapterPosition());
                    }
                });
            } catch (Exception e) {
                // Any exception while binding is shown as a short toast instead of propagating.
                // The row may be left partly filled.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public int getItemCount() {
        return dueDateBeans == null ? 0 : dueDateBeans.size();
    }


    /**
     * ButterKnife.bind in the constructor fills these annotated fields through the matching
     * ViewBinding class in this package.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_id_due)
        TextView txtdueDateID;
        @BindView(R.id.txt_term_name)
        TextView txtdueDateName;
        @BindView(R.id.txt_dueDate)
        TextView txtdueDate;
        @BindView(R.id.txt_percentage)
        TextView txt_percentage;
        @BindView(R.id.txt_tolerance)
        TextView txt_tolerance;
        @BindView(R.id.txt_default_installments)
        TextView txt_default;
        @BindView(R.id.btn_edit_due)
        ImageView imgEdit;
        @BindView(R.id.btn_remove_due)
        ImageView imgDelete;

        public ItemViewHolder(View binding) {
            super(binding);
            ButterKnife.bind(this, binding);
        }
    }

    public List<FeePaymentTerm> getallFeedetails(){
        return dueDateBeans;
    }

    /**
     * Appends rather than replaces. Unlike addItems, a null list is not checked and makes addAll
     * throw.
     */
    public void addItem(List<FeePaymentTerm> paymentTermList) {
        this.dueDateBeans.addAll(paymentTermList);
        this.notifyDataSetChanged();
    }
    public void updateall(FeeTermBean termFeeList) {
        this.bean = termFeeList;
        this.notifyDataSetChanged();
    }

    /**
     * A null list is ignored and nothing is redrawn.
     */
    public void addItems(List<FeePaymentTerm> dueDateBeans) {
        if(dueDateBeans != null) {
            this.dueDateBeans.addAll(dueDateBeans);
            this.notifyDataSetChanged();
        }
    }
    /**
     * List.set throws IndexOutOfBoundsException if position is outside the current list.
     */
    public void updateSingleItem(FeePaymentTerm feePaymentTerm,int position){
        this.dueDateBeans.set(position,feePaymentTerm);
        this.notifyDataSetChanged();
    }
    /**
     * Removes by index, so later rows shift up and get new ids on rebind.
     */
    public void removeItem(int position){
        this.dueDateBeans.remove(position);
        this.notifyDataSetChanged();
    }
    public void addSingleItem(FeePaymentTerm dueDateBeans) {
        this.dueDateBeans.add(dueDateBeans);
        this.notifyDataSetChanged();
    }

    public void clear() {
        this.dueDateBeans.clear();
        this.notifyDataSetChanged();
    }

    public List<FeePaymentTerm> getItems() {
        return dueDateBeans;
    }
}
