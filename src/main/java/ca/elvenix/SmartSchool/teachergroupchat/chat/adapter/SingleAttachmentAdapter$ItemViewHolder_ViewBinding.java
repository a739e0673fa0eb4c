/*
 * Gives a SingleAttachmentAdapter.ItemViewHolder its messageTextView by looking up
 * message_text_view under the row's root, and throws if that view is missing or has the wrong
 * type. unbind clears the field again.
 */
package ca.elvenix.SmartSchool.teachergroupchat.chat.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class SingleAttachmentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SingleAttachmentAdapter.ItemViewHolder target;

  public SingleAttachmentAdapter$ItemViewHolder_ViewBinding(SingleAttachmentAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleAttachmentAdapter.ItemViewHolder target = this.target;
    // This guard lets unbind run only once, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
  }
}
