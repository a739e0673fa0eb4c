/*
 * Sets a received attachment row's file list and its message and timestamp views from the row's
 * view, and nulls them on unbind.
 */
package ca.elvenix.SmartSchool.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class ChatAdapter$ReceiveAttachmentViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.ReceiveAttachmentViewHolder target;

  /**
   * There is no window form: source is the row view the holder passes when it binds itself, so
   * every lookup stays inside that one row. A missing or mistyped view throws.
   */
  public ChatAdapter$ReceiveAttachmentViewHolder_ViewBinding(ChatAdapter.ReceiveAttachmentViewHolder target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'", TextView.class);
    target.timestampTextView = Utils.findRequiredViewAsType(source, R.id.timestamp_text_view, "field 'timestampTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdapter.ReceiveAttachmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.messageTextView = null;
    target.timestampTextView = null;
  }
}
