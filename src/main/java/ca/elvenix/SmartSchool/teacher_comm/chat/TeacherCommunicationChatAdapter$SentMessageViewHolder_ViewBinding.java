/*
 * Binds the two TextViews of a sent plain-text row holder from its inflated view and clears them
 * on unbind. It looks up the same ids as the received-message binding, so both row layouts need
 * message_text_view and timestamp_text_view.
 */
package ca.elvenix.SmartSchool.teacher_comm.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class TeacherCommunicationChatAdapter$SentMessageViewHolder_ViewBinding implements Unbinder {
  private TeacherCommunicationChatAdapter.SentMessageViewHolder target;

  public TeacherCommunicationChatAdapter$SentMessageViewHolder_ViewBinding(
      TeacherCommunicationChatAdapter.SentMessageViewHolder target, View source) {
    this.target = target;

    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'", TextView.class);
    target.timestampTextView = Utils.findRequiredViewAsType(source, R.id.timestamp_text_view, "field 'timestampTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherCommunicationChatAdapter.SentMessageViewHolder target = this.target;
    // The check runs before target is cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
    target.timestampTextView = null;
  }
}
