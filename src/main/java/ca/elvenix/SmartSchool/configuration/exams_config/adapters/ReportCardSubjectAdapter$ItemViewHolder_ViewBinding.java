/*
 * Binds the row views of a ReportCardSubjectAdapter.ItemViewHolder by resource id, with a type
 * check, and nulls them again in unbind. Two fields take ids spelled differently from their names:
 * txtSubjectName comes from txt_subject_name, and imgMore from img_more.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class ReportCardSubjectAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, so a second unbind finds it null and throws.
     */
    private ReportCardSubjectAdapter.ItemViewHolder target;

    public ReportCardSubjectAdapter$ItemViewHolder_ViewBinding(ReportCardSubjectAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Throws an exception naming the field if the row layout lacks this id or holds a view of
        // another type.
        target.txtSubjectName = Utils.findRequiredViewAsType(source, R.id.txt_subject_name, "field 'txtSubjectName'", TextView.class);
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
        target.txt_courseCode = Utils.findRequiredViewAsType(source, R.id.txt_courseCode, "field 'txt_courseCode'", TextView.class);
        target.txt_rep_status = Utils.findRequiredViewAsType(source, R.id.txt_rep_status, "field 'txt_rep_status'", TextView.class);
    }

    @Override
    public void unbind() {
        ReportCardSubjectAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtSubjectName = null;
        target.imgMore = null;
        target.txt_courseCode = null;
        target.txt_rep_status = null;
    }
}
