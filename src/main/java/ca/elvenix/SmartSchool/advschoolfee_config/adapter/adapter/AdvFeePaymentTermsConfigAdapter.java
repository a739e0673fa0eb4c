/*
 * Shows the available FeeTermBean payment terms as a single-selection list. Each row from
 * raw_fee_payment_terms shows a one-based number, the term name, and True or False from isDefault.
 * Tapping a row stores its index in selectedPosition and redraws the whole list, so only that row
 * carries the highlight colour. The term and index are then passed to
 * AdvInstallmentsFragment.showPamentTermsUi. The selection is held only as an index, so it is tied
 * to a row position rather than to a particular term.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.adapter;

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
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.fragments.AdvInstallmentsFragment;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeeTermBean;

import java.util.ArrayList;
import java.util.List;

public class AdvFeePaymentTermsConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created in the constructor and refilled only by addItems, which replaces its contents.
     */
    private List<FeeTermBean> beans;
    private Context context;
    private AdvInstallmentsFragment fragment;
    /**
     * Index of the last tapped row, the one bind highlights. No row is tapped at first, and
     * addItems does not reset it.
     */
    int selectedPosition = RecyclerView.NO_POSITION;

    public AdvFeePaymentTermsConfigAdapter(Context context, AdvInstallmentsFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.beans = new ArrayList();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.raw_fee_payment_terms, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final FeeTermBean bean = this.beans.get(position);

        if (holder instanceof ItemViewHolder) {
            try {
                final ItemViewHolder ih = (ItemViewHolder) holder;
                // Alpha is set only for the first row; no other branch here changes the card's
                // alpha.
                if (position == 0) {
                    ih.card_grade.setAlpha(1.0f);
                }
                // The background is set in both branches because holders are recycled. Without the
                // TRANSPARENT branch, a reused row would keep the highlight of the row it showed
                // before.
                if (position == this.selectedPosition) {
                    holder.itemView.setBackgroundColor(Color.parseColor("#DFFDFA"));
                } else {
                    holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                }
                ih.txt_sno.setText(String.valueOf(holder.getAdapterPosition() + 1));
                ih.txt_fee_payment_term_name.setText(bean.getFeeTermName());
                // Only a non-null bean whose isDefault is true shows True; every other case shows
                // False.
                if (bean != null && bean.isDefault()) {
                    ih.txt_default_status.setText("True");
                } else {
                    ih.txt_default_status.setText("False");
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View view) {
                        // The redraw is requested before the tapped view is coloured. The colour
                        // is applied to that view directly, and onBindViewHolder sets each row's
                        // background from selectedPosition.
                        AdvFeePaymentTermsConfigAdapter.this.selectedPosition = holder.getAdapterPosition();
                        AdvFeePaymentTermsConfigAdapter.this.notifyDataSetChanged();
                        holder.itemView.setBackgroundColor(Color.parseColor("#DFFDFA"));
                        // The fragment receives the index that was just stored, so it matches the
                        // row now highlighted.
                        AdvFeePaymentTermsConfigAdapter.this.fragment.showPamentTermsUi(bean, AdvFeePaymentTermsConfigAdapter.this.selectedPosition);
                    }
                });

            } catch (Exception e) {
                // Failures show a generic localized message rather than the exception text, and
                // the row may be left partly filled.
                Toast.makeText(this.context, this.context.getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public int getItemCount() {
        List<FeeTermBean> list = this.beans;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Clears first and then copies the given terms, so the adapter does not keep the caller's
     * list. A null argument throws from addAll after the old terms are gone.
     */
    public void addItems(List<FeeTermBean> addTerms) {
        this.beans.clear();
        this.beans.addAll(addTerms);
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_grade)
        CardView card_grade;

        @BindView(R.id.txt_default_status)
        TextView txt_default_status;

        @BindView(R.id.txt_fee_payment_term_name)
        TextView txt_fee_payment_term_name;

        @BindView(R.id.txt_sno)
        TextView txt_sno;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
