/*
 * Shows students' fee records in a RecyclerView and lets the user open a student's fee details or
 * a payment-capture screen. addItem loads records into two lists: beansCopy keeps the full set,
 * and beans holds what is on screen. filterList and filterLists rebuild beans from beansCopy by
 * grade, class and name, then refresh the view. onBindViewHolder reads beans by position and loads
 * the photo with Glide using an auth header. It also wires row and button taps to fragment
 * transactions that replace frame_layout and pass the record under the key "STUDENT FEE".
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Util;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments.AdvCaptureFeeMainFragment;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments.AdvFeeDetailsFragment;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments.AdvStudentLevelMainFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class AdvStudentFeeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private AdvFeeDetailsFragment fragment;
    /**
     * Records currently shown. getItemCount and onBindViewHolder read this list, and every filter
     * clears and refills it.
     */
    private List<StudentLevelFeeModel> beans;
    /**
     * Full set from the last addItem. The filters only read it, so a filter that matches
     * everything restores every record.
     */
    private List<StudentLevelFeeModel> beansCopy;
    /**
     * Used for inflation, Glide and resources. The click handlers also cast it to
     * AppCompatActivity, so it must be such an activity.
     */
    private Context context;

    public AdvStudentFeeListAdapter(Context context, AdvFeeDetailsFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        beans = new ArrayList<>();
        beansCopy = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_studentfee_listitem, parent, false));
    }

    /**
     * Both lists are emptied, so a later filter cannot bring back the old records.
     */
    public void clearAll() {
        beans.clear();
        beansCopy.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof ItemViewHolder) {
            StudentLevelFeeModel bean = beans.get(position);
            // Currency symbol for "INR" with a 35px absolute size span. It is used as the prefix
            // for both the total and the due amount.
            SpannableString category = new SpannableString(Util.getCurrencySymbol("INR"));
            category.setSpan(new AbsoluteSizeSpan(35), 0, category.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Only a non-empty picture path is fetched: it is appended to BASE_URL and sent with
            // the app's AuthToken header. Both branches set an image, so a recycled row never
            // keeps the previous student's photo.
            if (bean.getProfilePic()!= null && !bean.getProfilePic().isEmpty()) {
                String url= AppApi.BASE_URL + bean.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());
                Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).iv_student_image_fee);
            } else {
                Glide.with(context).load(R.drawable.no_image).into(((ItemViewHolder) holder).iv_student_image_fee);
            }

            // The name is shown only when both parts are non-empty. Otherwise the text is cleared,
            // which also wipes any text left over in a recycled row.
            if (bean.getFirstName()!=null && bean.getLastName() != null && !bean.getLastName().isEmpty() && !bean.getFirstName().isEmpty()) {
                ((ItemViewHolder) holder).txt_student_name_fee.setText(bean.getFirstName() +" "+bean.getLastName());
            } else {
                ((ItemViewHolder) holder).txt_student_name_fee.setText("");
            }
            // For example, grade "5" and class "A" display as "Grade: 5 A".
            if (bean.getGradeId() !=null && !bean.getGradeId().isEmpty() && bean.getClassId() !=null && !bean.getClassId().isEmpty()) {
                ((ItemViewHolder) holder).txt_grade_student_fee.setText("Grade: "+bean.getGradeId() + " "+bean.getClassId());
            } else {
                ((ItemViewHolder) holder).txt_grade_student_fee.setText("");
            }
            if (bean.getStudentId() != null && !bean.getStudentId().isEmpty()) {
                ((ItemViewHolder) holder).txt_student_id_fee.setText("Student ID: "+bean.getStudentId());
            } else {
                ((ItemViewHolder) holder).txt_student_id_fee.setText("");
            }

            // A non-null GradeFee chooses the priced layout: the final total in black with the
            // capture button visible. Otherwise the row shows the "pending" string in orange and
            // the button becomes INVISIBLE, which still keeps its space. The amount shown is
            // getFinalTotalAmount, not GradeFee itself.
            if (bean.getGradeFee() !=null) {
                ((ItemViewHolder) holder).txt_fee_amount_student.setText(TextUtils.concat(category, " " + bean.getFinalTotalAmount()));
                ((ItemViewHolder) holder).txt_fee_amount_student.setTextColor(context.getResources().getColor(R.color.black));
                ((ItemViewHolder) holder).btn_capture_payment.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) holder).txt_fee_amount_student.setText(context.getString(R.string.pending));
                ((ItemViewHolder) holder).txt_fee_amount_student.setTextColor(context.getResources().getColor(R.color.orange));
                ((ItemViewHolder) holder).btn_capture_payment.setVisibility(View.INVISIBLE);
            }

            ((ItemViewHolder) holder).txt_dueDate_fee.setText("");
            // The due date was cleared just above and is set only from the first payment term,
            // when at least one exists.
            if (bean.getFeePaymentTerms() != null) {
                if (bean.getFeePaymentTerms().getPaymentTerm() != null && bean.getFeePaymentTerms().getPaymentTerm().size() > 0) {
                    ((ItemViewHolder) holder).txt_dueDate_fee.setText(((FeePaymentTerm) bean.getFeePaymentTerms().getPaymentTerm().get(0)).getDueDate());
                }
            }
             ((ItemViewHolder) holder).txt_due_fee.setText(TextUtils.concat(category, " " + bean.getTotalDueFee()));

            ((ItemViewHolder) holder).ll_student_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The anonymous listener captures this position's bean. The transaction
                    // replaces frame_layout and is added to the back stack, so Back returns to
                    // this list.
                    AdvStudentLevelMainFragment studentLevelFee = new AdvStudentLevelMainFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("STUDENT FEE", bean);
                    FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_layout, studentLevelFee);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.detach(studentLevelFee).attach(studentLevelFee).commit();
                    studentLevelFee.setArguments(args);
                }
            });

            ((ItemViewHolder) holder).btn_capture_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reachable only on rows whose GradeFee is non-null, because the button is
                    // hidden otherwise.
                    AdvCaptureFeeMainFragment captureFragment = new AdvCaptureFeeMainFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("STUDENT FEE", bean);
                    FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_layout, captureFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.detach(captureFragment).attach(captureFragment).commit();
                    captureFragment.setArguments(args);
                }
            });
        }
    }

    /**
     * Replaces the contents rather than appending. Both lists receive the same records, so any
     * active filter is dropped.
     */
    public void addItem(List<StudentLevelFeeModel> feeDetails) {
        beans.clear();
        beansCopy.clear();
        beans.addAll(feeDetails);
        beansCopy.addAll(feeDetails);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Matches classGradeName against classId followed by gradeId, ignoring case. For example,
     * class "A" with grade "5" matches "a5" but not "5A". Name matching uses first name plus last
     * name with no space. When both arguments are empty, no branch runs and beans keeps its
     * current content. Null arguments throw.
     */
    public void filterList(String classGradeName, String studentName) {
        if ((!classGradeName.isEmpty()) && (studentName.isEmpty())) {
            beans.clear();
            for (int i = 0; i < beansCopy.size(); i++) {
                StudentLevelFeeModel model = beansCopy.get(i);
                // Records with a null class or grade never match the class/grade filter.
                if (model.getClassId() != null && model.getGradeId() != null && (model.getClassId() + model.getGradeId()).equalsIgnoreCase(classGradeName)) {
                    beans.add(model);
                }
            }
        } else if ((classGradeName.isEmpty()) && (!studentName.isEmpty())) {
            beans.clear();
            for (int i = 0; i < beansCopy.size(); i++) {
                StudentLevelFeeModel model = beansCopy.get(i);
                // Uppercased contains test: first "Ann" and last "Lee" give "ANNLEE", which
                // matches "nl" or "annlee" but not "Ann Lee". Records missing either name part are
                // skipped.
                if (model.getFirstName() != null && model.getLastName() != null) {
                    if ((model.getFirstName() + model.getLastName()).toUpperCase()
                            .contains(studentName.toUpperCase())) {
                        beans.add(model);
                    }
                }
            }
        } else if ((!classGradeName.isEmpty()) && (!studentName.isEmpty())) {
            beans.clear();
            for (int i = 0; i < beansCopy.size(); i++) {
                StudentLevelFeeModel model = beansCopy.get(i);
                if (model.getFirstName() != null && model.getLastName() != null) {
                    // Both conditions must hold: the name contains the query and the concatenated
                    // class+grade equals classGradeName.
                    if ((model.getFirstName() + model.getLastName()).toUpperCase()
                            .contains(studentName.toUpperCase())
                            && (model.getClassId() != null && model.getGradeId() != null && (model.getClassId() + model.getGradeId())
                            .equalsIgnoreCase(classGradeName))) {
                        beans.add(model);
                    }
                }
            }
        }

        notifyDataSetChanged();
    }


    /**
     * Unlike filterList, grade and class are compared as separate fields, each ignoring case. Five
     * combinations filter. Every other combination falls to the last branch and shows the full
     * set: all three empty, or a class given without a grade (so the class is ignored). Any
     * exception in the block is caught and ignored, and the refresh still runs.
     */
    public void filterLists(String grde, String cls, String studentNm) {
        // The stream branches need API 24 (N). Below that, beans is left untouched and only the
        // refresh below runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                if ((!grde.isEmpty()) && (!cls.isEmpty()) && (!studentNm.isEmpty())) {
                    beans.clear();
                    for (int i = 0; i < beansCopy.size(); i++) {
                        StudentLevelFeeModel model = beansCopy.get(i);
                        if (model.getFirstName() != null && model.getLastName() != null) {
                            if ((model.getFirstName() + model.getLastName()).toUpperCase().contains(studentNm.toUpperCase())
                                    && (model.getClassId() != null && model.getGradeId() != null && model.getClassId().equalsIgnoreCase(cls) && model.getGradeId().equalsIgnoreCase(grde))) {
                                beans.add(model);
                            }
                        }
                    }
                } else if ((!grde.isEmpty()) && (cls.isEmpty()) && (!studentNm.isEmpty())) {
                    beans.clear();
                    for (int i = 0; i < beansCopy.size(); i++) {
                        StudentLevelFeeModel model = beansCopy.get(i);
                        if (model.getFirstName() != null && model.getLastName() != null) {
                            // Grade plus name: the class is not checked in this branch.
                            if ((model.getFirstName() + model.getLastName()).toUpperCase().contains(studentNm.toUpperCase())
                                    && (model.getGradeId() != null && model.getGradeId().equalsIgnoreCase(grde))) {
                                beans.add(model);
                            }
                        }
                    }
                } else if ((!grde.isEmpty()) && (!cls.isEmpty()) && (studentNm.isEmpty())) {
                    beans.clear();
                    // Grade and class given, no name: both must match and both must be non-null.
                    beans.addAll(beansCopy.stream()
                            .filter(i -> (i.getGradeId() != null && i.getClassId() != null && grde.toUpperCase().equalsIgnoreCase(i.getGradeId().toUpperCase()) && cls.toUpperCase().equalsIgnoreCase(i.getClassId().toUpperCase())))
                            .collect(Collectors.toList()));
                } else if ((grde.isEmpty()) && (cls.isEmpty()) && (!studentNm.isEmpty())) {
                    beans.clear();
                    // Name only: the uppercased first+last concatenation must contain the query.
                    beans.addAll(beansCopy.stream()
                            .filter(i -> i.getFirstName() != null && i.getLastName() != null && (i.getFirstName().toUpperCase() + i.getLastName().toUpperCase()).contains(studentNm.toUpperCase()))
                            .collect(Collectors.toList()));
                } else if ((!grde.isEmpty()) && (cls.isEmpty()) && (studentNm.isEmpty())) {
                    beans.clear();
                    // Grade only: records with a null grade are excluded.
                    beans.addAll(beansCopy.stream()
                            .filter(i -> (i.getGradeId() != null && grde.toUpperCase().equalsIgnoreCase(i.getGradeId().toUpperCase())))
                            .collect(Collectors.toList()));
                } else {
                    // Fallback: restores every record from beansCopy.
                    beans.clear();
                    beans.addAll(beansCopy);
                }

            } catch (Exception e) {

            }
        }
        // Runs on every call, including when no filtering happened.
        notifyDataSetChanged();
    }


    /**
     * ButterKnife.bind fills the annotated fields through the matching _ViewBinding class. The
     * fields are package-private so that class can assign them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_student_image_fee)
        CircularImageView iv_student_image_fee;
        @BindView(R.id.txt_grade_student_fee)
        TextView txt_grade_student_fee;
        @BindView(R.id.txt_student_name_fee)
        TextView txt_student_name_fee;
        @BindView(R.id.txt_student_id_fee)
        TextView txt_student_id_fee;
        @BindView(R.id.txt_fee_amount_student)
        TextView txt_fee_amount_student;
        @BindView(R.id.ll_studentinfo)
        LinearLayout ll_student_info;
        /**
         * A TextView used as a button. onBindViewHolder toggles its visibility and click listener
         * for each row.
         */
        @BindView(R.id.btn_capture_payment)
        TextView btn_capture_payment;
        @BindView(R.id.txt_dueDate_fee)
        TextView txt_dueDate_fee;
        @BindView(R.id.txt_due_fee)
        TextView txt_due_fee;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
