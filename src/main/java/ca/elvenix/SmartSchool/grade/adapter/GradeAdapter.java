/*
 * Shows grades as an accordion, where each grade row holds a nested grid of its classes served by
 * a new ClassAdapter. The open state lives in each GradeBean's expanded flag: a header tap flips
 * the flag, collapses every other grade and re-binds all rows from those flags. Edit, delete and
 * class actions go to GradeFragment, and the subject icon starts SubjectActivity for that grade.
 * Grades are kept sorted by sequence.
 */
package ca.elvenix.SmartSchool.grade.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.grade.GradeFragment;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.subject.SubjectActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GradeBean> beans;
    /**
     * Number of columns in each nested class grid.
     */
    private int gridCount;
    /**
     * Holds the ClassAdapter made by the latest bind or header tap; each bind replaces it.
     */
    private ClassAdapter adapter;
    private GradeFragment fragment;

    public GradeAdapter(Context context, int gridCount, GradeFragment fragment) {
        this.context = context;
        this.gridCount = gridCount;
        this.fragment = fragment;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.raw_grade, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final GradeBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder holderObject = (ItemViewHolder) holder;

            holderObject.txtGrade.setText(bean.getGradeName());

            // Every bind builds a new grid layout manager and a new ClassAdapter, so a change to
            // gridCount or to a grade's classes shows on the next re-bind.
            holderObject.recyclerView.setLayoutManager(new GridLayoutManager(context, gridCount));
            adapter = new ClassAdapter(context, fragment, bean);
            holderObject.recyclerView.setAdapter(adapter);
            adapter.addItems(bean.getClassList());

            // Expanded shows the class grid with a down arrow; collapsed hides it with GONE, so it
            // takes no space, and shows an up arrow.
            if (bean.isExpanded()) {
                holderObject.txtGrade.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_arrow_down), null);
                holderObject.recyclerView.setVisibility(View.VISIBLE);
            } else {
                holderObject.txtGrade.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_arrow_up), null);
                holderObject.recyclerView.setVisibility(View.GONE);
            }

            holderObject.cardGrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.setExpanded(!bean.isExpanded());
                    // Rebuilds the class grid from the bean's current list, then sets the arrow
                    // and visibility for the new state right away.
                    adapter = new ClassAdapter(context, fragment, bean);
                    ((GradeAdapter.ItemViewHolder) holder).recyclerView.setAdapter(adapter);
                    adapter.addItems(bean.getClassList());

                    if (bean.isExpanded()) {
                        ((GradeAdapter.ItemViewHolder) holder).txtGrade.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_arrow_down), null);
                        ((GradeAdapter.ItemViewHolder) holder).recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        ((GradeAdapter.ItemViewHolder) holder).txtGrade.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_arrow_up), null);
                        ((GradeAdapter.ItemViewHolder) holder).recyclerView.setVisibility(View.GONE);
                    }
                    // Clears the flag on every other grade and re-binds all rows, so opening grade
                    // B while A is open closes A. If the row has no adapter position (-1), no
                    // index matches it and every grade is collapsed, the tapped one included.
                    makeOtherCollapsed(holder.getAdapterPosition());
                }
            });

            holderObject.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.deleteGradeDialog(bean);
                }
            });

            holderObject.imgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //remove the add more item, found by searching the list, before editing
                    for (int i = 0; i < bean.getClassList().size(); i++) {
                        // Removes the first add-more marker from the bean's own class list, not
                        // from a copy, so the list the dialog sees holds only real classes.
                        if (bean.getClassList().get(i).isAddMore()) {
                            bean.getClassList().remove(i);
                            break;
                        }
                    }
                    // Passes the adapter's own grade list, not a copy, along with this grade.
                    fragment.showAddGradeDialog("upgrade_grade", bean, beans);
                }
            });

            holderObject.imgSubject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The grade id goes to SubjectActivity as extra grade_id; the context must be
                    // a HomeActivity for the transition cast on the next line.
                    context.startActivity(new Intent(context, SubjectActivity.class).putExtra("grade_id", bean.getGradeId()));
                    ((HomeActivity) context).overridePendingTransition(R.anim.enter, R.anim.leave);
                }
            });
        }
    }

    /**
     * Leaves the flag at the given position untouched, then notifies, so every visible row
     * re-binds from the flags.
     */
    private void makeOtherCollapsed(int position) {
        for (int i = 0; i < beans.size(); i++) {
            if (i != position) {
                beans.get(i).setExpanded(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends to the current grades and then re-sorts the whole list in ascending order of
     * sequence. For example, sequences 3 and 1 give 3 - 1 = 2, which is positive, so sequence 1
     * comes first.
     */
    public void addItems(List<GradeBean> newItems) {
        beans.addAll(newItems);
        Collections.sort(beans, new Comparator<GradeBean>() {
            @Override
            public int compare(GradeBean gradeBean, GradeBean t1) {
                return gradeBean.getSequence() - t1.getSequence();
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Notifying re-binds every row, and each bind makes a new GridLayoutManager with this column
     * count.
     */
    public void setGridCount(int gridCount) {
        this.gridCount = gridCount;
        notifyDataSetChanged();
    }

    /**
     * Returns the first expanded index, or 0 when no grade is expanded, which is the same value as
     * when the first grade is open.
     */
    public int getExpandedItemPosition() {
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).isExpanded()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * No view type is declared, so every row of this adapter uses this holder.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_grade)
        TextView txtGrade;
        @BindView(R.id.card_grade)
        CardView cardGrade;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.img_edit)
        ImageView imgEdit;
        @BindView(R.id.img_delete)
        ImageView imgDelete;
        @BindView(R.id.img_subject)
        ImageView imgSubject;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
