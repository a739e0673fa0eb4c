/*
 * Lists students in a RecyclerView, one row per academic record, showing the picture, name, id,
 * grade with class, and either a pending badge or the email. Each of the three constructors stores
 * a different host. Only the IStudentFragment host receives clicks on the more button, along with
 * the row's view, position and model. addItem sorts each incoming batch by first name, ignoring
 * case, then appends it and redraws.
 */
package ca.elvenix.SmartSchool.userinfo.student.adapter;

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
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.resetPassword.ResetPasswordFragment;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.userinfo.student.IStudentFragment;
import ca.elvenix.SmartSchool.userinfo.transfer_student.ITransferStudentFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StudentsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    String gradeId;
    String color="#055995";
    private ResetPasswordFragment passwordFragment;
    private IStudentFragment fragment;
    private List<StudentAcademicBean> beans;
    private Context context;
    private ITransferStudentFragment transferFragment;


    /**
     * Stores only the password-reset host and leaves fragment null, so rows in this adapter ignore
     * taps on the more button.
     */
    public StudentsListAdapter(Context context, ResetPasswordFragment passwordFragment) {
        this.context = context;
        this.passwordFragment = passwordFragment;
        beans = new ArrayList<>();

    }


    public StudentsListAdapter(Context context, IStudentFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        beans = new ArrayList<>();
    }

    /**
     * The same applies to the transfer host: the more-button listener checks fragment, which this
     * constructor leaves null.
     */
    public StudentsListAdapter(Context context, ITransferStudentFragment transferFragment) {
        this.context = context;
        this.transferFragment = transferFragment;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // There is only one view type, so every row inflates raw_pending_students without
        // attaching it to the parent.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_pending_students, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        StudentAcademicBean chargeBean = beans.get(position);

        if (holder instanceof ItemViewHolder) {

            // The picture URL is the base URL plus the stored path, requested with the app's
            // AuthToken header. A null or empty path loads the no_image drawable, so a reused row
            // loses its previous picture.
            if (chargeBean.getProfilePic() != null && !chargeBean.getProfilePic().isEmpty()) {
                String imageUrl = AppApi.BASE_URL + chargeBean.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder()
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


            ItemViewHolder viewHolder = ((ItemViewHolder) holder);
            viewHolder.txtStudentName.setText(chargeBean.getFirstName() + " " + chargeBean.getLastName());
            // Grade 5 with class 2 gives the text "   Grade Id: 5-2" wrapped in a font tag colored
            // #055995. The grade line below is built separately.
            gradeId = getColoredSpanned("   Grade Id: " + chargeBean.getGradeId()+"-"+ chargeBean.getClassId(), color);




            // Both lines pass through Html.fromHtml, so any markup in the label resources or
            // values is rendered rather than shown. For grade 5 and class 2, the grade line reads
            // as the label followed by " : 5-2".
            viewHolder.txtStudentId.setText(Html.fromHtml(context.getString(R.string.student_id)
                    + " : " + chargeBean.getStudentId()));
            viewHolder.txtstudentGrade.setText(Html.fromHtml(context.getString(R.string.student_grade)
                    + " : " + chargeBean.getGradeId()+"-"+ chargeBean.getClassId()));

            // Pending students get the pending label with an orange people icon, and their id and
            // grade lines are rewritten, with two spaces before the grade colon. Other students
            // show their email, or "NA" if it is null or empty.
            if (chargeBean.isPending()) {
                viewHolder.txtPending.setText(context.getString(R.string.pending));
                viewHolder.txtPending.setTextColor(ContextCompat.getColor(context, R.color.dark_orange));
                viewHolder.txtPending.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_people), null, null, null);
                viewHolder.txtStudentId.setText(Html.fromHtml(context.getString(R.string.student_id)
                        + " : " + chargeBean.getStudentId()));
                viewHolder.txtstudentGrade.setText(Html.fromHtml(context.getString(R.string.student_grade)
                        + "  : " + chargeBean.getGradeId()+"-"+ chargeBean.getClassId()));

            } else {
                if (chargeBean.getEmailId()==null || chargeBean.getEmailId().isEmpty()){
                    viewHolder.txtPending.setText("NA");
                }else if (chargeBean.getEmailId() != null)
                    viewHolder.txtPending.setText(chargeBean.getEmailId());
                // Every non-pending row gets the gray color and email icon, which replaces the
                // orange style a reused pending row may still carry.
                viewHolder.txtPending.setTextColor(ContextCompat.getColor(context, R.color.gray_55));
                viewHolder.txtPending.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_email), null, null, null);
            }

            // A new listener is set on each bind. It reads getAdapterPosition at tap time but
            // passes the model captured at bind time.
            viewHolder.imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fragment != null) {
                        fragment.showPopUp(((ItemViewHolder) holder).imgMore, holder.getAdapterPosition(), chargeBean);
                    }
                }
            });


        }
    }

    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void addItem(List<StudentAcademicBean> beans) {

        // The sort reorders the caller's own list in place. For example, "bob" and "Alice" become
        // "Alice" and "bob". Only this batch is sorted, so rows already held stay ahead of it.
        Collections.sort(beans, new Comparator<StudentAcademicBean>() {
            @Override
            public int compare(StudentAcademicBean studentAcademicBean, StudentAcademicBean t1) {
                return studentAcademicBean.getFirstName().compareToIgnoreCase(t1.getFirstName());
            }
        });

        // Appends without clearing, so calling addItem twice with the same students shows each of
        // them twice.
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Row holder whose annotated fields ButterKnife fills in the constructor.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_student_id)
        TextView txtStudentId;
        @BindView(R.id.txt_student_Grade)
        TextView txtstudentGrade;
        @BindView(R.id.txt_student_name)
        TextView txtStudentName;
        @BindView(R.id.iv_student_image)
        CircularImageView ivStudentImage;
        @BindView(R.id.img_more)
        ImageView imgMore;
        @BindView(R.id.txt_pending)
        TextView txtPending;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
