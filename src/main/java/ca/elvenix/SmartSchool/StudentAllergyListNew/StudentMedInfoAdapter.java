/*
 * Shows MedicalInfoBean entries in a RecyclerView, one raw_medical_condition_listitem row per
 * entry. Entries only accumulate, through addItem, which appends them and redraws the whole list.
 * Each bind copies an entry's source, symptom and instructions into the row's text views. Rows
 * come from ItemViewHolder, which binds its widgets and hides the row's edit area.
 */
package ca.elvenix.SmartSchool.StudentAllergyListNew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.sharedmodels.MedicalInfoBean;

import java.util.ArrayList;
import java.util.List;

public class StudentMedInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts empty and grows only through addItem; the position passed to onBindViewHolder indexes
     * into it.
     */
    private List<MedicalInfoBean> beans;

    public StudentMedInfoAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself; parent is
        // still passed so the row's layout params are resolved against it.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_medical_condition_listitem, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position lies in 0..getItemCount()-1, so with three beans only positions 0, 1 and 2 are
        // asked for.
        MedicalInfoBean medicalInfoBean = beans.get(position);

        if (holder instanceof ItemViewHolder) {

            // A null field clears the text the row already holds.
            if (medicalInfoBean.getSource() != null) {
                ((ItemViewHolder) holder).tv_source_item.setText(medicalInfoBean.getSource());
            } else {
                ((ItemViewHolder) holder).tv_source_item.setText("");
            }
            if (medicalInfoBean.getSymptom() != null) {
                ((ItemViewHolder) holder).tv_symptom_item.setText(medicalInfoBean.getSymptom());
            } else {
                ((ItemViewHolder) holder).tv_symptom_item.setText("");
            }
            if (medicalInfoBean.getInstructions() != null) {
                ((ItemViewHolder) holder).tv_instru_item.setText(medicalInfoBean.getInstructions());
            } else {
                ((ItemViewHolder) holder).tv_instru_item.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null; as constructed the list is never null, so this is its
        // size.
        return beans == null ? 0 : beans.size();
    }

    public List<MedicalInfoBean> getBeans() {
        // Returns a copy, so adding to or removing from the returned list leaves the shown rows
        // unchanged; the bean objects themselves are shared.
        return new ArrayList<>(beans);
    }

    public void addItem(List<MedicalInfoBean> beans) {
        // Appends after the existing entries, so passing the same list twice shows each entry
        // twice; a null list throws from addAll.
        this.beans.addAll(beans);
        // Redraws every row, not only the newly added range.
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
        @BindView(R.id.ll_edit_med)
        LinearLayout ll_edit_med;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Hidden when the row is created and never made visible again in this adapter, so the
            // edit and delete icons inside it stay out of sight.
            ll_edit_med.setVisibility(View.GONE);
        }
    }
}
