/*
 * Shows grading rows in a RecyclerView, each with minimum and maximum score, grade, grade points
 * and connotation, and lets the user edit or delete each row through dialogs. The adapter owns the
 * backing list, which is filled through addItems, addItem and clear; getItems hands back that same
 * list, so callers see the edits made here. Binding a row wires its edit icon to
 * updateGradingDialog and its delete icon to a confirmation from deleteGrading, each keyed by the
 * holder's adapter position at click time. Every change to the list is followed by
 * notifyDataSetChanged, which rebinds all rows.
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.configuration.exams_config.ExamsConfigFragment;
import ca.elvenix.SmartSchool.configuration.exams_config.models.SchoolGradingBean;

import java.util.ArrayList;
import java.util.List;

public class GradingListAdapter_New extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Created empty in the constructor and never replaced, only cleared and refilled, so the
     * reference returned by getItems stays valid.
     */
    private List<SchoolGradingBean.GradingLineItem> beans;
    ExamsConfigFragment  examsConfigFragment;
    /**
     * A new popup is created on each tap of the connotation field in the edit dialog.
     */
    private ListPopupWindow listPopupWindow1;

 public GradingListAdapter_New(Context mContext,ExamsConfigFragment examsConfigFragment) {
     this.context = mContext;
     inflater = LayoutInflater.from(mContext);
     beans = new ArrayList<>();
     this.examsConfigFragment=examsConfigFragment;
 }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view = inflater.inflate(
                R.layout.score_grading_item, parent,
                false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {

        // An exception during binding is caught here, and the row keeps whatever the holder showed
        // before.
        try {
            if (viewholder instanceof ItemViewHolder) {
                // The item is captured for prefilling the edit dialog, but positions are read from
                // the holder at click time, because rows may have moved since this bind.
                final SchoolGradingBean.GradingLineItem item = beans.get(position);
                ((ItemViewHolder) viewholder).txt_minscore_gi.setText(""+item.getScoreMin());
                ((ItemViewHolder) viewholder).txt_maxscore_gi.setText(""+item.getScoreMax());
                ((ItemViewHolder) viewholder).txt_grade_gi.setText(""+item.getScoreGrade());
                ((ItemViewHolder) viewholder).txt_gradepoints_gi.setText(""+item.getScoreGradePoints());
                ((ItemViewHolder) viewholder).txt_gradepoints_contation.setText(""+item.getConnotation());
                ((ItemViewHolder) viewholder).iv_edit_grading_item.setClickable(true);
                ((ItemViewHolder) viewholder).iv_edit_grading_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ItemViewHolder) viewholder).iv_edit_grading_item.setClickable(false);
                        // The icon was disabled just above, so a second tap cannot open another
                        // dialog while this one is up. The captured item only prefills the fields,
                        // and the current position names the slot to overwrite.
                        updateGradingDialog(item,viewholder.getAdapterPosition());
                    }
                });
                ((ItemViewHolder) viewholder).iv_delete_grading_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteGrading(viewholder.getAdapterPosition()).show();
                    }
                });

            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the confirmation dialog without showing it. Delete removes the row at the given
     * position and refreshes the list, while Cancel only closes the dialog. The position is fixed
     * when the dialog is built, at the delete tap.
     */
    private AlertDialog deleteGrading(final int adapterPosition) {
        return new AlertDialog.Builder(context)
                .setTitle("Delete")
                .setMessage("Do you want to Delete this Grading table?")
                .setIcon(R.drawable.ic_delete)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // remove(int) shifts later rows down: removing index 1 of three rows moves
                        // the old index 2 to index 1, and the full refresh redraws them all.
                        beans.remove(adapterPosition);
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }})
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create();
    }
    /**
     * Stored as a field so the show listener can reach its positive button; each call of
     * updateGradingDialog replaces it.
     */
    AlertDialog alertDialog;
    /**
     * Opens a dialog prefilled from the given row. On submit it replaces the row at
     * adapterPosition with a new item built from the fields. Closing the dialog by any path
     * triggers a full refresh. If building the dialog throws, the exception is caught and nothing
     * is shown.
     */
    private void updateGradingDialog(final SchoolGradingBean.GradingLineItem item,final int adapterPosition) {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_gradingitem, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.add_grade);
            builder.setView(view);
            builder.setCancelable(true);
            EditText et_min_marks = view.findViewById(R.id.et_min_marks);
            EditText et_max_marks = view.findViewById(R.id.et_max_marks);
            EditText et_grade = view.findViewById(R.id.et_grade);
            EditText et_grade_points = view.findViewById(R.id.et_grade_points);
            EditText et_Connotation = view.findViewById(R.id.txt_Connotation);

            // A score stored as the double 40 appears here as 40.0.
            et_min_marks.setText(String.valueOf(item.getScoreMin()));
            et_max_marks.setText(String.valueOf(item.getScoreMax()));
            et_grade.setText(String.valueOf(item.getScoreGrade()));
            et_grade_points.setText(String.valueOf(item.getScoreGradePoints()));
            et_Connotation.setText(String.valueOf(item.getConnotation()));
            et_Connotation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listPopupWindow1 = new ListPopupWindow(context);
                    Utility.connotation_drop_down(listPopupWindow1,context,et_Connotation,"CONNOTATION");
                }
            });
            // Setting the text here is what makes the positive button exist; its null listener is
            // replaced once the dialog is shown.
            builder.setPositiveButton(R.string.submit, null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });

            alertDialog = builder.create();
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // rebinding makes the edit icon clickable again
                    notifyDataSetChanged();
                }
            });
            alertDialog.setOnShowListener( new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialogInterface) {
                    // getButton returns the button only after the dialog has been shown, which is
                    // why this lookup sits in the show listener.
                    Button itemaddbutton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    // replace the default handler so the dialog stays open while input is invalid
                    itemaddbutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A fresh item is built instead of editing the one passed in, so the
                            // list changes only when beans.set runs after every check passes.
                            final SchoolGradingBean.GradingLineItem item = new SchoolGradingBean.GradingLineItem();
                            try {
                                // Each flag becomes 1 for a non-blank field and 0 otherwise. Every
                                // field is checked, so each blank one gets an error, and focus
                                // ends on the last blank field checked: with grade and connotation
                                // both blank, focus lands on connotation.
                                int MinMarks, MaxMarks, Grade, GradePoints,Connotation;
                                if (!et_grade.getText().toString().trim().isEmpty()) {
                                    item.setScoreGrade(et_grade.getText().toString());
                                    Grade = 1;
                                } else {
                                    Grade = 0;
                                    et_grade.requestFocus();
                                    et_grade.setError("isEmpty");
                                }
                                if (!et_min_marks.getText().toString().trim().isEmpty()) {
                                    // Text that is not a number makes parseDouble throw. The catch
                                    // below marks the field, and the dialog stays open with the row
                                    // unchanged.
                                    item.setScoreMin(Double.parseDouble(et_min_marks.getText().toString()));
                                    MinMarks = 1;
                                } else {
                                    MinMarks = 0;
                                    et_min_marks.requestFocus();
                                    et_min_marks.setError("isEmpty");
                                }

                                if (!et_max_marks.getText().toString().trim().isEmpty()) {
                                    item.setScoreMax(Double.parseDouble(et_max_marks.getText().toString()));
                                    MaxMarks = 1;
                                } else {
                                    MaxMarks = 0;
                                    et_max_marks.requestFocus();
                                    et_max_marks.setError("isEmpty");
                                }


                                if (!et_grade_points.getText().toString().trim().isEmpty()) {
                                    item.setScoreGradePoints(Double.parseDouble(et_grade_points.getText().toString()));
                                    GradePoints = 1;
                                } else {
                                    GradePoints = 0;
                                    et_grade_points.requestFocus();

                                    et_grade_points.setError("isEmpty");
                                }
                                if (!et_Connotation.getText().toString().trim().isEmpty()) {
                                    item.setConnotation(et_Connotation.getText().toString());
                                    Connotation = 1;
                                } else {
                                    Connotation = 0;
                                    et_Connotation.requestFocus();

                                    et_Connotation.setError("isEmpty");
                                }
                                // The row changes only when all five flags are 1. A blank max
                                // marks, for example, leaves MaxMarks at 0, the dialog open and
                                // the list untouched.
                                if (MinMarks != 0 && MaxMarks != 0 && Grade != 0 && GradePoints != 0 && Connotation != 0) {
                                    dialogInterface.dismiss();

                                    // The values are parsed again from trimmed text and overwrite
                                    // those set above. The earlier parse already accepted the
                                    // untrimmed text, because parseDouble ignores surrounding
                                    // whitespace.
                                    item.setScoreMin(Double.parseDouble(et_min_marks.getText().toString().trim()));
                                    item.setScoreMax(Double.parseDouble(et_max_marks.getText().toString().trim()));
                                    item.setScoreGrade(et_grade.getText().toString().trim());
                                    item.setScoreGradePoints(Double.parseDouble(et_grade_points.getText().toString().trim()));
                                    item.setConnotation(et_Connotation.getText().toString().trim());
                                    // Overwrites the slot captured when the edit icon was tapped.
                                    beans.set(adapterPosition,item);
                                    dialogInterface.dismiss();
                                    notifyDataSetChanged();


                                }
                            }
                            catch (Exception e)
                            {
                                // Reached when a filled numeric field is not a number. Each
                                // numeric field is rechecked so every bad one is marked; blank
                                // fields are left to the checks above.
                                e.printStackTrace();
                                showNumberError(et_min_marks);
                                showNumberError(et_max_marks);
                                showNumberError(et_grade_points);
                            }

                        }
                    });
                }
            });

            // let the dialog's EditTexts take focus and bring up the soft keyboard
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            //show the dialog
            if (!alertDialog.isShowing())
                alertDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Sets an error on the field when its non-blank text is not a number.
     */
    public static void showNumberError(EditText field) {
        // Blank text is skipped because the submit handler already marks blank fields. For
        // example, 12.5 passes silently, while 12a gets the error.
        String text = field.getText().toString().trim();
        if (text.isEmpty()) return;
        try {
            Double.parseDouble(text);
        } catch (NumberFormatException e) {
            field.requestFocus();
            field.setError("Invalid number");
        }
    }

    /**
     * Returns the live backing list, not a copy, so a caller that changes it bypasses
     * notifyDataSetChanged.
     */
    public List<SchoolGradingBean.GradingLineItem> getItems(){
        return beans;
    }
    /**
     * Replaces the contents rather than the list object. If beanlist is this same list, clear
     * empties it first and every row is lost.
     */
    public void addItems( List<SchoolGradingBean.GradingLineItem> beanlist){
        beans.clear();
        beans.addAll(beanlist);
        notifyDataSetChanged();
    }
    public void addItem( SchoolGradingBean.GradingLineItem beanlist){
        beans.add(beanlist);
        notifyDataSetChanged();
    }
    public void clear()
    {
        beans.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Holds one row's views; ButterKnife fills the annotated fields in the constructor by their
     * resource ids.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_edit_grading_item)
        ImageView iv_edit_grading_item;
        @BindView(R.id.iv_delete_grading_item)
        ImageView iv_delete_grading_item;
        @BindView(R.id.txt_minscore_gi)
        TextView txt_minscore_gi;
        @BindView(R.id.txt_maxscore_gi)
        TextView txt_maxscore_gi;
        @BindView(R.id.txt_grade_gi)
        TextView txt_grade_gi;
        @BindView(R.id.txt_gradepoints_gi)
        TextView txt_gradepoints_gi;
        @BindView(R.id.txt_gradepoints_contation)
        TextView txt_gradepoints_contation;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
