/*
 * Shows a list of fee payment terms as table rows in a RecyclerView and passes row edit and delete
 * taps back to the owning ADVVFeeConfigFragment. Callers change the list through the add, set,
 * remove and clear methods, and each of these redraws the whole list with notifyDataSetChanged.
 * Binding a row also renumbers its term: the term id is overwritten with the row's one-based
 * position, so ids follow display order. The getters hand out the backing list itself, so changes
 * made through it bypass the redraw.
 */
package ca.elvenix.SmartSchool.configuration.advfee_config.adapter;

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
import ca.elvenix.SmartSchool.configuration.advfee_config.ADVVFeeConfigFragment;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeeTermBean;

import java.util.ArrayList;
import java.util.List;

public class AdvDueDatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created empty in the constructor and never reassigned, so it is not null when getItemCount
     * runs.
     */
    private List<FeePaymentTerm> dueDateBeans;
    private Context context;
    private static final int VIEW_ITEM = 0;
    private FeeTermBean bean;
    private ADVVFeeConfigFragment fragment;


    public AdvDueDatesAdapter(Context context, ADVVFeeConfigFragment feeConfigFragment) {
        this.context = context;
        this.fragment = feeConfigFragment;
        dueDateBeans = new ArrayList<>();
         bean = new FeeTermBean();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only VIEW_ITEM is handled; getItemViewType is not overridden, so every row has the
        // default type zero and matches this case.
        switch (viewType) {
            case VIEW_ITEM:
                return new AdvDueDatesAdapter.ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_instduedates_table, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        FeePaymentTerm bean = dueDateBeans.get(position);
        if (holder instanceof AdvDueDatesAdapter.ItemViewHolder) {
            try {
                ((ItemViewHolder) holder).txtdueDate.setText(bean.getDueDate());
                ((ItemViewHolder) holder).txtdueDateID.setText(String.valueOf(holder.getAdapterPosition() + 1));
                // Writes back into the model: the term at this position gets an id equal to its
                // displayed number, so the third row's term gets id "3".
                dueDateBeans.get(position).setPaymentTermId(String.valueOf(holder.getAdapterPosition() + 1));
                ((ItemViewHolder) holder).txtdueDateName.setText(bean.getPaymentTermName());
                ((ItemViewHolder) holder).txt_percentage.setText(String.valueOf(bean.getPercentage()));
                ((ItemViewHolder) holder).txt_tolerance.setText(String.valueOf(bean.getToleranceInDays()));

                ((ItemViewHolder) holder).imgEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind time, so
                        // it reflects moves or removals made since binding.
                        fragment.updateInstallmentDialog(bean,holder.getAdapterPosition());
                    }
                });




                ((ItemViewHolder) holder).imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.deletePaymentTermDialog(bean,holder.getAdapterPosition());
                    }
                });


            } catch (Exception e) {
                // Any failure while filling the row is shown as a short toast instead of crashing.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public int getItemCount() {
        return dueDateBeans == null ? 0 : dueDateBeans.size();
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

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public List<FeePaymentTerm>getallFeedetails (){
        return dueDateBeans;
    }

    /**
     * Appends without clearing; a null list makes addAll throw, whereas addItems ignores null.
     */
    public void addItem(List<FeePaymentTerm> list) {
        this.dueDateBeans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the stored FeeTermBean and redraws; rows are built from the term list, not from
     * this bean.
     */
    public void updateall(FeeTermBean feeTermViewBean) {
        this.bean = feeTermViewBean;
        notifyDataSetChanged();
    }

    public void addItems(List<FeePaymentTerm> list) {
        if(list!=null) {
            this.dueDateBeans.addAll(list);
            notifyDataSetChanged();
        }
    }


    /**
     * Replaces the term at a position, which must be within the current list size.
     */
    public void updateSingleItem(FeePaymentTerm item, int position) {
        dueDateBeans.set(position, item);
        notifyDataSetChanged();

    }

    /**
     * Removing shifts later rows up; the next bind renumbers them and rewrites their ids.
     */
    public void removeItem(int position) {
        dueDateBeans.remove(position);
        notifyDataSetChanged();
    }

    public void addSingleItem(FeePaymentTerm advFeeObjPaymentTerm) {
        dueDateBeans.add(advFeeObjPaymentTerm);
        notifyDataSetChanged();
    }

    public void clear() {
        dueDateBeans.clear();
        notifyDataSetChanged();
    }

    public  List<FeePaymentTerm> getItems(){
        return dueDateBeans;
    }






}
