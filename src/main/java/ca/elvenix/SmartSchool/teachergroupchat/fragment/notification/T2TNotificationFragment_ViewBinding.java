/*
 * Looks up the recycler view and empty-text view by id in the given view and assigns them to the
 * fragment's fields, then clears those fields again on unbind; a second unbind throws
 * IllegalStateException.
 */
package ca.elvenix.SmartSchool.teachergroupchat.fragment.notification;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class T2TNotificationFragment_ViewBinding implements Unbinder {

    private T2TNotificationFragment target;

    public T2TNotificationFragment_ViewBinding(T2TNotificationFragment target, View source) {
        this.target = target;

        // Both ids must be present in the source view; the quoted field names identify which
        // lookup failed.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewToday, "field 'recyclerView'", RecyclerView.class);
        target.txt_empty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txt_empty'", TextView.class);
    }

    @Override
    public void unbind() {
        T2TNotificationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.txt_empty = null;
    }
}
