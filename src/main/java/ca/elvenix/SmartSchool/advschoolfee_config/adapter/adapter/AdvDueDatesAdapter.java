/*
 * Shows FeePaymentTerm installments in a RecyclerView and keeps each term's id equal to its
 * one-based row number. Rows are inflated from raw_instduedates_table and filled with the due
 * date, term name, percentage and tolerance. The edit and delete icons pass the bound term and its
 * current adapter position to AdvInstallmentsFragment's dialog methods. addItem, addItems,
 * addSingleItem, updateSingleItem and removeItem each change the list, renumber every term through
 * renumberTerms and redraw the whole list. getItems and getallFeedetails hand out the live list
 * itself.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.adapter;

import android.content.Context;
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
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.fragments.AdvInstallmentsFragment;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeeTermBean;

import java.util.ArrayList;
import java.util.List;

public class AdvDueDatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_ITEM = 0;
    private Context context;
    private List<FeePaymentTerm> dueDateBeans;
    private AdvInstallmentsFragment fragment;
    private FeeTermBean bean;
    public AdvDueDatesAdapter(Context context, AdvInstallmentsFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.dueDateBeans = new ArrayList();
        this.bean = new FeeTermBean();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.raw_instduedates_table, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The term comes from the position argument, while the row number and stored id use
        // getAdapterPosition. Both listeners capture this bean, so a tap acts on the term bound
        // here until the row is bound again.
        final FeePaymentTerm bean = this.dueDateBeans.get(position);
        if (holder instanceof ItemViewHolder) {
            try {
                ItemViewHolder ih = (ItemViewHolder) holder;
                ih.txtdueDate.setText(bean.getDueDate());
                // The row number is one-based: adapter position 0 shows "1". Binding also writes
                // that number into the list item; changes made through this adapter renumber all
                // items.
                ih.txtdueDateID.setText(String.valueOf(holder.getAdapterPosition() + 1));
                // Term ids follow the displayed row number
                dueDateBeans.get(position).setPaymentTermId(String.valueOf(holder.getAdapterPosition() + 1));
                ih.txtdueDateName.setText(bean.getPaymentTermName());
                ih.txt_percentage.setText(String.valueOf(bean.getPercentage()));
                ih.txt_tolerance.setText(String.valueOf(bean.getToleranceInDays()));
                ih.imgEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ih.imgEdit.setClickable(false);
                        // The position is read at tap time, not at bind time, so it reflects items
                        // added or removed above this row since binding.
                        AdvDueDatesAdapter.this.fragment.updateInstallmentDialog(bean, holder.getAdapterPosition());
                        ih.imgEdit.setClickable(true);
                    }
                });
                ih.imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AdvDueDatesAdapter.this.fragment.deletePaymentTermDialog(bean, holder.getAdapterPosition());

                    }
                });

            } catch (Exception e) {
                // Any failure while filling the row is shown as a short toast of the exception
                // message instead of being thrown, so the row may be left partly filled.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public int getItemCount() {
        List<FeePaymentTerm> feePaymentTerms = this.dueDateBeans;
        if (feePaymentTerms == null) {
            return 0;
        }
        return feePaymentTerms.size();
    }

    public List<FeePaymentTerm> getallFeedetails() {
        return this.dueDateBeans;
    }

    public void addItem(List<FeePaymentTerm> addAll) {
        // Appends to the current terms rather than replacing them. Unlike addItems there is no
        // null guard, so a null list throws from addAll.
        this.dueDateBeans.addAll(addAll);
        renumberTerms();
        notifyDataSetChanged();
    }
    public void updateall(FeeTermBean bean){
        this.bean = bean;
    }

    public void addItems(List<FeePaymentTerm> addTerms) {
        if (addTerms != null) {
            this.dueDateBeans.addAll(addTerms);
            renumberTerms();
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the term at position, which must be 0 to size-1 or List.set throws. Renumbering
     * then overwrites its id: a term set at index 2 gets id "3" whatever it carried.
     */
    public void updateSingleItem(FeePaymentTerm updateterm, int position) {
        this.dueDateBeans.set(position, updateterm);
        renumberTerms();
        notifyDataSetChanged();
    }

    /**
     * After removal every item's term id is renumbered to the new row order. For example,
     * removing row 1 of 3 gives the old row 2 id "1".
     */
    public void removeItem(int position) {
        this.dueDateBeans.remove(position);
        renumberTerms();
        notifyDataSetChanged();
    }

    /**
     * Appends at the end; with two terms already present, the new one is renumbered to id "3".
     */
    public void addSingleItem(FeePaymentTerm addTerm) {
        this.dueDateBeans.add(addTerm);
        renumberTerms();
        notifyDataSetChanged();
    }

    public void clear() {
        this.dueDateBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * The same live list as getallFeedetails. Changes made through it are neither renumbered nor
     * redrawn until one of this adapter's mutators runs.
     */
    public List<FeePaymentTerm> getItems() {
        return this.dueDateBeans;
    }

    /**
     * Writes ids "1" to "n" in list order into the FeePaymentTerm objects themselves, so anything
     * else holding those objects sees the new ids too. For three terms they become "1", "2" and
     * "3".
     */
    private void renumberTerms() {
        for (int i = 0; i < this.dueDateBeans.size(); i++) {
            this.dueDateBeans.get(i).setPaymentTermId(String.valueOf(i + 1));
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_edit_due)
        ImageView imgEdit;

        @BindView(R.id.btn_remove_due)
        ImageView imgDelete;

        @BindView(R.id.txt_dueDate)
        TextView txtdueDate;

        @BindView(R.id.txt_id_due)
        TextView txtdueDateID;

        @BindView(R.id.txt_term_name)
        TextView txtdueDateName;

        @BindView(R.id.txt_percentage)
        TextView txt_percentage;

        @BindView(R.id.txt_tolerance)
        TextView txt_tolerance;

        @BindView(R.id.txt_default_installments)
        TextView txt_default;

        public ItemViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields through
            // AdvDueDatesAdapter$ItemViewHolder_ViewBinding, so every annotated id has to exist in
            // raw_instduedates_table.
            ButterKnife.bind(this, view);

        }
    }
}
