/*
 * Shows students as rows with a name, a profile photo and a tappable selection marker, and keeps
 * the selection state inside each StudentAcademicBean. Rows are appended through addItem. Tapping
 * a marker flips that bean's flag; in single choice mode it also clears every other bean and
 * redraws the list. getSelectedStudent reads the chosen students back by scanning those flags.
 */
package ca.elvenix.SmartSchool.sms_email.sms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupOfStudentsForSmsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Starts empty and grows only through addItem. The beans are held by reference, so selection
     * changes made here are visible to any other holder of the same objects.
     */
    private List<StudentAcademicBean> beans;

    /**
     * When true, selecting one student deselects all the others. Deselecting a student leaves the
     * other rows unchanged.
     */
    private boolean isSingleChoice = false;

    public GroupOfStudentsForSmsAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PickUpStopViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.row_students_list_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final StudentAcademicBean bean = beans.get(position);

        if (holder instanceof PickUpStopViewHolder) {
            PickUpStopViewHolder pickUpStopViewHolder = (PickUpStopViewHolder) holder;
            pickUpStopViewHolder.txtStudentName.setText(bean.getFirstName()+" "+bean.getLastName());
            // A recycled holder may still show the previous student's photo, so a row without a
            // picture clears the image view. The stored path is appended to AppApi.BASE_URL.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                Glide.with(context).load(AppApi.BASE_URL + bean.getProfilePic()).into(pickUpStopViewHolder.ivStudentImg);
            } else {
                Glide.with(context).clear(pickUpStopViewHolder.ivStudentImg);
            }

            // The marker is set from the bean on every bind, because a recycled holder keeps the
            // last image it showed.
            if(bean.isSelected()){
                pickUpStopViewHolder.ivSelection.setImageResource(R.drawable.ic_present);
            }else{
                pickUpStopViewHolder.ivSelection.setImageResource(R.drawable.ic_normal);
            }
            pickUpStopViewHolder.ivSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is toggled in place and only this row's marker is redrawn. The
                    // adapter is notified only when single choice mode clears other selections.
                    bean.setSelected(!bean.isSelected());
                    if (isSingleChoice && bean.isSelected()) {
                        // Example: with rows 0 and 2 selected, tapping row 1 sets its flag.
                        // makeOtherUnChecked then clears rows 0 and 2, and the full refresh
                        // redraws them as unselected.
                        makeOtherUnChecked(holder.getAdapterPosition());
                    }

                    if(bean.isSelected()){
                        ((PickUpStopViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_present);
                    }else{
                        ((PickUpStopViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_normal);
                    }
                }
            });
        }
    }

    public void setSingleChoiceMode(boolean singleChoiceMode) {
        isSingleChoice = singleChoiceMode;
    }

    private void makeOtherUnChecked(int position) {
        for (int i = 0; i < beans.size(); i++) {
            if (i != position) {
                beans.get(i).setSelected(false);
            }

        }

        notifyDataSetChanged();
    }

    /**
     * Returns a new list of the selected beans in list order, or an empty list when none is
     * selected.
     */
    public ArrayList<StudentAcademicBean> getSelectedStudent(){
        ArrayList<StudentAcademicBean> temArray = new ArrayList<>();
        for (StudentAcademicBean item: beans) {
            if(item.isSelected()){
                temArray.add(item);
            }
        }

        return temArray;
    }

    @Override
    public int getItemCount() {
        // beans is set in the constructor, so this returns 0 only for an empty list.
        return beans == null ? 0 : beans.size();
    }

    public void addItem(List<StudentAcademicBean> listOfStudents) {
        // Appends without checking for duplicates, so adding the same list again shows each
        // student twice.
        this.beans.addAll(listOfStudents);
        notifyDataSetChanged();
    }

    class PickUpStopViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.my_image_view)
        CircularImageView ivStudentImg;
        @BindView(R.id.iv_Selection)
        ImageView ivSelection;
        @BindView(R.id.txt_StudentName)
        TextView txtStudentName;
        @BindView(R.id.main_Linear)
        LinearLayout mainLinear;
        public PickUpStopViewHolder(View itemView) {
            super(itemView);

            // Fills the annotated fields from the row view. onBindViewHolder relies on all four
            // being set.
            ButterKnife.bind(this, itemView);
        }
    }
}
