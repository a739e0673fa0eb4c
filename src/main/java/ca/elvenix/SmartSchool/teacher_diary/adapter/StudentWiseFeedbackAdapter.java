/*
 * Shows feedback entries as rows with subject, message and a reformatted creation date. addItems
 * replaces the whole backing list and asks for a full redraw. RecyclerView then reads the row
 * count from getItemCount and calls onBindViewHolder for each visible position, which copies one
 * FeedbackModel into the views held by StudentViewHolder.
 */
package ca.elvenix.SmartSchool.teacher_diary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.teacher_diary.FeedbackModel;

import java.util.ArrayList;
import java.util.List;

public class StudentWiseFeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_ITEM = 0;
    public static final int VIEW_HEADER = 1;
    private Context context;

    private List<FeedbackModel> beans;

    public StudentWiseFeedbackAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // viewType is ignored, so every position gets the same row layout; false leaves
            // attaching the row to RecyclerView.
            return new StudentViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_feedback_student, parent, false));

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // beans changes only through addItems, which notifies the adapter, so positions handed in
        // here stay below its current size.
        final FeedbackModel androidVersion = beans.get(position);

        if (viewHolder instanceof StudentViewHolder) {
            // The server date is reformatted to day, short month and year only when it is present.
            // Otherwise the date view is cleared.
            if(androidVersion.getCreatedOn()!=null&&!androidVersion.getCreatedOn().isEmpty())
                ((StudentViewHolder) viewHolder).txtDate.setText(DateFunction.ConvertDate(androidVersion.getCreatedOn(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy"));
            else
                ((StudentViewHolder) viewHolder).txtDate.setText("");
            ((StudentViewHolder) viewHolder).txtLongMsg.setText(androidVersion.getMessage());
            ((StudentViewHolder) viewHolder).txtSubject.setText(androidVersion.getSubjectName());
        }
    }

    public void addItems(List<FeedbackModel> homeworkViewBeans) {
        // Clearing first means each call shows only the latest list; passing an empty list leaves
        // zero rows.
        beans.clear();
        beans.addAll(homeworkViewBeans);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }


    class StudentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_long_msg)
        TextView txtLongMsg;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_subject)
        TextView txtSubject;

        /**
         * ButterKnife.bind fills the three annotated fields from the row view, so they can be used
         * as soon as the constructor returns.
         */
        public StudentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
