/*
 * Binds the five views of a course skill set row onto the fields of a
 * CourseSkillSetAdapter.ItemViewHolder by looking up each id in the row view, and sets those
 * fields back to null on unbind, which may happen only once per binding.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class CourseSkillSetAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, when it is set to null to mark the bindings as cleared.
   */
  private CourseSkillSetAdapter.ItemViewHolder target;

  /**
   * Each lookup fails with an exception that quotes its field description if the id is missing
   * from the source view or the view is not of the stated type.
   */
  public CourseSkillSetAdapter$ItemViewHolder_ViewBinding(CourseSkillSetAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.btn_add_courseskillitems = Utils.findRequiredViewAsType(source, R.id.btn_add_courseskillitems, "field 'btn_add_courseskillitems'", Button.class);
    target.rv_courseskillitems = Utils.findRequiredViewAsType(source, R.id.rv_courseskillitems, "field 'rv_courseskillitems'", RecyclerView.class);
    target.img_remove_courseskillset = Utils.findRequiredViewAsType(source, R.id.img_remove_courseskillset, "field 'img_remove_courseskillset'", ImageView.class);
    target.btn_save_courseskillset = Utils.findRequiredViewAsType(source, R.id.btn_save_courseskillset, "field 'btn_save_courseskillset'", Button.class);
    target.et_courseskillset_name = Utils.findRequiredViewAsType(source, R.id.et_courseskillset_name, "field 'et_courseskillset_name'", EditText.class);
  }

  @Override
  public void unbind() {
    CourseSkillSetAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields means a second unbind call hits the check
    // above and throws.
    this.target = null;

    target.btn_add_courseskillitems = null;
    target.rv_courseskillitems = null;
    target.img_remove_courseskillset = null;
    target.btn_save_courseskillset = null;
    target.et_courseskillset_name = null;
  }
}
