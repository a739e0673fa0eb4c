/*
 * Binds and releases the four views of a SentAttachmentViewHolder row: the nested attachment list,
 * the message and timestamp labels, and the avatar. Unlike the received row there is no txtFrom
 * lookup, so the sent layout does not need that id.
 */
package ca.elvenix.SmartSchool.teachergroupchat.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class OneOnOneChatAdapter$SentAttachmentViewHolder_ViewBinding implements Unbinder {
  private OneOnOneChatAdapter.SentAttachmentViewHolder target;

  @UiThread
  public OneOnOneChatAdapter$SentAttachmentViewHolder_ViewBinding(
      OneOnOneChatAdapter.SentAttachmentViewHolder target, View source) {
    this.target = target;

    // These lookups run inside ButterKnife.bind in the holder constructor, before it configures
    // recyclerview, so recyclerview is already set there; a missing or mistyped view throws.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'", TextView.class);
    target.timestampTextView = Utils.findRequiredViewAsType(source, R.id.timestamp_text_view, "field 'timestampTextView'", TextView.class);
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneOnOneChatAdapter.SentAttachmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail with IllegalStateException.
    this.target = null;

    target.recyclerview = null;
    target.messageTextView = null;
    target.timestampTextView = null;
    target.myImageView = null;
  }
}
