/*
 * Shows a list of assessment cards, each with an editable name, a nested list of course entries,
 * and buttons to add entries, save, and remove the card. onBindViewHolder fills each card from an
 * AssessmentBean. The add button appears only for beans marked new, and a fresh
 * AssessmentItemsAdapter loaded with the bean's courses backs the nested list. Removing a new card
 * drops it at once, while other cards get a confirmation dialog. The grading drop-down takes its
 * names from the SchoolGradingBean list given to the four-argument constructor; with the
 * two-argument constructor that list is null and the drop-down is empty.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.exams_config.ExamsConfigFragment;
import ca.elvenix.SmartSchool.configuration.exams_config.models.AssessmentBean;
import ca.elvenix.SmartSchool.configuration.exams_config.models.CourseSkillSetResponse;
import ca.elvenix.SmartSchool.configuration.exams_config.models.SchoolGradingBean;

import java.util.ArrayList;
import java.util.List;

public class AssessmentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private LayoutInflater mInflater;
    private List<AssessmentBean> beans;
    private Context context;
    /**
     * Holds only the nested adapter made by the most recent bind; each bind overwrites it, so it
     * is not tied to any particular card.
     */
    private AssessmentItemsAdapter assessmentItemsAdapter;
    private ExamsConfigFragment examsConfigfragment;
    /**
     * Source of the names in getGradingList; null when the two-argument constructor was used.
     */
    private List<SchoolGradingBean> schoolGradingModels;
    private List<CourseSkillSetResponse.CourseSkillSetBean>courseSkillSetModels;



    /**
     * Each call to show_drop_down_to_select_option replaces this popup, and the item-click
     * listener dismisses whichever popup the field holds at click time.
     */
    private ListPopupWindow listPopupWindow;




    /**
     * Leaves schoolGradingModels and courseSkillSetModels null.
     */
    public AssessmentsAdapter(Context context, ExamsConfigFragment examsConfigFragment) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.beans = new ArrayList<>();
        this.examsConfigfragment = examsConfigFragment;
    }

    /**
     * Keeps the given lists by reference, so later changes to data are seen by getGradingList.
     */
    public AssessmentsAdapter(Context context, ExamsConfigFragment examsConfigFragment, List<SchoolGradingBean> data, List<CourseSkillSetResponse.CourseSkillSetBean>data1) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.beans = new ArrayList<>();
        this.schoolGradingModels = data;
        this.courseSkillSetModels=data1;
        this.examsConfigfragment = examsConfigFragment;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup group = (ViewGroup) mInflater.inflate(R.layout.raw_assessments_table, parent, false);
        return new ItemViewHolder(group);
    }


    private void saveGrading(AssessmentBean model, GradingItemsAdapter adapter, String admin_userid) {
        SmartSchoolApp.getInstance().getAdmin();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AssessmentsAdapter.ItemViewHolder) {
            try {


                // The listeners below capture this bean, so their clicks act on it even after the
                // list changes.
                final AssessmentBean model = beans.get(position);


                // Only beans flagged new get the add-items button; GONE, unlike INVISIBLE, takes
                // no space in the card.
                if (model.isNew()) {
                    ((ItemViewHolder) holder).btn_add_assessmentitems.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder) holder).btn_add_assessmentitems.setVisibility(View.GONE);
                }
                ((ItemViewHolder) holder).et_assessment_name.setText("");
                // The field is cleared first because holders are recycled; otherwise a bean with a
                // null or empty name would keep the previous bean's text.
                if (model.getAssessmentName() != null) {
                    if (!model.getAssessmentName().isEmpty()) {
                        ((ItemViewHolder) holder).et_assessment_name.setText(model.getAssessmentName());
                    }
                }


                ((ItemViewHolder) holder).btn_add_assessmentitems.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Opens the add-entry dialog; it is not tied to this card's bean or nested
                        // adapter.
                        addAssessmentItemDialog();
                    }
                });

                ((ItemViewHolder) holder).img_remove_assessment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A new bean exists only in this list and is removed directly; any other
                        // bean goes through deleteGrading first.
                        if (!model.isNew()) {
                            deleteGrading(model).show();
                        } else {
                            // The position is read at click time because earlier removals shift
                            // rows; NO_POSITION (-1) means the holder is no longer bound, so
                            // nothing is removed.
                            int adapterPosition = holder.getAdapterPosition();
                            if (adapterPosition == RecyclerView.NO_POSITION) {
                                return;
                            }
                            beans.remove(adapterPosition);
                            notifyDataSetChanged();
                        }


                    }
                });


                // A new nested adapter per bind keeps a recycled card from showing the previous
                // card's rows.
                assessmentItemsAdapter = new AssessmentItemsAdapter(context);

                ((ItemViewHolder) holder).rv_assessments.setAdapter(assessmentItemsAdapter);

                // With null courses the nested list stays empty, since the new adapter starts with
                // no items.
                if (model.getCourses() != null) {
                    assessmentItemsAdapter.clear();
                    assessmentItemsAdapter.addItems(model.getCourses());
                }

                ((ItemViewHolder) holder).btn_save_assessment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The text is trimmed, so a name of only spaces counts as empty and brings
                        // up the toast.
                        String asses_name=((ItemViewHolder) holder).et_assessment_name.getText().toString().trim();
                        if(asses_name.isEmpty()){
                            Toast.makeText(context,"Please enter the Assessment Name",Toast.LENGTH_SHORT).show();
                        }

                    }
                });


            } catch (Exception e) {

            }
        }
    }


    /**
     * Replaces all cards; an empty list leaves none.
     */
    public void addItems(List<AssessmentBean> data) {
        beans.clear();
        beans.addAll(data);
        notifyDataSetChanged();
    }

    public void addItem(AssessmentBean data) {
        beans.add(data);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws, leaving getItemCount at 0.
     */
    public void clearAll() {
        beans.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_remove_assessment)
        ImageView img_remove_assessment;
        @BindView(R.id.et_assessment_name)
        EditText et_assessment_name;
        @BindView(R.id.btn_add_assessmentitems)
        Button btn_add_assessmentitems;
        @BindView(R.id.rv_assessments)
        RecyclerView rv_assessments;
        @BindView(R.id.btn_save_assessment)
        Button btn_save_assessment;


        public ItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Uses the adapter's context (ItemViewHolder is an inner class); the vertical
            // LinearLayoutManager is set once per holder, before bind attaches an adapter.
            rv_assessments.setLayoutManager(new LinearLayoutManager(context));

        }
    }

    /**
     * Builds the confirmation dialog for a saved bean without showing it; the caller shows it.
     */
    private AlertDialog deleteGrading(final AssessmentBean model) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle("Delete")
                .setMessage("Do you want to Delete this Grading table?")
                .setIcon(R.drawable.ic_delete)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        dialog.dismiss();

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        dialog.dismiss();

                    }
                }).create();

        return alertDialog;
    }


    private void addAssessmentItemDialog() {
        try {


            // Inflated with a null root because the dialog supplies the parent through setView.
            View view_alert = LayoutInflater.from(context).inflate(R.layout.dialog_add_assessment, null);
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.add_assessment);
            builder.setView(view_alert);
            builder.setCancelable(true);



            final EditText et_course_name_asses = view_alert.findViewById(R.id.et_course_name_asses);
            final EditText et_max_marks_asses = view_alert.findViewById(R.id.et_max_marks_asses);
            final EditText et_grading_asses = view_alert.findViewById(R.id.et_grading_asses);
            final EditText et_courseskil_asses = view_alert.findViewById(R.id.et_courseSkil_asses);



            // No listener is given here so the default handling cannot close the dialog on tap.
            // The real listener is attached in onShow, once getButton returns the button, which
            // lets invalid input keep the dialog open.
            builder.setPositiveButton(R.string.submit, null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            final AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(final DialogInterface dialog) {

                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // A new Course is made on every Submit tap.
                            final AssessmentBean.Course model= new AssessmentBean.Course();


                            try {


                                // An empty or blank course name gets focus and an error marker; a
                                // non-blank name is stored untrimmed.
                                if (!et_course_name_asses.getText().toString().trim().isEmpty()) {
                                    model.setCourse(et_course_name_asses.getText().toString());
                                } else {
                                    et_course_name_asses.requestFocus();
                                    et_course_name_asses.setError("isEmpty");
                                }


                                // This check runs even when the course name failed, so both fields
                                // can show errors at once. When both are empty, focus ends on the
                                // grading field.
                                if (et_grading_asses.getText().toString().trim().isEmpty()) {
                                    et_grading_asses.requestFocus();
                                    et_grading_asses.setError("isEmpty");
                                }





                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });


                }
            });
            // Clearing these two window flags lets the dialog's EditTexts take focus and bring up
            // the soft keyboard.
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

            alertDialog.show();

        } catch (Exception e) {

        }

    }


    /**
     * Shows a modal popup list, 400 px wide, anchored to view, and writes the chosen entry into
     * view. Only when which equals "Grading", ignoring case, is the list filled from
     * getGradingList.
     */
    public void show_drop_down_to_select_option(final TextView view, final String which, final Context context) {
        try {


            listPopupWindow = new ListPopupWindow(context);
            if (which.equalsIgnoreCase("Grading")) {
                listPopupWindow.setAdapter(new ArrayAdapter<>(context,
                        R.layout.list_dropdown_item, getGradingList()));
                // Pre-selects the first entry.
                listPopupWindow.setSelection(0);
            }






            listPopupWindow.setAnchorView(view);

            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    if (which.equalsIgnoreCase("Grading")) {
                        // getGradingList is rebuilt here, so position maps to the same name as in
                        // the adapter's list as long as schoolGradingModels has not changed in
                        // between.
                        view.setText(getGradingList().get(position));
                    }



                    listPopupWindow.dismiss();
                }
            });


            listPopupWindow.show();

        } catch (Exception e) {

        }

    }


    /**
     * Collects getGradingName of each SchoolGradingBean in order and never returns null; a null or
     * empty source gives an empty list. For example, two beans named "A+" and "B" give ["A+",
     * "B"].
     */
    public List<String> getGradingList() {
        List<String> gradingList = new ArrayList<>();
        try{
            if(schoolGradingModels!=null && schoolGradingModels.size() > 0) {
                for(int i=0;i<schoolGradingModels.size();i++){
                    gradingList.add(schoolGradingModels.get(i).getGradingName());
                }
            }
        }catch (Exception e){

        }
        return gradingList;
    }




}
