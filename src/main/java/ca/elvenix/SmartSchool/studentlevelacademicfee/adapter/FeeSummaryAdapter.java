/*
 * Fills a RecyclerView with one row per late-fee entry of a fee summary, showing grade, section,
 * student id, full name, and the total, paid and pending amounts. Rows come in only through
 * addItems, which replaces the whole list and redraws. onCreateViewHolder inflates the row layout,
 * and the holder's constructor has ButterKnife fill its view fields. onBindViewHolder then copies
 * one entry's values into those fields by position.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.studentlevelacademicfee.SummaryInfo;
import ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments.FeeSummaryFragment;

import java.util.ArrayList;
import java.util.List;

public class FeeSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private FeeSummaryFragment summaryFragment;
    /**
     * Created empty in the constructor and never reassigned, so it is non-null for the adapter's
     * lifetime. The adapter owns it, and callers only pass in lists whose elements are copied.
     */
    private List<SummaryInfo.LateFeeList> feeSummaryList;
    private static final int VIEW_ITEM = 0;

    public FeeSummaryAdapter(Context context, FeeSummaryFragment summaryFragment) {
        this.context = context;
        this.feeSummaryList = new ArrayList<>();
        this.summaryFragment = summaryFragment;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_grade)
        TextView txt_grade;

        @BindView(R.id.txt_section)
        TextView txt_section;

        @BindView(R.id.txt_student_id)
        TextView txt_student_id;

        @BindView(R.id.txt_student_name)
        TextView txt_student_name;

        @BindView(R.id.txt_total_amount)
        TextView txt_total_amount;

        @BindView(R.id.txt_paid_amount)
        TextView txt_paid_amount;

        @BindView(R.id.txt_pending_amount)
        TextView txt_pending_amount;


        public ItemViewHolder(View view) {
            super(view);
            // Must run before any field below is read; it assigns every @BindView field from the
            // row view passed in.
            ButterKnife.bind(this, view);


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false applies the parent's layout params without attaching the view,
        // since RecyclerView attaches rows itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_fee_summary_data, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount, so get stays within the list.
        SummaryInfo.LateFeeList lateFeeListItem = feeSummaryList.get(position);

        if (holder instanceof ItemViewHolder) {
            // The amounts go through String.valueOf so the numbers show as text. The student name
            // joins first and last name with one space, for example Ana and Lee give Ana Lee.
            try {
                ((ItemViewHolder) holder).txt_grade.setText(lateFeeListItem.getGradeId());
                ((ItemViewHolder) holder).txt_section.setText(lateFeeListItem.getSectionId());
                ((ItemViewHolder) holder).txt_student_id.setText(lateFeeListItem.getStudentId());
                ((ItemViewHolder) holder).txt_student_name.setText(lateFeeListItem.getFirstName() + " " + lateFeeListItem.getLastName());
                ((ItemViewHolder) holder).txt_paid_amount.setText(String.valueOf(lateFeeListItem.getPaidAmount()));
                ((ItemViewHolder) holder).txt_total_amount.setText(String.valueOf(lateFeeListItem.getTotalAmount()));
                ((ItemViewHolder) holder).txt_pending_amount.setText(String.valueOf(lateFeeListItem.getPendingAmount()));
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while filling a row shows its message in a short Toast. Fields set
                // before the failure keep their new text, and the rest keep what the recycled row
                // held.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }


        }

    }

    
    @Override
    public int getItemCount() {
        // Returns 0 when the list is null and its size otherwise.
        return feeSummaryList == null ? 0 : feeSummaryList.size();
    }

    public void addItems(List<SummaryInfo.LateFeeList> feeSummaryList) {
        // Clearing before adding makes this a full replace, not an append. For example, passing 3
        // entries to an adapter holding 5 leaves exactly 3. The argument must not be null, since
        // ArrayList.addAll throws on null.
        this.feeSummaryList.clear();
        this.feeSummaryList.addAll(feeSummaryList);
        // Redraws every row, because the whole list may have changed.
        notifyDataSetChanged();
    }

    
}
