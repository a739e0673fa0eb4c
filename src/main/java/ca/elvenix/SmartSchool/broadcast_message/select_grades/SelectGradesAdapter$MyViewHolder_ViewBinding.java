/*
 * Fills a grade row holder's nested class list, grade label and checkbox with the views found by
 * id in the row, and nulls those fields again on unbind.
 */
package ca.elvenix.SmartSchool.broadcast_message.select_grades;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class SelectGradesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SelectGradesAdapter.MyViewHolder target;

  @UiThread
  public SelectGradesAdapter$MyViewHolder_ViewBinding(SelectGradesAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the requested type, so the row
    // layout must contain rv_classes, grade_id and chk_grades.
    target.rv_classes = Utils.findRequiredViewAsType(source, R.id.rv_classes, "field 'rv_classes'", RecyclerView.class);
    target.txt_grade_id = Utils.findRequiredViewAsType(source, R.id.grade_id, "field 'txt_grade_id'", TextView.class);
    target.chk_grades = Utils.findRequiredViewAsType(source, R.id.chk_grades, "field 'chk_grades'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGradesAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared first, a repeated unbind hits the null check above and throws.
    this.target = null;

    target.rv_classes = null;
    target.txt_grade_id = null;
    target.chk_grades = null;
  }
}
