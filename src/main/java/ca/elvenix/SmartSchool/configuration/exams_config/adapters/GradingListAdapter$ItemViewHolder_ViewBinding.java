/*
 * Binds the grade-name text and the card of a GradingListAdapter.ItemViewHolder to the views with
 * matching ids under a row's root view, and nulls both on unbind. unbind drops the stored holder
 * before clearing the fields, so a second call throws IllegalStateException.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class GradingListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private GradingListAdapter.ItemViewHolder target;

  @UiThread
  public GradingListAdapter$ItemViewHolder_ViewBinding(GradingListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txt_grade_name = Utils.findRequiredViewAsType(source, R.id.txt_grade_name, "field 'txt_grade_name'", TextView.class);
    target.card_grade = Utils.findRequiredViewAsType(source, R.id.card_grade, "field 'card_grade'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradingListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_grade_name = null;
    target.card_grade = null;
  }
}
