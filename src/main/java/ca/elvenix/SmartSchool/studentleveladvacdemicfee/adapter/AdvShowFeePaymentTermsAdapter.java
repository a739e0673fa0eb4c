/*
 * Renders fee payment terms as rows showing the term name, instalment name, total, discount and
 * final amount. The list starts empty and changes through addItem (append), addItems (replace) and
 * the index-based mutators, each of which redraws all rows. A row's discount button calls
 * setupTermDiscountUI with that row's FeePaymentTerm and current position, on the fragment if one
 * was given and otherwise on the activity. A row whose remaining amount is exactly zero gets a
 * highlight colour, a blanked unclickable button and a toast on tap. Other rows get back the
 * holder's saved default background, since holders are recycled.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.activity.AdvStudentLeveFeeActivity;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments.AdvFeePaymentTermsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists fee payment terms with their discount columns. Taps on the discount button go to the
 * AdvFeePaymentTermsFragment or AdvStudentLeveFeeActivity given at construction.
 */
public class AdvShowFeePaymentTermsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<FeePaymentTerm> dueDateBeans;

    private static final int VIEW_ITEM = 0;
    private AdvFeePaymentTermsFragment advFeePaymentTermsFragment;
    private AdvStudentLeveFeeActivity advStudentLeveFeeActivity;
    private double feeTotal;


    public AdvShowFeePaymentTermsAdapter(Context context, AdvFeePaymentTermsFragment advFeePaymentTermsFragment) {
        this.context = context;
        dueDateBeans = new ArrayList<>();
        this.advFeePaymentTermsFragment = advFeePaymentTermsFragment;
    }

    public AdvShowFeePaymentTermsAdapter(Context context, AdvStudentLeveFeeActivity advStudentLeveFeeActivity) {
        // Delegates with a null fragment, which sends button clicks to the activity instead.
        this(context, (AdvFeePaymentTermsFragment) null);
        this.advStudentLeveFeeActivity = advStudentLeveFeeActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.advstudent_payterm_item_with_disc, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Fetched before the try block, so a bad position throws IndexOutOfBoundsException
        // uncaught.
        final FeePaymentTerm bean = dueDateBeans.get(position);
        if (holder instanceof ItemViewHolder) {
            try {
                ((ItemViewHolder) holder).txt_fee_amount_student.setText(String.valueOf(bean.getTotalAmount()));

                // Both names fall back to empty text so a recycled row keeps none of its old
                // names.
                if (bean != null && bean.getFeeTermName() != null)
                    ((ItemViewHolder) holder).txt_payment_term.setText(bean.getFeeTermName());
                else
                    ((ItemViewHolder) holder).txt_payment_term.setText("");
                if (bean != null && bean.getPaymentTermName() != null)
                    ((ItemViewHolder) holder).txt_installments.setText(bean.getPaymentTermName());
                else
                    ((ItemViewHolder) holder).txt_installments.setText("");

                ((ItemViewHolder) holder).btn_add_term_disc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The fragment takes priority. The position is read at click time, so it
                        // follows moves since binding, and it is NO_POSITION (-1) if the row has
                        // been removed.
                        if (advFeePaymentTermsFragment != null)
                            advFeePaymentTermsFragment.setupTermDiscountUI(bean, holder.getAdapterPosition());
                        else
                            advStudentLeveFeeActivity.setupTermDiscountUI(bean, holder.getAdapterPosition());
                    }
                });

                ((ItemViewHolder) holder).txt_final_fee.setText(String.valueOf(bean.getAmount()));

                // Only positive discounts are printed. Zero or negative values show "0".
                if (bean != null && bean.getDiscountAmount() > 0) {
                    ((ItemViewHolder) holder).txt_discount_perc.setText(String.valueOf(bean.getDiscountAmount()));
                } else {
                    ((ItemViewHolder) holder).txt_discount_perc.setText("0");
                }

                // Nothing left to pay: the discount button is disabled and the row highlighted
                if (bean.getRemainingAmount() == 0) {
                    ((ItemViewHolder) holder).btn_add_term_disc.setText("  ");
                    ((ItemViewHolder) holder).btn_add_term_disc.setClickable(false);

                    // setClickable(false) above runs after setOnClickListener, which itself makes
                    // the view clickable, so that order matters.
                    holder.itemView.setBackgroundColor(Color.parseColor("#DFFDFA"));

                    // On a fully paid row, a tap anywhere explains why the discount button does
                    // nothing.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Toast.makeText(context, "Already Discount Applied", Toast.LENGTH_LONG).show();
                        }
                    });

                } else {
                    ((ItemViewHolder) holder).btn_add_term_disc.setText(context.getString(R.string.add_discount));
                    ((ItemViewHolder) holder).btn_add_term_disc.setVisibility(View.VISIBLE);
                    // Each row gets a fresh drawable from the state saved when the holder was
                    // created, so a recycled highlighted row loses its colour. The button is
                    // clickable again because setOnClickListener re-enables it on every bind.
                    Drawable.ConstantState defaultBackground = ((ItemViewHolder) holder).defaultBackground;
                    holder.itemView.setBackground(defaultBackground != null ? defaultBackground.newDrawable() : null);
                    // Removing the listener stops the "already applied" toast from following a
                    // recycled row.
                    holder.itemView.setOnClickListener(null);
                }
            } catch (Exception e) {
                // Failures while binding are shown as a toast rather than thrown.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Returns feeTotal × percentage / 100 as text. For example, a feeTotal of 2000 and 50 give
     * "1000.0".
     */
    public String percentageConverter(double percentage){
        return String.valueOf(feeTotal * (percentage/100));
    }

    @Override
    public int getItemCount() {
        return dueDateBeans == null ? 0 : dueDateBeans.size();
    }

    public List<FeePaymentTerm> getallFeedetails() {
        return dueDateBeans;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.txt_payment_term)
        TextView txt_payment_term;
        @BindView(R.id.txt_installments)
        TextView txt_installments;
        @BindView(R.id.txt_fee_amount_student)
        TextView txt_fee_amount_student;
        @BindView(R.id.btn_add_term_disc)
        TextView btn_add_term_disc;
        @BindView(R.id.txt_discount_perc)
        TextView txt_discount_perc;
        @BindView(R.id.txt_final_fee)
        TextView txt_final_fee;
        /**
         * Captured once at creation, before any highlight, so later binds can restore it. It is
         * null when the row root has no background.
         */
        Drawable.ConstantState defaultBackground;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultBackground = view.getBackground() != null ? view.getBackground().getConstantState() : null;
        }
    }

    /**
     * Appends without clearing, unlike addItems below.
     */
    public void addItem(List<FeePaymentTerm> list) {
        this.dueDateBeans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents. A null list throws after the clear, leaving the list empty.
     */
    public void addItems(List<FeePaymentTerm> list) {
        this.dueDateBeans.clear();
        this.dueDateBeans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException outside 0..size-1 and redraws every row.
     */
    public void updateSingleItem(FeePaymentTerm bean, int position) {
        this.dueDateBeans.set(position, bean);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        this.dueDateBeans.remove(position);
        notifyDataSetChanged();
    }

    public void addSingleItem(FeePaymentTerm bean) {
        this.dueDateBeans.add(bean);
        notifyDataSetChanged();
    }

    public void clear() {
        dueDateBeans.clear();
        notifyDataSetChanged();
    }

    public List<FeePaymentTerm> getItems() {
        return dueDateBeans;
    }


}
