/*
 * Binds the add-term, save-term and nested due-date list views of an installment row holder by id,
 * and clears them on unbind. unbind may run only once per binding.
 */
package ca.elvenix.SmartSchool.configuration.fee_config.installments.adapter;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class InstallmentsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private InstallmentsAdapter.ItemViewHolder target;

  public InstallmentsAdapter$ItemViewHolder_ViewBinding(InstallmentsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message.
    target.btnAddMoreTermFee = Utils.findRequiredViewAsType(source, R.id.btn_add_term_fee, "field 'btnAddMoreTermFee'", Button.class);
    target.btnSaveTermFee = Utils.findRequiredViewAsType(source, R.id.btn_save_term_fee, "field 'btnSaveTermFee'", Button.class);
    target.recyclerView_duedates = Utils.findRequiredViewAsType(source, R.id.rv_list_due_dates, "field 'recyclerView_duedates'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InstallmentsAdapter.ItemViewHolder target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddMoreTermFee = null;
    target.btnSaveTermFee = null;
    target.recyclerView_duedates = null;
  }
}
