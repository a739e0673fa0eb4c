/*
 * Fills the RecyclerView and two TextView fields of a received-attachment row holder from its
 * inflated view, and clears them again on unbind. ButterKnife.bind in the holder's constructor
 * finds this class by the holder's binary class name with _ViewBinding appended, so the two names
 * must stay in step.
 */
package ca.elvenix.SmartSchool.teacher_comm.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

/**
 * Wires the three views of ReceiveAttachmentViewHolder. Each lookup throws if the row layout lacks
 * the id or the view has another type.
 */
public class TeacherCommunicationChatAdapter$ReceiveAttachmentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
   */
  private TeacherCommunicationChatAdapter.ReceiveAttachmentViewHolder target;

  public TeacherCommunicationChatAdapter$ReceiveAttachmentViewHolder_ViewBinding(
      TeacherCommunicationChatAdapter.ReceiveAttachmentViewHolder target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'", TextView.class);
    target.timestampTextView = Utils.findRequiredViewAsType(source, R.id.timestamp_text_view, "field 'timestampTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherCommunicationChatAdapter.ReceiveAttachmentViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.messageTextView = null;
    target.timestampTextView = null;
  }
}
