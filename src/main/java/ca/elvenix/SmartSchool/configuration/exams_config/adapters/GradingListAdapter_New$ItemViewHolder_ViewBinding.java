/*
 * Connects the row views of a GradingListAdapter_New.ItemViewHolder to its seven fields and later
 * clears them. The constructor looks up each view in the row by resource id, checks it against the
 * expected widget type, and stores it on the holder. unbind nulls those same fields and works once
 * only: a second call finds the target already cleared and throws.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class GradingListAdapter_New$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind and null afterwards, which is how unbind detects a
     * repeat call.
     */
    private GradingListAdapter_New.ItemViewHolder target;

    public GradingListAdapter_New$ItemViewHolder_ViewBinding(GradingListAdapter_New.ItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the row layout lacks the id or the
        // view is of another type, so the layout and the holder must stay in step.
        target.iv_edit_grading_item = Utils.findRequiredViewAsType(source, R.id.iv_edit_grading_item, "field 'iv_edit_grading_item'", ImageView.class);
        target.iv_delete_grading_item = Utils.findRequiredViewAsType(source, R.id.iv_delete_grading_item, "field 'iv_delete_grading_item'", ImageView.class);
        target.txt_minscore_gi = Utils.findRequiredViewAsType(source, R.id.txt_minscore_gi, "field 'txt_minscore_gi'", TextView.class);
        target.txt_maxscore_gi = Utils.findRequiredViewAsType(source, R.id.txt_maxscore_gi, "field 'txt_maxscore_gi'", TextView.class);
        target.txt_grade_gi = Utils.findRequiredViewAsType(source, R.id.txt_grade_gi, "field 'txt_grade_gi'", TextView.class);
        target.txt_gradepoints_gi = Utils.findRequiredViewAsType(source, R.id.txt_gradepoints_gi, "field 'txt_gradepoints_gi'", TextView.class);
        target.txt_gradepoints_contation = Utils.findRequiredViewAsType(source, R.id.txt_gradepoints_contation, "field 'txt_gradepoints_contation'", TextView.class);
    }

    @Override
    public void unbind() {
        GradingListAdapter_New.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_edit_grading_item = null;
        target.iv_delete_grading_item = null;
        target.txt_minscore_gi = null;
        target.txt_maxscore_gi = null;
        target.txt_grade_gi = null;
        target.txt_gradepoints_gi = null;
        target.txt_gradepoints_contation = null;
    }
}
