/*
 * Fills the fragment's three bound view fields from the inflated layout, failing if a view is
 * missing, and clears them again on unbind.
 */
package ca.elvenix.SmartSchool.routeTable;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class RoutetableFragment_ViewBinding implements Unbinder {
    private RoutetableFragment target;

    public RoutetableFragment_ViewBinding(RoutetableFragment target, View source) {
        this.target = target;

        target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
        target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RoutetableFragment target = this.target;
        // The target is nulled on the first unbind, so a second call throws instead of silently
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewAnimator = null;
        target.txt_error = null;
        target.recyclerView = null;
    }
}
