/*
 * Binds the message and timestamp TextViews of a received plain-text row holder to views in its
 * inflated layout, and nulls them on unbind. Each lookup throws if the id is absent or the view is
 * not a TextView, and the quoted field text names the field in that error.
 */
package ca.elvenix.SmartSchool.teacher_comm.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class TeacherCommunicationChatAdapter$ReceiveMessageViewHolder_ViewBinding implements Unbinder {
  private TeacherCommunicationChatAdapter.ReceiveMessageViewHolder target;

  public TeacherCommunicationChatAdapter$ReceiveMessageViewHolder_ViewBinding(
      TeacherCommunicationChatAdapter.ReceiveMessageViewHolder target, View source) {
    this.target = target;

    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'", TextView.class);
    target.timestampTextView = Utils.findRequiredViewAsType(source, R.id.timestamp_text_view, "field 'timestampTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherCommunicationChatAdapter.ReceiveMessageViewHolder target = this.target;
    // Unbinding twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
    target.timestampTextView = null;
  }
}
