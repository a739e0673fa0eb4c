/*
 * Butter Knife binder for one schedule row holder: the constructor finds eight child views of the
 * inflated row by id and stores each on the holder's fields, and unbind sets those fields back to
 * null so the holder no longer references the views.
 */
package ca.elvenix.SmartSchool.configuration.school_info.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class SchoolTimingAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SchoolTimingAdapter.ItemViewHolder target;

  public SchoolTimingAdapter$ItemViewHolder_ViewBinding(SchoolTimingAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the view is absent or of another
    // type, so a layout change that drops or retypes one of these ids shows up as soon as a holder
    // is created.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.img_remove, "field 'imgRemove'", ImageView.class);
    target.etStartDate = Utils.findRequiredViewAsType(source, R.id.et_start_date, "field 'etStartDate'", EditText.class);
    target.etEndDate = Utils.findRequiredViewAsType(source, R.id.et_end_date, "field 'etEndDate'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtAddMore = Utils.findRequiredViewAsType(source, R.id.txt_add_more, "field 'txtAddMore'", TextView.class);
    target.period_recyclerView = Utils.findRequiredViewAsType(source, R.id.period_recyclerView, "field 'period_recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SchoolTimingAdapter.ItemViewHolder target = this.target;
    // unbind works only once: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.imgRemove = null;
    target.etStartDate = null;
    target.etEndDate = null;
    target.btnSave = null;
    target.recyclerView = null;
    target.txtAddMore = null;
    target.period_recyclerView = null;
  }
}
