/*
 * Looks up the six views of a member row by id and stores them in
 * GroupInvitiesAdapter.DataViewHolder: avatar, email, name, admin label, remove/exit label and a
 * nested list. Each lookup throws if the view is missing or of another type. unbind nulls all six
 * fields and clears the target, and calling it again throws because the target is already null.
 */
package ca.elvenix.SmartSchool.homework.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class GroupInvitiesAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private GroupInvitiesAdapter.DataViewHolder target;

  public GroupInvitiesAdapter$DataViewHolder_ViewBinding(GroupInvitiesAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", SimpleDraweeView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtAdmin = Utils.findRequiredViewAsType(source, R.id.txt_admin, "field 'txtAdmin'", TextView.class);
    target.txt_remove_person = Utils.findRequiredViewAsType(source, R.id.txt_remove_person, "field 'txt_remove_person'", TextView.class);
    // The nested RecyclerView is looked up here as well, even though the adapter hides it on every
    // bind.
    target.rv_invites = Utils.findRequiredViewAsType(source, R.id.rv_invites, "field 'rv_invites'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupInvitiesAdapter.DataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call fail at the null check.
    this.target = null;

    target.myImageView = null;
    target.txtEmail = null;
    target.txtName = null;
    target.txtAdmin = null;
    target.txt_remove_person = null;
    target.rv_invites = null;
  }
}
