/*
 * Looks up the item holder's three TextViews by id in the inflated row view and assigns them to
 * the holder's fields, then sets them back to null on unbind. The constructor does all the lookups
 * at once, and a holder can be unbound only once.
 */
package ca.elvenix.SmartSchool.cardmanagement.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class CardScanHistoryAdpter$ItemViewHolder_ViewBinding implements Unbinder {
  private CardScanHistoryAdpter.ItemViewHolder target;

  @UiThread
  public CardScanHistoryAdpter$ItemViewHolder_ViewBinding(CardScanHistoryAdpter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws instead of returning null if the id is missing from the row or names a
    // view that is not a TextView, so a layout mismatch fails at bind time.
    target.txt_card_id = Utils.findRequiredViewAsType(source, R.id.txt_card_id, "field 'txt_card_id'", TextView.class);
    target.txt_card_scan_time = Utils.findRequiredViewAsType(source, R.id.txt_card_scan_time, "field 'txt_card_scan_time'", TextView.class);
    target.txt_card_scan_date = Utils.findRequiredViewAsType(source, R.id.txt_card_scan_date, "field 'txt_card_scan_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardScanHistoryAdpter.ItemViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_card_id = null;
    target.txt_card_scan_time = null;
    target.txt_card_scan_date = null;
  }
}
