/*
 * Shows grade-level fee rows, each with a grade id and a total fee, in a RecyclerView, and keeps
 * exactly one row highlighted as the selection, reporting that row's bean to the fragment through
 * showGradeLevelUI. The first selection can come from a grade id passed to the constructor: the
 * first bound row whose id matches takes it and the id is cleared. After that, selectedPosition
 * alone decides which row is lit. A tap moves selectedPosition and rebinds every row. addItems
 * replaces the contents, while addSingleItem appends, re-sorts and keeps the highlight on the same
 * bean.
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
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.fragments.AdvGradeLevelFragment;
import ca.elvenix.SmartSchool.server.GetGradeLevelFeeitems;

import java.util.ArrayList;
import java.util.List;

public class AdvGradeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GetGradeLevelFeeitems.GradeLevelList> beans;
    private AdvGradeLevelFragment fragment;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is lit when no grade id is
     * given.
     */
    int selectedPosition = 0;
    /**
     * Grade id to preselect. It becomes null once a row matches it or after any tap, and from then
     * on selectedPosition takes over.
     */
    String id;


    public AdvGradeListAdapter(Context context, AdvGradeLevelFragment fragment, String id) {
        this.context = context;
        this.fragment = fragment;
        this.id = id;
        this.beans = new ArrayList<>();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.raw_grade_fee, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {


        final GetGradeLevelFeeitems.GradeLevelList bean = beans.get(position);


        if (holder instanceof AdvGradeListAdapter.ItemViewHolder) {

            try {


                if (position == 0) {
                    ((ItemViewHolder) holder).card_grade.setAlpha(1f);
                }


                ((ItemViewHolder) holder).txtGrade.setText(bean.getGradeId());
                ((ItemViewHolder) holder).txt_fee_total.setText(String.valueOf(bean.getTotalFee()));


                // a preselected grade id takes precedence over the selected position, once
                if (id != null) {

                    // The match ignores case. Rows bound before the match are drawn dimmed, and
                    // the matching row then sets selectedPosition to its own index.
                    if (bean.getGradeId().equalsIgnoreCase(id)) {

                        ((ItemViewHolder) holder).card_grade.setAlpha(1f);
                        // The fragment is told about the preselected grade as soon as its row is
                        // bound.
                        fragment.showGradeLevelUI(bean);
                        holder.itemView.setBackgroundColor(Color.parseColor("#DFFDFA"));
                        selectedPosition = position;
                        id = null;


                    } else {
                        ((ItemViewHolder) holder).card_grade.setAlpha(.5f);
                        // White background for unselected rows, so a recycled view that was
                        // highlighted does not keep the tint.
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }


                } else {

                    if (selectedPosition == position) {
                        ((ItemViewHolder) holder).card_grade.setAlpha(1f);
                        // This runs on every bind of the selected row, so the fragment is told
                        // again whenever that row is rebound, for example after
                        // notifyDataSetChanged or when it scrolls back into view.
                        fragment.showGradeLevelUI(bean);
                        holder.itemView.setBackgroundColor(Color.parseColor("#DFFDFA"));
                    } else {
                        ((ItemViewHolder) holder).card_grade.setAlpha(.5f);
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }
                }


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The holder's current adapter position is read instead of the bound
                        // position, since the row may have moved since binding. If RecyclerView
                        // reports NO_POSITION (-1), no row matches and none is lit.
                        selectedPosition = holder.getAdapterPosition();
                        id = null;
                        // The full rebind dims the old row and lights the new one. Binding the new
                        // row also calls showGradeLevelUI.
                        notifyDataSetChanged();
                        fragment.showGradeLevelUI(bean);
                    }
                });


            } catch (Exception e) {
                // Any exception while binding shows a generic message, and the row keeps whatever
                // was set before the failure.
                Toast.makeText(context, context.getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
            }

        }

    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }


    /**
     * The contents are replaced in the existing list. selectedPosition is not reset, so the same
     * index stays highlighted against the new data.
     */
    public void addItems(List<GetGradeLevelFeeitems.GradeLevelList> items) {
        beans.clear();
        beans.addAll(items);
        notifyDataSetChanged();
    }

    public void addSingleItem(GetGradeLevelFeeitems.GradeLevelList item) {
        // The selected bean is captured before sorting so the highlight can follow it. For
        // example, if the selection is at index 2 and the new item sorts to index 0, indexOf finds
        // the bean at 3 and selectedPosition becomes 3.
        GetGradeLevelFeeitems.GradeLevelList selected =
                selectedPosition >= 0 && selectedPosition < beans.size() ? beans.get(selectedPosition) : null;
        beans.add(item);
        // beans is reassigned to whatever sortGradess returns, so a list obtained earlier from
        // getItems may no longer be the adapter's list.
        beans = Utility.sortGradess(beans);
        if (selected != null) {
            int index = beans.indexOf(selected);
            if (index >= 0) {
                selectedPosition = index;
            }
        }
        notifyDataSetChanged();
    }

    public List<GetGradeLevelFeeitems.GradeLevelList> getItems() {
        return beans;
    }

    /**
     * Row holder whose annotated fields are filled by ButterKnife.bind from the raw_grade_fee
     * layout.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_grade_level_fee)
        TextView txtGrade;
        @BindView(R.id.txt_fee_total)
        TextView txt_fee_total;

        @BindView(R.id.card_grade)
        CardView card_grade;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
