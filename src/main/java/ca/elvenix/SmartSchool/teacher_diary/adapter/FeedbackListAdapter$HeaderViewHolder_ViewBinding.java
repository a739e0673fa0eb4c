/*
 * Fills the header row holder's grade label from its row view. It throws if R.id.txt_grade_name is
 * missing or is not a TextView. unbind clears the field and throws IllegalStateException on a
 * second call.
 */
package ca.elvenix.SmartSchool.teacher_diary.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class FeedbackListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private FeedbackListAdapter.HeaderViewHolder target;

  @UiThread
  public FeedbackListAdapter$HeaderViewHolder_ViewBinding(FeedbackListAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.txtGradeName = Utils.findRequiredViewAsType(source, R.id.txt_grade_name, "field 'txtGradeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackListAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtGradeName = null;
  }
}
