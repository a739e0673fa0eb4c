/*
 * Fills the six view fields of one medical-history row holder from the row's inflated view, and
 * sets them back to null on unbind().
 */
package ca.elvenix.SmartSchool.incidents.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

/**
 * Looks up the holder's views by their layout ids; unbind() clears them and may run once.
 */
public class StudentMedHistoryIncidentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is null after unbind(), which is how a repeated unbind() is detected.
   */
  private StudentMedHistoryIncidentAdapter.ItemViewHolder target;

  @UiThread
  public StudentMedHistoryIncidentAdapter$ItemViewHolder_ViewBinding(StudentMedHistoryIncidentAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes this throw, so the row layout must contain
    // all six views.
    target.tv_type_item = Utils.findRequiredViewAsType(source, R.id.tv_type_item, "field 'tv_type_item'", TextView.class);
    target.tv_source_item = Utils.findRequiredViewAsType(source, R.id.tv_source_item, "field 'tv_source_item'", TextView.class);
    target.tv_symptom_item = Utils.findRequiredViewAsType(source, R.id.tv_symptom_item, "field 'tv_symptom_item'", TextView.class);
    target.tv_instru_item = Utils.findRequiredViewAsType(source, R.id.tv_instru_item, "field 'tv_instru_item'", TextView.class);
    // The field img_medhistory receives the view with id img_edit_medhistory; the lookup goes by
    // the id.
    target.img_medhistory = Utils.findRequiredViewAsType(source, R.id.img_edit_medhistory, "field 'img_medhistory'", ImageView.class);
    target.img_delete_medhistory = Utils.findRequiredViewAsType(source, R.id.img_delete_medhistory, "field 'img_delete_medhistory'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentMedHistoryIncidentAdapter.ItemViewHolder target = this.target;
    // Throws if unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type_item = null;
    target.tv_source_item = null;
    target.tv_symptom_item = null;
    target.tv_instru_item = null;
    target.img_medhistory = null;
    target.img_delete_medhistory = null;
  }
}
