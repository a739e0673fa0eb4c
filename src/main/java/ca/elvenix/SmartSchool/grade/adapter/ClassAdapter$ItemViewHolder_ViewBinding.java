/*
 * Stores the class label, edit icon, delete icon and card of one class row in an ItemViewHolder,
 * and nulls them on unbind. All four ids are required in the row layout, and a missing id or a
 * view of the wrong type makes binding fail at once. That lets the adapter use these fields
 * without null checks.
 */
package ca.elvenix.SmartSchool.grade.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class ClassAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ClassAdapter.ItemViewHolder target;

  @UiThread
  public ClassAdapter$ItemViewHolder_ViewBinding(ClassAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.txtClass = Utils.findRequiredViewAsType(source,
        R.id.txt_class, "field 'txtClass'", TextView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source,
        R.id.img_edit, "field 'imgEdit'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source,
        R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.cardGrade = Utils.findRequiredViewAsType(source,
        R.id.card_grade, "field 'cardGrade'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassAdapter.ItemViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtClass = null;
    target.imgEdit = null;
    target.imgDelete = null;
    target.cardGrade = null;
  }
}
