/*
 * Looks up the class label and the add-more card inside one add-more row, stores them in the
 * AddMoreViewHolder and clears both on unbind. Each lookup is required, so a raw_add_more layout
 * lacking either id fails at bind time instead of leaving a null field.
 */
package ca.elvenix.SmartSchool.grade.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class ClassAdapter$AddMoreViewHolder_ViewBinding implements Unbinder {
  private ClassAdapter.AddMoreViewHolder target;

  @UiThread
  public ClassAdapter$AddMoreViewHolder_ViewBinding(ClassAdapter.AddMoreViewHolder target,
      View source) {
    this.target = target;

    target.txtClass = Utils.findRequiredViewAsType(source,
        R.id.txt_class, "field 'txtClass'", TextView.class);
    target.cardAddMore = Utils.findRequiredViewAsType(source,
        R.id.card_add_more, "field 'cardAddMore'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassAdapter.AddMoreViewHolder target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtClass = null;
    target.cardAddMore = null;
  }
}
