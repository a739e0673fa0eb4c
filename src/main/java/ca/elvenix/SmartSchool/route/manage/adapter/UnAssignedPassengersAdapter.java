/*
 * Shows unassigned passengers as selectable rows, lets a caller narrow the list by name text or by
 * grade, and returns the chosen passengers. It keeps two lists: beansCopy holds every passenger
 * added so far, and beans holds the visible subset that binding and counting read. addItem appends
 * to both lists, while filter and filterGrade rebuild beans from beansCopy and refresh the view.
 * Selection is stored on each passenger object, so it survives filtering because both lists hold
 * the same objects.
 */
package ca.elvenix.SmartSchool.route.manage.adapter;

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
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.UnAssignedPassengers;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class UnAssignedPassengersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<UnAssignedPassengers> beans,beansCopy;

    public UnAssignedPassengersAdapter(Context context) {
        this.context = context;

        beans=new ArrayList<>();
        beansCopy=new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataViewHolder(LayoutInflater.from(context).inflate(
                R.layout.raw_unassigned_passanger_list, parent,false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
      final   UnAssignedPassengers bean=beans.get(position);

        if (holder instanceof DataViewHolder){
            // Fills the row. The picture is loaded from the server base URL joined with the
            // profile path. A null first name shows an empty name; otherwise the row shows the
            // first name, a space and the last name if there is one. Students get their grade and
            // class in brackets and staff get an empty grade. Image resource 0 clears the check
            // mark.
            Glide.with(context) .load(AppApi.BASE_URL+bean.getProfilePic()).into(((DataViewHolder) holder).image);
            ((DataViewHolder)holder).txtName.setText(
                    bean.getFirstName()==null?"":bean.getFirstName()+" "+(bean.getLastName()==null?"":bean.getLastName())
            );
            ((DataViewHolder) holder).txtType.setText(bean.isStudent()? context.getString(R.string.student):context.getString(R.string.staff));
            ((DataViewHolder) holder).txtGrade.setText(bean.isStudent()?"( "+bean.getGradeId()+" "+bean.getClassId()+" )":"");
            ((DataViewHolder) holder).imgSelected.setImageResource(bean.isSelected()?R.drawable.select_img_grn:0);


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the flag on the shared passenger object and repaints only this row's
                    // mark, without notifying the adapter.
                    bean.setSelected(!bean.isSelected());

                    if (bean.isSelected())
                          ((DataViewHolder) holder).imgSelected.setImageResource(R.drawable.select_img_grn);
                    else   ((DataViewHolder) holder).imgSelected.setImageResource(0);


                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    class DataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        CircularImageView image;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_type)
        TextView txtType;
        @BindView(R.id.img_selected)
        ImageView imgSelected;
        @BindView(R.id.txt_grade)
        TextView txtGrade;

        public DataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void addItem(List<UnAssignedPassengers> beans) {
        this.beans.addAll(beans);
        this.beansCopy.addAll(beans);
        notifyDataSetChanged();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Keeps passengers whose first or last name contains the text, ignoring case; an empty text
     * restores every passenger. For example, "An" keeps first name "Dana" because "dana" contains
     * "an".
     */
    public void filter(String text) {
        String charText = text.toLowerCase();
        this.beans.clear();
        if (charText.isEmpty()) {
            this.beans.addAll(beansCopy);
        } else {
            for (UnAssignedPassengers dataBean : beansCopy) {
                if ((dataBean.getFirstName()!=null && dataBean.getFirstName().toLowerCase().contains(charText)) ||(dataBean.getLastName()!=null && dataBean.getLastName().toLowerCase().contains(charText))) {
                    this.beans.add(dataBean);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps passengers whose grade id equals grade exactly; a null grade restores the full list.
     */
    public void filterGrade(String grade) {
        this.beans.clear();
        if (grade!=null) {
            for (UnAssignedPassengers dataBean : beansCopy) {
                if (grade.equals(dataBean.getGradeId())) {
                    this.beans.add(dataBean);
                }
            }
        } else {
            this.beans.addAll(beansCopy);
        }
        notifyDataSetChanged();
    }

    /**
     * Scans only the visible list, so a selected passenger hidden by the current filter is not
     * returned.
     */
    public List<UnAssignedPassengers> getSelectedPassangers(){

        List<UnAssignedPassengers> beans=new ArrayList<>();
        for (UnAssignedPassengers bean : this.beans){
            if (bean.isSelected()){
                beans.add(bean);
            }
        }

        return  beans;

    }
}
