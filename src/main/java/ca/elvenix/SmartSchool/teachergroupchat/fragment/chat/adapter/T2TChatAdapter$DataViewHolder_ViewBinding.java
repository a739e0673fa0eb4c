/*
 * Wires the six views of one chat row into a T2TChatAdapter.DataViewHolder and clears them again.
 * The constructor looks up each view by id in the inflated row and casts it to the field's type.
 * Utils.findRequiredViewAsType fails with the quoted field description if an id is missing or the
 * view has another type. ButterKnife.bind in DataViewHolder reaches this class through its name.
 */
package ca.elvenix.SmartSchool.teachergroupchat.fragment.chat.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class T2TChatAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private T2TChatAdapter.DataViewHolder target;

  public T2TChatAdapter$DataViewHolder_ViewBinding(T2TChatAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", CircularImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
    target.card_grade = Utils.findRequiredViewAsType(source, R.id.card_grade, "field 'card_grade'", CardView.class);
    target.rl_item_background = Utils.findRequiredViewAsType(source, R.id.rl_item_background, "field 'rl_item_background'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T2TChatAdapter.DataViewHolder target = this.target;
    // The target is nulled before its fields, so unbind works at most once and a second call
    // throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myImageView = null;
    target.txtName = null;
    target.txtEmail = null;
    target.counter = null;
    target.card_grade = null;
    target.rl_item_background = null;
  }
}
