/*
 * Lists course skills (name, description, max marks, weightage percent) in a RecyclerView and lets
 * the user edit or delete each row through dialogs. The list beans is the only data store:
 * addItems replaces it sorted by name, addItem appends, clear empties it, and getItems hands out
 * the same list object. Each bound row sends its edit icon to updateSkillSetDialog and its delete
 * icon to deleteCourseSkillSet; both change beans at the row's current position and redraw every
 * row. getWeightage feeds the edit dialog's weightage cap.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.MinMaxDoubleFilter;
import ca.elvenix.SmartSchool.configuration.exams_config.ExamsConfigFragment;
import ca.elvenix.SmartSchool.configuration.exams_config.models.CourseSkillSetResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CourseSkillAdapter_New extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<CourseSkillSetResponse.CourseSkillSetBean.CourseSkill> beans;
    private CourseSkillSetResponse.CourseSkillSetBean courseSkillSetBean;
    private ExamsConfigFragment examsConfigfragment;
    private CourseSkillAdapter_New courseSkillAdapter_new;
    /**
     * Most recently built edit dialog, assigned in updateSkillSetDialog and read by the edit click
     * handler right after that call to decide when to make the icon clickable again.
     */
    AlertDialog alertDialog;
    boolean checkItem=true;


    public CourseSkillAdapter_New(Context context, ExamsConfigFragment examsConfigfragment) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        beans = new ArrayList<>();
        this.examsConfigfragment = examsConfigfragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.score_courseskillset_item, parent, false);
        return new CourseSkillAdapter_New.ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int pos) {

        // Any exception while binding is caught and dropped, so a row that throws stays partly
        // filled.
        try {
            if (holder instanceof ItemViewHolder) {
                // String.valueOf shows whatever each getter returns; a null object value appears
                // as the text "null".
                final CourseSkillSetResponse.CourseSkillSetBean.CourseSkill item = beans.get(pos);
                ((ItemViewHolder) holder).txt_courseskill_name.setText(String.valueOf(item.getSkillName()));
                ((ItemViewHolder) holder).txt_coursekill_descript.setText(String.valueOf(item.getSkillDescription()));
                ((ItemViewHolder) holder).txt_maxscore_courseskill.setText(String.valueOf(item.getMaxMarks()));
                ((ItemViewHolder) holder).txt_courseskill_weightage.setText(String.valueOf(item.getWeightagePercentage()));

                ((ItemViewHolder) holder).iv_edit_courseskill_item.setClickable(true);
                ((ItemViewHolder) holder).iv_edit_courseskill_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ((ItemViewHolder) holder).iv_edit_courseskill_item.setClickable(false);



                        // The icon was made unclickable first so a second tap cannot open a second
                        // dialog. updateSkillSetDialog shows its dialog before returning, so on
                        // success the icon comes back on dismiss; if building failed, its
                        // exception was swallowed and the icon is re-enabled at once.
                        updateSkillSetDialog(item,holder.getAdapterPosition());
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    ((ItemViewHolder) holder).iv_edit_courseskill_item.setClickable(true);
                                }
                            });
                        } else {
                            ((ItemViewHolder) holder).iv_edit_courseskill_item.setClickable(true);
                        }
                    }
                });

                ((ItemViewHolder) holder).iv_delete_courseskill_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position is read when the icon is tapped, and a new confirmation
                        // dialog is built and shown for each tap.
                        deleteCourseSkillSet(holder.getAdapterPosition()).show();
                    }
                });


                         }
        } catch (Exception ignored) {
        }
    }


    /**
     * Opens a dialog prefilled with courseSkill's values; Submit checks the four fields and, when
     * all are filled and the numbers parse, replaces the entry at adapterPosition with a new skill
     * built from the trimmed text. Errors while building or showing the dialog are swallowed.
     */
    private void updateSkillSetDialog(CourseSkillSetResponse.CourseSkillSetBean.CourseSkill courseSkill, int adapterPosition){
        try {

            View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_courseskillset, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.add_courseSkillset);
            builder.setView(view);
            builder.setCancelable(true);

            final EditText et_skillname_cs = (EditText) view.findViewById(R.id.et_skillname_cs);
            final EditText et_description_cs = (EditText) view.findViewById(R.id.et_description_cs);
            final EditText et_max_marks_cs = (EditText) view.findViewById(R.id.et_max_marks_cs);
            final EditText et_weightage_cs = (EditText) view.findViewById(R.id.et_weightage_cs);
            // Upper bound for the weightage field, in percent. It is 100 less the weightage of the
            // other listed skills.
            double weightage_max = 100 - (getWeightage() - courseSkill.getWeightagePercentage());

            InputFilter[] filters = new InputFilter[1];

            // Allowed weightage is 1 to weightage_max. Example: skills at 30, 20 and 20 with one
            // 20 being edited give getWeightage() 70, so the cap is 100 - (70 - 20) = 50; the
            // edited skill's own share is added back so it can keep its value.
            filters[0] = new MinMaxDoubleFilter(Double.valueOf(1), Double.valueOf(weightage_max));


            et_weightage_cs.setFilters(filters);
            // The hint prints the double as is, e.g. "Max allowed is 50.0 %", and is only visible
            // once the field is emptied, since it is prefilled below.
            et_weightage_cs.setHint("Max allowed is "+weightage_max+" %");

            et_skillname_cs.setText(String.valueOf(courseSkill.getSkillName()));
            et_description_cs.setText(String.valueOf(courseSkill.getSkillDescription()));
            et_max_marks_cs.setText(String.valueOf(courseSkill.getMaxMarks()));
            et_weightage_cs.setText(String.valueOf(courseSkill.getWeightagePercentage()));

            // A null listener still creates the Submit button; its real handler is attached in
            // onShow below, once getButton can return it.
            builder.setPositiveButton(R.string.submit, null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            alertDialog = builder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Overrides the positive button so the dialog stays open while input is invalid
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            CourseSkillSetResponse.CourseSkillSetBean.CourseSkill courseSkillSetBeanObj = new CourseSkillSetResponse.CourseSkillSetBean.CourseSkill();
                            // Fresh flag for each tap, separate from the adapter's checkItem
                            // field. Every empty field clears it and gets an error, so all empty
                            // fields are flagged together and focus ends on the last one checked.
                            boolean checkItem=true;

                            try {

                                if (et_skillname_cs.getText().toString().trim().isEmpty()) {
                                    et_skillname_cs.requestFocus();

                                    et_skillname_cs.setError("isEmpty");
                                    checkItem =false;

                                } else {
                                    courseSkillSetBeanObj.setSkillName(et_skillname_cs.getText().toString());
                                }


                                if (et_description_cs.getText().toString().trim().isEmpty()) {
                                    et_description_cs.requestFocus();
                                    et_description_cs.setError("isEmpty");
                                    checkItem =false;

                                } else {
                                    courseSkillSetBeanObj.setSkillDescription(et_description_cs.getText().toString());
                                }


                                if (et_max_marks_cs.getText().toString().trim().isEmpty()) {
                                    et_max_marks_cs.requestFocus();
                                    et_max_marks_cs.setError("isEmpty");
                                    checkItem =false;

                                } else {
                                    // Non-numeric text such as "12a" makes parseDouble throw here,
                                    // skipping the remaining checks and jumping to the catch
                                    // below.
                                    courseSkillSetBeanObj.setMaxMarks(Double.parseDouble(et_max_marks_cs.getText().toString()));
                                }

                        if(et_weightage_cs.getText().toString().trim().isEmpty()) {
                            et_weightage_cs.requestFocus();
                            et_weightage_cs.setError("isEmpty");
                            checkItem = false;

                        }else{
                            courseSkillSetBeanObj.setWeightagePercentage(Double.parseDouble(et_weightage_cs.getText().toString()));
                        }


                                if (checkItem) {

                                    CourseSkillSetResponse.CourseSkillSetBean.CourseSkill csbObject =new CourseSkillSetResponse.CourseSkillSetBean.CourseSkill();

                                    csbObject.setSkillName(et_skillname_cs.getText().toString().trim());
                                    csbObject.setSkillDescription(et_description_cs.getText().toString().trim());
                                    csbObject.setMaxMarks(Double.parseDouble(et_max_marks_cs.getText().toString().trim()));
                                    csbObject.setWeightagePercentage(Double.parseDouble(et_weightage_cs.getText().toString().trim()));

                                    // Replaces the entry in place without re-sorting, so a renamed
                                    // skill keeps its slot until the next addItems.
                                    // notifyDataSetChanged redraws every row, and getWeightage
                                    // reflects the new value at once.
                                    beans.set(adapterPosition,csbObject);
                                    dialog.dismiss();
                                    notifyDataSetChanged();

                                }


                            } catch (Exception ex) {
                                // Marks only fields whose non-blank text fails to parse. Example:
                                // max marks "12a" throws above before the weightage check runs;
                                // max marks gets "invalid" and a blank weightage gets no error.
                                ex.printStackTrace();
                                if (isInvalidNumber(et_max_marks_cs.getText().toString())) {
                                    et_max_marks_cs.setError("invalid");
                                }
                                if (isInvalidNumber(et_weightage_cs.getText().toString())) {
                                    et_weightage_cs.setError("invalid");
                                }
                            }


                        }
                    });
                }
            });


            // Allows the soft keyboard to show for the dialog's input fields
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.
                    FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

            // alertDialog was just created, so it is not yet showing and show() runs; showing
            // fires onShow, which attaches the Submit handler.
            if (!alertDialog.isShowing()) {
                alertDialog.show();

            }


        } catch (Exception e) {
        }

    }

    /**
     * Builds, without showing, a confirmation dialog for the row at adapterPosition; Delete
     * removes that index from beans and redraws every row, which also lowers getWeightage by that
     * skill's share.
     */
    private AlertDialog deleteCourseSkillSet(int adapterPosition) {
        return new AlertDialog.Builder(context)
                .setTitle("Delete")
                .setMessage("Do you want to Delete this Grading table?")
                .setIcon(R.drawable.ic_delete)

                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {

                        beans.remove(adapterPosition);
                        notifyDataSetChanged();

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
     * Returns the backing list itself, so changes made by the caller alter the adapter's data
     * without any notify call.
     */
    public List<CourseSkillSetResponse.CourseSkillSetBean.CourseSkill> getItems() {
        return beans;
    }

    /**
     * True only for non-blank text that Double.parseDouble rejects: "5x" gives true, while "5" and
     * "" give false, since blank fields are handled by the "isEmpty" checks.
     */
    private static boolean isInvalidNumber(String text) {
        if (text.trim().isEmpty()) {
            return false;
        }
        try {
            Double.parseDouble(text);
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Replaces all rows with items sorted by skill name through compareTo; the sort reorders the
     * caller's list in place. A null name makes it throw, and the items are then added in whatever
     * order the list holds. Because beans is cleared first, passing the list from getItems()
     * leaves the adapter empty.
     */
    public void addItems(List<CourseSkillSetResponse.CourseSkillSetBean.CourseSkill> items) {
        beans.clear();

        try {
            //sorts the list in alphabetical order(A,B,C..)
            Collections.sort(items, (s, s1) -> s.getSkillName().compareTo(s1.getSkillName()));


        } catch (Exception ignored) {

        }

        beans.addAll(items);
        notifyDataSetChanged();
    }



    /**
     * Appends at the end without sorting, unlike addItems.
     */
    public void addItem(CourseSkillSetResponse.CourseSkillSetBean.CourseSkill item) {
        beans.add(item);
        notifyDataSetChanged();
    }



    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }


    /**
     * Sums the weightage of every listed skill, e.g. 30 + 20 + 20 = 70; an empty list gives 0.
     * updateSkillSetDialog uses this, less the edited skill's own share, to cap the weightage
     * field.
     */
    public double getWeightage() {
        double total=0;
        for (int i=0;i<beans.size();i++ ) {
            total+=beans.get(i).getWeightagePercentage();
        }
        return total;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    /**
     * Holds one row's views; the fields are package-private so the binding class in this package
     * can assign them when ButterKnife.bind runs in the constructor.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_edit_courseskill_item)
        ImageView iv_edit_courseskill_item;

        @BindView(R.id.iv_delete_courseskill_item)
        ImageView iv_delete_courseskill_item;

        @BindView(R.id.txt_maxscore_courseskill)
        TextView txt_maxscore_courseskill;

        @BindView(R.id.txt_courseskill_name)
        TextView txt_courseskill_name;

        @BindView(R.id.txt_coursekill_descript)
        TextView txt_coursekill_descript;

        @BindView(R.id.txt_courseskill_weightage)
        TextView txt_courseskill_weightage;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }




}
