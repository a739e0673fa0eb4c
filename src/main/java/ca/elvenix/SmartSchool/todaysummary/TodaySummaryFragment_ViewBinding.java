/*
 * Connects a TodaySummaryFragment to the views of its inflated layout. The constructor looks up
 * each required id under the given root, casts the view to the expected class, stores it in the
 * fragment's fields and hooks the date row's clicks to the fragment's onViewClicked. unbind undoes
 * this by nulling the fields and detaching the listener, and it may run only once per binding.
 */
package ca.elvenix.SmartSchool.todaysummary;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class TodaySummaryFragment_ViewBinding implements Unbinder {
  private TodaySummaryFragment target;

  /**
   * Kept apart from target.linearDate so that unbind can still detach the click listener after the
   * fragment's fields have been nulled.
   */
  private View linearDateView;

  /**
   * Every lookup is required. If source lacks one of these ids, or the view found is not of the
   * stated class, the ButterKnife helper throws, so binding fails here rather than leaving a null
   * field.
   */
  public TodaySummaryFragment_ViewBinding(final TodaySummaryFragment target, View source) {
    this.target = target;

    View view;
    target.student_totalpresent = Utils.findRequiredViewAsType(source, R.id.student_totalpresent, "field 'student_totalpresent'", TextView.class);
    target.student_totalabsent = Utils.findRequiredViewAsType(source, R.id.student_totalabsent, "field 'student_totalabsent'", TextView.class);
    target.student_totalleave = Utils.findRequiredViewAsType(source, R.id.student_totalleave, "field 'student_totalleave'", TextView.class);
    target.student_totallate = Utils.findRequiredViewAsType(source, R.id.student_totallate, "field 'student_totallate'", TextView.class);
    target.staff_totalpresent = Utils.findRequiredViewAsType(source, R.id.staff_totalpresent, "field 'staff_totalpresent'", TextView.class);
    target.staff_totalabsent = Utils.findRequiredViewAsType(source, R.id.staff_totalabsent, "field 'staff_totalabsent'", TextView.class);
    target.staff_totallate = Utils.findRequiredViewAsType(source, R.id.staff_totallate, "field 'staff_totallate'", TextView.class);
    target.staff_totalleaves = Utils.findRequiredViewAsType(source, R.id.staff_totalleaves, "field 'staff_totalleaves'", TextView.class);
    target.total_amount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'total_amount'", TextView.class);
    target.tranctioncount = Utils.findRequiredViewAsType(source, R.id.tranctioncount, "field 'tranctioncount'", TextView.class);
    // The field name and the layout id differ (homeworkcount, homework_count), and only the id
    // decides which view is found.
    target.homeworkcount = Utils.findRequiredViewAsType(source, R.id.homework_count, "field 'homeworkcount'", TextView.class);
    target.total_notifications = Utils.findRequiredViewAsType(source, R.id.total_notifications, "field 'total_notifications'", TextView.class);
    target.total_messages = Utils.findRequiredViewAsType(source, R.id.total_messages, "field 'total_messages'", TextView.class);
    target.total_emails = Utils.findRequiredViewAsType(source, R.id.total_emails, "field 'total_emails'", TextView.class);
    // The date row is looked up once and serves as both the linearDate field and the click source.
    // The description names both uses so that a failed lookup reports each one.
    view = Utils.findRequiredView(source, R.id.linear_date, "field 'linearDate' and method 'onViewClicked'");
    target.linearDate = Utils.castView(view, R.id.linear_date, "field 'linearDate'", RelativeLayout.class);
    linearDateView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.student_cardviewlayout = Utils.findRequiredViewAsType(source, R.id.student_cardviewlayout, "field 'student_cardviewlayout'", CardView.class);
    target.staff_cardviewlayout = Utils.findRequiredViewAsType(source, R.id.staff_cardviewlayout, "field 'staff_cardviewlayout'", CardView.class);
    target.fee_cardviewlayout = Utils.findRequiredViewAsType(source, R.id.fee_cardviewlayout, "field 'fee_cardviewlayout'", CardView.class);
    target.notification_cardviewlayout = Utils.findRequiredViewAsType(source, R.id.notification_cardviewlayout, "field 'notification_cardviewlayout'", CardView.class);
  }

  @Override
  public void unbind() {
    TodaySummaryFragment target = this.target;
    // A second unbind call ends up here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.student_totalpresent = null;
    target.student_totalabsent = null;
    target.student_totalleave = null;
    target.student_totallate = null;
    target.staff_totalpresent = null;
    target.staff_totalabsent = null;
    target.staff_totallate = null;
    target.staff_totalleaves = null;
    target.total_amount = null;
    target.tranctioncount = null;
    target.homeworkcount = null;
    target.total_notifications = null;
    target.total_messages = null;
    target.total_emails = null;
    target.linearDate = null;
    target.txtDate = null;
    target.student_cardviewlayout = null;
    target.staff_cardviewlayout = null;
    target.fee_cardviewlayout = null;
    target.notification_cardviewlayout = null;

    // The saved view is used because target.linearDate was already cleared above. Removing the
    // listener drops the anonymous class's reference to the fragment.
    linearDateView.setOnClickListener(null);
    linearDateView = null;
  }
}
