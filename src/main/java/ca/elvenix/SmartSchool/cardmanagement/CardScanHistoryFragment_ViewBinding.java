/*
 * Connects the fragment's annotated fields and click handler to the views under a given root. The
 * constructor finds each required view by id, checks its type and assigns it to the matching
 * fragment field, then gives three views click listeners that forward to onViewClicked. unbind
 * reverses this by nulling the fields and removing the listeners, and it can run only once.
 */
package ca.elvenix.SmartSchool.cardmanagement;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

public class CardScanHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private CardScanHistoryFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener later.
   */
  private View view2131297862;

  private View view2131297861;

  private View view2131298490;

  public CardScanHistoryFragment_ViewBinding(final CardScanHistoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.sg_staff_info = Utils.findRequiredViewAsType(source, R.id.sg_staff_info, "field 'sg_staff_info'", SegmentedGroup.class);
    target.rb_student = Utils.findRequiredViewAsType(source, R.id.rb_student, "field 'rb_student'", RadioButton.class);
    target.rb_staff = Utils.findRequiredViewAsType(source, R.id.rb_staff, "field 'rb_staff'", RadioButton.class);
    target.rb_parent = Utils.findRequiredViewAsType(source, R.id.rb_parent, "field 'rb_parent'", RadioButton.class);
    target.txt_start_date = Utils.findRequiredViewAsType(source, R.id.txt_start_date, "field 'txt_start_date'", TextView.class);
    target.txt_end_date = Utils.findRequiredViewAsType(source, R.id.txt_end_date, "field 'txt_end_date'", TextView.class);
    target.et_search_trans = Utils.findRequiredViewAsType(source, R.id.et_search_trans, "field 'et_search_trans'", EditText.class);
    target.recyclerView_scan_history = Utils.findRequiredViewAsType(source, R.id.recyclerView_scan_history, "field 'recyclerView_scan_history'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.linear_rl_start_date, "method 'onViewClicked'");
    view2131297862 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap cannot start two
    // pickers or two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_rl_endDtae, "method 'onViewClicked'");
    view2131297861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_img_trans, "method 'onViewClicked'");
    view2131298490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CardScanHistoryFragment target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sg_staff_info = null;
    target.rb_student = null;
    target.rb_staff = null;
    target.rb_parent = null;
    target.txt_start_date = null;
    target.txt_end_date = null;
    target.et_search_trans = null;
    target.recyclerView_scan_history = null;

    // Removing the listeners drops their references to the fragment held by the views.
    view2131297862.setOnClickListener(null);
    view2131297862 = null;
    view2131297861.setOnClickListener(null);
    view2131297861 = null;
    view2131298490.setOnClickListener(null);
    view2131298490 = null;
  }
}
