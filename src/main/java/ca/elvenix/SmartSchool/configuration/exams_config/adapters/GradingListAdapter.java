/*
 * Lists grading tables by name and tracks one selected row. Tapping a row records its position,
 * asks the fragment to show that table through showGradingUI, and redraws all rows. After the
 * redraw the selected row is fully opaque on a light tint, and the others are half transparent on
 * white. addSingleItem appends a table and selects it. addItems replaces the list but keeps the
 * current index.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.adapters;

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
import ca.elvenix.SmartSchool.configuration.exams_config.ExamsConfigFragment;
import ca.elvenix.SmartSchool.configuration.exams_config.models.SchoolGradingBean;

import java.util.ArrayList;
import java.util.List;

public class GradingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SchoolGradingBean> beans;
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted as soon as data arrives. addItems leaves it
     * unchanged.
     */
    int selectedPosition = 0;
    private ExamsConfigFragment fragment;
    public GradingListAdapter(Context context, ExamsConfigFragment fragment) {

        this.context = context;
        this.fragment = fragment;
        beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v=LayoutInflater.from(context).inflate(R.layout.raw_grade_listt, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        final SchoolGradingBean bean=beans.get(position);

        if (holder instanceof ItemViewHolder) {
            try {

                if(position == 0){

                    ((ItemViewHolder) holder).card_grade.setAlpha(1f);

                }
                ((ItemViewHolder) holder).txt_grade_name.setText(bean.getGradingName());

                // Every rebind sets both alpha and background, so a recycled view never keeps the
                // highlight of the row it showed before.
                if (selectedPosition == position) {
                       ((ItemViewHolder)holder).card_grade.setAlpha(1f);
                        holder.itemView.setBackgroundColor(Color.parseColor("#DFFDFA"));
                }
                else {
                    ((ItemViewHolder)holder).card_grade.setAlpha(0.5f);
                    holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                            // The index is the position from bind time. The full redraw that
                            // follows rebinds every row with fresh listeners.
                            selectedPosition = position;
                            fragment.showGradingUI(bean);
                            notifyDataSetChanged();
                    }
                });


            } catch (Exception e) {
                // A failure while binding shows a short toast instead of propagating.
                Toast.makeText(context, context.getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns true whenever at least one table is present, whatever selectedPosition holds.
     */
    public boolean isSelected(){

        if (beans.size() > 0) return true;
        else return false;
    }

    @Override
    public int getItemCount() {
        return beans==null ? 0 : beans.size();
    }


    public void addItems(List<SchoolGradingBean> beans) {

        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();

    }

    public void addSingleItem(final SchoolGradingBean bean) {

        beans.add(bean);
        // Selects the appended row. For example, with three tables, adding one makes the size 4
        // and selectedPosition 3.
        selectedPosition = beans.size()-1;
        notifyDataSetChanged();

    }


    public List<SchoolGradingBean> getItems() {

        return beans;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_grade_name)
        TextView txt_grade_name;
        @BindView(R.id.card_grade)
        CardView card_grade;

        public ItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }
}
