/*
 * Lists fee payment terms in a RecyclerView and tracks which row the user picked. addItems
 * replaces the list and redraws it. Each bound row shows its one-based number, the term name and a
 * True/False default label, and it is tinted when its position equals selectedPosition. A click
 * stores the new position, redraws every row and passes the clicked term and its position to the
 * fragment's showPamentTermsUi.
 */
package ca.elvenix.SmartSchool.schoolfee.config.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeeTermBean;
import ca.elvenix.SmartSchool.schoolfee.config.fragments.InstallmentsFragment;

import java.util.ArrayList;
import java.util.List;

public class FeePaymentTermsConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<FeeTermBean> beans;
    private InstallmentsFragment fragment;
    /**
     * Starts at NO_POSITION, so no row is tinted until the first click.
     */
    int selectedPosition = RecyclerView.NO_POSITION;

    public FeePaymentTermsConfigAdapter(Context context, InstallmentsFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        // After this point the list is only cleared and refilled in place, never replaced.
        this.beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_fee_payment_terms, parent, false));


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {


        final FeeTermBean bean = beans.get(position);

        if (holder instanceof ItemViewHolder) {
            try {

                // Only the first row's card is set to full opacity here; other rows keep whatever
                // alpha their view already had.
                if (position == 0) {
                    ((ItemViewHolder) holder).card_grade.setAlpha(1f);
                }


                ((ItemViewHolder) holder).txt_sno.setText(String.valueOf(holder.getAdapterPosition() + 1));
                ((ItemViewHolder) holder).txt_fee_payment_term_name.setText(bean.getFeeTermName());

                // For example, a term whose isDefault is true shows "True", and every other term
                // shows "False".
                if (bean != null && bean.isDefault()) {
                    ((ItemViewHolder) holder).txt_default_status.setText("True");
                } else {
                    ((ItemViewHolder) holder).txt_default_status.setText("False");
                }

                holder.itemView.setBackgroundColor(position == selectedPosition
                        ? Color.parseColor("#DFFDFA") : Color.TRANSPARENT);


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The holder's current adapter position is read at click time, not the
                        // bound position, so it still matches the row if rows moved after binding.
                        selectedPosition = holder.getAdapterPosition();
                        // Redrawing all rows removes the tint from the previously selected row,
                        // and the next line tints the clicked view at once.
                        notifyDataSetChanged();
                        ((ItemViewHolder) holder).itemView.setBackgroundColor(Color.parseColor("#DFFDFA"));
                        fragment.showPamentTermsUi(bean, selectedPosition);


                    }
                });


            } catch (Exception e) {
                Toast.makeText(context, context.getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

            }
        }
    }


    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void addItems(List<FeeTermBean> tempItems) {
        beans.clear();
        beans.addAll(tempItems);
        notifyDataSetChanged();
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_fee_payment_term_name)
        TextView txt_fee_payment_term_name;
        @BindView(R.id.txt_default_status)
        TextView txt_default_status;
        @BindView(R.id.txt_sno)
        TextView txt_sno;

        @BindView(R.id.card_grade)
        CardView card_grade;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
