/*
 * Binds and releases the five views of an OtherViewHolder row, which, unlike the own-message row,
 * includes the txtFrom name label. The constructor finds each view by id in the row root and
 * assigns it to the holder field, and unbind drops them all.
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

public class OneOnOneChatAdapter$OtherViewHolder_ViewBinding implements Unbinder {
  private OneOnOneChatAdapter.OtherViewHolder target;

  @UiThread
  public OneOnOneChatAdapter$OtherViewHolder_ViewBinding(OneOnOneChatAdapter.OtherViewHolder target,
      View source) {
    this.target = target;

    // Lookups throw if an id is absent from the inflated layout or the view has another type, so
    // the other-sender layout must contain all five ids, txtFrom included.
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", SimpleDraweeView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'txtTitle'", TextView.class);
    target.txtFrom = Utils.findRequiredViewAsType(source, R.id.txtFrom, "field 'txtFrom'", TextView.class);
    target.txtShowDate = Utils.findRequiredViewAsType(source, R.id.timestamp_text_view, "field 'txtShowDate'", TextView.class);
    target.bubble = Utils.findRequiredViewAsType(source, R.id.bubble, "field 'bubble'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneOnOneChatAdapter.OtherViewHolder target = this.target;
    // Only one unbind is allowed: the null target left by the first call makes any later call
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myImageView = null;
    target.txtTitle = null;
    target.txtFrom = null;
    target.txtShowDate = null;
    target.bubble = null;
  }
}
