/*
 * RecyclerView adapter that shows students with allergies as expandable rows, loads their photos
 * with Glide, and filters the rows by grade, class and name. It keeps two lists of the same bean
 * objects. studentsWithAllergies is what the RecyclerView shows, and studentsWithAllergiesCopy is
 * the full set that filterLists searches and addItem replaces. onBindViewHolder shows the detail
 * layout only for the row whose index matches expandedPosition, and a click on a row updates that
 * field. The private helpers fill contact views and build allergy table rows from a
 * medical-conditions profile bean.
 */
package ca.elvenix.SmartSchool.StudentAllergyListNew;

import android.content.Context;
import android.os.Build;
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
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.GetStudentProfileWithMedicalCondiationsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class StudentAllergyDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Codes that setContactsData compares to choose whether the father, mother or guardian of the
     * profile bean fills a contact block.
     */
    private static final int CONTACT_FATHER = 1;
    private static final int CONTACT_MOTHER = 2;
    private static final int CONTACT_GUARDIAN=3;
    private Context context;
    /**
     * Currently shown list. Its size gives getItemCount, and its order gives the positions that
     * onBindViewHolder reads.
     */
    ArrayList<StudentAcademicBean> studentsWithAllergies;
    /**
     * Full unfiltered list that every filter pass starts from.
     */
    ArrayList<StudentAcademicBean> studentsWithAllergiesCopy;
    /**
     * Adapter position of the expanded row, or -1 when no row is expanded.
     */
    int expandedPosition = -1;
    RecyclerView.ViewHolder view;
    RecyclerView.ViewHolder holder;

    /**
     * Both lists are new ArrayLists filled from the given list, so later changes to the caller's
     * list do not reach the adapter, though the bean objects are shared. A null list throws from
     * addAll.
     */
    public StudentAllergyDetailsAdapter(Context context, List<StudentAcademicBean> studentsWithAllergies) {
        this.context = context;
        this.studentsWithAllergies = new ArrayList<StudentAcademicBean>();
        this.studentsWithAllergies.addAll(studentsWithAllergies);
        studentsWithAllergiesCopy =new ArrayList<StudentAcademicBean>();
        studentsWithAllergiesCopy.addAll(studentsWithAllergies);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so that the RecyclerView attaches the row itself.
        // viewType is not read, because every row uses the same layout.
        View itemView = LayoutInflater.from(context).inflate(R.layout.raw_student_allergie_list_details_new, parent, false);
        view= new ItemViewHolder(itemView);
        return view;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StudentAcademicBean list = studentsWithAllergies.get(position);
        if (holder instanceof ItemViewHolder) {
            // A null or empty picture path gets no request. The else branch clears any earlier
            // request so that a recycled row does not keep another student's photo.
            if(list.getProfilePic()!=null && !list.getProfilePic().isEmpty()){
                Glide.with(context)
                        .load(AppApi.BASE_URL+list.getProfilePic())
                        .into(((ItemViewHolder) holder).ivStudentImage);
            }else {
                Glide.with(context).clear(((ItemViewHolder) holder).ivStudentImage);
            }
            ((ItemViewHolder) holder).txtStudentName.setText(list.getFirstName()+" "+list.getLastName());
            // When both values are present the text reads grade, dash, class, for example grade 5
            // and class B gives "5 - B". If either value is missing, the placeholder is shown
            // instead.
            if(list.getGradeId()!= null && list.getClassId() !=null){
                ((ItemViewHolder) holder).txtGrade.setText(list.getGradeId()+" - "+list.getClassId());
            }else {
                ((ItemViewHolder) holder).txtGrade.setText("  ( )");
            }

            ((ItemViewHolder) holder).txtStudentId.setText(list.getStudentId());
            ((ItemViewHolder) holder).txtPrimaryContactName.setText(((StudentAcademicBean)list).getPrimaryContactInfo().getFirstName());
            ((ItemViewHolder) holder).txtPrimaryContactRelation.setText(((StudentAcademicBean)list).getPrimaryContactInfo().getRelation());

            // Visibility is set on every bind because holders are reused. Without the else branch,
            // a recycled holder could show another row's expanded details.
            if (position == expandedPosition) {
                ((ItemViewHolder) holder).expandViewLayout.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) holder).expandViewLayout.setVisibility(View.GONE);
            }

            /*clicking on whole item view*/
            ((ItemViewHolder) holder).llStudentsList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click first refreshes the previously expanded row so that it collapses,
                    // then toggles this holder's detail layout.
                    int prevExpandedPosition = expandedPosition;
                    notifyItemChanged(prevExpandedPosition);

                    // Example: row 2 is expanded and row 5 is tapped. Row 2 is refreshed, row 5's
                    // layout is hidden so it becomes visible, and expandedPosition becomes 5.
                    // Tapping row 5 again hides it and resets the field to -1.
                    if (((ItemViewHolder) holder).expandViewLayout.getVisibility() == View.VISIBLE) {
                        ((ItemViewHolder) holder).expandViewLayout.setVisibility(View.GONE);
                        expandedPosition = -1;
                    } else {
                        ((ItemViewHolder) holder).expandViewLayout.setVisibility(View.VISIBLE);
                        // The position is read at click time rather than taken from the bound
                        // position, which can go stale after items move.
                        expandedPosition = holder.getAdapterPosition();
                    }
                    // Rebinding every row applies the visibility rule from expandedPosition to all
                    // rows, so at most the matching row stays open.
                    notifyDataSetChanged();

                }
            });
        }
    }

    /**
     * Fills the primary contact block from the profile bean. The int argument selects father,
     * mother or guardian by the CONTACT_ codes.
     */
    private void updatePrimaryContactDetails(RecyclerView.ViewHolder holder, GetStudentProfileWithMedicalCondiationsBean bean, int contactGuardian) {

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        setContactsData(
                itemViewHolder.ivPrimaryContactImage,
                itemViewHolder.txtPrimaryContactName,
                itemViewHolder.txtPrimaryContactRelation,
                itemViewHolder.txtPrimaryContactNumber,
                contactGuardian,
                bean);
    }

    /**
     * Fills the secondary contact block in the same way as the primary one, using the secondary
     * image and text views.
     */
    private void updateSecondaryContactDetails(RecyclerView.ViewHolder holder, GetStudentProfileWithMedicalCondiationsBean bean, int contactFather) {

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

       setContactsData(
               itemViewHolder.ivSecondaryImage,
               itemViewHolder.txtSecondaryContactName,
               itemViewHolder.txtSecondaryContactRelation,
               itemViewHolder.txtSecondaryContactNumber,
               contactFather,
               bean);
    }

    /**
     * Fills one contact block from the father, mother or guardian of the bean; any other code
     * leaves the views unchanged. Only the father and mother branches load a picture, and only
     * when its path is non-empty. Any exception, such as a null parent object, is printed and
     * stops the update part-way, leaving the fields already set.
     */
    private void setContactsData(CircularImageView ivImage, TextView txtFirstName, TextView txtRelation,
                                 TextView txtPhoneNumber, int contactFather, GetStudentProfileWithMedicalCondiationsBean bean) {

        try {
            if (contactFather == CONTACT_FATHER) {
                if (bean.getFather().getProfilepic()!=null && !bean.getFather().getProfilepic().isEmpty()) {
                    Glide.with(context)
                            .load(AppApi.BASE_URL + bean.getFather().getProfilepic())
                            .into(ivImage);
                }
                // Shows first and last name joined by a space. By string concatenation, a null
                // part appears as the text "null".
                txtFirstName.setText(bean.getFather().getFirstName() + " " + bean.getFather().getLastName());
                txtRelation.setText("Father");
                txtPhoneNumber.setText(bean.getFather().getPhoneNo());

            } else if (contactFather == CONTACT_MOTHER) {
                if (bean.getMother().getProfilepic()!=null && !bean.getMother().getProfilepic().isEmpty()) {

                    Glide.with(context)
                            .load(AppApi.BASE_URL + bean.getMother().getProfilepic())
                            .into(ivImage);
                }
                txtFirstName.setText(bean.getMother().getFirstName() + " " + bean.getMother().getLastName());
                txtRelation.setText("Mother");
                txtPhoneNumber.setText(bean.getMother().getPhoneNo());
            } else if (contactFather == CONTACT_GUARDIAN) {
                txtFirstName.setText(bean.getGuardian().getFirstName() + " " + bean.getGuardian().getLastName());
                txtRelation.setText("Guardian");
                txtPhoneNumber.setText(bean.getGuardian().getPhoneNo());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the expanded detail layout as a table. The header comes first, then one row per
     * allergy labelled "Allergy", then one row per other medical condition labelled "Other".
     */
    private void updateAllergiesList(RecyclerView.ViewHolder holder, GetStudentProfileWithMedicalCondiationsBean bean) {
        LinearLayout expandViewLayout = ((ItemViewHolder) holder).expandViewLayout;
        // Removing the old children first keeps a reused holder from stacking rows left over from
        // earlier binds.
        expandViewLayout.removeAllViews();

        //display table header
        View headerView = LayoutInflater.from(context).inflate(R.layout.student_allergies_table_header, expandViewLayout,false);
        expandViewLayout.addView(headerView);


        //display allergies data
        if(bean.getAllergies().size()>0){
            for (GetStudentProfileWithMedicalCondiationsBean.AllergiesBean allergiesBean:bean.getAllergies()){
                // Rows are inflated with attachToRoot false and added explicitly, so each row is
                // added exactly once and in list order.
                View rowView = LayoutInflater.from(context).inflate(R.layout.student_allergies_table_row, expandViewLayout,false);

                ((TextView) rowView.findViewById(R.id.tc_one)).setText("Allergy");
                ((TextView) rowView.findViewById(R.id.tc_two)).setText(allergiesBean.getSource());
                ((TextView) rowView.findViewById(R.id.tc_three)).setText(allergiesBean.getSymptom());
                ((TextView) rowView.findViewById(R.id.tc_four)).setText(allergiesBean.getInstructions());

                expandViewLayout.addView(rowView);

            }
        }

        //display other data
        if(bean.getOtherMedicalConditions().size()>0){
            for (GetStudentProfileWithMedicalCondiationsBean.OtherMedicalConditionsBean conditionsBean:bean.getOtherMedicalConditions()){
                View rowView = LayoutInflater.from(context).inflate(R.layout.student_allergies_table_row, expandViewLayout,false);

                ((TextView) rowView.findViewById(R.id.tc_one)).setText("Other");
                ((TextView) rowView.findViewById(R.id.tc_two)).setText(conditionsBean.getSource());
                ((TextView) rowView.findViewById(R.id.tc_three)).setText(conditionsBean.getSymptom());
                ((TextView) rowView.findViewById(R.id.tc_four)).setText(conditionsBean.getInstructions());

                expandViewLayout.addView(rowView);
            }
        }

    }

    /**
     * Rebuilds the shown list from the full copy according to which filters are non-empty, then
     * refreshes all rows. Name matching is case-insensitive on first plus last name joined with no
     * space, so "alee" matches Anna Lee through "ANNALEE". Grade and class must match the whole
     * value, ignoring case. Entries missing a field that the active filter needs are skipped.
     */
    public void filterLists(String grade, String classId, String nameText) {

        // Cleared before any branch. If the SDK is below 24 the full set is shown again; if an
        // exception is thrown (for example a null argument), the shown list stays empty.
        studentsWithAllergies.clear();

        if (Build.VERSION.SDK_INT >= 24) {
            try {

                // Five combinations are filtered. Any other combination, such as all filters empty
                // or a class given without a grade, falls to the last branch and shows everything.
                if (!grade.isEmpty() && !classId.isEmpty() && !nameText.isEmpty()) {
                    studentsWithAllergies.clear();

                    for (int i=0; i<studentsWithAllergiesCopy.size();i++){

                        if(studentsWithAllergiesCopy.get(i).getFirstName()!=null && studentsWithAllergiesCopy.get(i).getLastName()!=null && (studentsWithAllergiesCopy.get(i).getFirstName()+studentsWithAllergiesCopy.get(i).getLastName()).toUpperCase().contains(nameText.toUpperCase()) && studentsWithAllergiesCopy.get(i).getClassId()!=null && studentsWithAllergiesCopy.get(i).getGradeId()!=null && studentsWithAllergiesCopy.get(i).getClassId().equalsIgnoreCase(classId) && studentsWithAllergiesCopy.get(i).getGradeId().equalsIgnoreCase(grade)){
                            studentsWithAllergies.add(studentsWithAllergiesCopy.get(i));
                        }
                    }
                }else if (!grade.isEmpty() && classId.isEmpty() && !nameText.isEmpty())
                {

                    studentsWithAllergies.clear();
                    for (int i=0; i<studentsWithAllergiesCopy.size();i++){

                        if(studentsWithAllergiesCopy.get(i).getFirstName()!=null && studentsWithAllergiesCopy.get(i).getLastName()!=null && (studentsWithAllergiesCopy.get(i).getFirstName()+studentsWithAllergiesCopy.get(i).getLastName()).toUpperCase().contains(nameText.toUpperCase()) && studentsWithAllergiesCopy.get(i).getGradeId()!=null && studentsWithAllergiesCopy.get(i).getGradeId().equalsIgnoreCase(grade)){
                            studentsWithAllergies.add(studentsWithAllergiesCopy.get(i));
                        }
                    }
                }else if (!grade.isEmpty() && !classId.isEmpty() &&  nameText.isEmpty()){

                    studentsWithAllergies.clear();
                    for (int i=0; i<studentsWithAllergiesCopy.size();i++) {

                        if (studentsWithAllergiesCopy.get(i).getGradeId()!=null && studentsWithAllergiesCopy.get(i).getClassId()!=null && (grade.equalsIgnoreCase(studentsWithAllergiesCopy.get(i).getGradeId().toUpperCase())) && (classId.toUpperCase().equalsIgnoreCase(studentsWithAllergiesCopy.get(i).getClassId().toUpperCase()))) {
                            studentsWithAllergies.add(studentsWithAllergiesCopy.get(i));
                        }
                    }

                }else if (grade.isEmpty() && classId.isEmpty() && !nameText.isEmpty()){

                    studentsWithAllergies.clear();
                    for (int i=0; i<studentsWithAllergiesCopy.size();i++) {

                        if(studentsWithAllergiesCopy.get(i).getFirstName()!=null && studentsWithAllergiesCopy.get(i).getLastName()!=null && (studentsWithAllergiesCopy.get(i).getFirstName() + studentsWithAllergiesCopy.get(i).getLastName()).toUpperCase().contains(nameText.toUpperCase())) {

                            studentsWithAllergies.add(studentsWithAllergiesCopy.get(i));
                        }
                    }

                }else if(!grade.isEmpty() && classId.isEmpty() && nameText.isEmpty()){
                    studentsWithAllergies.clear();
                    for (int i=0; i<studentsWithAllergiesCopy.size();i++) {
                        if(studentsWithAllergiesCopy.get(i).getGradeId()!=null && (grade.toUpperCase().equalsIgnoreCase(studentsWithAllergiesCopy.get(i).getGradeId().toUpperCase()))){
                            studentsWithAllergies.add(studentsWithAllergiesCopy.get(i));
                        }
                    }
                }else {
                    studentsWithAllergies.clear();
                    studentsWithAllergies.addAll(studentsWithAllergiesCopy);
                }

            } catch (Exception e) {

                e.printStackTrace();
            }
        } else {
            studentsWithAllergies.addAll(studentsWithAllergiesCopy);
        }

        // Runs on every path, including after a caught exception, so the rows always reflect the
        // current contents of studentsWithAllergies.
        notifyDataSetChanged();
    }

    @Override
        public int getItemCount() {

            // The count follows the filtered list, not the full copy.
            return studentsWithAllergies == null ? 0 : studentsWithAllergies.size();
        }


    /**
     * Holder for one row. Its annotated fields are filled from the row's views by id when the
     * holder is created.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.student_allergies_list_iv_student_image)
        CircularImageView ivStudentImage;

        @BindView(R.id.student_allergies_list_iv_primary_contact_image)
        CircularImageView ivPrimaryContactImage;

        @BindView(R.id.student_allergies_list_iv_secondary_contact_image)
        CircularImageView ivSecondaryImage;

        @BindView(R.id.student_allergies_list_txt_student_name)
        TextView txtStudentName;

        @BindView(R.id.student_allergies_list_txt_student_id)
        TextView txtStudentId;

        @BindView(R.id.student_allergies_list_txt_grade)
        TextView txtGrade;

        @BindView(R.id.student_allergies_list_txt_primary_contact_name)
        TextView txtPrimaryContactName;

        @BindView(R.id.student_allergies_list_txt_primary_contact_relation)
        TextView txtPrimaryContactRelation;

        @BindView(R.id.student_allergies_list_txt_parent_contact_number)
        TextView txtPrimaryContactNumber;

        @BindView(R.id.student_allergies_list_txt_secondary_contact_name)
        TextView txtSecondaryContactName;

        @BindView(R.id.student_allergies_list_txt_secondary_contact_relation)
        TextView txtSecondaryContactRelation;

        @BindView(R.id.student_allergies_list_txt_secondary_contact_number)
        TextView txtSecondaryContactNumber;


        @BindView(R.id.expandViewLayout)
        LinearLayout expandViewLayout;

        @BindView(R.id.student_allergies_ll_students_list)
        LinearLayout llStudentsList;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding in the constructor sets every field before onBindViewHolder uses it. A
            // missing view id fails here, when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces both lists with the new data and shows it unfiltered, so any active filter is
     * dropped until filterLists runs again. expandedPosition is not reset, so the row at that
     * index stays expanded.
     */
    public void addItem(ArrayList<StudentAcademicBean> studentAcademicBeanArrayList) {
        studentsWithAllergies.clear();
        studentsWithAllergiesCopy.clear();
        studentsWithAllergies.addAll(studentAcademicBeanArrayList);
        studentsWithAllergiesCopy.addAll(studentAcademicBeanArrayList);
        notifyDataSetChanged();
    }
}
