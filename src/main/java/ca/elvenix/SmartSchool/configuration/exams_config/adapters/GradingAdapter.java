/*
 * Shows a list of grading tables, one row each, with an editable name, a nested list of grade line
 * items and buttons to add items, save and remove. Rows come from a backing list that is replaced,
 * appended to or cleared through the public methods. Each bind builds a fresh nested adapter
 * loaded from the model's line items, and a data observer copies later changes back into the
 * model. Saving stamps the model with the admin's email, school id and current date before handing
 * it to ExamsConfigFragment. Deleting a saved table asks for confirmation and goes through the
 * fragment, while a new one is dropped locally.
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
import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.exams_config.ExamsConfigFragment;
import ca.elvenix.SmartSchool.configuration.exams_config.models.SchoolGradingBean;
import ca.elvenix.SmartSchool.server.CredentialBean;

import java.util.ArrayList;
import java.util.List;

public class GradingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private LayoutInflater mInflater;
    /**
     * Backing list with one SchoolGradingBean per row; its order is the display order.
     */
    private List<SchoolGradingBean> beans;
    private ExamsConfigFragment examsConfigfragment;
    /**
     * Recreated on each tap of the connotation field, so only the most recent popup is held.
     */
    private ListPopupWindow listPopupWindow1;

    public GradingAdapter(Context context, ExamsConfigFragment examsConfigfragment) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        beans=new ArrayList<>();
        this.examsConfigfragment = examsConfigfragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the cast assumes the
        // layout's root is a ViewGroup.
        ViewGroup itemView = (ViewGroup) mInflater.inflate(
                R.layout.raw_scoregrading_table, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Any exception while binding is swallowed, which can leave the row only partly bound.
            try {
               final SchoolGradingBean model = beans.get(position);
                // The add-items button is shown only when the model reports isNew; otherwise it is
                // hidden.
                if(model.isNew()){
                    ((ItemViewHolder) holder).btn_add_gradingitems.setVisibility(View.VISIBLE);
                    
                }
                else{
                    ((ItemViewHolder) holder).btn_add_gradingitems.setVisibility(View.GONE);

                }
                // An explicit empty string is needed on the else branch, because a recycled holder
                // may still show the previous row's name.
                if (model.getGradingName() != null && !model.getGradingName().isEmpty()) {
                    ((ItemViewHolder) holder).et_grading_name.setText(
                            model.getGradingName());
                } else {
                    ((ItemViewHolder) holder).et_grading_name.setText("");
                }
                ((ItemViewHolder) holder).btn_add_gradingitems.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the holder's nested adapter at click time, which is the one
                        // assigned further down in this bind.
                        addGradingItemDialog(((ItemViewHolder) holder).gradingItemsAdapter);
                    }
                });
                

                ((ItemViewHolder) holder).img_remove_grading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A saved table needs confirmation and a fragment call. A new one is
                        // removed locally at the holder's current adapter position rather than the
                        // bound position, which can go stale: after row 0 is removed, the row
                        // bound at 2 sits at 1, and getAdapterPosition returns 1.
                        if (!model.isNew()) deleteGrading(model).show();
                        else {
                            beans.remove(holder.getAdapterPosition());
                            notifyDataSetChanged();
                        }
                    }
                });

                // A new nested adapter is made on every bind, so a recycled holder never keeps
                // line items or observers from its previous row.
                final GradingItemsAdapter gradingItemsAdapter = new GradingItemsAdapter(context);
                ((ItemViewHolder) holder).gradingItemsAdapter = gradingItemsAdapter;
                ((ItemViewHolder) holder).rv_scoreGradingitems.setAdapter(gradingItemsAdapter);
                // When the model has no line item list, the nested adapter stays empty.
                if(model.getGradingLineItems()!=null) {
                    gradingItemsAdapter.clear();
                    gradingItemsAdapter.addItems(model.getGradingLineItems());
                }
                // Line items changed in this row are copied back to the model, so a rebind shows them.
                gradingItemsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        model.setGradingLineItems(gradingItemsAdapter.getItems());
                    }

                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        // Insertions and removals are routed to onChanged so that every kind of
                        // change copies the full item list. The observer is registered after the
                        // initial load above, so that load does not fire it.
                        onChanged();
                    }

                    @Override
                    public void onItemRangeRemoved(int positionStart, int itemCount) {
                        onChanged();
                    }
                });
                ((ItemViewHolder) holder).btn_save_grading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only a name that is non-blank after trimming triggers a save, and the
                        // trimmed text is what gets stored.
                        if (!((ItemViewHolder) holder).et_grading_name.getText().
                                toString().trim().isEmpty()){
                            saveGrading(model, gradingItemsAdapter, ((ItemViewHolder) holder)
                                    .et_grading_name.getText().toString().trim());
                        }
                        else {
                            Toast.makeText(context, "Please enter the Grading Name", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                
            } catch (Exception ignored) {}
        }
    }
    /**
     * Fills every field on the model, then delegates persistence to the fragment. If any step
     * throws, for example when no admin credential is available, the exception is swallowed and
     * the fragment is never called.
     */
    private void saveGrading(final SchoolGradingBean model, GradingItemsAdapter gradingItemsAdapter, String gradingName) {
        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
        try {
            // Copies the current line items again, so the model matches the visible list even if
            // no observer callback ran.
            model.setGradingLineItems( gradingItemsAdapter.getItems());
            model.setDeleted(false);
            model.setGradingName(gradingName);
            model.setCreatedBy(credentialBean.getEmailId());
            // The created-by and created-on fields are overwritten on every save, including saves
            // of tables that already exist.
            model.setCreatedOn(Utility.getCurrentDate());
            model.setSchoolId(credentialBean.getSchoolId());
            examsConfigfragment.saveGrading(model, context);
        }catch (Exception ignored){}
    }
    
    /**
     * Replaces the whole list and rebinds all rows.
     */
    public void addItems(List<SchoolGradingBean> gradingBeans) {
        beans.clear();
        beans.addAll(gradingBeans);
        notifyDataSetChanged();
    }

    /**
     * Appends at the end; notifyDataSetChanged rebinds every row, not only the new one.
     */
    public void addItem(SchoolGradingBean schoolGradingBean) {
        beans.add(schoolGradingBean);
        notifyDataSetChanged();
    }
    public void clearAll(){
        beans.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Declared as an inner class so the constructor can use the adapter's context for the layout
     * manager.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_add_gradingitems)
        Button btn_add_gradingitems;

        @BindView(R.id.rv_scoreGradingitems)
        RecyclerView rv_scoreGradingitems;

        @BindView(R.id.img_remove_grading)
        ImageView img_remove_grading;
        
        @BindView(R.id.btn_save_grading)
        Button btn_save_grading;

        @BindView(R.id.et_grading_name)
        EditText et_grading_name;

        // Line items of the grading table shown in this row
        GradingItemsAdapter gradingItemsAdapter;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, because the next line uses a field that ButterKnife fills.
            ButterKnife.bind(this, itemView);
            rv_scoreGradingitems.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    /**
     * Collects one grading line item through a dialog. The item goes into the given nested adapter
     * only if all five fields are filled and parse.
     */
    private void addGradingItemDialog(final GradingItemsAdapter gradingItemsAdapter) {
        try {
            View dialogViewGrade = LayoutInflater.from(context).inflate(R.layout.dialog_add_gradingitem, null);
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setTitle(R.string.add_grade);
            dialog.setView(dialogViewGrade);
            dialog.setCancelable(true);

            EditText et_min_marks = (EditText) dialogViewGrade.findViewById(R.id.et_min_marks);
            EditText et_max_marks = (EditText) dialogViewGrade.findViewById(R.id.et_max_marks);
            EditText et_grade = (EditText) dialogViewGrade.findViewById(R.id.et_grade);
            EditText et_grade_points = (EditText) dialogViewGrade.findViewById(R.id.et_grade_points);
            EditText txt_Connotation = (EditText) dialogViewGrade.findViewById(R.id.txt_Connotation);

            // The builder gets no listener here; the real handler is attached in onShow so that a
            // failed validation keeps the dialog open instead of closing it automatically.
            dialog.setPositiveButton(R.string.submit, null);
            dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });


            txt_Connotation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listPopupWindow1 = new ListPopupWindow(context);
                    // The dropdown is keyed by "CONNOTATION" and shows its choices for the
                    // connotation field.
                    Utility.connotation_drop_down(listPopupWindow1, context, txt_Connotation, "CONNOTATION");
                }
            });


            final AlertDialog alertDialog = dialog.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialogInterface) {
                    Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SchoolGradingBean.GradingLineItem item = new SchoolGradingBean.GradingLineItem();
                            try {
                                // Every field is checked even after one fails, so every empty
                                // field gets an error. Focus ends on the last empty one: with
                                // grade and max empty, both show errors and max keeps focus.
                                boolean valid = true;
                                if (!et_grade.getText().toString().trim().isEmpty()) {
                                    item.setScoreGrade(et_grade.getText().toString());
                                } else {
                                    et_grade.requestFocus();
                                    et_grade.setError("isEmpty");
                                    valid = false;
                                }

                                if (!et_min_marks.getText().toString().trim().isEmpty()) {
                                    // Non-numeric text such as "abc" makes parseDouble throw; the
                                    // catch below logs it, the dialog stays open and no item is
                                    // added.
                                    item.setScoreMin(Double.parseDouble(et_min_marks.getText().toString()));
                                } else {
                                    et_min_marks.requestFocus();
                                    et_min_marks.setError("isEmpty");
                                    valid = false;
                                }

                                if (!et_max_marks.getText().toString().trim().isEmpty()) {
                                    item.setScoreMax(Double.parseDouble(et_max_marks.getText().toString()));
                                } else {
                                    et_max_marks.requestFocus();
                                    et_max_marks.setError("isEmpty");
                                    valid = false;
                                }
                                if (!et_grade_points.getText().toString().trim().isEmpty()) {
                                    item.setScoreGradePoints(Double.parseDouble(et_grade_points.getText().toString()));
                                } else {
                                    et_grade_points.requestFocus();
                                    et_grade_points.setError("isEmpty");
                                    valid = false;
                                }
                                if (!txt_Connotation.getText().toString().trim().isEmpty()) {
                                    item.setConnotation(txt_Connotation.getText().toString());
                                } else {
                                    txt_Connotation.requestFocus();
                                    txt_Connotation.setError("isEmpty");
                                    valid = false;
                                }

                                // Adding to the nested adapter triggers its observer, which writes
                                // the updated list back into the row's model.
                                if (valid) {
                                    gradingItemsAdapter.addItem(item);
                                    dialogInterface.dismiss();
                                }
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                    });
                }
            });

            // Let the dialog's EditTexts take focus and show the soft keyboard
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // Shown only after the window flags are cleared above.
            alertDialog.show();
        }catch (Exception ignored){}
    }

    /**
     * Returns the dialog without showing it; the caller shows it. Confirming only asks the
     * fragment to delete, and the adapter's own list is not changed here.
     */
    private AlertDialog deleteGrading(final SchoolGradingBean model) {
        return new AlertDialog.Builder(context)
                .setTitle("Delete")
                .setMessage("Do you want to Delete this Grading table?")
                .setIcon(R.drawable.ic_delete)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The context is passed along so the fragment can use it for the delete.
                        examsConfigfragment.deleteGrading(model, context);
                       
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
    }
}
