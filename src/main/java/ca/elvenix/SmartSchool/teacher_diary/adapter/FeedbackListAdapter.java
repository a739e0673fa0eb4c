/*
 * Shows a mixed list of FeedbackModel entries in a RecyclerView. Entries whose type equals
 * VIEW_HEADER appear as grade headings, and every other entry appears as a selectable student row.
 * addItems replaces the whole list. Tapping a student row flips its selected flag, repaints the
 * row and passes that model to StudentsNotesFragment.showFeedbacks. makeAllUnSelected clears every
 * flag and redraws the list.
 */
package ca.elvenix.SmartSchool.teacher_diary.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.teacher_diary.FeedbackModel;
import ca.elvenix.SmartSchool.teacher_diary.student_notes.StudentsNotesFragment;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FeedbackModel> beans;
    private Context context;
    /**
     * Receives each tapped student model through showFeedbacks.
     */
    private StudentsNotesFragment teacherDiaryFragment;
    public static final int VIEW_ITEM = 0;
    public static final int VIEW_HEADER = 1;

    public FeedbackListAdapter(Context context, StudentsNotesFragment teacherDiaryFragment) {
        this.context = context;
        this.teacherDiaryFragment = teacherDiaryFragment;
        beans = new ArrayList<>();
    }

    /**
     * Only type 1 gives a header; any other value, for example 0 or 7, gives a student row.
     */
    @Override
    public int getItemViewType(int position) {
        if (beans.get(position).getType() == VIEW_HEADER) {
            return VIEW_HEADER;
        } else {
            return VIEW_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a view type that getItemViewType never returns.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        if (viewType == VIEW_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.row_feedback_list, parent, false);
            viewHolder = new StudentViewHolder(view);
        } else if (viewType == VIEW_HEADER) {
            view = LayoutInflater.from(context).inflate(R.layout.row_feedback_header, parent, false);
            viewHolder = new HeaderViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeedbackModel bean = beans.get(position);
        if (holder instanceof StudentViewHolder) {
            // Every branch sets the text, because holders are reused and could otherwise keep
            // another student's name. A first name with no last name shows the first name alone; a
            // missing first name leaves the label blank even if a last name exists.
            if (bean.getFirstName() != null && !bean.getFirstName().isEmpty()) {
                ((StudentViewHolder) holder).txtStudentName.setText(bean.getFirstName());
                if (bean.getLastName() != null && !bean.getLastName().isEmpty()) {
                    ((StudentViewHolder) holder).txtStudentName.setText(bean.getFirstName() + " " + bean.getLastName());
                }
            } else {
                ((StudentViewHolder) holder).txtStudentName.setText("");
            }
            // The stored picture is a path relative to AppApi.BASE_URL; passing a null URI clears
            // the image left by a recycled row.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                ((StudentViewHolder) holder).ivStudentImg.setImageURI((Uri.parse(AppApi.BASE_URL + bean.getProfilePic())));
            } else {
                ((StudentViewHolder) holder).ivStudentImg.setImageURI((Uri) null);
            }

            // Prefixes the section id with the localized "Class" word, so section "B" shows as
            // that word followed by " B".
            if (bean.getSectionId() != null && !bean.getSectionId().isEmpty()) {
                ((StudentViewHolder) holder).txtClass.setText(context.getString(R.string.Class) + " " + bean.getSectionId());
            } else {
                ((StudentViewHolder) holder).txtClass.setText("");
            }

            // The background is set on every bind so that the row's look follows the model's flag,
            // not the holder's earlier use.
            if (bean.isSelected()) {
                ((StudentViewHolder) holder).rlSelectionBox.setBackground(ContextCompat.getDrawable(context, R.drawable.item_back_selected));
            } else {
                ((StudentViewHolder) holder).rlSelectionBox.setBackground(ContextCompat.getDrawable(context, R.drawable.item_back));
            }

            ((StudentViewHolder) holder).mainLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is flipped on the model itself, so the change survives scrolling
                    // and later binds.
                    bean.setSelected(!bean.isSelected());
                    // Repaints only this row directly instead of notifying the adapter, so the
                    // rest of the list is not rebound.
                    if (bean.isSelected()) {
                        ((StudentViewHolder) holder).rlSelectionBox.setBackground(ContextCompat.getDrawable(context, R.drawable.item_back_selected));
                    } else {
                        ((StudentViewHolder) holder).rlSelectionBox.setBackground(ContextCompat.getDrawable(context, R.drawable.item_back));
                    }

                    // The fragment is told about every tap, whether the row became selected or
                    // unselected.
                    teacherDiaryFragment.showFeedbacks(bean);
                }
            });

        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).txtGradeName.setText(context.getString(R.string.Grade) + " " + bean.getGradeId());
        }
    }

    /**
     * Copies the entries into the adapter's own list; later changes to the caller's list are not
     * seen until addItems is called again.
     */
    public void addItems(List<FeedbackModel> list) {
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Resets header entries too. The full notify rebinds every visible row, which repaints
     * backgrounds from the cleared flags.
     */
    public void makeAllUnSelected() {
        for (FeedbackModel studentModel : beans) {
            studentModel.setSelected(false);
        }
        notifyDataSetChanged();
    }


    class StudentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_image_view)
        SimpleDraweeView ivStudentImg;
        @BindView(R.id.txt_StudentName)
        TextView txtStudentName;
        @BindView(R.id.txt_class)
        TextView txtClass;
        @BindView(R.id.txt_count)
        TextView txtCount;
        @BindView(R.id.main_Linear)
        LinearLayout mainLinear;
        @BindView(R.id.rl_selection_box)
        RelativeLayout rlSelectionBox;

        public StudentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_grade_name)
        TextView txtGradeName;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
