/*
 * Shows pickup alerts as student rows in a RecyclerView, lets the user filter them by text, and
 * reports a tapped row back to the owning StudentPickupFragment. addItem fills both the shown list
 * and a master copy. filter rebuilds the shown list from that copy by matching the student's name
 * or id. The name, id, grade and photo on each row come from a JSON string stored under
 * "studentAcademicInfo" in the alert's attribute map. Gson parses that string again on every bind.
 */
package ca.elvenix.SmartSchool.pickup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.pickup.StudentPickupFragment;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertsDetailsModel;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class StudentPickuplistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Rows currently shown; filter replaces its contents.
     */
    private List<AlertsDetailsModel> beans;
    /**
     * The full list from the last addItem, which filter draws from.
     */
    private List<AlertsDetailsModel> beansCopy;
    private StudentPickupFragment studentPickupFragment;
    /**
     * Adapter position of the last tapped row, passed to the fragment; it starts at 0.
     */
    int selectedPosition = 0;

    public StudentPickuplistAdapter(Context context, StudentPickupFragment fragment) {
        this.context = context;
        this.studentPickupFragment = fragment;
        beans = new ArrayList<>();
        beansCopy = new ArrayList<>();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.raw_pick_up_students,
                parent, false);
        return new ItemViewHolder(rootView);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final AlertsDetailsModel bean = beans.get(position);
        if (viewHolder instanceof ItemViewHolder) {
            try {
                // A missing key leaves the bean null. Malformed JSON makes Gson throw, and the
                // catch below then shows a toast.
                StudentAcademicBean studentAcademicBean = bean.getAttributeMap().containsKey("studentAcademicInfo") ? new Gson().fromJson(String.valueOf(bean.getAttributeMap().get("studentAcademicInfo")), StudentAcademicBean.class) : null;
                // Rows without studentAcademicInfo, or with an empty one, get empty texts, the
                // placeholder photo and no click listener.
                if (studentAcademicBean != null) {

                    // Each text is set only when all its parts are non-null, so otherwise a
                    // recycled holder keeps the text of its previous row. For example, first name
                    // "Ana" and last name "Li" show "Ana Li".
                    if (studentAcademicBean != null && studentAcademicBean.getFirstName() != null && studentAcademicBean.getLastName() != null) {
                        ((ItemViewHolder) viewHolder).txt_student_name.setText(studentAcademicBean.getFirstName() + " " + studentAcademicBean.getLastName());
                    }
                    if (studentAcademicBean != null && studentAcademicBean.getStudentId() != null) {
                        ((ItemViewHolder) viewHolder).txt_student_id.setText(studentAcademicBean.getStudentId());
                    }
                    // Joins grade and class with a space; grade "5" and class "B" show "5 B".
                    if (studentAcademicBean != null && studentAcademicBean.getGradeId() != null && studentAcademicBean.getClassId() != null) {
                        ((ItemViewHolder) viewHolder).txt_student_Grade.setText(studentAcademicBean.getGradeId() + " " + studentAcademicBean.getClassId());
                    }
                    // The stored picture path is relative and is appended to AppApi.BASE_URL.
                    if (studentAcademicBean.getProfilePic() != null && !studentAcademicBean.getProfilePic().isEmpty()) {
                        String pic_url = AppApi.BASE_URL + studentAcademicBean.getProfilePic();

                        // The image server requires the auth token header
                        GlideUrl glideUrl = new GlideUrl(pic_url, new LazyHeaders.Builder()
                                .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                                .build());

                        Glide.with(this.context).load(glideUrl).into(((ItemViewHolder) viewHolder).iv_student_image);

                    } else {
                        Glide.with(this.context).load(R.drawable.no_image).into(((ItemViewHolder) viewHolder).iv_student_image);
                    }

                    // The listener is set on every bind because holders are recycled for different
                    // alerts; it captures this row's bean.
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The position is read at click time, so it reflects moves made since
                            // the bind. It can be RecyclerView.NO_POSITION (-1) while the row is
                            // being removed.
                            selectedPosition = viewHolder.getAdapterPosition();
                            // Rebinds every row after each tap.
                            notifyDataSetChanged();
                            studentPickupFragment.setStudentsPickupInfo(bean,selectedPosition);
                        }
                    });
                } else {
                    ((ItemViewHolder) viewHolder).txt_student_name.setText("");
                    ((ItemViewHolder) viewHolder).txt_student_id.setText("");
                    ((ItemViewHolder) viewHolder).txt_student_Grade.setText("");
                    Glide.with(this.context).load(R.drawable.no_image).into(((ItemViewHolder) viewHolder).iv_student_image);
                    // Clears any listener a recycled holder still carries, so an empty row cannot
                    // report the previous student.
                    viewHolder.itemView.setOnClickListener(null);
                }

            } catch (final Exception e) {
                // Any failure while parsing or binding only shows a generic toast and leaves the
                // row's views as they were.
                Toast.makeText(this.context, this.context.getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public int getItemCount() {
        if (beans == null)
            return 0;
        else
            return beans.size();
    }

    /**
     * Replaces the shown list and beansCopy, the list filter() rebuilds it from.
     */
    public void addItem(List<AlertsDetailsModel> items) {
        // Both lists get the same items, so any earlier filter is dropped and later filters start
        // from this data.
        beans.clear();
        beans.addAll(items);
        beansCopy.clear();
        beansCopy.addAll(items);
        notifyDataSetChanged();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_student_image)
        ImageView iv_student_image;
        @BindView(R.id.txt_student_name)
        TextView txt_student_name;
        @BindView(R.id.txt_student_Grade)
        TextView txt_student_Grade;
        @BindView(R.id.txt_student_id)
        TextView txt_student_id;

        public ItemViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view; a missing id throws here.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Keeps the rows whose "studentName" or "studentId" attribute contains the query. These keys
     * are separate from the "studentAcademicInfo" shown on the row. For example, the query "Ann"
     * becomes "ann" and matches the name "Joanna". A null userName throws.
     */
    public void filter(String userName) {
        // The query and the stored names and ids are lowercased, so case does not matter.
        String text = userName.toLowerCase();
        beans.clear();
        if (!text.isEmpty()) {
            for (AlertsDetailsModel student : beansCopy) {
                // While a query is active, entries without an attribute map are never shown.
                if (student.getAttributeMap() != null) {
                    // && binds tighter than ||, so a row is kept if either its name or its id
                    // matches. Both values are cast to String, so a value of another type throws
                    // ClassCastException.
                    if (student.getAttributeMap().containsKey("studentName") &&
                            student.getAttributeMap().get("studentName") != null && ((String) student.getAttributeMap().get("studentName")).toLowerCase().contains(text) || student.getAttributeMap().containsKey("studentId") &&
                            student.getAttributeMap().get("studentId") != null && ((String) student.getAttributeMap().get("studentId")).toLowerCase().contains(text))
                        beans.add(student);
                }
            }
        } else {
            // An empty query shows the whole master copy again.
            beans.addAll(beansCopy);
        }
        notifyDataSetChanged();
    }

}
