/*
 * Finds the six views of a course-skill list row and stores them in the holder's fields, then
 * clears them again on request. The constructor looks up each id in the inflated row and casts it,
 * throwing if one is missing, so the row layout must contain all six ids. unbind may run only once
 * per binding.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class CourseSkillAdapter_New$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the binding as used up.
   */
  private CourseSkillAdapter_New.ItemViewHolder target;

  @UiThread
  public CourseSkillAdapter_New$ItemViewHolder_ViewBinding(CourseSkillAdapter_New.ItemViewHolder target,
      View source) {
    this.target = target;

    // The description string names the field in the error thrown when its view is missing.
    target.iv_edit_courseskill_item = Utils.findRequiredViewAsType(source, R.id.iv_edit_courseskill_item, "field 'iv_edit_courseskill_item'", ImageView.class);
    target.iv_delete_courseskill_item = Utils.findRequiredViewAsType(source, R.id.iv_delete_courseskill_item, "field 'iv_delete_courseskill_item'", ImageView.class);
    target.txt_maxscore_courseskill = Utils.findRequiredViewAsType(source, R.id.txt_maxscore_courseskill, "field 'txt_maxscore_courseskill'", TextView.class);
    target.txt_courseskill_name = Utils.findRequiredViewAsType(source, R.id.txt_courseskill_name, "field 'txt_courseskill_name'", TextView.class);
    target.txt_coursekill_descript = Utils.findRequiredViewAsType(source, R.id.txt_coursekill_descript, "field 'txt_coursekill_descript'", TextView.class);
    target.txt_courseskill_weightage = Utils.findRequiredViewAsType(source, R.id.txt_courseskill_weightage, "field 'txt_courseskill_weightage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSkillAdapter_New.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_edit_courseskill_item = null;
    target.iv_delete_courseskill_item = null;
    target.txt_maxscore_courseskill = null;
    target.txt_courseskill_name = null;
    target.txt_coursekill_descript = null;
    target.txt_courseskill_weightage = null;
  }
}
