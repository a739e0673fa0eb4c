/*
 * Binds and releases the views of a ReceiveAttachmentViewHolder row: a nested RecyclerView for the
 * attachment list, the message and timestamp labels, the avatar and the txtFrom name label. The
 * constructor fills the holder fields by resource id from the row root, and unbind sets them back
 * to null.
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

public class OneOnOneChatAdapter$ReceiveAttachmentViewHolder_ViewBinding implements Unbinder {
  private OneOnOneChatAdapter.ReceiveAttachmentViewHolder target;

  @UiThread
  public OneOnOneChatAdapter$ReceiveAttachmentViewHolder_ViewBinding(
      OneOnOneChatAdapter.ReceiveAttachmentViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws, with the field name
    // in the message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.timestampTextView = Utils.findRequiredViewAsType(source, R.id.timestamp_text_view, "field 'timestampTextView'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'", TextView.class);
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", SimpleDraweeView.class);
    target.txtFrom = Utils.findRequiredViewAsType(source, R.id.txtFrom, "field 'txtFrom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneOnOneChatAdapter.ReceiveAttachmentViewHolder target = this.target;
    // target also serves as the bound flag; once it is nulled, a repeated unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.timestampTextView = null;
    target.messageTextView = null;
    target.myImageView = null;
    target.txtFrom = null;
  }
}
