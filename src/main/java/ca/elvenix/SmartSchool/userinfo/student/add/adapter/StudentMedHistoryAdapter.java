/*
 * Shows a student's medical-history entries as RecyclerView rows, each with type, source, symptom
 * and instruction text plus edit and delete icons. Entries enter the list only through addItem,
 * which appends them and redraws every row. getBeans returns a copy of the list, but its elements
 * are the same StudentMedHistory objects. Delete asks for confirmation and then removes the row at
 * the holder's current position. Edit opens a dialog that writes values back into the bound object
 * in place, so callers see each change through getBeans.
 */
package ca.elvenix.SmartSchool.userinfo.student.add.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.userinfo.student.adapter.StudentMedHistory;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class StudentMedHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used both to inflate rows and to build the delete and edit dialogs.
     */
    private Context context;
    private RecyclerviewClickListener clickListener;
    /**
     * Backing list, created empty in the constructor and never reassigned.
     */
    private List<StudentMedHistory> beans;

    public StudentMedHistoryAdapter(Context context, RecyclerviewClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params suited to the
        // RecyclerView, which attaches the view on its own.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_medical_condition_listitem, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // bean is captured by the listeners set below. They are replaced on every bind, so a
        // recycled holder always acts on the entry it currently shows.
        final StudentMedHistory bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            // Null fields clear the view, so no text from a row this holder showed earlier remains.
            if (bean.getType() != null) {
                ((ItemViewHolder) holder).tv_type_item.setText(bean.getType());
            } else {
                ((ItemViewHolder) holder).tv_type_item.setText("");
            }
            if (bean.getSource() != null) {
                ((ItemViewHolder) holder).tv_source_item.setText(bean.getSource());
            } else {
                ((ItemViewHolder) holder).tv_source_item.setText("");
            }
            if (bean.getSymptom() != null) {
                ((ItemViewHolder) holder).tv_symptom_item.setText(bean.getSymptom());
            } else {
                ((ItemViewHolder) holder).tv_symptom_item.setText("");
            }
            if (bean.getInstructions() != null) {
                ((ItemViewHolder) holder).tv_instru_item.setText(bean.getInstructions());
            } else {
                ((ItemViewHolder) holder).tv_instru_item.setText("");
            }

            ((ItemViewHolder) holder).img_medhistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog edits this bean object directly, and the row text refreshes when
                    // submit calls notifyDataSetChanged.
                    showDialog(context, bean);

                }
            });
            ((ItemViewHolder) holder).img_delete_medhistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(context)
                            .setTitle("Delete")
                            .setMessage("Do you want to Delete the information?")
                            .setIcon(R.drawable.ic_delete)
                            .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The position is read when Delete is tapped, not at bind
                                    // time, because earlier removals shift rows. For example, with
                                    // rows 0 to 3, deleting row 1 moves the entry bound at 3 to
                                    // position 2. NO_POSITION means the holder has no current
                                    // place in the adapter, and then nothing is removed.
                                    int pos = holder.getAdapterPosition();
                                    if (pos != RecyclerView.NO_POSITION) {
                                        beans.remove(pos);
                                        // A single-item notification lets the RecyclerView shift
                                        // and animate only the rows after pos, with no full
                                        // rebind.
                                        notifyItemRemoved(pos);
                                    }
                                    dialog.dismiss();
                                }})
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create().show();

                }
            });
        }
    }


    /**
     * ButterKnife.bind fills the annotated fields from itemView when the holder is built, through
     * the generated binding class. The Unbinder it returns is not kept, so the fields stay set for
     * the holder's whole life.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type_item)
        TextView tv_type_item;
        @BindView(R.id.tv_source_item)
        TextView tv_source_item;
        @BindView(R.id.tv_symptom_item)
        TextView tv_symptom_item;
        @BindView(R.id.tv_instru_item)
        TextView tv_instru_item;
        @BindView(R.id.img_edit_medhistory)
        ImageView img_medhistory;
        @BindView(R.id.img_delete_medhistory)
        ImageView img_delete_medhistory;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    @Override
    public int getItemCount() {
        // The row count is the list size, and a null list counts as zero.
        return beans == null ? 0 : beans.size();
    }

    public List<StudentMedHistory> getBeans() {
        // The list is copied, so callers cannot add or remove rows without the adapter being
        // notified. The entries themselves are shared and change when they are edited.
        return new ArrayList<>(beans);
    }

    public void addItem(List<StudentMedHistory> beans) {
        // Appends after the existing entries with no replacement, so passing the same list twice
        // shows each entry twice. A null argument throws from addAll. The refresh covers all rows
        // because any number may have been added.
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Builds a modal, untitled dialog prefilled from bean that only its buttons can close, since
     * it is not cancelable. A change of type is written into bean as soon as the radio selection
     * changes, so cancel does not undo it. The three text fields are written only on submit.
     */
    public void showDialog(final Context activity, final StudentMedHistory bean) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.raw_medical_condition_dialog);

        final EditText et_soruce = (EditText) dialog.findViewById(R.id.et_source_medical);
        final EditText et_symptom = (EditText) dialog.findViewById(R.id.et_symptoms);
        final EditText et_instructions = (EditText) dialog.findViewById(R.id.et_instructions);
        final RadioButton rb_allergy = (RadioButton) dialog.findViewById(R.id.rb_allergy);
        final RadioButton rb_other = (RadioButton) dialog.findViewById(R.id.rb_other);
        SegmentedGroup sg_medical = (SegmentedGroup) dialog.findViewById(R.id.sg_medical_history_type);
        if (bean.getSymptom() != null) et_symptom.setText(bean.getSymptom());
        if (bean.getSource() != null) et_soruce.setText(bean.getSource());
        if (bean.getInstructions() != null) et_instructions.setText(bean.getInstructions());
        // A type equal to the allergy string, ignoring case, checks the allergy button. Any other
        // non-null type checks the other button, and a null type leaves both unchecked.
        if (bean.getType() != null) {
            if (bean.getType().equalsIgnoreCase(activity.getString(R.string.allergy))) { rb_allergy.setChecked(true);}
            else  rb_other.setChecked(true);
        }
        // Registered after the prefill, so setting the initial radio state does not write to bean.
        sg_medical.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_allergy) bean.setType(activity.getString(R.string.allergy));
                else bean.setType(activity.getString(R.string.other));
            }
        });
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel_add_medical);
        Button btn_submit = (Button) dialog.findViewById(R.id.btn_update_add_medical);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With neither radio checked, submit stores the other type.
                if (rb_allergy.isChecked()) bean.setType(activity.getString(R.string.allergy));
                else bean.setType(activity.getString(R.string.other));

                // Each non-empty field is saved, trimmed, even when another field fails. For
                // example, filling only the symptom saves it and marks source and instructions as
                // empty. The check uses the untrimmed text, so input made only of spaces passes
                // and is stored as an empty string. Fields are checked in the order instructions,
                // source, symptom, so focus ends on the last empty one in that order.
                if (et_instructions != null && !et_instructions.getText().toString().isEmpty()) {
                    bean.setInstructions(et_instructions.getText().toString().trim());
                } else {
                    et_instructions.setError("Empty");
                    et_instructions.requestFocus();
                }
                if (et_soruce != null && !et_soruce.getText().toString().isEmpty()) {
                    bean.setSource(et_soruce.getText().toString().trim());
                } else {
                    et_soruce.setError("Empty");
                    et_soruce.requestFocus();
                }
                if (et_symptom != null && !et_symptom.getText().toString().isEmpty()) {
                    bean.setSymptom(et_symptom.getText().toString().trim());
                } else {
                    et_symptom.setError("Empty");
                    et_symptom.requestFocus();
                }
                // The dialog closes only when all three fields are non-empty. Otherwise it stays
                // open with the error marks shown.
                if (!et_symptom.getText().toString().isEmpty() && !et_soruce.getText().toString().isEmpty() && !et_instructions.getText().toString().isEmpty()) {
                    dialog.dismiss();
                }
                // Runs on every submit, even when the dialog stays open, because bean may already
                // hold some of the new values.
                notifyDataSetChanged();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The size is in raw pixels, so the dialog's physical size depends on screen density. It
        // is set on the dialog's window after the content view.
        dialog.getWindow().setLayout(800, 600);
        dialog.show();
    }

}
