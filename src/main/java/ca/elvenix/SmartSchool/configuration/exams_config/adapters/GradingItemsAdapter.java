/*
 * Shows an editable list of grading rows (min score, max score, grade, grade points, connotation)
 * in a RecyclerView, backed by a list the adapter owns. Each row's edit icon opens a dialog
 * prefilled from that row. A valid submit builds a new item and puts it at the row's position. The
 * delete icon asks for confirmation and then removes the row. addItems, addItem and clear change
 * the list and redraw every row. getItems hands out the same list object, so callers see the edits
 * made through the dialogs.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.adapters;

import android.content.Context;
import android.content.DialogInterface;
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
import ca.elvenix.SmartSchool.configuration.exams_config.models.SchoolGradingBean;

import java.util.ArrayList;
import java.util.List;

public class GradingItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created empty in the constructor and never reassigned. The list from getItems therefore
     * stays the one the adapter edits and counts.
     */
    private List<SchoolGradingBean.GradingLineItem> beans;
    private Context context;
    /**
     * Built once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;



    public GradingItemsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        beans = new ArrayList<>();
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false lets the row layout's parameters resolve against
        // the list while RecyclerView attaches the view itself.
        View itemView = inflater.inflate(R.layout.score_grading_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // Any exception while filling a row is caught and dropped. The row keeps whatever text was
        // set before the failure, and its click listeners may be missing.
        try {

            if (holder instanceof ItemViewHolder){

                // The item is captured for the edit listener, so the dialog opens with the values
                // this row held when it was bound.
                final SchoolGradingBean.GradingLineItem item=beans.get(position);
                ((ItemViewHolder)holder).txt_minscore_gi.setText(String.valueOf(item.getScoreMin()));
                ((ItemViewHolder)holder).txt_maxscore_gi.setText(String.valueOf(item.getScoreMax()));
                ((ItemViewHolder)holder).txt_grade_gi.setText(String.valueOf(item.getScoreGrade()));
                ((ItemViewHolder)holder).txt_gradepoints_gi.setText(String.valueOf(item.getScoreGradePoints()));
                ((ItemViewHolder)holder).txt_gradepoints_contation.setText(String.valueOf(item.getConnotation()));

                ((ItemViewHolder)holder).iv_edit_grading_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The position is read at click time with getAdapterPosition, not taken
                        // from the bind-time position. After rows are removed or replaced, the
                        // dialog then writes back to the row's current index.
                        updateGradingDialog(item,holder.getAdapterPosition());
                    }
                });
                ((ItemViewHolder)holder).iv_delete_grading_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        deleteGrading(holder.getAdapterPosition()).show();
                    }
                });
            }

        }catch (Exception e){

        }
    }

    /**
     * Builds the confirmation dialog without showing it, and the caller shows it. Confirming
     * removes the element at adapterPosition, which shifts every later row down by one. Cancelling
     * only closes the dialog.
     */
    private AlertDialog deleteGrading(final int adapterPosition) {

        return new AlertDialog.Builder(context)
                .setTitle("Delete")
                .setMessage("Do you want to Delete this Grading table?")
                .setIcon(R.drawable.ic_delete)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        beans.remove(adapterPosition);
                        // A full redraw rebinds the shifted rows, so their text matches their new
                        // indexes.
                        notifyDataSetChanged();
                        //Action for "Delete".
                        dialog.dismiss();

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        dialog.dismiss();
                    }
                })
                .create();
    }

    /**
     * Opens a form prefilled with gradingItem's values and keeps it open until all five fields
     * pass the checks in the submit handler. A passing submit stores a new item at pos and redraws
     * the list. Cancelling or dismissing changes nothing.
     */
    private void updateGradingDialog(final SchoolGradingBean.GradingLineItem gradingItem,final int pos) {

        try {

            // Inflated with no parent because the view becomes the dialog's content through
            // setView.
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_add_gradingitem, null);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle(R.string.add_grade);
            alertDialog.setView(v);
            alertDialog.setCancelable(true);

            final EditText et_min_marks = v.findViewById(R.id.et_min_marks);
            final EditText et_max_marks = v.findViewById(R.id.et_max_marks);
            final EditText et_grade =      v.findViewById(R.id.et_grade);
            final EditText et_grade_points = v.findViewById(R.id.et_grade_points);
            final EditText et_Connotation  = v.findViewById(R.id.txt_Connotation);

            // Values are shown as String.valueOf renders them, so the user edits the stored form
            // of each field.
            et_min_marks.setText(String.valueOf(gradingItem.getScoreMin()));
            et_max_marks.setText(String.valueOf(gradingItem.getScoreMax()));
            et_grade.setText(String.valueOf(gradingItem.getScoreGrade()));
            et_grade_points.setText(String.valueOf(gradingItem.getScoreGradePoints()));
            et_Connotation.setText(String.valueOf(gradingItem.getConnotation()));

            // A listener set through the builder closes the dialog on every click. Passing null
            // here and attaching the real listener in onShow lets a failed check keep the dialog
            // open.
            alertDialog.setPositiveButton(R.string.submit, null);

            alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });

            final AlertDialog ad = alertDialog.create();
            // The positive button can only be fetched once the dialog is shown, so the listener is
            // attached in onShow.
            ad.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialogInterface) {

                    ad.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // A fresh item is filled rather than changing gradingItem, so the
                            // row's object is left as it was unless every check passes.
                            final SchoolGradingBean.GradingLineItem item=new SchoolGradingBean.GradingLineItem();

                            try {
                                // Each flag is 1 if its field is filled and valid and 0 if not.
                                // Every empty or non-numeric field gets an error, and focus ends
                                // on the last such one checked. For example, with grade and grade
                                // points empty, both show an error and focus rests on grade points.
                                int X_sal=1,X_rd=1,X_pr=1,C_sal=1,S_no=1;

                                if (!et_grade.getText().toString().trim().isEmpty()) {

                                    item.setScoreGrade(et_grade.getText().toString());
                                    X_sal=1;
                                } else {
                                    et_grade.requestFocus();
                                    et_grade.setError("isEmpty");
                                    X_sal=0;
                                }

                                if (!et_min_marks.getText().toString().trim().isEmpty()) {

                                    // Text that is not a number makes parseDouble throw. The field
                                    // then gets an error and the dialog stays open.
                                    try {
                                        item.setScoreMin(Double.parseDouble(et_min_marks.getText().toString()));
                                        X_rd=1;
                                    } catch (NumberFormatException nfe) {
                                        et_min_marks.requestFocus();
                                        et_min_marks.setError("Invalid number");
                                        X_rd=0;
                                    }
                                } else {
                                    et_min_marks.requestFocus();
                                    et_min_marks.setError("isEmpty");
                                    X_rd=0;
                                }

                                if (!et_max_marks.getText().toString().trim().isEmpty()) {

                                    try {
                                        item.setScoreMax(Double.parseDouble(et_max_marks.getText().toString()));
                                        X_pr=1;
                                    } catch (NumberFormatException nfe) {
                                        et_max_marks.requestFocus();
                                        et_max_marks.setError("Invalid number");
                                        X_pr=0;
                                    }
                                } else {
                                    et_max_marks.requestFocus();
                                    et_max_marks.setError("isEmpty");
                                    X_pr=0;
                                }

                                if (!et_grade_points.getText().toString().trim().isEmpty()) {

                                    try {
                                        item.setScoreGradePoints(Double.parseDouble(et_grade_points.getText().toString()));
                                        C_sal=1;
                                    } catch (NumberFormatException nfe) {
                                        et_grade_points.requestFocus();
                                        et_grade_points.setError("Invalid number");
                                        C_sal=0;
                                    }
                                } else {
                                    et_grade_points.requestFocus();
                                    et_grade_points.setError("isEmpty");
                                    C_sal=0;
                                }

                                if (!et_Connotation.getText().toString().trim().isEmpty()) {

                                    item.setConnotation(et_Connotation.getText().toString());
                                    S_no=1;
                                } else {
                                    et_Connotation.requestFocus();
                                    et_Connotation.setError("isEmpty");
                                    S_no=0;

                                }

                                // Only when all five flags are nonzero is the row replaced.
                                // Otherwise the errors set above stay visible and the dialog stays
                                // open.
                                if(X_sal!=0 && X_rd!=0 && X_pr!=0 && C_sal!=0 && S_no!=0){

                                    dialogInterface.dismiss();

                                    // The fields are set again from trimmed text and overwrite the
                                    // untrimmed values stored above. For example, a grade typed as
                                    // " A " is saved as "A".
                                    item.setScoreMin(Double.parseDouble(et_min_marks.getText().toString().trim()));
                                    item.setScoreMax(Double.parseDouble(et_max_marks.getText().toString().trim()));
                                    item.setScoreGrade(et_grade.getText().toString().trim());
                                    item.setScoreGradePoints(Double.parseDouble(et_grade_points.getText().toString().trim()));
                                    item.setConnotation(et_Connotation.getText().toString().trim());
                                    // Replaces the object at the index taken when the edit icon
                                    // was clicked. Rows before and after it keep their place.
                                    beans.set(pos,item);
                                    dialogInterface.dismiss();
                                    notifyDataSetChanged();

                                }

                            }  catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
            });

            // Lets the soft keyboard appear for the dialog's edit fields
            ad.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // The keyboard flags are cleared before show so the edit fields can bring up the soft
            // keyboard.
            ad.show();

        } catch (Exception e) {

        }

    }


    /**
     * Returns the live list rather than a copy. A caller that changes it must redraw the adapter
     * itself.
     */
    public List<SchoolGradingBean.GradingLineItem> getItems() {
        return beans;
    }


    /**
     * Clears first, then copies. Passing the list from getItems therefore empties it, because the
     * source is cleared before addAll reads it.
     */
    public void addItems(List<SchoolGradingBean.GradingLineItem> beans) {

        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();

    }

    /**
     * Appends at the end, so the new row is shown last.
     */
    public void addItem(SchoolGradingBean.GradingLineItem item){

        beans.add(item);
        notifyDataSetChanged();

    }


    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }


    /**
     * The fields are package-visible so the binding class in the same package can assign them.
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

        public ItemViewHolder(View view){
            super(view);

            // Fills every @BindView field from view. The layout must contain all seven ids.
            ButterKnife.bind(this,view);

        }
    }



}
