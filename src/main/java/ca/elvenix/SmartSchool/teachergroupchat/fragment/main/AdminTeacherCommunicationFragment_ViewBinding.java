/*
 * Binds the communication fragment's tab layout, pager, menu and two buttons from its inflated
 * view, and routes both button clicks to onViewClicked. The constructor looks up each view by id.
 * The two buttons also get a DebouncingOnClickListener, which ignores a repeat click that comes
 * before the previous one has been handled. They are kept in view1 and view2 so unbind can remove
 * those listeners. unbind nulls the target first and throws IllegalStateException on a second
 * call.
 */
package ca.elvenix.SmartSchool.teachergroupchat.fragment.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

public class AdminTeacherCommunicationFragment_ViewBinding implements Unbinder {
  private AdminTeacherCommunicationFragment target;

  private View view1;

  private View view2;

  public AdminTeacherCommunicationFragment_ViewBinding(
      final AdminTeacherCommunicationFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // findRequiredView and castView are separate steps because the raw View is also needed to
    // attach the listener and to keep it in view1.
    view = Utils.findRequiredView(source, R.id.fab_chat, "field 'fabChat' and method 'onViewClicked'");
    target.fabChat = Utils.castView(view, R.id.fab_chat, "field 'fabChat'", FloatingActionButton.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_community, "field 'fabCommunity' and method 'onViewClicked'");
    target.fabCommunity = Utils.castView(view, R.id.fab_community, "field 'fabCommunity'", FloatingActionButton.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fabMenu'", FloatingActionMenu.class);
  }

  @Override
  public void unbind() {
    AdminTeacherCommunicationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.fabChat = null;
    target.fabCommunity = null;
    target.fabMenu = null;

    // Listeners are removed through view1 and view2 because the fragment's button fields were
    // already nulled above.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
