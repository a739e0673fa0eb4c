/*
 * Fills each view field of an upcoming-broadcast row holder from the inflated row and clears those
 * fields again on unbind. The constructor looks up every id under source with
 * Utils.findRequiredViewAsType, which throws when a view is absent or of another type and names
 * the holder field in its message. The unbind method can run only once per binding object, and a
 * second call throws.
 */
package ca.elvenix.SmartSchool.broadcast_message.upcoming_broadcasts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class UpcomingBroadcastAdapter$DataViewHolder_ViewBinding implements Unbinder {
    private UpcomingBroadcastAdapter.DataViewHolder target;

    public UpcomingBroadcastAdapter$DataViewHolder_ViewBinding(UpcomingBroadcastAdapter.DataViewHolder target,
                                                               View source) {
        this.target = target;

        // All lookups happen in the constructor, so every holder field is set before the adapter
        // first binds data to the row.
        target.txtShowDate = Utils.findRequiredViewAsType(source, R.id.txt_show_date, "field 'txtShowDate'", TextView.class);
        target.showMonth = Utils.findRequiredViewAsType(source, R.id.show_month, "field 'showMonth'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.img_voice_brd = Utils.findRequiredViewAsType(source, R.id.img_voice_brd, "field 'img_voice_brd'", ImageView.class);
        target.img_email_brd = Utils.findRequiredViewAsType(source, R.id.img_email_brd, "field 'img_email_brd'", ImageView.class);
        target.img_notifi_brd = Utils.findRequiredViewAsType(source, R.id.img_notifi_brd, "field 'img_notifi_brd'", ImageView.class);
        target.img_sms_brd = Utils.findRequiredViewAsType(source, R.id.img_sms_brd, "field 'img_sms_brd'", ImageView.class);
        target.txtSentTo = Utils.findRequiredViewAsType(source, R.id.txtSentTo, "field 'txtSentTo'", TextView.class);
    }

    @Override
    public void unbind() {
        UpcomingBroadcastAdapter.DataViewHolder target = this.target;
        // A null target means unbind already ran, and that is reported as an error rather than
        // ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before its fields are cleared, so this binding holds no
        // views once unbind starts.
        this.target = null;

        // Nulling each field lets the row views be released even if the holder object itself stays
        // reachable.
        target.txtShowDate = null;
        target.showMonth = null;
        target.txtTitle = null;
        target.img_voice_brd = null;
        target.img_email_brd = null;
        target.img_notifi_brd = null;
        target.img_sms_brd = null;
        target.txtSentTo = null;
    }
}
