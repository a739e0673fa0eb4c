/*
 * Shows one card per grade level with its grade id and total fee, highlighting a single selected
 * card and telling the fragment to show that grade's fee details. The selection comes first from
 * an id given to the constructor, matched against grade ids ignoring case, and otherwise from
 * selectedPosition, which defaults to the first row. Tapping a card moves the selection there,
 * redraws every card and shows that grade.
 */
package ca.elvenix.SmartSchool.configuration.fee_config.adapter;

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
import ca.elvenix.SmartSchool.configuration.fee_config.FeeConfigFragment;
import ca.elvenix.SmartSchool.server.GetGradeLevelFeeitems;

import java.util.ArrayList;
import java.util.List;

public class GradeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GetGradeLevelFeeitems.GradeLevelList> beans;
    /**
     * Grade id still waiting to be selected; it is cleared once a row matches it or a card is
     * tapped, and from then on selectedPosition alone decides.
     */
    String id;
    private FeeConfigFragment fragment;
    /**
     * Defaults to 0, so the first grade is selected when no id is given.
     */
    int selectedPosition=0;

    public GradeListAdapter(Context context, FeeConfigFragment fragment,String id) {
        this.context = context;
        this.fragment = fragment;
        this.id=id;
        beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_grade_fee, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GetGradeLevelFeeitems.GradeLevelList bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
           try {

               // Row 0 is made fully opaque first; the branches below then set its final alpha.
               if(position==0){
                   ((ItemViewHolder) holder).card_grade.setAlpha(1.0f);
               }
               ((ItemViewHolder) holder).txtGrade.setText(bean.getGradeId());
               ((ItemViewHolder) holder).txt_fee_total.setText(String.valueOf(bean.getTotalFee()));

               // While an id is pending, the matching row is highlighted and selectedPosition
               // moves to it, and other rows are dimmed to half opacity. For example, id grade2
               // matches a bean whose gradeId is GRADE2, and the id is then cleared so rows bound
               // later go by selectedPosition.
               if(id !=null){
                   if (bean.getGradeId().equalsIgnoreCase(id)) {
                       ((ItemViewHolder) holder).card_grade.setAlpha(1.0f);
                       // Called whenever the selected row is bound, not only on a tap, so each
                       // redraw sends the selected bean to the fragment again.
                       fragment.showGradeLevelUI(bean);
                       holder.itemView.setBackgroundColor(Color.parseColor("#DFFDFA"));
                       selectedPosition=position;
                       id=null;

                   } else {
                       ((ItemViewHolder) holder).card_grade.setAlpha(0.5f);
                       holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));


                   }
               }
               else {

                   if(selectedPosition==position){
                       ((ItemViewHolder) holder).card_grade.setAlpha(1.0f);
                       fragment.showGradeLevelUI(bean);
                       holder.itemView.setBackgroundColor(Color.parseColor("#DFFDFA"));

                   }
                   else {

                       ((ItemViewHolder) holder).card_grade.setAlpha(0.5f);
                       holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                   }
               }


               holder.itemView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                      // Read when the card is clicked, so the stored position reflects any moves
                      // since binding.
                      selectedPosition=holder.getAdapterPosition();
                       id=null;
                       // The redraw moves the highlight to the tapped card, and the direct call
                       // below shows its grade right away.
                       notifyDataSetChanged();
                       fragment.showGradeLevelUI(bean);
                   }
               });
           } catch (Exception e) {
               Toast.makeText(context, R.string.somethingwrong, Toast.LENGTH_SHORT).show();
           }
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces every grade; selectedPosition is kept as it was.
     */
    public void addItems(List<GetGradeLevelFeeitems.GradeLevelList> beanList) {
        beans.clear();
        beans.addAll(beanList);
        notifyDataSetChanged();
    }

    public void addSingleItem(GetGradeLevelFeeitems.GradeLevelList levelList) {
        beans.add(levelList);
        notifyDataSetChanged();
    }
    /**
     * Returns the adapter's own list, so a caller's changes affect the cards shown at the next
     * redraw.
     */
    public List<GetGradeLevelFeeitems.GradeLevelList> getItems(){
       return beans;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_grade)
        CardView card_grade;
        @BindView(R.id.txt_grade_level_fee)
        TextView txtGrade;
        @BindView(R.id.txt_fee_total)
        TextView txt_fee_total;
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
