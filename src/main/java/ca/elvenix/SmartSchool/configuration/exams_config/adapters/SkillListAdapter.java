/*
 * Shows a list of course skill beans as rows, each with a name and a grade card, and highlights
 * one selected row. addItems replaces the list and addSingleItem appends to it, and both redraw
 * every row. Tapping a row stores its position as selected, passes its bean to the owning
 * ExamsConfigFragment through showCourseSkillUI, and redraws so the highlight moves. getItems
 * returns the live backing list, so changes made through it are not announced to the view.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.configuration.exams_config.ExamsConfigFragment;
import ca.elvenix.SmartSchool.configuration.exams_config.models.CourseSkillSetResponse;

import java.util.ArrayList;
import java.util.List;

public class SkillListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CourseSkillSetResponse.CourseSkillSetBean> beans;
    private Context context;
    /**
     * Because this starts at 0, the first row is highlighted before any tap. addItems does not
     * reset it, so it keeps the old index after the list is replaced.
     */
    int selectedPosition=0;

    private ExamsConfigFragment fragment;


    public SkillListAdapter(Context context, ExamsConfigFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        beans = new ArrayList<>();


    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // attachToRoot is false because RecyclerView attaches the row view itself.
        view = LayoutInflater.from(context).inflate(R.layout.raw_skill_list, parent, false);
        return new ItemViewHolder(view);

    }




    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final CourseSkillSetResponse.CourseSkillSetBean bean = beans.get(position);

        if (holder instanceof  ItemViewHolder) {

            try {

                if (position==0)
                    ((ItemViewHolder) holder).card_grade.setAlpha(1f);

                ((ItemViewHolder) holder).txt_skill_name.setText(bean.getCourseSkillName());

                // Both branches set alpha and background, so a recycled holder never keeps the
                // previous row's look. The selected row gets a full-opacity card and a tint, and
                // the others get half opacity and white.
                if (selectedPosition==position) {
                    ((ItemViewHolder) holder).card_grade.setAlpha(1f);
                    holder.itemView.setBackgroundColor(Color.parseColor("#DFFDFA"));
                }
                else
                {
                    ((ItemViewHolder) holder).card_grade.setAlpha(.5f);
                    holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));

                }

            // A new listener is made on each bind and captures this bind's position and bean.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    selectedPosition=position;

                    fragment.showCourseSkillUI(bean);

                    // This rebinds all rows. For example, with row 0 selected, tapping row 2
                    // redraws row 0 at 0.5 on white and row 2 at 1 on the tint.
                    notifyDataSetChanged();

                }
            });



        } catch (Exception e) {
            // Any exception while binding a row shows a short toast rather than propagating.
            Toast.makeText(context, context.getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

        }
        }

    }



    @Override
    public int getItemCount() {
        return beans==null ? 0 : beans.size();
    }


    /**
     * Clearing before addAll makes this a full replacement. A null argument makes ArrayList.addAll
     * throw.
     */
    public void addItems(List<CourseSkillSetResponse.CourseSkillSetBean> beansData) {

        beans.clear();
        beans.addAll(beansData);
        notifyDataSetChanged();
    }

    public void addSingleItem(CourseSkillSetResponse.CourseSkillSetBean beanData) {

        beans.add(beanData);
        notifyDataSetChanged();
    }




    /**
     * The holder's fields are package-private so the binding class in this package can assign
     * them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_skill_name)
        TextView txt_skill_name;
        @BindView(R.id.card_grade)
        CardView card_grade;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }

    }

    public  List<CourseSkillSetResponse.CourseSkillSetBean> getItems() {
        return beans;
    }


}
