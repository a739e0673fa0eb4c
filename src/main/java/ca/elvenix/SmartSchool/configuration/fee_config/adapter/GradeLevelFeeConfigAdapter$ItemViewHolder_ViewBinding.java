/*
 * Wires the name label, amount input, container layout and remove button of a grade-level fee row
 * holder to their views by resource id, and clears them again in unbind. Once unbind has run the
 * stored target is null, so any further call throws IllegalStateException rather than clearing the
 * fields a second time.
 */
package ca.elvenix.SmartSchool.configuration.fee_config.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class GradeLevelFeeConfigAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private GradeLevelFeeConfigAdapter.ItemViewHolder target;

    @UiThread
    public GradeLevelFeeConfigAdapter$ItemViewHolder_ViewBinding(GradeLevelFeeConfigAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.txt_fee_name = Utils.findRequiredViewAsType(source, R.id.txt_fee_name, "field 'txt_fee_name'", TextView.class);
        // The amount view must be an EditText in the row layout, because the typed lookup casts it
        // to that class.
        target.et_fee_amount = Utils.findRequiredViewAsType(source, R.id.et_fee_amount, "field 'et_fee_amount'", EditText.class);
        target.edit_ll_grade_level = Utils.findRequiredViewAsType(source, R.id.edit_ll_grade_level, "field 'edit_ll_grade_level'", LinearLayout.class);
        target.btn_remove_grade_level_fee = Utils.findRequiredViewAsType(source, R.id.btn_remove_grade_level_fee, "field 'btn_remove_grade_level_fee'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GradeLevelFeeConfigAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the reference before the fields marks these bindings as released.
        this.target = null;

        target.txt_fee_name = null;
        target.et_fee_amount = null;
        target.edit_ll_grade_level = null;
        target.btn_remove_grade_level_fee = null;
    }
}
