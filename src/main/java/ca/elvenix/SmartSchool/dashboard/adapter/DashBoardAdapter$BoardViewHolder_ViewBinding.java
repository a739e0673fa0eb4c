/*
 * Fills a dashboard tile holder's image, name and counter fields from its item view and clears
 * them on unbind; the holder's constructor reaches it through ButterKnife.bind.
 */
package ca.elvenix.SmartSchool.dashboard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class DashBoardAdapter$BoardViewHolder_ViewBinding implements Unbinder {
    private DashBoardAdapter.BoardViewHolder target;

    public DashBoardAdapter$BoardViewHolder_ViewBinding(DashBoardAdapter.BoardViewHolder target, View source) {
        this.target = target;


        // Each lookup throws if the id is missing from source or has the wrong view type, so the
        // inflated board_item must contain image, name and counter.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
    }

    @Override
    public void unbind() {
        DashBoardAdapter.BoardViewHolder target = this.target;
        // A second unbind throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.image = null;
        target.name = null;
        target.counter = null;

    }
}
