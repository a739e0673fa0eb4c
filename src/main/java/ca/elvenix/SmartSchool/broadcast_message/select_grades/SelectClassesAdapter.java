/*
 * Shows one checkbox row per class, labelled with its section id, and keeps each box in step with
 * the isChecked flag on the class object. The adapter keeps its own list, which addClassItems
 * replaces and selectAll rewrites, and both redraw every row. ArrayList.addAll copies references,
 * so ticking a box sets the flag on the very objects the caller passed in.
 */
package ca.elvenix.SmartSchool.broadcast_message.select_grades;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.grade.model.GradeBean;

import java.util.ArrayList;
import java.util.List;

public class SelectClassesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<GradeBean.ClassBean> beans;

    public SelectClassesAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_classselect_itemlist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            // A holder marked non-recyclable is not handed back for reuse at another position.
            holder.setIsRecyclable(false);
            ((MyViewHolder) holder).txt_class_id.setText(beans.get(position).getSectionId());
            // The box is set from the stored flag before this bind's listener is attached.
            if (beans.get(position).isChecked()) {
                ((MyViewHolder) holder).chk_class.setChecked(true);
            } else {
                ((MyViewHolder) holder).chk_class.setChecked(false);
            }
            ((MyViewHolder) holder).chk_class.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // This uses the position captured at bind time and updates only that class
                    // object, without a redraw.
                    beans.get(position).setChecked(isChecked);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // Yields 0 rather than throwing if beans has been set to null.
        return beans == null ? 0 : beans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.class_id)
        TextView txt_class_id;
        @BindView(R.id.chk_class)
        CheckBox chk_class;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Clears and then copies, so a second call does not accumulate rows. A null list throws after
     * the clear, which leaves the adapter empty.
     */
    public void addClassItems(List<GradeBean.ClassBean> list) {
        this.beans.clear();
        this.beans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Writes b to every class and redraws. An exception is swallowed and skips the redraw.
     */
    public void selectAll(boolean b) {
        try {
            for (int i = 0; i < beans.size(); i++) {
                if (b) {
                    beans.get(i).setChecked(true);
                } else {
                    beans.get(i).setChecked(false);
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }
}
