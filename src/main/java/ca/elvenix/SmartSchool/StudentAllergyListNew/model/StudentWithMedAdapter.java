/*
 * Shows students in a RecyclerView, each row with a photo, name, ids, a pending or email line and
 * a selection mark. addItem sorts incoming students and fills beans, the displayed list, and
 * beansCopy, the full set; filterLists rebuilds beans from beansCopy. A row tap makes that student
 * the only selected one through setSelection, redraws the list and passes the student id to the
 * fragment.
 */
package ca.elvenix.SmartSchool.StudentAllergyListNew.model;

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
import ca.elvenix.SmartSchool.StudentAllergyListNew.StudentAllergyNewFragment;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StudentWithMedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Holds the rows currently displayed; every binding, click and selection indexes into this
     * list.
     */
    private List<StudentAcademicBean> beans;
    /**
     * Serves as the unfiltered source for filterLists; only addItem changes it, never filtering.
     */
    private List<StudentAcademicBean> beansCopy;
    StudentAllergyNewFragment fragment;
    /**
     * Overwritten on every bind with that row's HTML grade text, so it holds no per-row state.
     */
    String  gradeId;
    boolean isSelected=false;
    String color="#055995";

    public StudentWithMedAdapter(Context context, StudentAllergyNewFragment fragment) {
        this.context = context;
        beans = new ArrayList<>();
        beansCopy = new ArrayList<>();
        this.fragment=fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new StudentWithMedAdapter.ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_transfer_students, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Reads from beans, so after filtering the position refers to the filtered list, not to
        // beansCopy.
        final StudentAcademicBean bean=beans.get(position);

        if (holder instanceof StudentWithMedAdapter.ItemViewHolder) {

            // A non-empty profilePic path is appended to AppApi.BASE_URL and requested with the
            // AuthToken header. A null or empty one loads no_image instead, which also replaces a
            // reused holder's old photo.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                String imagrUri = AppApi.BASE_URL + bean.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(imagrUri, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());
                Glide.with(context)
                        .load(glideUrl)
                        .into(((ItemViewHolder) holder).ivStudentImage);

            } else {
                Glide.with(context)
                        .load(R.drawable.no_image)
                        .into(((ItemViewHolder) holder).ivStudentImage);
            }
            ((ItemViewHolder) holder).txtStudentName.setText(bean.getFirstName() + " " + bean.getLastName());
            // For gradeId 5 and classId B this yields <font color=#055995>   Grade Id: 5-B</font>,
            // which Html.fromHtml renders in that color after the student id.
            gradeId = getColoredSpanned("   Grade Id: " + bean.getGradeId() + "-" + bean.getClassId(), color);
            ((ItemViewHolder) holder).txtStudentId.setText(Html.fromHtml(context.getString(R.string.student_id) + " : " + bean.getStudentId() + "  " + gradeId));
            // A pending student's id line is rewritten without the grade and class values,
            // replacing the text set just above.
            if (bean.isPending()) {
                ((ItemViewHolder) holder).txtPending.setText(context.getString(R.string.pending));
                ((ItemViewHolder) holder).txtPending.setTextColor(ContextCompat.getColor(context, R.color.dark_orange));
                ((ItemViewHolder) holder).txtPending.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_people), null, null, null);
                ((ItemViewHolder) holder).txtStudentId.setText(Html.fromHtml(context.getString(R.string.student_id) + " : " + bean.getStudentId() + "  " + "Grade Id: " + "  "));
            } else {
                // A missing or empty email shows "NA"; a non-empty one shows the address itself.
                if (bean.getEmailId() == null || bean.getEmailId().isEmpty()) {
                    ((ItemViewHolder) holder).txtPending.setText("NA");
                } else {
                    if (bean.getEmailId() != null) {
                        ((ItemViewHolder) holder).txtPending.setText(bean.getEmailId());
                    }
                }
                ((ItemViewHolder) holder).txtPending.setTextColor(ContextCompat.getColor(context, R.color.gray_55));
                ((ItemViewHolder) holder).txtPending.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_email), null, null, null);
            }

            // The listener captures position and bean from this bind. Because setSelection calls
            // notifyDataSetChanged, every row is bound again and takes its mark from the selected
            // flag.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelection(position);
                    if (bean.isSelected()) {
                        ((ItemViewHolder) holder).img_select_promote.setImageResource(R.drawable.select_img_grn);
                    } else {
                        ((ItemViewHolder) holder).img_select_promote.setImageResource(0);
                    }
                    // Passes the tapped student's id to the fragment after the selection has been
                    // updated.
                    fragment.getStudentInfo(bean.getStudentId());

                }
            });

            // Both branches must set the image, since a reused holder would otherwise keep another
            // row's mark; resource 0 clears it.
            if (bean.isSelected()) {
                ((ItemViewHolder) holder).img_select_promote.setImageResource(R.drawable.select_img_grn);
            } else {
                ((ItemViewHolder) holder).img_select_promote.setImageResource(0);
            }

        }

    }

    /**
     * Wraps the text in an HTML font tag for Html.fromHtml, with the color inserted unquoted, as
     * in color=#055995.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount() {
        // beans is set in the constructor and never reassigned, so this returns its size.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Sorts the caller's list in place by first name, ignoring case, so each item needs a non-null
     * first name or the comparator throws. beansCopy is replaced by the items, while beans keeps
     * any rows it held and the items are appended after them.
     */
    public void addItem(List<StudentAcademicBean> items) {
        beansCopy.clear();
        Collections.sort(items, new Comparator<StudentAcademicBean>() {
            @Override
            public int compare(final StudentAcademicBean object1, final StudentAcademicBean object2) {
                return   object1.getFirstName().compareToIgnoreCase(object2.getFirstName());
            }
        } );
        beans.addAll(items);
        beansCopy.addAll(items);
        notifyDataSetChanged();
    }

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
     * Clears the flag on every bean, sets it on the one at position, then redraws. An out-of-range
     * position throws after the clearing loop, so every row is left unselected and no redraw
     * happens.
     */
    public void setSelection(int position) {
        try {
            for (int i = 0; i < beans.size(); i++) {
                beans.get(i).setSelected(false);
            }
            beans.get(position).setSelected(true);
            notifyDataSetChanged();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    // Rebuilds the visible list from the full copy; empty arguments mean "no filter" for that field.
    public void filterLists(String gradeId, String className, String autocompleteText){

        // A null argument that reaches an isEmpty call throws after beans is cleared; the catch
        // prints it and the list stays empty.
        try {
            beans.clear();
            {
                // With grade, class and text all set, first and last name are joined without a
                // space and upper-cased, so nsm matches Ann Smith through ANNSMITH. Grade and
                // class must also equal the arguments, ignoring case.
                if (!gradeId.isEmpty() && !className.isEmpty() && !autocompleteText.isEmpty()) {
                    beans.clear();
                    for (int i = 0; i < beansCopy.size(); i++) {
                        if (beansCopy.get(i).getFirstName() != null && beansCopy.get(i).getLastName() != null) {
                            String firstName = beansCopy.get(i).getFirstName() + beansCopy.get(i).getLastName();
                            if (firstName.toUpperCase().contains(autocompleteText.toUpperCase()) && (beansCopy.get(i).getClassId() != null && beansCopy.get(i).getGradeId() != null) && (beansCopy.get(i).getClassId().equalsIgnoreCase(className) && beansCopy.get(i).getGradeId().equalsIgnoreCase(gradeId))) {
                                beans.add(beansCopy.get(i));
                            }
                        }
                    }
                } else if (!gradeId.isEmpty() && className.isEmpty() && !autocompleteText.isEmpty()) {
                    beans.clear();
                    for (int i = 0; i < beansCopy.size(); i++) {
                        if (beansCopy.get(i).getFirstName() != null && beansCopy.get(i).getLastName() != null) {
                            String firstName = beansCopy.get(i).getFirstName() + beansCopy.get(i).getLastName();
                            if (firstName.toUpperCase().contains(autocompleteText.toUpperCase()) && (beansCopy.get(i).getGradeId() != null && beansCopy.get(i).getGradeId().equalsIgnoreCase(gradeId))) {
                                beans.add(beansCopy.get(i));
                            }
                        }
                    }
                } else if (!gradeId.isEmpty() && !className.isEmpty() && autocompleteText.isEmpty()) {
                    beans.clear();
                    for (int i = 0; i < beansCopy.size(); i++) {
                        if (beansCopy.get(i).getGradeId() != null && beansCopy.get(i).getClassId() != null && gradeId.equalsIgnoreCase(beansCopy.get(i).getGradeId().toUpperCase()) && className.toUpperCase().equalsIgnoreCase(beansCopy.get(i).getClassId().toUpperCase())) {
                            beans.add(beansCopy.get(i));
                        }
                    }
                } else if (gradeId.isEmpty() && className.isEmpty() && !autocompleteText.isEmpty()) {
                    beans.clear();
                    for (int i = 0; i < beansCopy.size(); i++) {
                        if (beansCopy.get(i).getFirstName() != null && beansCopy.get(i).getLastName() != null) {
                            String firstName = beansCopy.get(i).getFirstName() + beansCopy.get(i).getLastName();
                            if (firstName.toUpperCase().contains(autocompleteText.toUpperCase())) {
                                beans.add(beansCopy.get(i));
                            }
                        }
                    }
                } else if (!gradeId.isEmpty() && className.isEmpty() && autocompleteText.isEmpty()) {
                    beans.clear();
                    for (int i = 0; i < beansCopy.size(); i++) {
                        if (beansCopy.get(i).getGradeId() != null && gradeId.toUpperCase().equalsIgnoreCase(beansCopy.get(i).getGradeId().toUpperCase())) {
                            beans.add(beansCopy.get(i));
                        }
                    }
                } else {
                    beans.clear();
                    beans.addAll(beansCopy);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        // Runs outside the try, so the RecyclerView redraws even when filtering threw.
        notifyDataSetChanged();
    }

}
