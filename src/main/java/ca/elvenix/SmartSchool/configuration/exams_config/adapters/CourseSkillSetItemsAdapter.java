/*
 * Shows an editable list of course skills in a RecyclerView, each row giving name, description,
 * maximum marks and weightage percentage. The adapter owns one in-memory list that binding,
 * editing, deleting and the bulk methods all read or change, and every change is followed by
 * notifyDataSetChanged so the rows redraw. The edit icon opens a form prefilled from the row and,
 * on a valid submit, replaces that list entry. The delete icon asks for confirmation before
 * removing the entry.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.configuration.exams_config.models.CourseSkillSetResponse.CourseSkillSetBean.CourseSkill;

import java.util.ArrayList;
import java.util.List;

public class CourseSkillSetItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private LayoutInflater inflater;
	private List<CourseSkill> beans;
	
	
	public CourseSkillSetItemsAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.beans = new ArrayList<>();
	}
	
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	
		// Inflated with attachToRoot false because the RecyclerView attaches the row itself; every
		// view type gets the same ItemViewHolder.
		ViewGroup itemView = (ViewGroup) inflater.inflate(R.layout.score_courseskillset_item, parent, false);
		return new ItemViewHolder(itemView);
	}
	
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		
		try {
			if (holder instanceof ItemViewHolder) {
				// item is final so the edit listener can prefill the dialog with the skill this
				// row showed when it was bound.
				final CourseSkill item = beans.get(position);
				
				((ItemViewHolder) holder).txt_courseskill_name.setText(String.valueOf(item.getSkillName()));
				((ItemViewHolder) holder).txt_coursekill_descript.setText(String.valueOf(item.getSkillDescription()));
				((ItemViewHolder) holder).txt_maxscore_courseskill.setText(String.valueOf(item.getMaxMarks()));
				((ItemViewHolder) holder).txt_courseskill_weightage.setText(String.valueOf(item.getWeightagePercentage()));
			
				((ItemViewHolder) holder).iv_edit_courseskill_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The position is read at click time rather than taken from position, so
						// it reflects rows removed or inserted since binding.
						updateSkillSetDialog(item,holder.getAdapterPosition());
					}
				});
				((ItemViewHolder) holder).iv_delete_courseskill_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						deleteCourseSkillSet(holder.getAdapterPosition()).show();
					}
				});
			}
		} catch (Exception e) {
		}
	}
	
	private void updateSkillSetDialog(CourseSkill skill,int adapterPosition) {
		try {
			final View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_courseskillset, null, false);
			
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(R.string.add_courseSkill);
			builder.setView(view);
			
			builder.setCancelable(true);
			
			final EditText et_max_marks_cs = view.findViewById(R.id.et_max_marks_cs);
			final EditText et_skillname_cs = view.findViewById(R.id.et_skillname_cs);
			final EditText et_description_cs = view.findViewById(R.id.et_description_cs);
			final EditText et_weightage_cs = view.findViewById(R.id.et_weightage_cs);
			
			et_max_marks_cs.setText(String.valueOf(skill.getMaxMarks()));
			et_skillname_cs.setText(String.valueOf(skill.getSkillName()));
			et_description_cs.setText(String.valueOf(skill.getSkillDescription()));
			et_weightage_cs.setText(String.valueOf(skill.getWeightagePercentage()));
			
			// The null listener here, together with the button listener set in onShow, keeps the
			// dialog open when validation fails, since the default handler dismisses on any tap.
			// The button exists only once the dialog is shown.
			builder.setPositiveButton(R.string.submit, null);
			
			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					dialogInterface.dismiss();
				}
			});
			
			final AlertDialog alertDialog = builder.create();
			alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(final DialogInterface dialogInterface) {
					
					Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
					b.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							CourseSkill courseSkill = new CourseSkill();
							try {
								boolean b1, b2, b3, b4;
								// The four fields are checked in turn without stopping, so every
								// empty field gets an error and focus ends on the last empty one.
								// For example, with name and weightage blank, both are marked and
								// weightage holds focus. Non-numeric text makes parseDouble throw,
								// which the catch below logs, leaving the dialog open.
								if (!et_max_marks_cs.getText().toString().trim().isEmpty()) {
									
									courseSkill.setMaxMarks(Double.parseDouble(et_max_marks_cs.getText().toString()));
									b1 = true;
								} else {
									et_max_marks_cs.requestFocus();
									et_max_marks_cs.setError("isEmpty");
									b1 = false;
								}
								
								if (!et_skillname_cs.getText().toString().trim().isEmpty()) {
									courseSkill.setSkillName(et_skillname_cs.getText().toString());
									b2 = true;
								} else {
									et_skillname_cs.requestFocus();
									et_skillname_cs.setError("isEmpty");
									b2 = false;
								}
								if (!et_description_cs.getText().toString().trim().isEmpty()) {
									courseSkill.setSkillDescription(et_description_cs.getText().toString());
									b3 = true;
								} else {
									et_description_cs.requestFocus();
									et_description_cs.setError("isEmpty");
									b3= false;
								}
								if (!et_weightage_cs.getText().toString().trim().isEmpty()) {
									courseSkill.setWeightagePercentage(Double.parseDouble(et_weightage_cs.getText().toString()));
									b4 = true;
								} else {
									et_weightage_cs.requestFocus();
									et_weightage_cs.setError("isEmpty");
									b4 = false;
								}
								
								// Values are set again from trimmed text, so the stored name and
								// description lose edge spaces, e.g. "  Reading " is saved as
								// "Reading".
								if (b1 && b2 && b3 && b4) {
									courseSkill.setMaxMarks(Double.parseDouble(et_max_marks_cs.getText().toString().trim()));
									courseSkill.setSkillName(et_skillname_cs.getText().toString().trim());
									courseSkill.setSkillDescription(et_description_cs.getText().toString().trim());
									courseSkill.setWeightagePercentage(Double.parseDouble(et_weightage_cs.getText().toString().trim()));
								
									// A fresh CourseSkill holding only the four form values
									// replaces the entry at the row's position.
									beans.set(adapterPosition,courseSkill);
									dialogInterface.dismiss();
									notifyDataSetChanged();
								}
							} catch (Exception ex) {ex.printStackTrace();}
						}
					});
				}
			});
			
			// Clearing these window flags lets the EditTexts in the dialog bring up the soft
			// keyboard.
			alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			alertDialog.show();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Returns the confirmation dialog unshown, and the caller shows it; the position is fixed when
	 * the icon is tapped.
	 */
	private AlertDialog deleteCourseSkillSet(int adapterPosition) {
		return new AlertDialog.Builder(context)
				.setTitle("Delete")
				.setMessage("Do you want to Delete this Grading table?")
				.setIcon(R.drawable.ic_delete)
				.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						
						// Removing by index shifts later entries down by one, and
						// notifyDataSetChanged rebinds all rows so their listeners read the new
						// positions.
						beans.remove(adapterPosition);
						notifyDataSetChanged();
						dialog.dismiss();
					}
				})
				.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}).create();
		
	}
	
	@Override
	public int getItemCount() {
		return beans.size();
	}
	
	/**
	 * Returns the adapter's own list, not a copy, and changes made through it do not notify the
	 * view.
	 */
	public List<CourseSkill> getItems() {
		return beans;
	}
	/**
	 * Replaces the whole contents rather than appending, so passing an empty list leaves no rows.
	 */
	public void addItems(List<CourseSkill> items) {
		
		this.beans.clear();
		this.beans.addAll(items);
		notifyDataSetChanged();
	}
	public void addItem(CourseSkill item) {
		this.beans.add(item);
		notifyDataSetChanged();
		
	}
	
	public void clear() {
		beans.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * Adds up the weightagePercentage of every skill: an empty list gives 0, and skills weighted
	 * 40 and 60 give 100.
	 */
	public double getWeightage() {
		double weightagePercentage = 0;
		
		for (int i = 0; i < beans.size(); i++) {
			weightagePercentage = weightagePercentage + beans.get(i).getWeightagePercentage();
			
		}
		return weightagePercentage;
	}
	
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
			// Fills the BindView fields through the generated ItemViewHolder_ViewBinding, so each
			// view must exist in the inflated row.
			ButterKnife.bind(this, itemView);
		}
	}
}
