/*
 * Binds the header row's month text view from the inflated row and clears it on unbind. The
 * constructor looks the view up by id and throws if it is absent, and unbind may run only once,
 * because a second call throws.
 */
package ca.elvenix.SmartSchool.userinfo.student.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class RequestHistotyListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private RequestHistotyListAdapter.HeaderViewHolder target;

  public RequestHistotyListAdapter$HeaderViewHolder_ViewBinding(
      RequestHistotyListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestHistotyListAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonth = null;
  }
}
