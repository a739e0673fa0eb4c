/*
 * Shows the students who submitted a homework, one row each with a photo, name, profile id,
 * status, score, rating and email. All values come from a SubmittedHomeworkDetailsbyTeacherBean
 * and its nested student details. addItem replaces the whole list, and tapping a row hands that
 * row's bean to the HomeWorkDetailsActivity given at construction. Because row views are reused,
 * onBindViewHolder sets, clears or hides each field it fills, so no value carries over from an
 * earlier student.
 */
package ca.elvenix.SmartSchool.homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.homework.details.HomeWorkDetailsActivity;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.SubmittedHomeworkDetailsbyTeacherBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class SubmittedStudentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read when rows are created and when images load at bind time. A context set through
     * setContext applies to rows created or bound after that.
     */
    Context context;
    ArrayList<SubmittedHomeworkDetailsbyTeacherBean> list;
    private List<FilesBean> selectedFiles = new ArrayList<>();
    /**
     * Receives row taps, so it must be non-null by the time a row is tapped.
     */
    private HomeWorkDetailsActivity detailsActivity;

    /**
     * The list starts empty.
     */
    public SubmittedStudentAdapter(Context context, HomeWorkDetailsActivity detailsActivity) {
        this.detailsActivity = detailsActivity;
        list = new ArrayList<>();
        this.context = context;
    }


    public void setContext(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_submitted_students, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        final SubmittedHomeworkDetailsbyTeacherBean bean = list.get(position);

        if (holder instanceof DataViewHolder) {
            // Every step checks getStudentDetails for null first. A submission without student
            // details still binds, showing the default photo, a blank name and id, and NA as the
            // email. The photo is fetched from the base URL with the AuthToken header.
            if (bean.getStudentDetails() != null && bean.getStudentDetails().getProfilePic() != null && !bean.getStudentDetails().getProfilePic().isEmpty()) {
                String imageUrl = AppApi.BASE_URL + bean.getStudentDetails().getProfilePic();
                GlideUrl glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder().addHeader(
                        "AuthToken", SmartSchoolApp.getInstance().AuthToken()).build());
                Glide.with(this.context).load(glideUrl).into(((DataViewHolder) holder).ivStudentImage);
            } else
                Glide.with(this.context).load(R.drawable.no_image).into(((DataViewHolder) holder).ivStudentImage);

            // The name is written only when a first name exists, and the last name is appended
            // only when it is present too. Otherwise the name is cleared.
            if (bean.getStudentDetails() != null && bean.getStudentDetails().getFirstName() != null && !bean.getStudentDetails().getFirstName().isEmpty()) {
                ((DataViewHolder) holder).txtStudentName.setText(bean.getStudentDetails().getFirstName());
                if (bean.getStudentDetails() != null && bean.getStudentDetails().getLastName() != null && !bean.getStudentDetails().getLastName().isEmpty()) {
                    ((DataViewHolder) holder).txtStudentName.setText(bean.getStudentDetails().getFirstName() + " " + bean.getStudentDetails().getLastName());
                }
            } else {
                ((DataViewHolder) holder).txtStudentName.setText("");
            }
            // The profile id is prefixed with the student_id string resource and " : ". Without a
            // profile id, the line is emptied.
            if (bean.getStudentDetails() != null && bean.getStudentDetails().getProfileId() != null && !bean.getStudentDetails().getProfileId().isEmpty()) {
                ((DataViewHolder) holder).txtStudentId.setText(context.getString(R.string.student_id) + " : " + bean.getStudentDetails().getProfileId());
            } else {
                ((DataViewHolder) holder).txtStudentId.setText("");
            }

            // With no status the whole status line is hidden. Score and rating below are written
            // only when present and are cleared otherwise.
            if (bean.getHwSubmitStatus() != null && !bean.getHwSubmitStatus().isEmpty()) {
                ((DataViewHolder) holder).txt_status.setVisibility(View.VISIBLE);
                ((DataViewHolder) holder).txt_status.setText("STATUS : " + bean.getHwSubmitStatus());
            } else {
                ((DataViewHolder) holder).txt_status.setVisibility(View.GONE);
            }

            if (bean.getHwScore() != null && !bean.getHwScore().isEmpty()) {
                ((DataViewHolder) holder).txt_marks.setText(bean.getHwScore());
            } else {
                ((DataViewHolder) holder).txt_marks.setText("");
            }

            if (bean.getHwRating() != null && !bean.getHwRating().isEmpty()) {
                ((DataViewHolder) holder).txt_badge.setText(bean.getHwRating());
            } else {
                ((DataViewHolder) holder).txt_badge.setText("");
            }

            // Email falls back to the text NA, while the other fields fall back to an empty
            // string.
            if (bean.getStudentDetails() != null && bean.getStudentDetails().getEmailId() != null && !bean.getStudentDetails().getEmailId().isEmpty()) {
                ((DataViewHolder) holder).txtEmail.setText(bean.getStudentDetails().getEmailId());
            } else {
                ((DataViewHolder) holder).txtEmail.setText("NA");
            }
            ((DataViewHolder) holder).mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bean captured at bind time, so a tap opens the submission this
                    // row last showed.
                    detailsActivity.submittedStudentDetailsActivity(bean);

                }
            });
        }
    }

    /**
     * Clears the old rows first, so each call shows exactly the given list. addAll needs a
     * non-null list.
     */
    public void addItem(List<SubmittedHomeworkDetailsbyTeacherBean> attachmentList) {
        list.clear();
        list.addAll(attachmentList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class DataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_student_image)
        CircularImageView ivStudentImage;

        @BindView(R.id.txt_student_name)
        TextView txtStudentName;

        @BindView(R.id.txt_status)
        TextView txt_status;

        @BindView(R.id.txt_email)
        TextView txtEmail;

        @BindView(R.id.txt_badge)
        TextView txt_badge;

        @BindView(R.id.txt_marks)
        TextView txt_marks;

        @BindView(R.id.done)
        Button done;

        /**
         * The row's root view, kept so onBindViewHolder can attach the click listener for the
         * whole row. The constructor assigns it directly, after ButterKnife binds the other
         * fields.
         */
        View mView;

        @BindView(R.id.txt_student_id)
        TextView txtStudentId;

        public DataViewHolder(View mView) {
            super(mView);
            ButterKnife.bind(this, mView);
            this.mView = mView;
        }
    }
}
