/*
 * Shows a list of subjects in a RecyclerView, one raw_subject row per entry. Rows are built by
 * onCreateViewHolder, whose holder binds its widgets at construction, then filled in
 * onBindViewHolder from the matching list entry. The list only grows, through addItems. Tapping a
 * row's more icon hands the icon, the row's current position and its entry back to the owning
 * SubjectActivity.
 */
package ca.elvenix.SmartSchool.subject.adapter;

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
import ca.elvenix.SmartSchool.grade.adapter.ClassAdapter;
import ca.elvenix.SmartSchool.server.AddSubjectParams;
import ca.elvenix.SmartSchool.subject.SubjectActivity;

import java.util.ArrayList;
import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AddSubjectParams> beans;
    private Context context;
    private int gridCount;
    private SubjectActivity fragment;
    private ClassAdapter adapter;

    public SubjectAdapter(Context context, SubjectActivity fragment) {
        this.context = context;
        this.gridCount = gridCount;
        this.fragment = fragment;
        beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView attaches rows itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_subject, parent, false));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_subject_name)
        TextView txtSubjectName;
        @BindView(R.id.img_more)
        ImageView imgMore;
       @BindView(R.id.txt_grade)
        TextView txtGrade;

       @BindView(R.id.txt_subject_type)
        TextView txtSubjectType;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final AddSubjectParams bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;

            itemHolder.txtSubjectName.setText(bean.getCourseName());
            // Label, a dash, then the grade id: with a label of Grade and an id of 7 the row reads
            // "Grade - 7".
            itemHolder.txtGrade.setText(context.getString(R.string.grade) + " - " + bean.getGradeId());
            // Mandatory entries show the mandatory label, and all others show the optional one.
            if (bean.isMandatory()) {
                itemHolder.txtSubjectType.setText(context.getString(R.string.mandatory));
            } else {
                itemHolder.txtSubjectType.setText(context.getString(R.string.optional));

            }

              itemHolder.imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it reflects moves since binding,
                    // while the entry is the one captured when the row was bound.
                    fragment.showPopUp(((ItemViewHolder) holder).imgMore, holder.getAdapterPosition(), bean);
                }
            });
        }
    }




    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows each subject twice; the
     * full refresh then redraws every row.
     */
    public void addItems(List<AddSubjectParams> beans) {
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }


}
