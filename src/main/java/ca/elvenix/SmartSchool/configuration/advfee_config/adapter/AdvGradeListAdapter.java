/*
 * Lists grade levels with their fee totals, highlights the selected row and dims the others, and
 * tells the fragment to show the selected grade. A grade id passed to the constructor picks the
 * first selection. Once that id has matched, or after any tap, the selection follows
 * selectedPosition, which a tap sets. Items arrive through addItems or addSingleItem, and getItems
 * returns the live list.
 */
package ca.elvenix.SmartSchool.configuration.advfee_config.adapter;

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
import ca.elvenix.SmartSchool.configuration.advfee_config.ADVVFeeConfigFragment;
import ca.elvenix.SmartSchool.server.GetGradeLevelFeeitems;

import java.util.ArrayList;
import java.util.List;

public class AdvGradeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GetGradeLevelFeeitems.GradeLevelList> beans;
    private ADVVFeeConfigFragment fragment;
     /**
      * Index of the highlighted row. It starts at 0, so the first row is selected when no grade id
      * is given.
      */
     int selectedPosition = 0;
    /**
     * Grade id to select on first bind, matched ignoring case; it is cleared once it matches or
     * after any tap.
     */
    String id;

    public AdvGradeListAdapter(Context context,ADVVFeeConfigFragment fragment,String id) {
        this.context = context;
        this.fragment = fragment;
        this.id = id;
        beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_grade_fee, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final GetGradeLevelFeeitems.GradeLevelList bean = beans.get(position);

        if (holder instanceof ItemViewHolder) {
            try {
                if (position == 0) {
                    ((ItemViewHolder) holder).card_grade.setAlpha(1f);
                }
                ((ItemViewHolder) holder).txtGrade.setText(bean.getGradeId());
                ((ItemViewHolder) holder).txt_fee_total.setText(String.valueOf(bean.getTotalFee()));

                // A preset grade id selects its row once; afterwards the selected position decides
                if (id != null) {
                    if (bean.getGradeId().equalsIgnoreCase(id)) {
                        ((ItemViewHolder) holder).card_grade.setAlpha(1f);
                        // showGradeLevelUI runs during binding, so it runs again each time the
                        // selected row is rebound, for example after notifyDataSetChanged.
                        fragment.showGradeLevelUI(bean);
                        holder.itemView.setBackgroundColor(Color.parseColor("#DFFDFA"));
                        selectedPosition = position;
                        id = null;
                    } else {
                        ((ItemViewHolder) holder).card_grade.setAlpha(0.5f);
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }

                } else {
                    if (selectedPosition == position) {
                        ((ItemViewHolder) holder).card_grade.setAlpha(1f);
                        fragment.showGradeLevelUI(bean);
                        holder.itemView.setBackgroundColor(Color.parseColor("#DFFDFA"));

                    }else{
                        ((ItemViewHolder) holder).card_grade.setAlpha(0.5f);
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }


                }


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Takes the holder's current position rather than the bound one, then
                        // rebinds every row so the old highlight is cleared.
                        selectedPosition = holder.getAdapterPosition();
                        id = null;
                        notifyDataSetChanged();


                        fragment.showGradeLevelUI(bean);
                    }
                });

            } catch (Exception e) {
                // Any failure while binding shows a generic toast and can leave the row only
                // partly set.
                Toast.makeText(context, context.getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
            }

        }

    }


    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces all grades but keeps selectedPosition, so the same index stays highlighted.
     */
    public void addItems(List<GetGradeLevelFeeitems.GradeLevelList> list) {
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }


    public void addSingleItem(GetGradeLevelFeeitems.GradeLevelList bean) {
        beans.add(bean);
        notifyDataSetChanged();
    }


    /**
     * Returns the live list, not a copy.
     */
    public List<GetGradeLevelFeeitems.GradeLevelList> getItems() {
        return beans;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_grade_level_fee)
        TextView txtGrade;
        @BindView(R.id.txt_fee_total)
        TextView txt_fee_total;
        @BindView(R.id.card_grade)
        CardView card_grade;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
