/*
 * Lists grades, each row with a checkbox, its grade id and a five-column grid of its classes
 * backed by a new SelectClassesAdapter on every bind. Ticking a grade stores the flag on the grade
 * and, when the state really changed, sets all its classes to match. The class grid is shown only
 * while the grade is checked. addItem appends grades, and selectAll sets every grade and class.
 * getSelectedGrades returns this same list, so a selection is read from the flags rather than from
 * a filtered list.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.grade.model.GradeBean;

import java.util.ArrayList;
import java.util.List;

public class SelectGradesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<GradeBean> beans;

    public SelectGradesAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns 0 for every position, so this branch is the one that runs.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout. raw_gradeselect_itemlist, parent, false);
            holder = new MyViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).txt_grade_id.setText(beans.get(position).getGradeId());
            // Keeps this holder from being reused for another position.
            holder.setIsRecyclable(false);
            try {
                ((MyViewHolder) holder).rv_classes.setLayoutManager(new GridLayoutManager(context, 5));

                // A fresh class adapter is made on each bind and loaded from this grade's class
                // list.
                final SelectClassesAdapter classAdapter = new SelectClassesAdapter(context);
                classAdapter.addClassItems(beans.get(position).getClassList());
                ((MyViewHolder) holder).rv_classes.setAdapter(classAdapter);

                ((MyViewHolder) holder).chk_grades.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Classes follow the grade box only when its state actually changes.
                        if (beans.get(position).isChecked() != isChecked) {
                            classAdapter.selectAll(isChecked);
                        }
                        // Next the grade flag is stored, then reapplied to every grade whose id
                        // matches ignoring case. That call also runs notifyDataSetChanged, so all
                        // rows rebind.
                        beans.get(position).setChecked(isChecked);
                        selectAllSections(isChecked, beans.get(position).getGradeId());

                        if (classAdapter != null) {
                            // Reloads the grid from the grade's class list so that flags just
                            // changed by selectAll are shown.
                            classAdapter.addClassItems(beans.get(position).getClassList());
                        }
                        if (isChecked) {
                            ((MyViewHolder) holder).rv_classes.setVisibility(View.VISIBLE);
                        } else {
                            ((MyViewHolder) holder).rv_classes.setVisibility(View.GONE);
                        }
                    }
                });
                // The listener is already attached, so a state change here fires it. Example:
                // stored flag true, box unchecked, setChecked(true) fires with isChecked true.
                // That equals the stored flag, so selectAll is skipped and per-class ticks
                // survive.
                if (beans.get(position).isChecked()) {
                    ((MyViewHolder) holder).chk_grades.setChecked(true);
                    ((MyViewHolder) holder).rv_classes.setVisibility(View.VISIBLE);
                } else {
                    ((MyViewHolder) holder).chk_grades.setChecked(false);
                    ((MyViewHolder) holder).rv_classes.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.grade_id)
        TextView txt_grade_id;
        @BindView(R.id.rv_classes)
        RecyclerView rv_classes;
        @BindView(R.id.chk_grades)
        CheckBox chk_grades;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Appends rather than replaces, so calling this twice with the same list shows each grade
     * twice.
     */
    public void addItem(List<GradeBean> beans) {
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Sets b on every grade and on each of its classes. An exception stops the loop partway,
     * leaving earlier grades changed, is printed, and skips the redraw.
     */
    public void selectAll(boolean b) {

        try {
            for (int i = 0; i < beans.size(); i++) {
                beans.get(i).setChecked(b);
                for (int j = 0; j < beans.get(i).getClassList().size(); j++) {
                    beans.get(i).getClassList().get(j).setChecked(b);
                }
            }

            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Matches ids ignoring case, so "A1" and "a1" are both updated. A null gradeId throws inside
     * the try and is only printed.
     */
    public void selectAllSections(boolean b, String gradeId) {

        try {
            for (int i = 0; i < beans.size(); i++) {
                if (gradeId.equalsIgnoreCase(beans.get(i).getGradeId())) {
                    beans.get(i).setChecked(b);
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns every grade, checked or not, so callers read isChecked on each grade and class to
     * find the selection.
     */
    public List<GradeBean> getSelectedGrades(){
        return beans;
    }

    @Override
    public int getItemViewType(int position) {
        // A single row type is used, which matches the viewType 0 check in onCreateViewHolder.
        return 0;
    }
}
