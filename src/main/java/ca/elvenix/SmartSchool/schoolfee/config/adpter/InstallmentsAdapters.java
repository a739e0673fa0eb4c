/*
 * Feeds a RecyclerView with FeePaymentTerm rows. Each row is inflated from raw_instduedates_table
 * and shows a one-based number, the due date, the term name, the percentage and the tolerance. The
 * adapter owns its list. Each add, update, remove and clear method changes that list and then
 * calls notifyDataSetChanged, so visible rows are rebound from the new contents. Edit and delete
 * taps go to InstallmentsFragment with the tapped term and its current adapter position.
 */
package ca.elvenix.SmartSchool.schoolfee.config.adpter;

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
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeeTermBean;
import ca.elvenix.SmartSchool.schoolfee.config.fragments.InstallmentsFragment;

import java.util.ArrayList;
import java.util.List;

public class InstallmentsAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private InstallmentsFragment fragment;
    /**
     * Backing list for every row. It is created empty in the constructor and changed only through
     * the methods below.
     */
    private List<FeePaymentTerm> dueDateBeans;
    private FeeTermBean bean;


    public InstallmentsAdapters(Context context, InstallmentsFragment screen) {

        this.context = context;
        this.fragment = screen;
        this.dueDateBeans = new ArrayList<>();
        bean = new FeeTermBean();

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false, because RecyclerView attaches the row itself, while
        // the parent still supplies the layout params.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_instduedates_table, parent, false));


    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The term at this position, which both click listeners capture for later taps.
        FeePaymentTerm bean = dueDateBeans.get(position);

        if (holder instanceof ItemViewHolder) {

            // Any exception while filling the row is shown as a short toast. Steps after the
            // failing one, including the click listeners, are then not set for that row.
            try {


                ((InstallmentsAdapters.ItemViewHolder) holder).txtdueDate.setText(bean.getDueDate());
                ((InstallmentsAdapters.ItemViewHolder) holder).txtdueDateID.setText(String.valueOf(holder.getAdapterPosition() + 1));
                // Overwrites the model's payment term id with the one-based row number. For
                // example, the row at adapter position 2 gets id "3", so ids follow list order
                // each time a row is rebound.
                dueDateBeans.get(position).setPaymentTermId(String.valueOf(holder.getAdapterPosition() + 1));
                ((InstallmentsAdapters.ItemViewHolder) holder).txtdueDateName.setText(bean.getPaymentTermName());
                ((InstallmentsAdapters.ItemViewHolder) holder).txt_percentage.setText(String.valueOf(bean.getPercentage()));
                ((InstallmentsAdapters.ItemViewHolder) holder).txt_tolerance.setText(String.valueOf(bean.getToleranceInDays()));

                ((ItemViewHolder) holder).imgEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // should make click listener unavailable here
                        ((ItemViewHolder) holder).imgEdit.setClickable(false);
                        // Passes the captured term and the position at click time. RecyclerView
                        // reports -1 for the position while the holder's place is not yet known.
                        fragment.updateInstallmentDialog(bean, holder.getAdapterPosition());
                        ((ItemViewHolder) holder).imgEdit.setClickable(true);
                    }
                });


                ((ItemViewHolder) holder).imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only hands the delete request to the fragment; this listener does not
                        // change the list.
                        fragment.deletePaymentTermDialog(bean, holder.getAdapterPosition());
                    }
                });




            } catch (Exception e) {

                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();

            }


        }


    }

    @Override
    public int getItemCount() {

        // Reports zero rows when the list is null.
        return null == dueDateBeans ? 0 : dueDateBeans.size();
    }


    /**
     * Returns the live backing list, so callers that change it must still notify the adapter.
     */
    public List<FeePaymentTerm> getallFeedetails() {
        return dueDateBeans;
    }


    /**
     * Appends to the existing rows. A null list makes addAll throw.
     */
    public void addItem(List<FeePaymentTerm> list) {
        this.dueDateBeans.addAll(list);
        this.notifyDataSetChanged();
    }


    /**
     * Same append as addItem, but a null list is ignored and no refresh happens.
     */
    public void addItems(List<FeePaymentTerm> list) {

        if (list != null) {
            this.dueDateBeans.addAll(list);
            notifyDataSetChanged();
        }
    }


    /**
     * Replaces the term at an existing index. An index outside the list throws
     * IndexOutOfBoundsException.
     */
    public void updateSingleItem(FeePaymentTerm paymentTerm, int position) {
        dueDateBeans.set(position, paymentTerm);
        notifyDataSetChanged();
    }

    /**
     * Removes by index, so later rows shift up one place and get renumbered when rebound.
     */
    public void removeItem(int position) {
        dueDateBeans.remove(position);
        notifyDataSetChanged();
    }


    public void addSingleItem(FeePaymentTerm paymentTerm) {
        dueDateBeans.add(paymentTerm);
        notifyDataSetChanged();
    }


    public void clear() {
        dueDateBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the same live list as getallFeedetails.
     */
    public List<FeePaymentTerm> getItems() {
        return dueDateBeans;
    }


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


        public ItemViewHolder(View itemView) {

            super(itemView);

            // Fills the annotated fields from itemView. This must finish before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, itemView);

        }


    }
}
