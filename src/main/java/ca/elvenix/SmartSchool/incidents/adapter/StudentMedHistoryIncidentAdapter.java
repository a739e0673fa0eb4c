/*
 * Feeds a RecyclerView from an internal list that starts empty and only grows through addItem.
 * Each row is inflated from raw_medical_condition_listitem, and ButterKnife fills its views inside
 * ItemViewHolder. onBindViewHolder then fills those views from the entry at that position. Taps
 * report the row's current adapter position to the RecyclerviewClickListener.
 */
package ca.elvenix.SmartSchool.incidents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.userinfo.student.add.adapter.RecyclerviewClickListener;
import ca.elvenix.SmartSchool.userinfo.student.adapter.StudentMedHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * The student's allergies and other medical conditions shown beside an incident: type, source,
 * symptom and instructions. The rows are read-only, so their edit and delete icons are hidden; a
 * tap on a row is passed to the listener.
 */
public class StudentMedHistoryIncidentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;
    /**
     * May be null, in which case taps are ignored.
     */
    private RecyclerviewClickListener clickListener;
    private List<StudentMedHistory> beans;

    public StudentMedHistoryIncidentAdapter(Context context, RecyclerviewClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is passed
        // only so the layout's params are applied.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_medical_condition_listitem, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        StudentMedHistory bean = beans.get(position);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Each text is set on every bind, as empty for a null value, so a recycled row never keeps
        // the previous entry's text.
        itemViewHolder.tv_type_item.setText(bean.getType() != null ? bean.getType() : "");
        itemViewHolder.tv_source_item.setText(bean.getSource() != null ? bean.getSource() : "");
        itemViewHolder.tv_symptom_item.setText(bean.getSymptom() != null ? bean.getSymptom() : "");
        itemViewHolder.tv_instru_item.setText(bean.getInstructions() != null ? bean.getInstructions() : "");
        // Hidden on every bind; nothing in this adapter shows them again.
        itemViewHolder.img_medhistory.setVisibility(View.GONE);
        itemViewHolder.img_delete_medhistory.setVisibility(View.GONE);
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // getAdapterPosition() is read at tap time rather than captured at bind, so
                    // the index matches the list after later changes. It is
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    clickListener.oneditClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends the entries.
     */
    public void addItem(List<StudentMedHistory> list) {
        // Earlier entries stay, so passing the same list twice shows each entry twice; a null list
        // throws NullPointerException.
        beans.addAll(list);
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type_item)
        TextView tv_type_item;
        @BindView(R.id.tv_source_item)
        TextView tv_source_item;
        @BindView(R.id.tv_symptom_item)
        TextView tv_symptom_item;
        @BindView(R.id.tv_instru_item)
        TextView tv_instru_item;
        @BindView(R.id.img_edit_medhistory)
        ImageView img_medhistory;
        @BindView(R.id.img_delete_medhistory)
        ImageView img_delete_medhistory;

        ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields. The returned Unbinder is not kept, so these views are
            // never unbound.
            ButterKnife.bind(this, itemView);
        }
    }
}
