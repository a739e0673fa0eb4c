/*
 * Connects a PassengersManageActivity to its layout. The constructor finds each required view
 * under a root, casts it and stores it in the activity's fields: the toolbar, the route and stop
 * assignment rows, and the student and staff detail cards. Clicks on the route row, the stop row
 * and the unassign card are sent to the activity's onViewClicked. Only those three views get
 * listeners, and they are saved here so that unbind can detach them after nulling the activity's
 * fields. unbind may run once, and a second call throws.
 */
package ca.elvenix.SmartSchool.transportation;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class PassengersManageActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null while bound. unbind uses it to detect a repeated call and then sets it to
   * null.
   */
  private PassengersManageActivity target;

  private View linearRouteAssignView;

  private View linearStopIdAssignView;

  /**
   * The unassign card has no field on the activity, so this is the only reference through which
   * unbind can reach its listener.
   */
  private View unassignPassengerView;

  /**
   * Searches the activity's whole window from its decor view, so the content view must already be
   * set or the first required lookup throws.
   */
  public PassengersManageActivity_ViewBinding(PassengersManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup must succeed. A missing id or a wrong view class throws from the ButterKnife
   * helper and stops the binding partway, with the earlier fields already assigned.
   */
  public PassengersManageActivity_ViewBinding(final PassengersManageActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_trans, "field 'toolbar'", Toolbar.class);
    target.txt_route_name_assign = Utils.findRequiredViewAsType(source, R.id.txt_route_name_assign, "field 'txt_route_name_assign'", TextView.class);
    target.txt_stopId_assign = Utils.findRequiredViewAsType(source, R.id.txt_stopId_assign, "field 'txt_stopId_assign'", TextView.class);
    // The route row becomes both the linear_route_assign field and a click source, and the stop
    // row below follows the same pattern.
    view = Utils.findRequiredView(source, R.id.linear_route_assign, "field 'linear_route_assign' and method 'onViewClicked'");
    target.linear_route_assign = Utils.castView(view, R.id.linear_route_assign, "field 'linear_route_assign'", RelativeLayout.class);
    linearRouteAssignView = view;
    // All three listeners call the same onViewClicked with the clicked view, so the activity has
    // to tell the route row, stop row and unassign card apart from that view. The debouncing
    // wrapper drops further clicks until the main thread has handled the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_stopId_assign, "field 'linear_stopId_assign' and method 'onViewClicked'");
    target.linear_stopId_assign = Utils.castView(view, R.id.linear_stopId_assign, "field 'linear_stopId_assign'", RelativeLayout.class);
    linearStopIdAssignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_student_image_trans = Utils.findRequiredViewAsType(source, R.id.iv_student_image_trans, "field 'iv_student_image_trans'", CircularImageView.class);
    target.txt_student_name_trans = Utils.findRequiredViewAsType(source, R.id.txt_student_name_trans, "field 'txt_student_name_trans'", TextView.class);
    target.txt_grade_trans = Utils.findRequiredViewAsType(source, R.id.txt_grade_trans, "field 'txt_grade_trans'", TextView.class);
    target.txt_student_id_trans = Utils.findRequiredViewAsType(source, R.id.txt_student_id_trans, "field 'txt_student_id_trans'", TextView.class);
    target.txt_geopoint = Utils.findRequiredViewAsType(source, R.id.txt_geopoint, "field 'txt_geopoint'", TextView.class);
    // The field name and the id differ (txt_pickpoint, txt_pickup_point), and only the id decides
    // which view is found.
    target.txt_pickpoint = Utils.findRequiredViewAsType(source, R.id.txt_pickup_point, "field 'txt_pickpoint'", TextView.class);
    target.txt_route_name_details_trans = Utils.findRequiredViewAsType(source, R.id.txt_route_name_details_trans, "field 'txt_route_name_details_trans'", TextView.class);
    target.txt_routeID_trans = Utils.findRequiredViewAsType(source, R.id.txt_routeID_trans, "field 'txt_routeID_trans'", TextView.class);
    target.txt_stopname_trans = Utils.findRequiredViewAsType(source, R.id.txt_stopname_trans, "field 'txt_stopname_trans'", TextView.class);
    target.txt_stopId_trans = Utils.findRequiredViewAsType(source, R.id.txt_stopId_trans, "field 'txt_stopId_trans'", TextView.class);
    target.txt_stop_sequence_trans = Utils.findRequiredViewAsType(source, R.id.txt_stop_sequence_trans, "field 'txt_stop_sequence_trans'", TextView.class);
    target.txt_stop_lang_trans = Utils.findRequiredViewAsType(source, R.id.txt_stop_lang_trans, "field 'txt_stop_lang_trans'", TextView.class);
    target.cv_staff_info = Utils.findRequiredViewAsType(source, R.id.cv_staff_info, "field 'cv_staff_info'", CardView.class);
    target.cv_student_info = Utils.findRequiredViewAsType(source, R.id.cv_student_info, "field 'cv_student_info'", CardView.class);
    target.txt_staff_name_trans = Utils.findRequiredViewAsType(source, R.id.txt_staff_name_trans, "field 'txt_staff_name_trans'", TextView.class);
    target.txt_staff_id_trans = Utils.findRequiredViewAsType(source, R.id.txt_staff_id_trans, "field 'txt_staff_id_trans'", TextView.class);
    target.txt_user_type_trans = Utils.findRequiredViewAsType(source, R.id.txt_user_type_trans, "field 'txt_user_type_trans'", TextView.class);
    target.txt__staff_pickup_point = Utils.findRequiredViewAsType(source, R.id.txt__staff_pickup_point, "field 'txt__staff_pickup_point'", TextView.class);
    target.txt_staff_geopoint = Utils.findRequiredViewAsType(source, R.id.txt_staff_geopoint, "field 'txt_staff_geopoint'", TextView.class);
    target.iv_staff_image_trans = Utils.findRequiredViewAsType(source, R.id.iv_staff_image_trans, "field 'iv_staff_image_trans'", CircularImageView.class);
    // This card is bound only for its click. The description names just the method because no
    // activity field receives the card.
    view = Utils.findRequiredView(source, R.id.cardv_unassign_passenger_trans, "method 'onViewClicked'");
    unassignPassengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PassengersManageActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txt_route_name_assign = null;
    target.txt_stopId_assign = null;
    target.linear_route_assign = null;
    target.linear_stopId_assign = null;
    target.iv_student_image_trans = null;
    target.txt_student_name_trans = null;
    target.txt_grade_trans = null;
    target.txt_student_id_trans = null;
    target.txt_geopoint = null;
    target.txt_pickpoint = null;
    target.txt_route_name_details_trans = null;
    target.txt_routeID_trans = null;
    target.txt_stopname_trans = null;
    target.txt_stopId_trans = null;
    target.txt_stop_sequence_trans = null;
    target.txt_stop_lang_trans = null;
    target.cv_staff_info = null;
    target.cv_student_info = null;
    target.txt_staff_name_trans = null;
    target.txt_staff_id_trans = null;
    target.txt_user_type_trans = null;
    target.txt__staff_pickup_point = null;
    target.txt_staff_geopoint = null;
    target.iv_staff_image_trans = null;

    // Listeners are removed through the saved views, not through the activity fields nulled above,
    // which drops each anonymous listener's reference to the activity.
    linearRouteAssignView.setOnClickListener(null);
    linearRouteAssignView = null;
    linearStopIdAssignView.setOnClickListener(null);
    linearStopIdAssignView = null;
    unassignPassengerView.setOnClickListener(null);
    unassignPassengerView = null;
  }
}
