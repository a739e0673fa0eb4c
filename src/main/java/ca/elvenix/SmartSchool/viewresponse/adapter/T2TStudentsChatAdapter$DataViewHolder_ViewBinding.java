/*
 * Fills the six view fields of a chat group row holder from its row view by resource id, and
 * clears them on unbind. A missing id or a view of the wrong type makes the lookup fail with an
 * exception naming the field. unbind clears target first, so a second call throws.
 */
package ca.elvenix.SmartSchool.viewresponse.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class T2TStudentsChatAdapter$DataViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private T2TStudentsChatAdapter.DataViewHolder target;

  public T2TStudentsChatAdapter$DataViewHolder_ViewBinding(
      T2TStudentsChatAdapter.DataViewHolder target, View source) {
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
    T2TStudentsChatAdapter.DataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder no longer references any of its row's views.
    target.myImageView = null;
    target.txtName = null;
    target.txtEmail = null;
    target.counter = null;
    target.card_grade = null;
    target.rl_item_background = null;
  }
}
