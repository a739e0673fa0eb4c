/*
 * Fills a header row holder's month text view from its inflated layout and later clears it. The
 * holder's field is written directly, so it must stay non-private.
 */
package ca.elvenix.SmartSchool.userinfo.student.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class RequestChangesListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private RequestChangesListAdapter.HeaderViewHolder target;

  public RequestChangesListAdapter$HeaderViewHolder_ViewBinding(
      RequestChangesListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestChangesListAdapter.HeaderViewHolder target = this.target;
    // Unbinding is one-shot: the first call drops the target, so any later call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
