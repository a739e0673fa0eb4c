/*
 * Lists grade levels with their total fees and keeps one grade selected, reporting it to the
 * fragment through showGradeLevelUI. A grade id passed to the constructor chooses the first
 * selection: the first bound row whose grade id matches it, ignoring case, is selected, and the id
 * is then dropped. After that, selectedPosition decides which row is drawn at full opacity with
 * the highlight color. A click moves the selection and redraws all rows.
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
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.schoolfee.config.fragments.GradeLevelFragment;
import ca.elvenix.SmartSchool.server.GetGradeLevelFeeitems;

import java.util.ArrayList;
import java.util.List;

public class GradesListAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GetGradeLevelFeeitems.GradeLevelList> beans;
    private GradeLevelFragment fragment;
    /**
     * Defaults to the first row, so without a matching id the grade at position 0 is selected.
     */
    int selectedPosition = 0;
    /**
     * Holds a grade id still waiting to be selected; it is set to null once matched or when the
     * user clicks a row.
     */
    String id;

    public GradesListAdapters(Context context, GradeLevelFragment fragment, String id) {
        this.context = context;
        this.fragment = fragment;
        this.id = id;
        this.beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).
                inflate(R.layout.raw_grade_fee, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {


        final GetGradeLevelFeeitems.GradeLevelList bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            try {

                // This alpha is overwritten by the selection checks below in every case.
                if (position == 0) {
                    ((ItemViewHolder) holder).card_grade.setAlpha(1f);
                }
                ((ItemViewHolder) holder).txtGrade.setText(bean.getGradeId());
                ((ItemViewHolder) holder).txt_fee_total.setText(String.valueOf(bean.getTotalFee()));

                if (id != null) {
                    if (bean.getGradeId().equalsIgnoreCase(id)) {
                        ((ItemViewHolder) holder).card_grade.setAlpha(1f);
                        // showGradeLevelUI runs whenever the selected row is bound, so each redraw
                        // reports the selection again, not only a click.
                        fragment.showGradeLevelUI(bean);
                        holder.itemView.setBackgroundColor(Color.parseColor("#DFFDFA"));
                        selectedPosition = position;
                        // Clearing the id makes later binds use selectedPosition. For example,
                        // with id "G2" and rows G1, G2, G3, row G1 is dimmed, G2 is selected at
                        // position 1, and G3 is dimmed because 2 differs from selectedPosition.
                        id = null;

                    } else {
                        ((ItemViewHolder) holder).card_grade.setAlpha(0.5f);
                        // Unselected rows are drawn at half opacity on the white resource color.
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }
                } else {
                    if (selectedPosition == position) {
                        ((ItemViewHolder) holder).card_grade.setAlpha(1f);
                        fragment.showGradeLevelUI(bean);
                        holder.itemView.setBackgroundColor(Color.parseColor("#DFFDFA"));

                    } else {
                        ((ItemViewHolder) holder).card_grade.setAlpha(0.5f);
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));

                    }
                }


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedPosition = holder.getAdapterPosition();
                        // The id is dropped so a redraw cannot move the selection back to the
                        // constructor's grade.
                        id = null;
                        notifyDataSetChanged();
                        {
                            // The fragment hears about the clicked grade here, and again when the
                            // redraw rebinds that row.
                            fragment.showGradeLevelUI(bean);
                        }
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

    public void addItems(List<GetGradeLevelFeeitems.GradeLevelList> tempItems) {
        beans.clear();
        beans.addAll(tempItems);
        notifyDataSetChanged();
    }

    public void addSingleItem(GetGradeLevelFeeitems.GradeLevelList bean) {
        beans.add(bean);
        // The list is reassigned to the result of Utility.sortGradess before the redraw.
        beans = Utility.sortGradess(beans);
        notifyDataSetChanged();
    }

    public List<GetGradeLevelFeeitems.GradeLevelList> getItems() {
        return beans;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_grade_level_fee)
        TextView txtGrade;
        @BindView(R.id.card_grade)
        CardView card_grade;


        @BindView(R.id.txt_fee_total)
        TextView txt_fee_total;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
