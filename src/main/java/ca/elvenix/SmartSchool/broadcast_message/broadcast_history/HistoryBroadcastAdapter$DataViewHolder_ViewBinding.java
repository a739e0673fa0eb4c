/*
 * Fills the eight view fields of a broadcast history row holder from its row view, and clears them
 * again on unbind. Each lookup throws if the row has no view with that id or the view has a
 * different class. unbind may run only once; a second call throws IllegalStateException.
 */
package ca.elvenix.SmartSchool.broadcast_message.broadcast_history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class HistoryBroadcastAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private HistoryBroadcastAdapter.DataViewHolder target;

  /**
   * Runs when the holder's constructor calls ButterKnife.bind, with the freshly inflated row as
   * source.
   */
  public HistoryBroadcastAdapter$DataViewHolder_ViewBinding(HistoryBroadcastAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    // The holder gets both the raw date text view and the formatted date text view, which the
    // adapter fills from different sources.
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
    HistoryBroadcastAdapter.DataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference first means a repeated unbind reaches the exception above
    // instead of clearing fields twice.
    this.target = null;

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
