/*
 * Lists students as rows showing a name and a profile photo. The rows are fed in by addItem and
 * read back as a whole through getVisibleStudent. Each bind hides the selection marker. The marker
 * still gets its image and a toggle listener, but because it is GONE it takes no taps, so this
 * list does not change the beans' selected flags.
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

public class SelectedGroupOfStudentsForSmsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Holds the beans by reference, in the order they were added. getVisibleStudent returns all of
     * them, whatever their selected flag.
     */
    private List<StudentAcademicBean> beans;

    private boolean isSingleChoice = false;

    public SelectedGroupOfStudentsForSmsAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the selected-student row layout. The holder needs the same four view ids that the
        // other adapter's rows use.
        return new PickUpStopViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.raw_selected_student, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final StudentAcademicBean bean = beans.get(position);

        if (holder instanceof PickUpStopViewHolder) {
            PickUpStopViewHolder pickUpStopViewHolder = (PickUpStopViewHolder) holder;
            pickUpStopViewHolder.txtStudentName.setText(bean.getFirstName()+" "+bean.getLastName());
            // A recycled holder may still show an earlier photo, so a row without a picture clears
            // the image view. The path is appended to AppApi.BASE_URL.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                Glide.with(context).load(AppApi.BASE_URL + bean.getProfilePic()).into(pickUpStopViewHolder.ivStudentImg);
            } else {
                Glide.with(context).clear(pickUpStopViewHolder.ivStudentImg);
            }

            // GONE both hides the marker and removes it from the layout, so the row shows only the
            // photo and the name.
            pickUpStopViewHolder.ivSelection.setVisibility(View.GONE);


            if(bean.isSelected()){
                pickUpStopViewHolder.ivSelection.setImageResource(R.drawable.ic_present);
            }else{
                pickUpStopViewHolder.ivSelection.setImageResource(R.drawable.ic_normal);
            }
            pickUpStopViewHolder.ivSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the bean in place and redraws only this row's marker. The other rows
                    // are not touched.
                    bean.setSelected(!bean.isSelected());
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

    /**
     * Clears the selected flag on every bean except the one at position, then redraws the whole
     * list.
     */
    private void makeOtherUnChecked(int position) {
        for (int i = 0; i < beans.size(); i++) {
            if (i != position) {
                beans.get(i).setSelected(false);
            }

        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends the given students after any already shown. Passing the same list twice shows those
     * students twice.
     */
    public void addItem(ArrayList<StudentAcademicBean> listOfStudent) {
        this.beans.addAll(listOfStudent);

        notifyDataSetChanged();
    }

    public ArrayList<StudentAcademicBean> getVisibleStudent(){
        // Copies into a new list so that callers can change it without affecting the adapter. The
        // beans inside are the same objects the adapter holds.
        ArrayList<StudentAcademicBean> temArray = new ArrayList<>();
        for (StudentAcademicBean item: beans) {
            temArray.add(item);
        }

        return temArray;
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

            ButterKnife.bind(this, itemView);
        }
    }

}
