/*
 * Connects the views of one fee configuration row to the fields of
 * AdvFeeConfigAdapter.ItemViewHolder, and releases them again. The constructor looks up six
 * TextViews and two ImageViews by resource id, checks each one's class and assigns it. unbind
 * clears the holder reference and sets the same eight fields back to null. A second unbind finds
 * no target and throws IllegalStateException.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvFeeConfigAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private AdvFeeConfigAdapter.ItemViewHolder target;

    public AdvFeeConfigAdapter$ItemViewHolder_ViewBinding(AdvFeeConfigAdapter.ItemViewHolder target, View source) {
        this.target = target;
        // A missing id or a view of another class makes the lookup throw with the quoted field
        // description, so the error names the holder field, not the resource.
        target.txtId = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'txtId'", TextView.class);
        target.txt_fee_name = Utils.findRequiredViewAsType(source, R.id.txt_fee_name, "field 'txt_fee_name'", TextView.class);
        target.txt_fee_type = Utils.findRequiredViewAsType(source, R.id.txt_fee_type, "field 'txt_fee_type'", TextView.class);
        target.txt_fee_scope = Utils.findRequiredViewAsType(source, R.id.txt_fee_scope, "field 'txt_fee_scope'", TextView.class);
        target.txt_adv_terms = Utils.findRequiredViewAsType(source, R.id.txt_adv_terms, "field 'txt_adv_terms'", TextView.class);
        target.txt_fee_amount = Utils.findRequiredViewAsType(source, R.id.txt_fee_amount, "field 'txt_fee_amount'", TextView.class);
        // The field name and resource id differ here (btn_remove_school_level against
        // btn_remove_school_level_fee); the error text uses the field name.
        target.btn_remove_school_level = Utils.findRequiredViewAsType(source, R.id.btn_remove_school_level_fee, "field 'btn_remove_school_level'", ImageView.class);
        target.btn_edit_school_level_fee = Utils.findRequiredViewAsType(source, R.id.btn_edit_school_level_fee, "field 'btn_edit_school_level_fee'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        AdvFeeConfigAdapter.ItemViewHolder target = this.target;
        // Clearing this.target before the fields is what makes a repeated call reach the throw
        // below.
        if (target != null) {
            this.target = null;
            target.txtId = null;
            target.txt_fee_name = null;
            target.txt_fee_type = null;
            target.txt_fee_scope = null;
            target.txt_adv_terms = null;
            target.txt_fee_amount = null;
            target.btn_remove_school_level = null;
            target.btn_edit_school_level_fee = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
