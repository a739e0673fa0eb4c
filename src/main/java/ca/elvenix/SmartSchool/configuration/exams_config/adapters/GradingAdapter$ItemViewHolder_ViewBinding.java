/*
 * Binds the five widgets of a GradingAdapter row holder by looking up each view id in the inflated
 * row and casting it to the field's type, then clears those fields on unbind. The constructor must
 * run before unbind, and unbind works once: a second call throws, because the stored target has
 * been nulled.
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

public class GradingAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private GradingAdapter.ItemViewHolder target;

  public GradingAdapter$ItemViewHolder_ViewBinding(GradingAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails when the id is absent from source, and the quoted field
    // name is used in that error.
    target.btn_add_gradingitems = Utils.findRequiredViewAsType(source, R.id.btn_add_gradingitems, "field 'btn_add_gradingitems'", Button.class);
    target.rv_scoreGradingitems = Utils.findRequiredViewAsType(source, R.id.rv_scoreGradingitems, "field 'rv_scoreGradingitems'", RecyclerView.class);
    target.img_remove_grading = Utils.findRequiredViewAsType(source, R.id.img_remove_grading, "field 'img_remove_grading'", ImageView.class);
    target.btn_save_grading = Utils.findRequiredViewAsType(source, R.id.btn_save_grading, "field 'btn_save_grading'", Button.class);
    target.et_grading_name = Utils.findRequiredViewAsType(source, R.id.et_grading_name, "field 'et_grading_name'", EditText.class);
  }

  @Override
  public void unbind() {
    GradingAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a repeated unbind trips
    // the check above.
    this.target = null;

    target.btn_add_gradingitems = null;
    target.rv_scoreGradingitems = null;
    target.img_remove_grading = null;
    target.btn_save_grading = null;
    target.et_grading_name = null;
  }
}
