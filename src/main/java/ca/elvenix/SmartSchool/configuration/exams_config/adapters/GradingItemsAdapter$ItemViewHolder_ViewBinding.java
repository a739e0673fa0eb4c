/*
 * Binds the seven view fields of a GradingItemsAdapter.ItemViewHolder to the views with matching
 * ids under a row's root view, and sets them back to null on unbind. The constructor must run
 * before unbind. Once unbind has run, the binding holds no holder, so a second call throws.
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

public class GradingItemsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is null after unbind, and that is how a repeated unbind
   * is detected.
   */
  private GradingItemsAdapter.ItemViewHolder target;

  @UiThread
  public GradingItemsAdapter$ItemViewHolder_ViewBinding(GradingItemsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is only used in the library's error message when the id is missing
    // under source or the view has the wrong type.
    target.iv_edit_grading_item = Utils.findRequiredViewAsType(source, R.id.iv_edit_grading_item, "field 'iv_edit_grading_item'", ImageView.class);
    target.iv_delete_grading_item = Utils.findRequiredViewAsType(source, R.id.iv_delete_grading_item, "field 'iv_delete_grading_item'", ImageView.class);
    target.txt_minscore_gi = Utils.findRequiredViewAsType(source, R.id.txt_minscore_gi, "field 'txt_minscore_gi'", TextView.class);
    target.txt_maxscore_gi = Utils.findRequiredViewAsType(source, R.id.txt_maxscore_gi, "field 'txt_maxscore_gi'", TextView.class);
    target.txt_grade_gi = Utils.findRequiredViewAsType(source, R.id.txt_grade_gi, "field 'txt_grade_gi'", TextView.class);
    target.txt_gradepoints_gi = Utils.findRequiredViewAsType(source, R.id.txt_gradepoints_gi, "field 'txt_gradepoints_gi'", TextView.class);
    target.txt_gradepoints_contation = Utils.findRequiredViewAsType(source, R.id.txt_gradepoints_contation, "field 'txt_gradepoints_contation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradingItemsAdapter.ItemViewHolder target = this.target;
    // Clearing the reference before nulling the fields means any later call fails here instead of
    // touching a holder that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_edit_grading_item = null;
    target.iv_delete_grading_item = null;
    target.txt_minscore_gi = null;
    target.txt_maxscore_gi = null;
    target.txt_grade_gi = null;
    target.txt_gradepoints_gi = null;
    target.txt_gradepoints_contation = null;
  }
}
