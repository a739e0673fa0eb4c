/*
 * Finds the six views of a raw_members row (avatar, email, name, admin label, remove link and
 * nested list) and stores each one, cast to its expected type, in the GroupMembersAdapter holder.
 * The lookup throws when an id is missing or a view has the wrong type. unbind nulls the fields
 * and throws IllegalStateException if it runs again, because target is cleared before anything
 * else.
 */
package ca.elvenix.SmartSchool.teachergroupchat.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class GroupMembersAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private GroupMembersAdapter.DataViewHolder target;

  public GroupMembersAdapter$DataViewHolder_ViewBinding(GroupMembersAdapter.DataViewHolder target,
                                                        View source) {
    this.target = target;

    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", SimpleDraweeView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtAdmin = Utils.findRequiredViewAsType(source, R.id.txt_admin, "field 'txtAdmin'", TextView.class);
    target.txt_remove_person = Utils.findRequiredViewAsType(source, R.id.txt_remove_person, "field 'txt_remove_person'", TextView.class);
    // This adapter relies on the nested list, filling it with the invited participants of each
    // row.
    target.rv_invites = Utils.findRequiredViewAsType(source, R.id.rv_invites, "field 'rv_invites'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupMembersAdapter.DataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myImageView = null;
    target.txtEmail = null;
    target.txtName = null;
    target.txtAdmin = null;
    target.txt_remove_person = null;
    target.rv_invites = null;
  }
}
