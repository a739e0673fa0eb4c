/*
 * Links the month header holder's single text field to its view in the inflated header row, and
 * clears it on unbind. A missing or wrongly typed view fails during construction, and unbind
 * throws if it is called a second time.
 */
package ca.elvenix.SmartSchool.broadcast_message.upcoming_broadcasts;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class UpcomingBroadcastAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private UpcomingBroadcastAdapter.HeaderViewHolder target;

    public UpcomingBroadcastAdapter$HeaderViewHolder_ViewBinding(UpcomingBroadcastAdapter.HeaderViewHolder target,
                                                                 View source) {
        this.target = target;

        // The lookup is done once, when the holder is built.
        target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
    }

    @Override
    public void unbind() {
        UpcomingBroadcastAdapter.HeaderViewHolder target = this.target;
        // Guards against a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtMonth = null;
    }
}
