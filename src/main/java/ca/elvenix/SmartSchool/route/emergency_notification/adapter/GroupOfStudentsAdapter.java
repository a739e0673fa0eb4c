/*
 * Lists students in a RecyclerView so the user can mark some of them and then hand the marked ones
 * back. Students arrive through addItem as SaveMultipleBoardingDetails objects, and each object's
 * selected flag is the selection state. A row shows the name, a remote picture and an icon for
 * that flag. Tapping the icon flips the flag and swaps the icon on that row alone, and
 * getSelectedStudent later filters the same objects.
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

public class GroupOfStudentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //**** House keeping vars
    private Context context;
    /**
     * Grown only by addItem and holds the caller's own objects, so flags changed here are seen by
     * anyone else holding them.
     */
    private List<SaveMultipleBoardingDetails> beans;
    private boolean isSingleChoice=false;

    public GroupOfStudentsAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PickUpStopViewHolder(LayoutInflater.from(context).inflate(R.layout.row_students_list_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SaveMultipleBoardingDetails bean=beans.get(position);

        if(holder instanceof PickUpStopViewHolder)
        {
            PickUpStopViewHolder Vholder =(PickUpStopViewHolder)holder;

            // Names are joined with one space, so "Ana" and "Li" show as "Ana Li".
            Vholder.txtStudentName.setText(bean.getFirstName()+" "+bean.getLastName());

            // Null or empty picture paths clear the image. Otherwise the path is appended to
            // BASE_URL, so "pics/a.jpg" becomes BASE_URL + "pics/a.jpg".
            if(bean.getProfilePic()!=null && !bean.getProfilePic().isEmpty())
            {
                Glide.with(context).load(AppApi.BASE_URL+bean.getProfilePic()).into(Vholder.ivStudentImg);
            }
            else
            {
                Glide.with(context).clear(Vholder.ivStudentImg);
            }

            // Both icons are set explicitly because a recycled row still shows the previous
            // student's icon.
            if(bean.isSelected())
            {
                Vholder.ivSelection.setImageResource(R.drawable.ic_present);
            }
            else
            {
                Vholder.ivSelection.setImageResource(R.drawable.ic_normal);
            }

            // The listener is replaced on every bind, so it always targets the bean currently
            // shown in this row.
            Vholder.ivSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Only this row's icon is changed here and the adapter is not notified; the
                    // flag alone decides the icon on the next bind.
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
     * Clears the flag on every student except the one at position, then rebinds all rows.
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

    /**
     * Returns the selected students themselves, not copies, in list order; the result is an empty
     * list when none are selected.
     */
    public ArrayList<SaveMultipleBoardingDetails> getSelectedStudent()
    {
        ArrayList<SaveMultipleBoardingDetails> selectedStopId = new ArrayList<>();

        for (SaveMultipleBoardingDetails bean : beans)
        {
            if(bean.isSelected())
            {
                selectedStopId.add(bean);
            }
        }

        return selectedStopId;
    }


    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends to the current students and rebinds the whole list; duplicates are kept.
     */
    public void addItem(List<SaveMultipleBoardingDetails> list) {
        beans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Row holder whose four views are bound by ButterKnife from row_students_list_dialog.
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
