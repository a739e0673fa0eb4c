/*
 * Displays students as name and picture rows in a RecyclerView and returns the whole list on
 * request. Students are appended through addItem and kept as SaveMultipleBoardingDetails objects.
 * Binding reads each student's name, picture path and selected flag. The selection icon of every
 * row is hidden, so the list shows students without a way to change their marks, while the icon's
 * image and toggle still follow the flag. getVisibleStudent hands back every stored student in
 * order.
 */
package ca.elvenix.SmartSchool.route.emergency_notification.adapter;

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
import ca.elvenix.SmartSchool.server.boarding_models.SaveMultipleBoardingDetails;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class SelectedGroupOfStudentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //**** House keeping vars
    private Context context;
    /**
     * Starts empty and only grows through addItem; holds the same objects the caller passed in.
     */
    private List<SaveMultipleBoardingDetails> beans;
    private boolean isSingleChoice=false;

    public SelectedGroupOfStudentsAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PickUpStopViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_selected_student, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SaveMultipleBoardingDetails bean=beans.get(position);

        if(holder instanceof PickUpStopViewHolder)
        {
            PickUpStopViewHolder Vholder =(PickUpStopViewHolder)holder;

            // First and last name are joined with a space, so "Ana" and "Li" become "Ana Li".
            Vholder.txtStudentName.setText(bean.getFirstName()+" "+bean.getLastName());

            // A null or empty path cancels any pending load and also removes the drawn image, so a
            // recycled row shows no picture instead of the previous student's; otherwise the path
            // is appended to BASE_URL.
            if(bean.getProfilePic()!=null && !bean.getProfilePic().isEmpty())
            {
                Glide.with(context).load(AppApi.BASE_URL+bean.getProfilePic()).into(Vholder.ivStudentImg);
            }
            else
            {
                Glide.with(context).clear(Vholder.ivStudentImg);
                Vholder.ivStudentImg.setImageDrawable(null);
            }

            // GONE hides the icon and takes it out of the layout; the lines below still keep its
            // image and click toggle in step with the flag.
            Vholder.ivSelection.setVisibility(View.GONE);

            if(bean.isSelected())
            {
                Vholder.ivSelection.setImageResource(R.drawable.ic_present);
            }
            else
            {
                Vholder.ivSelection.setImageResource(R.drawable.ic_normal);
            }

            Vholder.ivSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Flips the flag and updates only this row's icon, without notifying the
                    // adapter.
                    bean.setSelected(!bean.isSelected());

                    if(bean.isSelected())
                    {
                        Vholder.ivSelection.setImageResource(R.drawable.ic_present);
                    }
                    else
                    {
                        Vholder.ivSelection.setImageResource(R.drawable.ic_normal);
                    }

                }
            });
        }

    }

    public void setSingleChoiceMode(boolean singleChoiceMode)
    {
        this.isSingleChoice=singleChoiceMode;
    }

    /**
     * Clears the flag on all students except the one at position, then rebinds every row.
     */
    private void makeOtherUnChecked(int position)
    {
        for (int i=0;i<beans.size();i++)
        {
            if(i!=position)
            {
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
     * Takes an ArrayList, unlike addItem in the other two adapters; items are appended, never
     * replaced, and the whole list is rebound.
     */
    public void addItem(ArrayList<SaveMultipleBoardingDetails> list) {
        beans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Copies every stored student into a new list in order. The objects are shared, but adding to
     * or removing from the returned list does not change the adapter. The result is empty when
     * nothing was added.
     */
    public ArrayList<SaveMultipleBoardingDetails> getVisibleStudent()
    {
        ArrayList<SaveMultipleBoardingDetails> selectedStopId = new ArrayList<>();

        for (SaveMultipleBoardingDetails bean : beans)
        {
            selectedStopId.add(bean);
        }

        return selectedStopId;
    }

    /**
     * Row holder whose four views are bound by ButterKnife from raw_selected_student.
     */
    class PickUpStopViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.txt_StudentName)
        TextView txtStudentName;
        @BindView(R.id.my_image_view)
        CircularImageView ivStudentImg;
        @BindView(R.id.iv_Selection)
        ImageView ivSelection;
        @BindView(R.id.main_Linear)
        LinearLayout mainLinear;


        public PickUpStopViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
