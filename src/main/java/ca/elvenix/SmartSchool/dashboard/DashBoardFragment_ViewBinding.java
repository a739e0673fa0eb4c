/*
 * Connects the dashboard fragment's view fields to the views of its inflated layout and
 * disconnects them again. The constructor looks up each view by id in source and assigns it to the
 * fragment; unbind nulls the same fields so the fragment stops referencing views once its layout
 * is gone.
 */
package ca.elvenix.SmartSchool.dashboard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class DashBoardFragment_ViewBinding implements Unbinder {

    private DashBoardFragment target;

    public DashBoardFragment_ViewBinding(DashBoardFragment target, View source) {
        this.target = target;


        // findRequiredViewAsType throws when the id is absent from source or the view has another
        // type; the quoted field name is used in that error message.
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.viewAnimator_splash = Utils.findRequiredViewAsType(source, R.id.viewAnimator_splash, "field 'viewAnimator_splash'", ViewAnimator.class);
        target.prograssbar = Utils.findRequiredViewAsType(source, R.id.prograssbar, "field 'prograssbar'", ProgressBar.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        // Despite its name this field is bound as a Button, so the view under this id must be a
        // Button.
        target.txt_retry= Utils.findRequiredViewAsType(source, R.id.txt_retry, "field 'txt_retry'", Button.class);
        target.txt_internet = Utils.findRequiredViewAsType(source, R.id.txt_internet, "field 'txt_internet'", TextView.class);
    }

    @Override
    public void unbind() {
        DashBoardFragment target = this.target;
        // unbind may run only once per binding; a second call finds target already null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.recycleview = null;
        target.viewAnimator_splash = null;
        target.prograssbar = null;
        target.et_search = null;
        target.txt_retry = null;
        target.txt_internet = null;
    }
}
