/*
 * Shows subjects in a RecyclerView, each with its course name, course code and whether a report
 * card is available. The rows are display only: they have no click handling. addItems replaces the
 * list and clearAll empties it, and each call redraws every row.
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
import ca.elvenix.SmartSchool.server.AddSubjectParams;

import java.util.ArrayList;
import java.util.List;

public class ReportCardSubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Created in the constructor and afterwards only cleared or refilled.
     */
    private List<AddSubjectParams> beans;


    public ReportCardSubjectAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new  ItemViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.raw_subject_final_reportcard, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        final AddSubjectParams item = beans.get(position);
        if (viewholder instanceof  ItemViewHolder) {
            try {
                ((ItemViewHolder) viewholder).txtSubjectName.setText(item.getCourseName());
                ((ItemViewHolder) viewholder).txt_courseCode.setText(item.getCourseCode());

                // Availability sets both the icon and the status text: true gives the green image
                // with the available string, false the red image with the unavailable string.
                if(item.isReportcardAvailable())
                {
                    ((ItemViewHolder) viewholder).imgMore.setImageDrawable(context.getResources().getDrawable(R.drawable.select_img_grn));
                    ((ItemViewHolder) viewholder).txt_rep_status.setText(context.getString(R.string.available));
                }
                else
                {
                    ((ItemViewHolder) viewholder).imgMore.setImageDrawable(context.getResources().getDrawable(R.drawable.select_img_red));
                    ((ItemViewHolder) viewholder).txt_rep_status.setText(context.getString(R.string.unavailable));

                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and the null branch also returns zero.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Clears the list, copies the given subjects into it and redraws every row. A null argument
     * makes addAll throw after the list has already been cleared.
     */
    public void addItems(List<AddSubjectParams> beanslist) {
        beans.clear();
        beans.addAll(beanslist);
        notifyDataSetChanged();
    }
    public void clearAll()
    {
        beans.clear();
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views; ButterKnife fills the annotated fields in the constructor.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_subject_name)
        TextView txtSubjectName;
        @BindView(R.id.img_more)
        ImageView imgMore;
        @BindView(R.id.txt_courseCode)
        TextView txt_courseCode;
        @BindView(R.id.txt_rep_status)
        TextView txt_rep_status;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
