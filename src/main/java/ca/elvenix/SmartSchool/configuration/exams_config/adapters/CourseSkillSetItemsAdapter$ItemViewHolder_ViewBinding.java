/*
 * Binds and releases the six views of one skill-set item row for the adapter's ItemViewHolder, as
 * ButterKnife does for fields marked with BindView. The constructor finds each view by its
 * resource ID in the row and stores it in the holder's field. unbind clears those same fields and
 * may be called only once.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class CourseSkillSetItemsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CourseSkillSetItemsAdapter.ItemViewHolder target;

  public CourseSkillSetItemsAdapter$ItemViewHolder_ViewBinding(
      CourseSkillSetItemsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from the row or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.iv_edit_courseskill_item = Utils.findRequiredViewAsType(source, R.id.iv_edit_courseskill_item, "field 'iv_edit_courseskill_item'", ImageView.class);
    target.iv_delete_courseskill_item = Utils.findRequiredViewAsType(source, R.id.iv_delete_courseskill_item, "field 'iv_delete_courseskill_item'", ImageView.class);
    target.txt_maxscore_courseskill = Utils.findRequiredViewAsType(source, R.id.txt_maxscore_courseskill, "field 'txt_maxscore_courseskill'", TextView.class);
    target.txt_courseskill_name = Utils.findRequiredViewAsType(source, R.id.txt_courseskill_name, "field 'txt_courseskill_name'", TextView.class);
    target.txt_coursekill_descript = Utils.findRequiredViewAsType(source, R.id.txt_coursekill_descript, "field 'txt_coursekill_descript'", TextView.class);
    target.txt_courseskill_weightage = Utils.findRequiredViewAsType(source, R.id.txt_courseskill_weightage, "field 'txt_courseskill_weightage'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseSkillSetItemsAdapter.ItemViewHolder target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields again.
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
