/*
 * Looks up each view of ClassEventDetailsActivity by id under a root view and assigns it to the
 * matching field, and unbind clears those fields again. The one-argument constructor uses the
 * activity window's decor view as the root. Every lookup is required, so each id must exist in the
 * layout with the expected view class, or construction throws. unbind works once; a second call
 * throws.
 */
package ca.elvenix.SmartSchool.class_events.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class ClassEventDetailsActivity_ViewBinding implements Unbinder {
    private ClassEventDetailsActivity target;

    /**
     * Because the decor view is the root, setContentView must run before this constructor.
     */
    public ClassEventDetailsActivity_ViewBinding(ClassEventDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClassEventDetailsActivity_ViewBinding(ClassEventDetailsActivity target, View source) {
        this.target = target;

        // The quoted field description is used in the exception message when the id is missing or
        // its view has a different type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtGradeValue = Utils.findRequiredViewAsType(source, R.id.txt_grade_value, "field 'txtGradeValue'", TextView.class);
        target.txtClassValue = Utils.findRequiredViewAsType(source, R.id.txt_class_value, "field 'txtClassValue'", TextView.class);
        target.txtDateValue = Utils.findRequiredViewAsType(source, R.id.txt_date_value, "field 'txtDateValue'", TextView.class);
        target.txtStartTimeValue = Utils.findRequiredViewAsType(source, R.id.txt_start_time_value, "field 'txtStartTimeValue'", TextView.class);
        target.txtEndTimeValue = Utils.findRequiredViewAsType(source, R.id.txt_end_time_value, "field 'txtEndTimeValue'", TextView.class);
        target.txtRepeatValue = Utils.findRequiredViewAsType(source, R.id.txt_repeat_value, "field 'txtRepeatValue'", TextView.class);
        target.txtTitleValue = Utils.findRequiredViewAsType(source, R.id.txt_title_value, "field 'txtTitleValue'", TextView.class);
        target.txtDescValue = Utils.findRequiredViewAsType(source, R.id.txt_desc_value, "field 'txtDescValue'", WebView.class);
        target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
        target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
        target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable, so its fields can still be cleared after
        // the member is set to null.
        ClassEventDetailsActivity target = this.target;
        // Makes a second unbind fail at once instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views after unbind.
        target.toolbar = null;
        target.txtGradeValue = null;
        target.txtClassValue = null;
        target.txtDateValue = null;
        target.txtStartTimeValue = null;
        target.txtEndTimeValue = null;
        target.txtRepeatValue = null;
        target.txtTitleValue = null;
        target.txtDescValue = null;
        target.rvAttachments = null;
        target.llAttachments = null;
        target.parentViewAnimator = null;
    }
}
