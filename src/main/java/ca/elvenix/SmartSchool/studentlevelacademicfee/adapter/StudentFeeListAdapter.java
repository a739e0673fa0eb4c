/*
 * A RecyclerView adapter that lists student fee records and lets the user filter them by grade,
 * class and name. Two lists hold the state: beans is what the rows show, and beansCopy is the full
 * set from the last addItem call. Both filter methods rebuild beans from beansCopy, and
 * onBindViewHolder reads only beans. A bound row shows the photo (loaded by Glide with an
 * AuthToken header), the name, grade, id, fee amount or a pending state, the first due date and
 * the total due. Taps open StudentInformationFragment or StudentLevelCaptureActivity, and each
 * gets the record under the key "STUDENT FEE".
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.adapter;

import android.content.Context;
import android.content.Intent;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Util;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.studentlevelacademicfee.activities.StudentLevelCaptureActivity;
import ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments.FeeDetailsFragment;
import ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments.StudentInformationFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class StudentFeeListAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the rows now on screen; after a filter it holds the matching records from beansCopy,
     * in the same order.
     */
    private List<StudentLevelFeeModel> beans;
    /**
     * Holds the full list from the last addItem; the filters read it but never change it.
     */
    private List<StudentLevelFeeModel> beansCopy;
    private Context context;
    private FeeDetailsFragment fragment;

    public StudentFeeListAdapter(Context context,FeeDetailsFragment fragment) {
        this.context=context;
        this.fragment=fragment;
        beans=new ArrayList<>();
        beansCopy=new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false lets RecyclerView attach the row itself while the parent still supplies
        // the layout params.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_studentfee_listitem,parent,false));

    }

    /**
     * Both lists are emptied, so any later filter also finds nothing until addItem runs again.
     */
    public void clearAll(){
        beans.clear();
        beansCopy.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ItemViewHolder) {
            StudentLevelFeeModel bean = beans.get(position);

            // The currency symbol is drawn at an absolute 35 px, and the same span is the prefix
            // for both the fee amount and the due amount.
            SpannableString ss1 = new SpannableString(Util.getCurrencySymbol("INR"));
            ss1.setSpan(new AbsoluteSizeSpan(35), 0, ss1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                // The profile path is added straight after BASE_URL, so the stored path must fit
                // that base as it is.
                String url = AppApi.BASE_URL + bean.getProfilePic();

                // The header is attached to the Glide request, so the image server gets the
                // current AuthToken when the image is fetched.
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());

                Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).iv_student_image_fee);


            }else{
                // The placeholder also replaces whatever photo a recycled holder showed for an
                // earlier record.
                Glide.with(context).load(R.drawable.no_image).into(((ItemViewHolder) holder).iv_student_image_fee);
            }
            // The name is set only when both parts are non-null and non-empty. Otherwise the
            // TextView is cleared.
            ((ItemViewHolder) holder).txt_student_name_fee.setText("");
            if(bean.getFirstName()!=null&&bean.getLastName()!=null) {
                if(!bean.getLastName().isEmpty()&&!bean.getFirstName().isEmpty()) {
                    ((ItemViewHolder) holder).txt_student_name_fee.setText(bean.getFirstName() + " " + bean.getLastName());

                }
            }

            ((ItemViewHolder) holder).txt_grade_student_fee.setText("");
            // The grade line needs both ids. For example, gradeId "5" and classId "A" give "Grade:
            // 5 A"; if either is missing the field stays cleared.
            if(bean.getGradeId()!=null&&!bean.getGradeId().isEmpty()&&bean.getClassId()!=null&&!bean.getClassId().isEmpty()) {
                ((ItemViewHolder) holder).txt_grade_student_fee.setText("Grade: "+bean.getGradeId()+" "+bean.getClassId());
            }

            ((ItemViewHolder) holder).txt_student_id_fee.setText("");
            if(bean.getStudentId()!=null&&!bean.getStudentId().isEmpty()) {
                ((ItemViewHolder) holder).txt_student_id_fee.setText("Student ID: "+bean.getStudentId());
            }

            // A null grade fee marks the record as pending, with orange text. INVISIBLE hides the
            // capture button but keeps its space in the row. Otherwise the final total is shown
            // after the currency symbol and the button can be tapped.
            if(bean.getGradeFee()==null) {
                ((ItemViewHolder) holder).txt_fee_amount_student.setText(context.getString(R.string.pending));
                ((ItemViewHolder) holder).txt_fee_amount_student.setTextColor(context.getResources().getColor(R.color.orange));
                ((ItemViewHolder) holder).btn_capture_payment.setVisibility(View.INVISIBLE);
            }else{
                ((ItemViewHolder) holder).txt_fee_amount_student.setText(TextUtils.concat(ss1, " "+bean.getFinalTotalAmount()));
                ((ItemViewHolder) holder).txt_fee_amount_student.setTextColor(context.getResources().getColor(R.color.black));
                ((ItemViewHolder) holder).btn_capture_payment.setVisibility(View.VISIBLE);
            }
            // Only the first payment term's due date is shown. Null or empty terms clear the
            // field.
            ((ItemViewHolder) holder).txt_dueDate_fee.setText("");
            // Both the terms object and its list are checked for null before the size test.
            if(bean.getFeePaymentTerms()!=null&&bean.getFeePaymentTerms().getPaymentTerm()!=null) {
                if (bean.getFeePaymentTerms().getPaymentTerm().size()>0) {
                    ((ItemViewHolder) holder).txt_dueDate_fee.setText(bean.getFeePaymentTerms().getPaymentTerm().get(0).getDueDate());
                }
            }

            ((ItemViewHolder) holder).txt_due_fee.setText(TextUtils.concat(ss1, " "+bean.getTotalDueFee()));

            ((ItemViewHolder) holder).ll_student_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new fragment is built on each tap, and it carries the bound record under
                    // "STUDENT FEE".
                    StudentInformationFragment fragment=new StudentInformationFragment();

                    Bundle bundle=new Bundle();
                    bundle.putSerializable("STUDENT FEE",bean);

                    // The context must be an AppCompatActivity; any other Context fails this cast
                    // when the row is tapped.
                    FragmentTransaction fragmentTransaction = ((AppCompatActivity)context).getSupportFragmentManager().beginTransaction();
                    // The fragment replaces the contents of frame_layout, and the back stack entry
                    // lets Back return to the list.
                    fragmentTransaction.replace(R.id.frame_layout, fragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.detach(fragment).attach(fragment).commit();

                    fragment.setArguments(bundle);
                }
            });


            ((ItemViewHolder) holder).btn_capture_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The capture screen gets the same record as a serializable extra under the
                    // key "STUDENT FEE".
                    Intent intent=new Intent(context, StudentLevelCaptureActivity.class);
                    intent.putExtra("STUDENT FEE",bean);
                    context.startActivity(intent);

                }
            });





        }


    }

    /**
     * Both lists are replaced by tmp, so any filter in effect is dropped and every record is shown
     * again.
     */
    public void addItem(List<StudentLevelFeeModel> tmp) {
        beans.clear();
        beansCopy.clear();
        beans.addAll(tmp);
        beansCopy.addAll(tmp);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }


    /**
     * Holds one row's views; ButterKnife fills the fields when the holder is built.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{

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
        @BindView(R.id.txt_due_fee)
        TextView txt_due_fee;


        public ItemViewHolder(View itemView) {
            super(itemView);
            // bind fills the @BindView fields through the matching ViewBinding class.
            ButterKnife.bind(this,itemView);

        }
    }

    /**
     * Grade is matched exactly, ignoring case, against classId followed by gradeId. For example,
     * classId "A" and gradeId "5" give "A5", which matches "a5". The name is matched as a
     * substring, ignoring case, of firstName and lastName joined with no space: "Ann" and "Lee"
     * give "ANNLEE", which contains "NL". If both inputs are empty, no branch runs and beans stays
     * as it is.
     */
    public void filterList(String grade,String student_name){

        // Grade only: records with a null classId or gradeId are left out.
        if(!grade.isEmpty()&&student_name.isEmpty()){
            beans.clear();

            for (int i=0;i<beansCopy.size();i++){

                StudentLevelFeeModel model=beansCopy.get(i);
                if(model.getClassId()!=null&&model.getGradeId()!=null) {
                    if ((model.getClassId() + model.getGradeId()).equalsIgnoreCase(grade)){
                        beans.add(model);
                    }
                }
            }
        }else if(grade.isEmpty()&&!student_name.isEmpty()){
            // Name only: records with a null first or last name are left out.
            beans.clear();
            for (int i=0;i<beansCopy.size();i++){
                StudentLevelFeeModel model=beansCopy.get(i);
                if(model.getFirstName()!=null&&model.getLastName()!=null) {
                    if ((model.getFirstName() + model.getLastName()).toUpperCase().contains(student_name.toUpperCase())){
                        beans.add(model);
                    }
                }
            }

        }else if(!grade.isEmpty()&&!student_name.isEmpty()){
            // Both filters apply: the name must match first, then the combined class and grade
            // must match.
            beans.clear();
            for (int i=0;i<beansCopy.size();i++){
                StudentLevelFeeModel model=beansCopy.get(i);
                if(model.getFirstName()!=null&&model.getLastName()!=null) {
                    if ((model.getFirstName() + model.getLastName()).toUpperCase().contains(student_name.toUpperCase()) ) {
                        if(model.getClassId()!=null&&model.getGradeId()!=null) {
                            if ((model.getClassId() + model.getGradeId()).equalsIgnoreCase(grade)) {
                                beans.add(model);
                            }
                        }
                    }
                }
            }
        }
        // The list is refreshed after any branch, even when beans did not change.
        notifyDataSetChanged();

    }

    /**
     * Grade and class_id are each compared on their own to gradeId and classId, exact and ignoring
     * case. The name is a substring match, ignoring case, on firstName and lastName joined with no
     * space. A class_id given without a grade falls through to the final branch, which shows the
     * full list.
     */
    public void filterLists(String grade,String class_id,String student_name){


        // The stream and lambda filters below need API level N or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            try {


                // All three filters apply: the name first, then both ids.
                if (!grade.isEmpty()&&!class_id.isEmpty()&&!student_name.isEmpty()){
                    beans.clear();
                    for (int i=0;i<beansCopy.size();i++){
                        StudentLevelFeeModel model=beansCopy.get(i);
                        if (model.getFirstName()!=null && model.getLastName()!=null){
                            if ((model.getFirstName() + model.getLastName()).toUpperCase().contains(student_name.toUpperCase())){
                                if(model.getClassId()!=null&&model.getGradeId()!=null) {
                                    if(model.getClassId().equalsIgnoreCase(class_id) && model.getGradeId().equalsIgnoreCase(grade)){
                                        beans.add(model);
                                    }
                                }
                            }
                        }
                    }
                }else if(!grade.isEmpty()&&class_id.isEmpty()&&!student_name.isEmpty()){
                    // Grade and name apply; class_id is empty, so classId is not checked.
                    beans.clear();
                    for (int i=0;i<beansCopy.size();i++){
                        StudentLevelFeeModel model=beansCopy.get(i);
                        if (model.getFirstName()!=null && model.getLastName()!=null){
                            if ((model.getFirstName() + model.getLastName()).toUpperCase().contains(student_name.toUpperCase())){

                                if(model.getGradeId()!=null) {
                                    if(model.getGradeId().equalsIgnoreCase(grade)){
                                        beans.add(model);
                                    }
                                }
                            }
                        }
                    }
                }else if(!grade.isEmpty()&&!class_id.isEmpty()&&student_name.isEmpty()){
                    beans.clear();
                    // Grade and class apply, and no name is given; records missing either id are
                    // left out.
                    beans.addAll(beansCopy.stream().filter(x->x.getGradeId()!=null&&x.getClassId()!=null&&grade.toUpperCase().equalsIgnoreCase(x.getGradeId().toUpperCase())
                            && class_id.toUpperCase().equalsIgnoreCase(x.getClassId().toUpperCase())
                    ).collect(Collectors.toList()));
                }else if(grade.isEmpty()&&class_id.isEmpty()&&!student_name.isEmpty()){
                    beans.clear();
                    // Name only; each part is uppercased before joining, which gives the same
                    // match as the loops above.
                    beans.addAll(beansCopy.stream().filter(x->x.getFirstName()!=null&&x.getLastName()!=null&&(x.getFirstName().toUpperCase()+x.getLastName().toUpperCase()).contains(student_name.toUpperCase())).collect(Collectors.toList()));
                } else if(!grade.isEmpty()&&class_id.isEmpty()&&student_name.isEmpty()){
                    beans.clear();
                    // Grade only; a record matches when its gradeId equals grade, whatever its
                    // classId is.
                    beans.addAll(beansCopy.stream().filter(x->x.getGradeId()!=null&&grade.toUpperCase().equalsIgnoreCase(x.getGradeId().toUpperCase())).collect(Collectors.toList()));
                }else{
                    // Covers all empty inputs and any class_id given without a grade: every record
                    // is shown.
                    beans.clear();
                    beans.addAll(beansCopy);
                }

             }catch(Exception e){

            }
        }


        // The refresh runs on every call, whichever branch ran.
        notifyDataSetChanged();

    }



}
