/*
 * Binds the event-details screen's views into SchoolEventsDetailsActivity's fields with
 * ButterKnife helpers. It sends clicks on the send-reminder button to onViewClicked through a
 * debouncing listener. The constructor must run after the layout is set, because a missing id
 * throws. unbind clears the fields and detaches the one listener, and it may be called only once.
 */
package ca.elvenix.SmartSchool.schoolevents.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class SchoolEventsDetailsActivity_ViewBinding implements Unbinder {
  private SchoolEventsDetailsActivity target;

  /**
   * Keeps the reminder button so unbind can remove its listener. It is the only view here with a
   * listener.
   */
  private View view2131296634;

  /**
   * Looks the views up under the window's decor view, which must already hold the content layout.
   */
  public SchoolEventsDetailsActivity_ViewBinding(SchoolEventsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolEventsDetailsActivity_ViewBinding(final SchoolEventsDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtDateValue = Utils.findRequiredViewAsType(source, R.id.txt_date_value, "field 'txtDateValue'", TextView.class);
    target.txtStartTimeValue = Utils.findRequiredViewAsType(source, R.id.txt_start_time_value, "field 'txtStartTimeValue'", TextView.class);
    // The button is both stored in btn_send_reminder and given the listener, so the same view is
    // reached through two references until unbind.
    view = Utils.findRequiredView(source, R.id.btn_send_reminder, "field 'btn_send_reminder' and method 'onViewClicked'");
    target.btn_send_reminder = Utils.castView(view, R.id.btn_send_reminder, "field 'btn_send_reminder'", TextView.class);
    view2131296634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtEndTimeValue = Utils.findRequiredViewAsType(source, R.id.txt_end_time_value, "field 'txtEndTimeValue'", TextView.class);
    target.txtRepeatValue = Utils.findRequiredViewAsType(source, R.id.txt_repeat_value, "field 'txtRepeatValue'", TextView.class);
    target.txtTitleValue = Utils.findRequiredViewAsType(source, R.id.txt_title_value, "field 'txtTitleValue'", TextView.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    target.txtDescValue = Utils.findRequiredViewAsType(source, R.id.txt_desc_value, "field 'txtDescValue'", WebView.class);
  }

  @Override
  public void unbind() {
    SchoolEventsDetailsActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail fast with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtDateValue = null;
    target.txtStartTimeValue = null;
    target.btn_send_reminder = null;
    target.txtEndTimeValue = null;
    target.txtRepeatValue = null;
    target.txtTitleValue = null;
    target.rvAttachments = null;
    target.llAttachments = null;
    target.parentViewAnimator = null;
    target.txtDescValue = null;

    view2131296634.setOnClickListener(null);
    view2131296634 = null;
  }
}
