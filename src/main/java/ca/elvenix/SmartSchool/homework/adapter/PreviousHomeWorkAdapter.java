/*
 * Shows previous homework rows under month headers and lets the list switch between class and
 * group homework. addItem stores the server list twice: allBeans is the source and beans is what
 * is shown. filter rebuilds beans from allBeans, so it can run repeatedly without losing rows.
 * Item rows hand their taps to the owning HomeWorkFragment or to the student-list listener.
 */
package ca.elvenix.SmartSchool.homework.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.Listeners.OnShowStudentListListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.homework.HomeWorkFragment;
import ca.elvenix.SmartSchool.server.PreviousHomeWorkModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Homework given in a date range, grouped under month header rows (beans of type 1). filter picks
 * class homework or group homework; a header stays only while a row under it is shown. Tapping a
 * row opens its details, the pen opens it for editing, and a group homework lists its students.
 */
public class PreviousHomeWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types match the bean type values: a bean of type 1 is a header, and any other value,
     * not only 0, renders as an item.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;

    private Context context;
    private HomeWorkFragment fragment;
    /**
     * The full list as last received; filter reads from it and never changes it.
     */
    private List<PreviousHomeWorkModel.ResultBean> allBeans;
    /**
     * Rows currently shown; the positions the RecyclerView asks for index into this list.
     */
    private List<PreviousHomeWorkModel.ResultBean> beans;
    /**
     * Optional; while it is unset, tapping the students icon does nothing.
     */
    private OnShowStudentListListener onShowStudentListListener;

    public PreviousHomeWorkAdapter(Context context, HomeWorkFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.allBeans = new ArrayList<>();
        this.beans = new ArrayList<>();
    }

    public void setOnShowStudentListListener(OnShowStudentListListener onShowStudentListListener) {
        this.onShowStudentListListener = onShowStudentListListener;
    }

    /**
     * Replaces the rows. The list is shown unfiltered until filter is called.
     */
    public void addItem(List<PreviousHomeWorkModel.ResultBean> list) {
        // Copied into two separate lists so that filter clearing beans leaves allBeans intact.
        allBeans.clear();
        allBeans.addAll(list);
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps class homework when isClass is true, group homework otherwise, with the month headers
     * that still have rows under them.
     */
    public void filter(boolean isClass) {
        beans.clear();
        // The latest header not yet shown; it is added only before the first matching row under
        // it, then reset so it appears once.
        PreviousHomeWorkModel.ResultBean header = null;
        // Example: [Jan header, class A, group B, Feb header, group C] with isClass true gives
        // [Jan header, class A], and Feb is dropped because no class row follows it; with false it
        // gives [Jan header, group B, Feb header, group C].
        for (PreviousHomeWorkModel.ResultBean bean : allBeans) {
            // Headers are checked before isClass, so a header's own isClass value never matters.
            if (bean.getType() == TYPE_HEADER) {
                header = bean;
            } else if (bean.isClass() == isClass) {
                if (header != null) {
                    beans.add(header);
                    header = null;
                }
                beans.add(bean);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return beans.get(position).getType() == TYPE_HEADER ? TYPE_HEADER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
        }
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_previous_homework, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final PreviousHomeWorkModel.ResultBean bean = beans.get(position);

        // Header rows show only the month and get no click handling.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).txtMonth.setText(bean.getMonth());
            return;
        }

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.txtTitle.setText(bean.getTitle() != null ? bean.getTitle() : "");
        itemViewHolder.txtAssignedDate.setText(bean.getHwAssignedDate() != null ? bean.getHwAssignedDate() : "");
        itemViewHolder.txtDueDate.setText(bean.getHwSubmitDate() != null ? bean.getHwSubmitDate() : "");
        // The assignment is stored as HTML by the editor; the row shows its plain text.
        itemViewHolder.txtDescription.setText(bean.getHwAssignment() != null ? Html.fromHtml(bean.getHwAssignment()).toString().trim() : "");
        // The subject falls back to empty when the schedule or its course name is missing, which
        // clears text left in a recycled row.
        if (bean.getClassSchedule() != null && bean.getClassSchedule().getCourseName() != null) {
            itemViewHolder.txtSubject.setText(bean.getClassSchedule().getCourseName());
        } else {
            itemViewHolder.txtSubject.setText("");
        }
        // A null file list counts as zero; the badge is hidden at zero and otherwise shows the
        // count, so three files show 3.
        int files = bean.getFiles() == null ? 0 : bean.getFiles().size();
        itemViewHolder.txtAttachments.setVisibility(files > 0 ? View.VISIBLE : View.GONE);
        itemViewHolder.txtAttachments.setText(String.valueOf(files));

        // Only group homework is given to chosen students, so only it lists them.
        itemViewHolder.imgStudents.setVisibility(bean.isClass() ? View.GONE : View.VISIBLE);
        // The listener reads the holder's position at tap time and passes beans, the shown list,
        // so that index points into the list the listener receives.
        itemViewHolder.imgStudents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShowStudentListListener != null) {
                    onShowStudentListListener.showStudentListDialog(holder.getAdapterPosition(), beans, bean);
                }
            }
        });
        // Edit and details both go straight to the fragment with the bound bean; the pen has its
        // own listener, so a tap on it does not also open the details.
        itemViewHolder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.editHomework(bean);
            }
        });
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.homeworkDetails(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_subject)
        TextView txtSubject;
        @BindView(R.id.txt_assigned_date)
        TextView txtAssignedDate;
        @BindView(R.id.txt_due_date)
        TextView txtDueDate;
        @BindView(R.id.txt_description)
        TextView txtDescription;
        @BindView(R.id.txt_attachments)
        TextView txtAttachments;
        @BindView(R.id.img_students)
        ImageView imgStudents;
        @BindView(R.id.img_edit)
        ImageView imgEdit;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
