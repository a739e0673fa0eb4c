/*
 * Copies one required month text view from a header row into its holder and clears it again on
 * unbind. The constructor looks the view up by id and type and fails if it is missing; unbind may
 * run once only.
 */
package ca.elvenix.SmartSchool.teacher_comm.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class TeacherCommunicationAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private TeacherCommunicationAdapter.HeaderViewHolder target;

  @UiThread
  public TeacherCommunicationAdapter$HeaderViewHolder_ViewBinding(
      TeacherCommunicationAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherCommunicationAdapter.HeaderViewHolder target = this.target;
    // Clearing target marks the binding as released, so a second unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
