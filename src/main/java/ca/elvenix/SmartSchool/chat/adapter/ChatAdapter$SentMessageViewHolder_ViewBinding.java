/*
 * Fills a sent plain-text row's message and timestamp fields from its row view and nulls them on
 * unbind.
 */
package ca.elvenix.SmartSchool.chat.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class ChatAdapter$SentMessageViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.SentMessageViewHolder target;

  /**
   * Lookups are relative to the row view, so each row holder keeps its own pair of text views.
   */
  public ChatAdapter$SentMessageViewHolder_ViewBinding(ChatAdapter.SentMessageViewHolder target, View source) {
    this.target = target;

    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'", TextView.class);
    target.timestampTextView = Utils.findRequiredViewAsType(source, R.id.timestamp_text_view, "field 'timestampTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdapter.SentMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields marks this binding spent, even though the holder object
    // itself lives on.
    this.target = null;

    target.messageTextView = null;
    target.timestampTextView = null;
  }
}
