/*
 * Binds the four row views of a ReportCardNamesAdapter.ItemViewHolder. The constructor finds each
 * view by id, checks its widget type and stores it on the holder; unbind nulls those fields again.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class ReportCardNamesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws instead of clearing the fields twice.
     */
    private ReportCardNamesAdapter.ItemViewHolder target;

    public ReportCardNamesAdapter$ItemViewHolder_ViewBinding(ReportCardNamesAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // A missing id, or a view of another type, makes construction throw an exception that
        // names the field.
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
        target.iv_edit_rc_item = Utils.findRequiredViewAsType(source, R.id.iv_edit_rc_item, "field 'iv_edit_rc_item'", ImageView.class);
        target.iv_delete_rc_item = Utils.findRequiredViewAsType(source, R.id.iv_delete_rc_item, "field 'iv_delete_rc_item'", ImageView.class);
    }

    @Override
    public void unbind() {
        ReportCardNamesAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_name = null;
        target.txt_type = null;
        target.iv_edit_rc_item = null;
        target.iv_delete_rc_item = null;
    }
}
