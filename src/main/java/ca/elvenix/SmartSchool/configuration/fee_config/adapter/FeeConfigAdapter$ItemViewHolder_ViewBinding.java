/*
 * Wires each view field of a fee-row holder to its child view in the row layout, and clears those
 * fields again on unbind. The constructor looks every view up by resource id inside the given
 * source view and casts it to the field's type. unbind drops the holder reference before clearing
 * the fields, so a second call throws IllegalStateException instead of clearing twice.
 */
package ca.elvenix.SmartSchool.configuration.fee_config.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class FeeConfigAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private FeeConfigAdapter.ItemViewHolder target;

    @UiThread
    public FeeConfigAdapter$ItemViewHolder_ViewBinding(FeeConfigAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // The quoted text passed with each lookup names the field, so a missing or wrongly typed
        // view is reported against that field. The remove button field is bound to
        // btn_remove_school_level_fee, an id whose name differs from the field's.
        target.txtId = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'txtId'", TextView.class);
        target.txt_fee_name = Utils.findRequiredViewAsType(source, R.id.txt_fee_name, "field 'txt_fee_name'", TextView.class);
        target.txt_fee_type = Utils.findRequiredViewAsType(source, R.id.txt_fee_type, "field 'txt_fee_type'", TextView.class);
        target.txt_fee_scope = Utils.findRequiredViewAsType(source, R.id.txt_fee_scope, "field 'txt_fee_scope'", TextView.class);
        target.txt_fee_amount = Utils.findRequiredViewAsType(source, R.id.txt_fee_amount, "field 'txt_fee_amount'", TextView.class);
        target.btn_remove_school_level = Utils.findRequiredViewAsType(source, R.id.btn_remove_school_level_fee, "field 'btn_remove_school_level'", ImageView.class);
        target.btn_edit_school_level_fee = Utils.findRequiredViewAsType(source, R.id.btn_edit_school_level_fee, "field 'btn_edit_school_level_fee'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeeConfigAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first is what marks these bindings as released for any later
        // unbind call.
        this.target = null;

        target.txtId = null;
        target.txt_fee_name = null;
        target.txt_fee_type = null;
        target.txt_fee_scope = null;
        target.txt_fee_amount = null;
        target.btn_remove_school_level = null;
        target.btn_edit_school_level_fee = null;
    }
}
