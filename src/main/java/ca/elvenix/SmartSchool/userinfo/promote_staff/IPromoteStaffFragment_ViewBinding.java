/*
 * Connects the IPromoteStaffFragment's view fields to views found by id in a source view, and
 * sends clicks on three of them to the fragment's onViewClicked. The constructor does every lookup
 * at once, and each one is required. A layout that lacks an id, or holds another widget type
 * there, fails in the constructor with the quoted field description. The three clickable views are
 * also kept in this object's own fields so unbind can detach their listeners. unbind then nulls
 * every fragment field and may be called only once.
 */
package ca.elvenix.SmartSchool.userinfo.promote_staff;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

public class IPromoteStaffFragment_ViewBinding implements Unbinder {
  private IPromoteStaffFragment target;

  /**
   * Kept only so unbind can remove the listener from this same view; the fragment's own field is
   * nulled separately.
   */
  private View chkSelectAllView;

  private View cardvTransferStaffRawView;

  private View linearYearPromoteView;

  public IPromoteStaffFragment_ViewBinding(final IPromoteStaffFragment target, View source) {
    this.target = target;

    // Reused for each of the three clickable lookups, which use the untyped findRequiredView
    // because the raw View is needed for attaching the listener.
    View view;
    target.rb_all = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rb_all'", RadioButton.class);
    target.rb_admins = Utils.findRequiredViewAsType(source, R.id.rb_admins, "field 'rb_admins'", RadioButton.class);
    target.rb_teacher = Utils.findRequiredViewAsType(source, R.id.rb_teacher, "field 'rb_teacher'", RadioButton.class);
    target.rb_staff = Utils.findRequiredViewAsType(source, R.id.rb_staff, "field 'rb_staff'", RadioButton.class);
    target.rb_driver = Utils.findRequiredViewAsType(source, R.id.rb_driver, "field 'rb_driver'", RadioButton.class);
    target.txt_year_promote = Utils.findRequiredViewAsType(source, R.id.txt_year_promote, "field 'txt_year_promote'", TextView.class);
    target.txt_transfer_staff = Utils.findRequiredViewAsType(source, R.id.txt_transfer_staff, "field 'txt_transfer_staff'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chk_selectAll, "field 'chk_selectAll' and method 'onViewClicked'");
    target.chk_selectAll = Utils.castView(view, R.id.chk_selectAll, "field 'chk_selectAll'", CheckBox.class);
    chkSelectAllView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same method with the clicked view, so the fragment has to
        // tell them apart by the view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardv_transfer_staff_raw, "field 'cardv_transfer_staff_raw' and method 'onViewClicked'");
    target.cardv_transfer_staff_raw = Utils.castView(view, R.id.cardv_transfer_staff_raw, "field 'cardv_transfer_staff_raw'", CardView.class);
    cardvTransferStaffRawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    target.sgStaff = Utils.findRequiredViewAsType(source, R.id.sgStaff, "field 'sgStaff'", SegmentedGroup.class);
    target.ViewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'ViewAnimator'", ViewAnimator.class);
    view = Utils.findRequiredView(source, R.id.linear_year_promote, "field 'linear_year_promote' and method 'onViewClicked'");
    target.linear_year_promote = Utils.castView(view, R.id.linear_year_promote, "field 'linear_year_promote'", RelativeLayout.class);
    linearYearPromoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IPromoteStaffFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_all = null;
    target.rb_admins = null;
    target.rb_teacher = null;
    target.rb_staff = null;
    target.rb_driver = null;
    target.txt_year_promote = null;
    target.txt_transfer_staff = null;
    target.chk_selectAll = null;
    target.cardv_transfer_staff_raw = null;
    target.recyclerView = null;
    target.sgStaff = null;
    target.ViewAnimator = null;
    target.linear_year_promote = null;

    // The listeners are cleared before the references are dropped, so these views stop calling
    // into a fragment whose fields are now null.
    chkSelectAllView.setOnClickListener(null);
    chkSelectAllView = null;
    cardvTransferStaffRawView.setOnClickListener(null);
    cardvTransferStaffRawView = null;
    linearYearPromoteView.setOnClickListener(null);
    linearYearPromoteView = null;
  }
}
