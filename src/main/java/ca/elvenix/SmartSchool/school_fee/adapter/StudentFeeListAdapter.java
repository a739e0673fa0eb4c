/*
 * Shows students with their fee totals in a RecyclerView and narrows the list by grade, class and
 * name. Two lists hold the data. addItem fills both beans, which holds the rows on screen, and
 * beansCopy, which holds the full set. The filter methods rebuild beans from beansCopy, and
 * clearAll empties both. onBindViewHolder fills each row from its StudentLevelFeeModel and loads
 * the photo with Glide using an AuthToken header. It also wires two taps that open
 * StudentLeveFeeActivity or CaptureStudentFeeActivity with the model under the "STUDENT FEE"
 * extra. Every change ends in notifyDataSetChanged, so all rows are bound again.
 */
package ca.elvenix.SmartSchool.school_fee.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Util;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.school_fee.SchoolFeeFragment;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.school_fee.capture_studentfee.CaptureStudentFeeActivity;
import ca.elvenix.SmartSchool.school_fee.studentlevel_fee.StudentLeveFeeActivity;
import ca.elvenix.SmartSchool.server.AppApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class StudentFeeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows currently shown. An adapter position indexes straight into this list.
     */
    private List<StudentLevelFeeModel> beans;
    /**
     * Full set from the last addItem. The filters only read this list and rebuild beans from it.
     */
    private List<StudentLevelFeeModel> beansCopy;
    private Context context;
    private SchoolFeeFragment fragment;
    private double totalamount;

    /**
     * Both lists start empty, so getItemCount returns 0 until addItem runs.
     */
    public StudentFeeListAdapter(Context context, SchoolFeeFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.beans = new ArrayList<>();
        this.beansCopy = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is one view type. attachToRoot is false because RecyclerView adds the row view to
        // the parent itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_studentfee_listitem, parent, false));
    }

    /**
     * The full copy is emptied too, so a later filter finds nothing until addItem is called again.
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
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                // The stored picture path is relative and is appended to AppApi.BASE_URL. The
                // request carries the app's AuthToken as a header named AuthToken.
                String url = AppApi.BASE_URL+bean.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                .build());
                Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).iv_student_image_fee);
            } else {
                // Loading the placeholder also replaces a photo left over from another student on
                // a reused row.
                Glide.with(context).load(R.drawable.no_image).into(((ItemViewHolder) holder).iv_student_image_fee);
            }
            // If either name part is null or empty, this TextView's text is cleared. The
            // same holds for the grade and ID rows below.
            if (bean.getFirstName() != null && bean.getLastName() != null && !bean.getLastName().isEmpty() && !bean.getFirstName().isEmpty()) {
                ((ItemViewHolder) holder).txt_student_name_fee.setText(bean.getFirstName() + " " + bean.getLastName());
            } else {
                ((ItemViewHolder) holder).txt_student_name_fee.setText("");
            }
            // The grade and class ids are joined with a space, so gradeId "5" and classId "B" show
            // as "Grade: 5 B".
            if (bean.getGradeId() != null && !bean.getGradeId().isEmpty() && bean.getClassId() != null && !bean.getClassId().isEmpty()) {
                ((ItemViewHolder) holder).txt_grade_student_fee.setText("Grade: " + bean.getGradeId() + " " + bean.getClassId());
            } else {
                ((ItemViewHolder) holder).txt_grade_student_fee.setText("");
            }

            if (bean.getStudentId() != null && !bean.getStudentId().isEmpty()) {
                ((ItemViewHolder) holder).txt_student_id_fee.setText("Student ID: " + bean.getStudentId());
            } else {
                ((ItemViewHolder) holder).txt_student_id_fee.setText("");
            }

            // A non-null grade fee marks the row as priced. The amount shown is
            // getFinalTotalAmount, not the grade fee itself. Only priced rows show the capture
            // button, and INVISIBLE keeps its space in pending rows.
            if (bean.getGradeFee() != null) {
                // The INR currency symbol gets its own absolute size of 35 px, separate from the
                // size of the amount text that follows it.
                SpannableString mNewDrawableId = new SpannableString(Util.getCurrencySymbol("INR"));
                mNewDrawableId.setSpan(new AbsoluteSizeSpan(35), 0, mNewDrawableId.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ((ItemViewHolder) holder).txt_fee_amount_student.setText(TextUtils.concat(mNewDrawableId, " " + bean.getFinalTotalAmount()));
                ((ItemViewHolder) holder).txt_fee_amount_student.setTextColor(context.getResources().getColor(R.color.black));

                ((ItemViewHolder) holder).btn_capture_payment.setVisibility(View.VISIBLE);

            } else {
                ((ItemViewHolder) holder).txt_fee_amount_student.setText(context.getString(R.string.pending));
                ((ItemViewHolder) holder).txt_fee_amount_student.setTextColor(context.getResources().getColor(R.color.orange));
                ((ItemViewHolder) holder).btn_capture_payment.setVisibility(View.INVISIBLE);
            }

            // Only the first payment term's due date is shown. With no terms, the due date text is
            // cleared.
            if (bean.getFeePaymentTerms() != null && bean.getFeePaymentTerms().getPaymentTerm() != null && bean.getFeePaymentTerms().getPaymentTerm().size() > 0) {
                ((ItemViewHolder) holder).txt_dueDate_fee.setText(bean.getFeePaymentTerms().getPaymentTerm().get(0).getDueDate());
            } else {
                ((ItemViewHolder) holder).txt_dueDate_fee.setText("");
            }
            ((ItemViewHolder) holder).ll_student_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // bean is captured from this bind call, so a tap sends the model the row was
                    // last bound to. The listener is replaced on every bind, so a reused row never
                    // keeps an old student's listener.
                    Intent intent = new Intent(context, StudentLeveFeeActivity.class);
                    intent.putExtra("STUDENT FEE", bean);
                    context.startActivity(intent);
                }
            });
            ((ItemViewHolder) holder).btn_capture_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This uses the same extra key as the info tap, so both screens read the model
                    // under "STUDENT FEE".
                    Intent intent = new Intent(context, CaptureStudentFeeActivity.class);
                    intent.putExtra("STUDENT FEE", bean);
                    context.startActivity(intent);

                }
            });
        }
    }

    /**
     * Replaces both lists and discards any filter result. The items are copied into the adapter's
     * own lists, so later adds or removes on the caller's list do not show here.
     */
    public void addItem(List<StudentLevelFeeModel> beans) {
        this.beans.clear();
        this.beansCopy.clear();
        this.beans.addAll(beans);
        this.beansCopy.addAll(beans);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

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
        @BindView(R.id.btn_capture_payment)
        TextView btn_capture_payment;
        @BindView(R.id.txt_dueDate_fee)
        TextView txt_dueDate_fee;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields through the matching _ViewBinding class,
            // which writes them directly. That is why the fields cannot be private.
            ButterKnife.bind(this, itemView);
            // This list never fills txt_due_fee, so the "Due" label over it is hidden.
            itemView.findViewById(R.id.txt_due_fee_label).setVisibility(View.GONE);
        }
    }



    /**
     * Filters on a combined class and grade key, a name fragment, or both. grade must equal
     * classId followed by gradeId, ignoring case, so classId "B" and gradeId "5" match only "b5".
     * name matches when firstName+lastName, joined without a space, contains it in any case, so
     * "anns" matches "Ann" + "Smith". When both arguments are empty, no branch runs and beans
     * stays as it was rather than being reset. A null argument throws NullPointerException.
     */
    public void filterList(String grade, String name) {
        if (!grade.isEmpty() && name.isEmpty() ) {
            beans.clear();
            for (int i = 0; i < beansCopy.size(); i++) {
                StudentLevelFeeModel student = beansCopy.get(i);
                if (student.getClassId() != null && student.getGradeId() != null && (student.getClassId()+student.getGradeId()).equalsIgnoreCase(grade)) {
                    beans.add(student);
                }
            }
        } else if (grade.isEmpty() && !name.isEmpty() ) {
            beans.clear();
            for (int i = 0; i < beansCopy.size(); i++) {
                StudentLevelFeeModel feeItem = beansCopy.get(i);
                if (feeItem.getFirstName() != null && feeItem.getLastName() != null &&
                        (feeItem.getFirstName() + feeItem.getLastName()).toUpperCase().contains(name.toUpperCase())) {
                    beans.add(feeItem);
                }
            }
        } else if (!grade.isEmpty() && !name.isEmpty()) {

            // Both the name test and the class plus grade test must pass.
            beans.clear();
            for (int i = 0; i < beansCopy.size(); i++) {
                StudentLevelFeeModel feeItem = beansCopy.get(i);
                if (feeItem.getFirstName() != null && feeItem.getLastName() != null &&
                        (feeItem.getFirstName() + feeItem.getLastName()).toUpperCase().contains(name.toUpperCase()) &&
                        feeItem.getClassId()!= null && feeItem.getGradeId()!=null &&
                        (feeItem.getClassId()+feeItem.getGradeId()).equalsIgnoreCase(grade)) {
                    beans.add(feeItem);

                }

            }

        }
        notifyDataSetChanged();
    }

    /**
     * Filters with grade, class and name as separate parts, each compared ignoring case. Filtering
     * runs only on API level N and above, and below that beans is left unchanged. Any exception
     * inside, such as one from a null argument, is caught and ignored, which can leave beans
     * cleared or partly filled.
     */
    public void filterLists(String grade, String aClass, String name) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // When all three are given, the name must be contained in firstName+lastName, and
                // the class and grade must each match exactly, ignoring case.
                if (!grade.isEmpty() && !aClass.isEmpty() && !name.isEmpty()) {
                    beans.clear();
                    for (int i = 0; i < beansCopy.size(); i++) {
                        StudentLevelFeeModel feeItem = beansCopy.get(i);

                        if (feeItem.getFirstName() != null && feeItem.getLastName() != null &&
                                (feeItem.getFirstName() + feeItem.getLastName()).toUpperCase().contains(name.toUpperCase()) &&
                                feeItem.getClassId() != null && feeItem.getGradeId() != null &&
                                (feeItem.getClassId()).equalsIgnoreCase(aClass) && (feeItem.getGradeId()).equalsIgnoreCase(grade))
                        {
                            beans.add(feeItem);

                        }

                    }

                } else if (!grade.isEmpty() && aClass.isEmpty() && !name.isEmpty()) {

                    // With class empty, only grade and name are tested and the class id is not
                    // looked at.
                    beans.clear();
                    for (int i = 0; i < beansCopy.size(); i++) {
                        StudentLevelFeeModel feeItem = beansCopy.get(i);
                        if (feeItem.getFirstName() != null && feeItem.getLastName() != null &&
                                (feeItem.getFirstName() + feeItem.getLastName()).toUpperCase().contains(name.toUpperCase()) &&
                                  feeItem.getGradeId() != null &&
                              (feeItem.getGradeId()).equalsIgnoreCase(grade))
                        {
                            beans.add(feeItem);

                        }

                    }

                } else if (!grade.isEmpty() && !aClass.isEmpty() && name.isEmpty()) {
                    // The stream branches skip rows whose compared ids or names are null.
                    beans.clear();
                    beans.addAll(beansCopy.stream()
                            .filter(e -> e.getGradeId() != null && e.getClassId() != null && grade.toUpperCase().equalsIgnoreCase(e.getGradeId().toUpperCase()) && aClass.toUpperCase().equalsIgnoreCase(e.getClassId().toUpperCase()))
                            .collect(Collectors.toList()));
                }
                else if (grade.isEmpty() && !name.isEmpty()) {
                    // When grade is empty, aClass is not checked, so a class given without a grade
                    // has no effect and only the name filter applies.
                    beans.clear();
                    beans.addAll(beansCopy.stream()
                            .filter(e -> e.getFirstName() != null && e.getLastName() != null && (e.getFirstName().toUpperCase()+e.getLastName().toUpperCase()).contains(name.toUpperCase()))
                            .collect(Collectors.toList()));
                }
                else if (!grade.isEmpty() && aClass.isEmpty() && name.isEmpty()) {
                    // This branch is for grade only, with class and name both empty.
                    beans.clear();
                    beans.addAll(beansCopy.stream()
                            .filter(e -> e.getGradeId() != null && grade.toUpperCase().equalsIgnoreCase(e.getGradeId().toUpperCase()))
                            .collect(Collectors.toList()));
                }
                else {
                    // This branch is reached only when grade and name are both empty, whatever
                    // aClass holds, and it restores the full list.
                    beans.clear();
                    beans.addAll(beansCopy);
                }
            } catch (Exception e) {

            }
        }

        // This runs even when the API check skipped filtering or an exception was caught.
        notifyDataSetChanged();
    }
}
