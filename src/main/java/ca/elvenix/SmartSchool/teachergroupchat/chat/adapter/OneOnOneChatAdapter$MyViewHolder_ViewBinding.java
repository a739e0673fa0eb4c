/*
 * Binds and releases the four views of a MyViewHolder row. The constructor looks up each view by
 * resource id in the row's root view and stores it in the matching holder field, and unbind later
 * nulls those fields so the holder no longer refers to the views.
 */
package ca.elvenix.SmartSchool.teachergroupchat.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class OneOnOneChatAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OneOnOneChatAdapter.MyViewHolder target;

  @UiThread
  public OneOnOneChatAdapter$MyViewHolder_ViewBinding(OneOnOneChatAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the layout has no view with this id
    // or that view is not of the given type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'txtTitle'", TextView.class);
    target.txtShowDate = Utils.findRequiredViewAsType(source, R.id.timestamp_text_view, "field 'txtShowDate'", TextView.class);
    target.bubble = Utils.findRequiredViewAsType(source, R.id.bubble, "field 'bubble'", CardView.class);
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneOnOneChatAdapter.MyViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtShowDate = null;
    target.bubble = null;
    target.myImageView = null;
  }
}
