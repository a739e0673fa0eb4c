/*
 * Wires the grade label, fee total label and card of a grade-list row holder to their views by
 * resource id, and clears them again in unbind. After unbind the stored target is null, so a
 * second call throws IllegalStateException.
 */
package ca.elvenix.SmartSchool.configuration.fee_config.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class GradeListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private GradeListAdapter.ItemViewHolder target;

    @UiThread
    public GradeListAdapter$ItemViewHolder_ViewBinding(GradeListAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // The grade label is found under the id txt_grade_level_fee, which is not the field's own
        // name.
        target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade_level_fee, "field 'txtGrade'", TextView.class);
        target.txt_fee_total = Utils.findRequiredViewAsType(source, R.id.txt_fee_total, "field 'txt_fee_total'", TextView.class);
        target.card_grade = Utils.findRequiredViewAsType(source, R.id.card_grade, "field 'card_grade'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GradeListAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtGrade = null;
        target.txt_fee_total = null;
        target.card_grade = null;
    }
}
