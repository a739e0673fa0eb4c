/*
 * Assigns the four text views of one help row holder and clears them on unbind(). Each lookup
 * throws IllegalStateException naming its field if the row layout lacks the id or holds another
 * view type there.
 */
package ca.elvenix.SmartSchool.help.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

/**
 * Looks up the holder's views by their layout ids; unbind() clears them and may run once.
 */
public class HelpAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HelpAdapter.ItemViewHolder target;

  @UiThread
  public HelpAdapter$ItemViewHolder_ViewBinding(HelpAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Lookups run in field order, so the first failing one stops binding and the later fields stay
    // unset.
    target.txtQuestion = Utils.findRequiredViewAsType(source, R.id.txt_question, "field 'txtQuestion'", TextView.class);
    target.txtModule = Utils.findRequiredViewAsType(source, R.id.txt_module, "field 'txtModule'", TextView.class);
    target.txtAnswer = Utils.findRequiredViewAsType(source, R.id.txt_answer, "field 'txtAnswer'", TextView.class);
    target.txtVideo = Utils.findRequiredViewAsType(source, R.id.txt_video, "field 'txtVideo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpAdapter.ItemViewHolder target = this.target;
    // target is nulled next, so a second unbind() always fails here instead of clearing a holder
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtQuestion = null;
    target.txtModule = null;
    target.txtAnswer = null;
    target.txtVideo = null;
  }
}
