/*
 * Finds the message_text_view in an attachment row and stores it in the holder's messageTextView;
 * unbind nulls that field and throws IllegalStateException if called a second time.
 */
package ca.elvenix.SmartSchool.teachergroupchat.chat.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AttachmentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AttachmentAdapter.ItemViewHolder target;

  public AttachmentAdapter$ItemViewHolder_ViewBinding(AttachmentAdapter.ItemViewHolder target,
                                                      View source) {
    this.target = target;

    // This throws if the row layout lacks the id or if the view found there is not a TextView.
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AttachmentAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
  }
}
