/*
 * Shows a list of school years in a RecyclerView, with each row giving the year, its start and end
 * dates, and a marker that appears only for the active year. Rows are created from
 * raw_acadamic_year and filled through ItemViewHolder, whose fields ButterKnife sets through the
 * generated binding. The list only grows through addItems. Tapping a row's overflow icon passes
 * that row's year to the owning fragment's showYearOptions.
 */
package ca.elvenix.SmartSchool.acadamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.acadamic.AcadamicYearFragment;
import ca.elvenix.SmartSchool.grade.adapter.ClassAdapter;
import ca.elvenix.SmartSchool.server.ActiveYearParams;

import java.util.ArrayList;
import java.util.List;

public class AcadamicYearAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ClassAdapter adapter;
    private List<ActiveYearParams> beans;
    private int gridCount;
    private AcadamicYearFragment fragment;
    public AcadamicYearAdapter(Context context, AcadamicYearFragment fragment) {
        this.context = context;
        this.gridCount = gridCount;
        this.fragment = fragment;
        // The list starts empty, so the RecyclerView shows no rows until addItems is called.
        this.beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.raw_acadamic_year, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Declared final so the click listener below captures this row's year rather than a later
        // one.
        final ActiveYearParams bean = beans.get(position);

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.txtYear.setText(bean.getSchoolYear());
            itemViewHolder.txtYearEndDate.setText(bean.getYearEndDate());
            itemViewHolder.txtYearStartDate.setText(bean.getYearStartDate());

            // The null check guards equalsIgnoreCase. "ACTIVE", "active" and "Active" all show the
            // marker, while null or any other value hides it. GONE is set explicitly because a
            // recycled holder may still be VISIBLE from an earlier row.
            if((bean.getStatus()!=null) && bean.getStatus().equalsIgnoreCase("ACTIVE")){
                itemViewHolder.status.setVisibility(View.VISIBLE);
            }else {
                itemViewHolder.status.setVisibility(View.GONE);
            }

            // Each bind replaces the previous listener, so a recycled row reports its current year
            // and not the one it showed before.
            itemViewHolder.imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.showYearOptions(bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends rather than replaces, so passing the same years twice lists them twice. A null list
     * throws from addAll. Every row is redrawn afterwards.
     */
    public void addItems(List<ActiveYearParams> beans) {
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }



    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_year)
        TextView txtYear;
        @BindView(R.id.txt_year_start_date)
        TextView txtYearStartDate;
        @BindView(R.id.txt_year_end_date)
        TextView txtYearEndDate;
        @BindView(R.id.card_grade)
        CardView cardGrade;
        @BindView(R.id.img_more)
        ImageView imgMore;
        @BindView(R.id.status)
        View status;

        public ItemViewHolder(View view) {
            super(view);
            // Fills the annotated fields below, and each must exist in the inflated row or the
            // lookup fails.
            ButterKnife.bind(this, view);
        }
    }


}
