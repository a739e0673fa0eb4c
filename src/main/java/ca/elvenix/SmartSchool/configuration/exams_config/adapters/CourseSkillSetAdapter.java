/*
 * Shows a list of course skill sets, each row holding an editable name, a nested list of course
 * skills, and Add, Save and remove controls. Binding a row fills its own
 * CourseSkillSetItemsAdapter from the bean and uses its weightage to choose whether Add or Save is
 * shown. Add checks the name, then records that row's items adapter and bean in two shared fields
 * that addCourseSkillAlertDialog reads when it builds the skill entry dialog. Save and delete
 * stamp or pass the bean to ExamsConfigFragment. New rows that were never saved are removed from
 * the list locally.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.exams_config.ExamsConfigFragment;
import ca.elvenix.SmartSchool.configuration.exams_config.models.CourseSkillSetResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;

import java.util.ArrayList;
import java.util.List;

public class CourseSkillSetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Backing list for the rows, with one bean per position.
     */
    private List<CourseSkillSetResponse.CourseSkillSetBean> beans;
    private ExamsConfigFragment examsConfigfragment;
    /**
     * Set by each bind and by the Add listener; addCourseSkillAlertDialog reads it, so Add must
     * assign it right before opening the dialog.
     */
    private CourseSkillSetItemsAdapter courseSkillSetItemsAdapter;
    /**
     * The bean of the row whose Add button was last pressed, paired with the items adapter field
     * above.
     */
    private CourseSkillSetResponse.CourseSkillSetBean courseSkillSetBean;

    public CourseSkillSetAdapter(Context context, ExamsConfigFragment examsConfigfragment) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.beans = new ArrayList<>();
        this.examsConfigfragment = examsConfigfragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView can attach the row itself.
        ViewGroup mainGroup = (ViewGroup) mInflater.inflate(R.layout.raw_courseskillset_table, parent, false);
        return new ItemViewHolder(mainGroup);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            try {
                final CourseSkillSetResponse.CourseSkillSetBean model = beans.get(position);

                // This is only the first choice; when the bean has skills, the weightage check
                // below sets the Add button again.
                if (model.isNew()) {
                    ((ItemViewHolder) holder).btn_add_courseskillitems.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder) holder).btn_add_courseskillitems.setVisibility(View.GONE);
                }
                // A null or empty name writes an empty string, so a recycled row never keeps the
                // text of the row it showed before.
                if (model.getCourseSkillName() != null && !model.getCourseSkillName().isEmpty()) {
                    ((ItemViewHolder) holder).et_courseskillset_name.setText(model.getCourseSkillName());
                } else {
                    ((ItemViewHolder) holder).et_courseskillset_name.setText("");
                }

                ((ItemViewHolder) holder).img_remove_courseskillset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saved sets need a confirmation dialog and a delete through the fragment,
                        // while new sets are only dropped from this list.
                        if (!model.isNew()) {
                            deleteGrading(model).show();
                        } else {
                            beans.remove(holder.getAdapterPosition());
                            notifyDataSetChanged();
                        }
                    }
                });
                // Every bind creates a new items adapter and stores it in the shared field. The
                // Add and Save listeners use this row's adapter, and Add points the field at it
                // before opening the dialog.
                final CourseSkillSetItemsAdapter itemsAdapter = new CourseSkillSetItemsAdapter(context);
                courseSkillSetItemsAdapter = itemsAdapter;
                ((ItemViewHolder) holder).rv_courseskillitems.setAdapter(itemsAdapter);

                // The fresh adapter is cleared and then filled with this bean's skills, so the
                // nested list matches the bean on each bind.
                if (model.getCourseSkills() != null) {
                    courseSkillSetItemsAdapter.clear();
                    courseSkillSetItemsAdapter.addItems(model.getCourseSkills());

                    // Only a weightage of exactly 100 hides Add and shows Save; for example 60
                    // keeps Add visible and makes Save invisible, which still takes up space in
                    // the row.
                    if (courseSkillSetItemsAdapter.getWeightage() == 100) {
                        ((ItemViewHolder) holder).btn_add_courseskillitems.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).btn_save_courseskillset.setVisibility(View.VISIBLE);
                    } else {
                        ((ItemViewHolder) holder).btn_add_courseskillitems.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).btn_save_courseskillset.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ((ItemViewHolder) holder).btn_save_courseskillset.setVisibility(View.INVISIBLE);
                }
                ((ItemViewHolder) holder).btn_add_courseskillitems.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // matches("") is true only when the trimmed text is empty, so a name of
                        // spaces only is rejected.
                        if (((ItemViewHolder) holder).et_courseskillset_name.getText().toString().trim().matches("")) {
                            Toast.makeText(context, "Please Enter Course Skill set Name", Toast.LENGTH_LONG).show();
                        } else {
                            // The trimmed name is written to the bean before the dialog opens, so
                            // a rebind after a skill is added shows this name.
                            model.setCourseSkillName(((ItemViewHolder) holder).et_courseskillset_name.getText().toString().trim());
                            courseSkillSetItemsAdapter = itemsAdapter;
                            courseSkillSetBean = model;
                            addCourseSkillAlertDialog();
                        }
                    }
                });
                ((ItemViewHolder) holder).btn_save_courseskillset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The Save button passes this row's own items adapter, not the shared
                        // field, so other rows bound later cannot change what gets saved.
                        if (!((ItemViewHolder) holder).et_courseskillset_name.getText().toString().trim().isEmpty()) {
                            saveCourseSkillset(model, itemsAdapter, ((ItemViewHolder) holder).et_courseskillset_name.getText().toString().trim());
                        } else {
                            Toast.makeText(context, "Please enter the Course Skill Set Name", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            } catch (Exception e) {
            }
        }
    }

    /**
     * Copies the row's skills from its items adapter into the bean, marks it not deleted, stamps
     * the name, the admin's email and school id, and the current date, then hands it to the
     * fragment to save. Exceptions from these steps are caught here and not passed on.
     */
    private void saveCourseSkillset(CourseSkillSetResponse.CourseSkillSetBean courseSkillSet, CourseSkillSetItemsAdapter courseSkillSetItemsAdapter, String course_skillset_name) {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        try {
            courseSkillSet.setCourseSkills(courseSkillSetItemsAdapter.getItems());
            courseSkillSet.setDeleted(false);
            courseSkillSet.setCourseSkillName(course_skillset_name);
            courseSkillSet.setCreatedBy(admin.getEmailId());
            courseSkillSet.setCreatedOn(Utility.getCurrentDate());
            courseSkillSet.setSchoolId(admin.getSchoolId());
            examsConfigfragment.saveCourseSkillSet(courseSkillSet, context);
        } catch (Exception e) {

        }

    }

    /**
     * Replaces all rows with the given list and redraws.
     */
    public void addItems(List<CourseSkillSetResponse.CourseSkillSetBean> items) {
        beans.clear();
        beans.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends one row; a bean with isNew true shows the Add button until skills are present.
     */
    public void addItem(CourseSkillSetResponse.CourseSkillSetBean item) {
        beans.add(item);
        notifyDataSetChanged();
    }

    public void clearAll() {
        beans.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    private void addCourseSkillAlertDialog() {
        try {
            // The shared fields are copied into finals so that the submit handler still targets
            // this row if a later bind reassigns the fields while the dialog is open.
            final CourseSkillSetItemsAdapter itemsAdapter = courseSkillSetItemsAdapter;
            final CourseSkillSetResponse.CourseSkillSetBean bean = courseSkillSetBean;
            View promptView = LayoutInflater.from(context).inflate(R.layout.dialog_add_courseskillset, null);

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle(R.string.add_courseSkill);
            alertDialog.setView(promptView);
            alertDialog.setCancelable(true);

            final EditText et_max_marks_cs = promptView.findViewById(R.id.et_max_marks_cs);
            final EditText et_skillname_cs = promptView.findViewById(R.id.et_skillname_cs);
            final EditText et_description_cs = promptView.findViewById(R.id.et_description_cs);
            final EditText et_weightage_cs = promptView.findViewById(R.id.et_weightage_cs);

            // Passing null only creates the positive button; its click handler is set in onShow
            // below.
            alertDialog.setPositiveButton(R.string.submit, null);
            alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            final AlertDialog dialog = alertDialog.create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialogInterface) {
                    // The positive button is wired here so the dialog stays open when validation fails
                    Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CourseSkillSetResponse.CourseSkillSetBean.CourseSkill courseSkill = new CourseSkillSetResponse.CourseSkillSetBean.CourseSkill();
                            // All four fields are checked on each click, so every empty field gets
                            // its error at once. Because each empty field requests focus in order,
                            // focus ends on the last empty one. For example, if the skill name and
                            // weightage are empty, both show "isEmpty" and weightage keeps focus.
                            boolean maxMarks = false, skillName = false, description = false, weightage = false;
                            try {
                                if (!et_max_marks_cs.getText().toString().trim().isEmpty()) {
                                    // Double.parseDouble ignores surrounding whitespace, but text
                                    // such as "12a" throws NumberFormatException. That exception
                                    // lands in the catch below, so nothing is added and the dialog
                                    // stays open.
                                    courseSkill.setMaxMarks(Double.parseDouble(et_max_marks_cs.getText().toString()));
                                    maxMarks = true;
                                } else {
                                    et_max_marks_cs.requestFocus();
                                    et_max_marks_cs.setError("isEmpty");
                                    maxMarks = false;
                                }
                                if (!et_skillname_cs.getText().toString().trim().isEmpty()) {
                                    courseSkill.setSkillName(et_skillname_cs.getText().toString());
                                    skillName = true;
                                } else {
                                    et_skillname_cs.requestFocus();
                                    et_skillname_cs.setError("isEmpty");
                                    skillName = false;
                                }
                                if (!et_description_cs.getText().toString().trim().isEmpty()) {
                                    courseSkill.setSkillDescription(et_description_cs.getText().toString());
                                    description = true;
                                } else {
                                    et_description_cs.requestFocus();
                                    et_description_cs.setError("isEmpty");
                                    description = false;
                                }
                                if (!et_weightage_cs.getText().toString().trim().isEmpty()) {
                                    courseSkill.setWeightagePercentage(Double.parseDouble(et_weightage_cs.getText().toString()));
                                    weightage = true;
                                } else {
                                    et_weightage_cs.requestFocus();
                                    et_weightage_cs.setError("isEmpty");
                                    weightage = false;
                                }
                                if (maxMarks == true && skillName == true && description == true && weightage == true) {
                                    // Adds to the items adapter of the row whose Add button opened
                                    // this dialog, and keeps that row's bean in step with it.
                                    itemsAdapter.addItem(courseSkill);
                                    // The bean must get the new list because the rebind below
                                    // builds a new items adapter from the bean's skills, and
                                    // without this line the added skill would vanish.
                                    bean.setCourseSkills(itemsAdapter.getItems());
                                    // Rebinding the outer rows lets the weightage check run again;
                                    // when the total reaches 100, Add hides and Save appears.
                                    notifyDataSetChanged();
                                    dialogInterface.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
            // Let the soft keyboard appear for the dialog's input fields
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the confirmation dialog but does not show it, so the caller must call show.
     * Confirming delegates the delete to the fragment and leaves this adapter's list unchanged.
     */
    private AlertDialog deleteGrading(final CourseSkillSetResponse.CourseSkillSetBean model) {
        return new AlertDialog.Builder(context)
                .setTitle("Delete")
                .setMessage("Do you want to Delete " + model.getCourseSkillName() + "?")
                .setIcon(R.drawable.ic_delete)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        examsConfigfragment.deleteCourseSkillSet(model, context);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
    }

    /**
     * Non-static so the constructor can use the adapter's context for the nested list's layout
     * manager.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_add_courseskillitems)
        Button btn_add_courseskillitems;

        @BindView(R.id.rv_courseskillitems)
        RecyclerView rv_courseskillitems;

        @BindView(R.id.img_remove_courseskillset)
        ImageView img_remove_courseskillset;

        @BindView(R.id.btn_save_courseskillset)
        Button btn_save_courseskillset;

        @BindView(R.id.et_courseskillset_name)
        EditText et_courseskillset_name;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each row's nested skill list gets its own vertical LinearLayoutManager, set once per
            // holder rather than on every bind.
            rv_courseskillitems.setLayoutManager(new LinearLayoutManager(context));

        }
    }

}
