/*
 * Binds the month text view of a header row from its layout by view id, and clears that reference
 * again on unbind.
 */
package ca.elvenix.SmartSchool.viewresponse.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class ViewMessageAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ViewMessageAdapter.HeaderViewHolder target;

  public ViewMessageAdapter$HeaderViewHolder_ViewBinding(ViewMessageAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewMessageAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
