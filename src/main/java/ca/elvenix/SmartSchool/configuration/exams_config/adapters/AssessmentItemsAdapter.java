/*
 * Backs a RecyclerView list of course entries from an AssessmentBean. Each row is inflated from
 * the assessments_item layout and exposes edit and delete icons plus grading, max-marks,
 * course-name and course-skill texts. The adapter owns one mutable list: addItems replaces its
 * contents, addItem appends, clear empties it, and each one calls notifyDataSetChanged so the
 * whole list redraws. getItems returns that same list object.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.configuration.exams_config.models.AssessmentBean;

import java.util.ArrayList;
import java.util.List;

public class AssessmentItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private LayoutInflater inflater;
    private List<AssessmentBean.Course> beans;
    private Context context;

    public AssessmentItemsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.beans = new ArrayList<>();
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches holder views itself; the cast
        // assumes the layout's root is a ViewGroup.
        ViewGroup group = (ViewGroup) inflater.inflate(R.layout.assessments_item, parent, false);
        return new ItemViewHolder(group);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            if (holder instanceof AssessmentItemsAdapter.ItemViewHolder) {
                final AssessmentBean.Course model = beans.get(position);

            }
        } catch (Exception e) {

        }
    }


    public List<AssessmentBean.Course> getItems() {
        return beans;
    }

    /**
     * Replaces rather than appends, so passing an empty list leaves the adapter with no rows.
     */
    public void addItems(List<AssessmentBean.Course> data) {
        beans.clear();
        beans.addAll(data);
        notifyDataSetChanged();
    }

    public void addItem(AssessmentBean.Course data) {
        beans.add(data);
        notifyDataSetChanged();
    }




    /**
     * Empties the list and redraws, leaving getItemCount at 0.
     */
    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_edit_asses_item)
        ImageView iv_edit_asses_item;
        @BindView(R.id.iv_delete_asses_item)
        ImageView iv_delete_asses_item;
        @BindView(R.id.txt_grading_asses)
        TextView txt_grading_asses;
        @BindView(R.id.txt_max_marks_asses)
        TextView txt_max_marks_asses;
        @BindView(R.id.txt_coursename_asses)
        TextView txt_coursename_asses;
        @BindView(R.id.txt_courseskill_asses)
        TextView txt_courseskill_asses;


        /**
         * ButterKnife.bind fills the annotated fields from v; they stay null until this call
         * returns.
         */
        public ItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);


        }
    }
}
