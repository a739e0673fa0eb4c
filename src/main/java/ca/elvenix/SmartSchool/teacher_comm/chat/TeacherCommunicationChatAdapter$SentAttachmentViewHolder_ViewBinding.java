/*
 * Wires the inner RecyclerView and the message and timestamp TextViews of a sent-attachment row
 * holder from its inflated view, and clears them on unbind. The holder's constructor reads
 * recyclerview right after ButterKnife.bind returns, so this constructor must have assigned it by
 * then.
 */
package ca.elvenix.SmartSchool.teacher_comm.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class TeacherCommunicationChatAdapter$SentAttachmentViewHolder_ViewBinding implements Unbinder {
  private TeacherCommunicationChatAdapter.SentAttachmentViewHolder target;

  public TeacherCommunicationChatAdapter$SentAttachmentViewHolder_ViewBinding(
      TeacherCommunicationChatAdapter.SentAttachmentViewHolder target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'", TextView.class);
    target.timestampTextView = Utils.findRequiredViewAsType(source, R.id.timestamp_text_view, "field 'timestampTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherCommunicationChatAdapter.SentAttachmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the check above and throw; the holder's
    // fields are then released.
    this.target = null;

    target.recyclerview = null;
    target.messageTextView = null;
    target.timestampTextView = null;
  }
}
