/*
 * Shows one card per student with the name, grade and class, student id, fee amount and first due
 * date, and opens a fee detail screen or a payment capture screen for that student. addItem stores
 * a list twice: beans is what the RecyclerView draws, and beansCopy is the full set that both
 * filter methods rebuild beans from, so a filter can be loosened again without reloading.
 * onBindViewHolder reads beans by position, and every method that changes beans ends with
 * notifyDataSetChanged so the list redraws. Profile images are fetched through Glide with the
 * app's auth token sent as a request header.
 */
package ca.elvenix.SmartSchool.adv_acadamic_fee.adapter;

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
import ca.elvenix.SmartSchool.adv_acadamic_fee.AdvAcadamicFeeFragment;
import ca.elvenix.SmartSchool.adv_acadamic_fee.StudentAdvLeveFeeActivity;
import ca.elvenix.SmartSchool.adv_acadamic_fee.adv_capture_fee.AdvCaptureStudentFeeActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.server.AppApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class AdvStudentFeeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Rows currently displayed. They are replaced wholesale by addItem and rebuilt by the filters,
     * never edited one at a time.
     */
    private List<StudentLevelFeeModel> beans;
    private AdvAcadamicFeeFragment fragment;
    /**
     * Unfiltered master list. Only addItem and clearAll change it; the filters read it but never
     * write it.
     */
    private List<StudentLevelFeeModel> beansCopy;
    private double totalamount;

    public AdvStudentFeeListAdapter(Context context, AdvAcadamicFeeFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        beans = new ArrayList<>();
        beansCopy = new ArrayList<>();


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The layout must
        // contain every id bound in ItemViewHolder, or creating the holder fails.
        View v1 = LayoutInflater.from(context).inflate(R.layout.raw_studentfee_listitem, parent, false);
        return new ItemViewHolder(v1);
    }

    public void clearAll() {
        // Both lists are emptied so that a later filter call cannot bring the old rows back from
        // beansCopy.
        beans.clear();
        beansCopy.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {

            StudentLevelFeeModel bean = beans.get(position);

            // Only a non-empty picture path is fetched: it is appended to AppApi.BASE_URL, and the
            // request carries an AuthToken header read at bind time. A null or empty path loads
            // the no_image drawable into the same view, so a recycled row does not keep another
            // student's photo.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                String imgurl = AppApi.BASE_URL + bean.getProfilePic();

                GlideUrl glideUrl = new GlideUrl(imgurl, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());
                Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).iv_student_image_fee);
            } else Glide.with(context).load(R.drawable.no_image).into(((ItemViewHolder) holder).iv_student_image_fee);

                    // The full name is shown only when both parts are non-null and non-empty.
                    // Otherwise the text is blanked, which also clears a name left over from a
                    // recycled row.
                    if (bean.getFirstName() != null && bean.getLastName() != null && !bean.getLastName().isEmpty() && !bean.getFirstName().isEmpty()) {
            ((ItemViewHolder) holder).txt_student_name_fee.setText(bean.getFirstName() + " " + bean.getLastName());
                    } else ((ItemViewHolder) holder).txt_student_name_fee.setText("");
            // For grade id 5 and class id A this reads "Grade: 5 A". If either part is missing,
            // the line is blanked.
            if (bean.getGradeId() != null && !bean.getGradeId().isEmpty() && bean.getClassId() != null && !bean.getClassId().isEmpty())
            ((ItemViewHolder) holder).txt_grade_student_fee.setText("Grade: "+bean.getGradeId() + " " + bean.getClassId());
            else ((ItemViewHolder) holder).txt_grade_student_fee.setText("");
            if (bean.getStudentId() != null && !bean.getStudentId().isEmpty()) {
                ((ItemViewHolder) holder).txt_student_id_fee.setText("Student ID: "+bean.getStudentId());
            } else ((ItemViewHolder) holder).txt_student_id_fee.setText("");
            // A non-null grade fee shows the amount and makes the capture button visible. Without
            // one, the pending string appears in orange and the button becomes INVISIBLE, which
            // keeps its space so the row layout does not shift.
            if(bean.getGradeFee()!=null) {
                // The symbol is looked up for the fixed code INR and drawn at an absolute 35
                // pixels. A space and the final total's string form follow it. The check is on the
                // grade fee, but the number shown is the final total.
                String symbel = Util.getCurrencySymbol("INR");
                SpannableString ss1 = new SpannableString(symbel);
                ss1.setSpan(new AbsoluteSizeSpan(35), 0, ss1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ((ItemViewHolder) holder).txt_fee_amount_student.setText(TextUtils.concat(ss1, " " + bean.getFinalTotalAmount()));
                ((ItemViewHolder) holder).txt_fee_amount_student.setTextColor(context.getResources().getColor(R.color.black));

                ((ItemViewHolder) holder).btn_capture_payment.setVisibility(View.VISIBLE);

            }else {
                ((ItemViewHolder) holder).txt_fee_amount_student.setText(context.getString(R.string.pending));
                ((ItemViewHolder) holder).txt_fee_amount_student.setTextColor(context.getResources().getColor(R.color.orange));
                ((ItemViewHolder) holder).btn_capture_payment.setVisibility(View.INVISIBLE);
            }

            // Both null checks run before indexing, and only the first payment term's due date is
            // shown.
            if (bean.getFeePaymentTerms() != null && bean.getFeePaymentTerms().getPaymentTerm() != null) {
                if (bean.getFeePaymentTerms().getPaymentTerm().size() > 0) {

                    ((ItemViewHolder) holder).txt_dueDate_fee.setText(((FeePaymentTerm) bean.getFeePaymentTerms().getPaymentTerm().get(0)).getDueDate());

                }
            }


            ((ItemViewHolder) holder).ll_student_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bean is the item captured when this row was last bound. Each bind replaces
                    // the listener, so a recycled row opens its current student.
                    Intent intent = new Intent(context, StudentAdvLeveFeeActivity.class);
                    intent.putExtra("STUDENT FEE", bean);
                    context.startActivity(intent);
                }
            });

            ((ItemViewHolder) holder).btn_capture_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This uses the same "STUDENT FEE" extra key as the detail screen, so both
                    // target screens read the model under that one key.
                    Intent intent = new Intent(context, AdvCaptureStudentFeeActivity.class);
                    intent.putExtra("STUDENT FEE", bean);
                    context.startActivity(intent);
                }
            });

        }
    }

    /**
     * Copies the elements of list into both beans and beansCopy. Any active filter is dropped, and
     * later changes to the caller's list do not reach the adapter, though the model objects
     * themselves are shared.
     */
    public void addItem(List<StudentLevelFeeModel> list) {
        beans.clear();
        beansCopy.clear();
        beans.addAll(list);
        beansCopy.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (beans == null) return 0;
        else return beans.size();

    }

    /**
     * sortby is matched against the class id followed by the grade id as one string, ignoring
     * case, so class A with grade 5 matches "a5" but not "5A". search is a case-insensitive
     * substring of the first name followed directly by the last name with no space, so John Smith
     * matches "nsmi" but not "n s". When both are non-empty, both must match, and beans with a
     * null compared field are skipped.
     */
    public void filterList(String sortby,String search) {
        // If both arguments are empty no branch runs, so beans keeps whatever it last held and is
        // only redrawn.
        if(!sortby.isEmpty() && search.isEmpty()){
            beans.clear();
            for (int i = 0; i < beansCopy.size(); i++) {
                StudentLevelFeeModel bean = beansCopy.get(i);
                if (bean.getClassId()!=null && bean.getGradeId()!=null &&
                        (bean.getClassId()+bean.getGradeId()).equalsIgnoreCase(sortby)){
                    beans.add(bean);
                }
            }
        } else if(sortby.isEmpty() && !search.isEmpty()){
            beans.clear();
            for (int i = 0; i < beansCopy.size(); i++) {
                StudentLevelFeeModel bean = beansCopy.get(i);
                if (bean.getFirstName()!=null && bean.getLastName()!=null &&
                        (bean.getFirstName()+bean.getLastName()).toUpperCase().contains(search.toUpperCase())){
                    beans.add(bean);
                }
            }
        }
        else if(!sortby.isEmpty() && !search.isEmpty()){
            beans.clear();
            for (int i = 0; i < beansCopy.size(); i++) {
                StudentLevelFeeModel bean = beansCopy.get(i);
                if (bean.getFirstName()!=null && bean.getLastName()!=null &&
                        (bean.getFirstName()+bean.getLastName()).toUpperCase().contains(search.toUpperCase())
                        &&bean.getClassId()!=null && bean.getGradeId()!=null &&
                        (bean.getClassId()+bean.getGradeId()).equalsIgnoreCase(sortby)){
                    beans.add(bean);


                }



            }

            }



        notifyDataSetChanged();
    }

    // Filters by grade, class and name search; streams need API 24, so older devices keep the current list
    public void filterLists(String grade, String className, String search) {
       if(Build.VERSION.SDK_INT>=24) {
           try {
               // The explicit loops skip beans with null names or ids, and the stream branches
               // below skip beans with null compared fields. Any exception is
               // swallowed by the catch, leaving beans as far as it had been rebuilt.
               if (!grade.isEmpty() && !className.isEmpty() && !search.isEmpty()) {
                   beans.clear();
                   for (int i = 0; i < beansCopy.size(); i++) {
                       StudentLevelFeeModel bean = beansCopy.get(i);
                       // The name test works as in filterList: for John Smith the joined text is
                       // JOHNSMITH, which contains "nsmi" once both are upper-cased.
                       if (bean.getFirstName() != null && bean.getLastName() != null &&
                               (bean.getFirstName() + bean.getLastName()).toUpperCase().contains(search.toUpperCase())
                               && bean.getClassId() != null && bean.getGradeId() != null &&
                               (bean.getClassId()).equalsIgnoreCase(className) && (bean.getGradeId()).equalsIgnoreCase(grade)) {
                           beans.add(bean);

                       }

                   }
               } else if (!grade.isEmpty() && className.isEmpty() && !search.isEmpty()) {
                   beans.clear();
                   for (int i = 0; i < beansCopy.size(); i++) {
                       StudentLevelFeeModel bean = beansCopy.get(i);
                       if (bean.getFirstName() != null && bean.getLastName() != null &&
                               (bean.getFirstName() + bean.getLastName()).toUpperCase().contains(search.toUpperCase())
                               && bean.getGradeId() != null && (bean.getGradeId()).equalsIgnoreCase(grade)) {
                           beans.add(bean);

                       }

                   }
               } else if (!grade.isEmpty() && !className.isEmpty() && search.isEmpty()) {

                   beans.clear();
                   // Grade and class must both match, and a null id excludes the bean.
                   beans.addAll(beansCopy.stream().filter(bean -> (bean.getGradeId() != null && bean.getClassId() != null && grade.toUpperCase().equalsIgnoreCase(bean.getGradeId().toUpperCase()) && className.toUpperCase().equalsIgnoreCase(bean.getClassId().toUpperCase()))
                   ).collect(Collectors.toList()));
               } else if (grade.isEmpty() && className.isEmpty() && !search.isEmpty()) {

                   beans.clear();
                   // Each name is upper-cased before joining, which gives the same first-then-last
                   // match as the loops above.
                   beans.addAll(beansCopy.stream().filter(bean -> (bean.getFirstName() != null && bean.getLastName() != null && (bean.getFirstName().toUpperCase() + bean.getLastName().toUpperCase()).contains(search.toUpperCase())
                   )).collect(Collectors.toList()));
               } else if (!grade.isEmpty() && className.isEmpty() && search.isEmpty()) {

                   beans.clear();
                   beans.addAll(beansCopy.stream().filter(bean -> (bean.getGradeId() != null && grade.toUpperCase().equalsIgnoreCase(bean.getGradeId().toUpperCase())
                   )).collect(Collectors.toList()));
               } else {
                   // Restoring from beansCopy also undoes any earlier filter.
                   beans.clear();
                   beans.addAll(beansCopy);

               }
           }catch (Exception e)
           {

           }
       }

        // This runs even when nothing was rebuilt, so the view redraws after every filter request.
        notifyDataSetChanged();
    }


    /**
     * Holds the eight row views that onBindViewHolder fills. The fields have package access, and
     * the binding class assigns them directly.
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

        @BindView(R.id.btn_capture_payment)
        TextView btn_capture_payment;

        @BindView(R.id.txt_dueDate_fee)
        TextView txt_dueDate_fee;



        public ItemViewHolder(View itemView) {
            super(itemView);
            // bind fills the eight annotated fields from itemView, so it must come before any
            // field is used.
            ButterKnife.bind(this, itemView);
            // This list never fills txt_due_fee, so the "Due" label over it is hidden.
            itemView.findViewById(R.id.txt_due_fee_label).setVisibility(View.GONE);
        }


    }

}
