/*
 * Shows one row per InstallmentsModel. Each row hosts a nested RecyclerView of due dates backed by
 * a fresh DueDatesAdapter, plus add and save buttons. The dueDatesAdapter field is shared across
 * rows and replaced on every bind. addInstallmentDialog reads it to work out the next term id.
 * addItems replaces the row list, while addItem appends to it.
 */
package ca.elvenix.SmartSchool.configuration.fee_config.installments.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.configuration.fee_config.FeeConfigFragment;
import ca.elvenix.SmartSchool.server.InstallmentsModel;

import java.util.ArrayList;
import java.util.List;

public class InstallmentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<InstallmentsModel> beans;
    private FeeConfigFragment fragment;
    /**
     * Overwritten on each onBindViewHolder, so it refers to the nested adapter of whichever row
     * was bound last, not necessarily the row the user touched.
     */
    private DueDatesAdapter dueDatesAdapter;

    public InstallmentsAdapter(Context context, FeeConfigFragment fragment) {
        this.context = context;
        this.fragment=fragment;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.raw_term_fee_table, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final InstallmentsModel bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            try{
                ((ItemViewHolder) holder).recyclerView_duedates.setLayoutManager(new LinearLayoutManager(context));
                // A new DueDatesAdapter starts with an empty term list, so a rebound row's nested
                // list is empty until items are added to this adapter.
                dueDatesAdapter=new DueDatesAdapter(context,fragment);
                ((ItemViewHolder) holder).recyclerView_duedates.setAdapter(dueDatesAdapter);

                ((ItemViewHolder) holder).btnAddMoreTermFee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                ((ItemViewHolder) holder).btnSaveTermFee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            savePaymentTermsApi();
                    }
                });
            } catch (Exception e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds a dialog with five input fields. The submit button is given a null listener here and
     * wired in onShow instead, so its click handler, rather than the dialog, decides when to
     * dismiss.
     */
    private void addInstallmentDialog(){

        try{
           View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_installment,null);
           AlertDialog.Builder builder = new AlertDialog.Builder(context);
           builder.setTitle(R.string.add_payment_terms);

           builder.setView(view);
           builder.setCancelable(true);

           EditText installmentId = view.findViewById(R.id.et_installment_id);
           EditText installmentName = view.findViewById(R.id.et_installment_name);
           EditText installmentDueDate = view.findViewById(R.id.et_installment_duedate);
           EditText installmentPercentage = view.findViewById(R.id.et_installment_percentage);
           EditText installmentTolerance = view.findViewById(R.id.et_installment_tolerance_in_days);

            builder.setPositiveButton(R.string.submit,null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                   dialogInterface.dismiss();
                }
            });

            final AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialogInterface) {
                    // AlertDialog.getButton only returns the button once the dialog has been
                    // created and shown, which is why the listener is attached inside onShow.
                    Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            try {

                                if (dueDatesAdapter != null && dueDatesAdapter.getItemCount() > 0) {
                                    // One past the count matches the 1-based ids DueDatesAdapter
                                    // assigns. With three terms in the last-bound nested list,
                                    // this gives 4. It is computed only when that list is
                                    // non-empty.
                                    int newID = dueDatesAdapter.getItemCount()+1;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
                            }
                            // Placed after the try/catch, so the dialog closes even when the
                            // handler threw and showed a toast.
                            dialogInterface.dismiss();
                        }
                    });
                }
            });
            alertDialog.show();

        }catch (Exception e){
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_add_term_fee)
        Button btnAddMoreTermFee;

        @BindView(R.id.btn_save_term_fee)
        Button btnSaveTermFee;

        @BindView(R.id.rv_list_due_dates)
        RecyclerView recyclerView_duedates;

        public ItemViewHolder(View binding) {
            super(binding);
            ButterKnife.bind(this, binding);

            // context here is the outer adapter's field, reachable because ItemViewHolder is a
            // non-static inner class.
            recyclerView_duedates.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    /**
     * Replaces the current rows. The list is cleared before addAll, so a null argument leaves the
     * adapter empty when addAll throws.
     */
    public void addItems(List<InstallmentsModel> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        this.notifyDataSetChanged();
    }
    /**
     * Appends one row and redraws the whole list.
     */
    public void addItem(InstallmentsModel bean) {
        this.beans.add(bean);
        this.notifyDataSetChanged();
    }

    private void savePaymentTermsApi(){

    }

}
