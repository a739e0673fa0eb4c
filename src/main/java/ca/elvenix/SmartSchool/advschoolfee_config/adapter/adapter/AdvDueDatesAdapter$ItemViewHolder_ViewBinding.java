/*
 * Connects the views of one due-date row to the fields of AdvDueDatesAdapter.ItemViewHolder, and
 * releases them again. The constructor finds each of the eight views in the inflated row by
 * resource id, checks its type and assigns it to the holder. unbind drops the holder reference and
 * sets the same eight fields back to null. The intended order is to construct once and then unbind
 * at most once.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AdvDueDatesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private AdvDueDatesAdapter.ItemViewHolder target;

    public AdvDueDatesAdapter$ItemViewHolder_ViewBinding(AdvDueDatesAdapter.ItemViewHolder target, View source) {
        this.target = target;
        // Each lookup throws an exception quoting the field description if the id is absent from
        // the row layout or the view is not of the requested class. A layout change therefore
        // fails here, at bind time, rather than later when the field is used.
        target.txtdueDateID = Utils.findRequiredViewAsType(source, R.id.txt_id_due, "field 'txtdueDateID'", TextView.class);
        target.txtdueDateName = Utils.findRequiredViewAsType(source, R.id.txt_term_name, "field 'txtdueDateName'", TextView.class);
        target.txtdueDate = Utils.findRequiredViewAsType(source, R.id.txt_dueDate, "field 'txtdueDate'", TextView.class);
        target.txt_percentage = Utils.findRequiredViewAsType(source, R.id.txt_percentage, "field 'txt_percentage'", TextView.class);
        target.txt_tolerance = Utils.findRequiredViewAsType(source, R.id.txt_tolerance, "field 'txt_tolerance'", TextView.class);
        target.txt_default = Utils.findRequiredViewAsType(source, R.id.txt_default_installments, "field 'txt_default'", TextView.class);
        target.imgEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit_due, "field 'imgEdit'", ImageView.class);
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.btn_remove_due, "field 'imgDelete'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        AdvDueDatesAdapter.ItemViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.txtdueDateID = null;
            target.txtdueDateName = null;
            target.txtdueDate = null;
            target.txt_percentage = null;
            target.txt_tolerance = null;
            target.txt_default = null;
            target.imgEdit = null;
            target.imgDelete = null;
            return;
        }
        // Reached only when target is already null, meaning unbind is being called a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
