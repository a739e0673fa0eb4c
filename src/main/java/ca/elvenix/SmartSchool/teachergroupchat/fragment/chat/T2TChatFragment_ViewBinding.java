/*
 * Looks up the empty-message TextView and the RecyclerView of a T2TChatFragment by id in its
 * inflated layout and stores them in the fragment's fields, throwing if either is missing or has
 * the wrong type. unbind nulls both fields again and throws if it is called a second time.
 */
package ca.elvenix.SmartSchool.teachergroupchat.fragment.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class T2TChatFragment_ViewBinding implements Unbinder {
  private T2TChatFragment target;

  public T2TChatFragment_ViewBinding(T2TChatFragment target, View source) {
    this.target = target;

    target.txt_empty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txt_empty'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T2TChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_empty = null;
    target.recyclerView = null;
  }
}
