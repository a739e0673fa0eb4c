/*
 * Shows student records as selectable rows in a RecyclerView and reports which rows the user has
 * marked. Records are appended with addItem. onBindViewHolder fills each row with the photo, name,
 * student id and a grade/class line, and tapping a row flips that record's selected flag. The
 * selection lives on the records, not on the views. That is why getSelectedStudents and selectAll
 * read and write the same flags the rows show, and why recycled rows redraw the correct mark when
 * they are rebound.
 */
package ca.elvenix.SmartSchool.userinfo.promote_student.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.userinfo.promote_student.IPromoteStudentFragment;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class PromoteStudentsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty and only grows through addItem; this class never removes or replaces records.
     */
    private List<StudentAcademicBean> beans;
    private Context context;
    private IPromoteStudentFragment fragment;
    String color = "#055995";
    String gradeId;
    public PromoteStudentsListAdapter(Context context, IPromoteStudentFragment fragment) {

        this.context = context;
        this.fragment = fragment;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are resolved.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_promote_students, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        StudentAcademicBean bean = beans.get(i);

        if (holder instanceof ItemViewHolder) {

            // The photo path is appended to AppApi.BASE_URL. With a null or empty path, any
            // pending Glide load is cleared and the image is set to null, so a recycled row does
            // not keep showing the previous student's photo.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                Glide.with(context)
                        .load(AppApi.BASE_URL+bean.getProfilePic())
                        .into(((ItemViewHolder) holder).ivStudentImage);
            } else {
                Glide.with(context).clear(((ItemViewHolder) holder).ivStudentImage);
                ((ItemViewHolder) holder).ivStudentImage.setImageDrawable(null);
            }

            ((ItemViewHolder) holder).txtStudentName.setText(bean.getFirstName()+" "+bean.getLastName());
            gradeId=  getColoredSpanned("   Grade Id: "+bean.getGradeId()+"-"+bean.getClassId()
                    ,color);
            ((ItemViewHolder) holder).txtStudentId.setText(Html.fromHtml( context.getString(R.string.student_id)+" : "+bean.getStudentId()));

            // Tapping a row toggles its selection mark
            ((ItemViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.setSelected(!bean.isSelected());

                    if (bean.isSelected()) {
                        ((ItemViewHolder) holder).img_select_promote.setImageResource(R.drawable.select_img_grn);
                    } else {
                        ((ItemViewHolder) holder).img_select_promote.setImageResource(0);
                    }

                }
            });

            // Rebinding must restore the mark from the bean, because the holder may have last
            // shown another record; resource 0 removes the image.
            if (bean.isSelected()) {
                ((ItemViewHolder) holder).img_select_promote.setImageResource(R.drawable.select_img_grn);
            } else {
                ((ItemViewHolder) holder).img_select_promote.setImageResource(0);
            }


            // Both branches show "Grade Id: <gradeId>-<classId>", so grade 5, class 2 reads "Grade
            // Id: 5-2". Pending records get dark_orange text with ic_people, and their student id
            // line set above is replaced by one ending in a Grade Id label. Other records get
            // gray_55 text with ic_email.
            if (bean.isPending()){

                ((ItemViewHolder) holder).txtPending.setText("Grade Id: "+bean.getGradeId()+"-"+bean.getClassId() );
                ((ItemViewHolder) holder).txtPending.setTextColor(ContextCompat.getColor( context,R.color.dark_orange));
                ((ItemViewHolder) holder).txtPending.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable( context,R.drawable.ic_people),null,null,null);
                ((ItemViewHolder) holder).txtStudentId.setText(Html.fromHtml( context.getString(R.string.student_id)+" : "+bean.getStudentId()+"  Grade Id:   "));


            }else{
                ((ItemViewHolder) holder).txtPending.setText("Grade Id: "+bean.getGradeId()+"-"+bean.getClassId() );
                ((ItemViewHolder) holder).txtPending.setTextColor(ContextCompat.getColor( context,R.color.gray_55));
                ((ItemViewHolder) holder).txtPending.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable( context,R.drawable.ic_email),null,null,null);

            }
        }
    }
    /**
     * Wraps text in an HTML font tag; for example, ("abc", "#055995") returns "<font
     * color=#055995>abc</font>".
     */
    private String getColoredSpanned(String text, String color) {
        String input = text;
        input = "<font color=" + color + ">" + input + "</font>";
        return input;
    }
    @Override
    public int getItemCount() {
        // Returns the number of stored records, which is 0 before the first addItem.
        if (beans == null)
            return 0;
        return beans.size();
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows each record twice;
     * notifyDataSetChanged then redraws every row.
     */
    public void addItem(List<StudentAcademicBean> list) {
        beans.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * The annotated fields are filled when ButterKnife.bind runs in the constructor, using the row
     * view passed to the holder.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_student_image)
        CircularImageView ivStudentImage;
        @BindView(R.id.txt_student_name)
        TextView txtStudentName;
        @BindView(R.id.txt_pending)
        TextView txtPending;
        @BindView(R.id.txt_student_id)
        TextView txtStudentId;
        @BindView(R.id.img_select_promote)
        ImageView img_select_promote;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }




    /**
     * Returns a new list of the selected records in display order. The records themselves are
     * shared with the adapter, so changing one also changes its row. If the scan throws, the
     * records gathered so far are returned.
     */
    public List<StudentAcademicBean> getSelectedStudents() {
        List<StudentAcademicBean> data = new ArrayList<>();
        try {
            for (int i = 0; i < beans.size(); i++) {
                if (  beans.get(i).isSelected())
                    data.add(beans.get(i));
            }
        } catch (Exception e) {

        }
        return data;
    }

    /**
     * Sets every record's flag to selectAll, then redraws all rows so each mark matches its
     * record; with no records, only the redraw happens.
     */
    public void selectAll(boolean selectAll){
        try {

            for (int i = 0; i < beans.size(); i++) {
                if(selectAll){
                    beans.get(i).setSelected(true);
                }
                else{
                    beans.get(i).setSelected(false);

                }
            }
            notifyDataSetChanged();
        }catch (Exception e){

        }
    }
}
