/*
 * Wires the group details screen to its activity: it fills the activity's view fields, routes
 * clicks on the add-member, edit and delete buttons to the activity's single onViewClicked, and
 * undoes both in unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one does the work against any given root. unbind clears target first, so it can
 * succeed only once.
 */
package ca.elvenix.SmartSchool.teachergroupchat.chat;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class GroupDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already gone.
   */
  private GroupDetailsActivity target;

  /**
   * Kept only so unbind can detach the listener, because unbind has nulled the matching button
   * field on target by then.
   */
  private View btnAddMemberClickView;

  private View btnEditGroupClickView;

  private View btnDeleteGroupClickView;

  public GroupDetailsActivity_ViewBinding(GroupDetailsActivity target) {
    // Searches the whole window, so the activity's content view must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public GroupDetailsActivity_ViewBinding(final GroupDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, when the id is absent from
    // source or the view is of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.imgGroup = Utils.findRequiredViewAsType(source, R.id.img_group, "field 'imgGroup'", SimpleDraweeView.class);
    target.txtGroupName = Utils.findRequiredViewAsType(source, R.id.txt_group_name, "field 'txtGroupName'", TextView.class);
    target.txtCreatedDate = Utils.findRequiredViewAsType(source, R.id.txt_created_date, "field 'txtCreatedDate'", TextView.class);
    target.txtMembersCount = Utils.findRequiredViewAsType(source, R.id.txt_members_count, "field 'txtMembersCount'", TextView.class);
    target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'rvMembers'", RecyclerView.class);
    // The button is looked up once and then used for the field, the listener and the saved click
    // view, and the error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_add_member, "field 'btnAddMember' and method 'onViewClicked'");
    target.btnAddMember = Utils.castView(view, R.id.btn_add_member, "field 'btnAddMember'", Button.class);
    btnAddMemberClickView = view;
    // All three buttons call the same onViewClicked, which tells them apart by the clicked view;
    // the debouncing listener ignores a click that comes too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_group, "field 'btnEditGroup' and method 'onViewClicked'");
    target.btnEditGroup = Utils.castView(view, R.id.btn_edit_group, "field 'btnEditGroup'", Button.class);
    btnEditGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_group, "field 'btnDeleteGroup' and method 'onViewClicked'");
    target.btnDeleteGroup = Utils.castView(view, R.id.btn_delete_group, "field 'btnDeleteGroup'", Button.class);
    btnDeleteGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupDetailsActivity target = this.target;
    // target is read and nulled before any other step, so a second unbind throws here instead of
    // reaching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewAnimator = null;
    target.imgGroup = null;
    target.txtGroupName = null;
    target.txtCreatedDate = null;
    target.txtMembersCount = null;
    target.rvMembers = null;
    target.btnAddMember = null;
    target.btnEditGroup = null;
    target.btnDeleteGroup = null;
    target.txtNoData = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which keep a
    // reference to target.
    btnAddMemberClickView.setOnClickListener(null);
    btnAddMemberClickView = null;
    btnEditGroupClickView.setOnClickListener(null);
    btnEditGroupClickView = null;
    btnDeleteGroupClickView.setOnClickListener(null);
    btnDeleteGroupClickView = null;
  }
}
