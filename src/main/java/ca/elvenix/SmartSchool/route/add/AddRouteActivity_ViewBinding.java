/*
 * Binds the add-route screen's widgets from an inflated view tree into fields of an
 * AddRouteActivity, and undoes those bindings later. The constructor looks up each required widget
 * by resource id, casts it to the field's declared type and stores it on the target. For twelve
 * widgets it also installs a debouncing click listener that forwards to the activity's single
 * onViewClicked handler, and keeps the raw view so unbind can detach that listener. unbind must
 * run at most once; it clears every bound field and listener so the views no longer reach the
 * activity.
 */
package ca.elvenix.SmartSchool.route.add;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.hbb20.CountryCodePicker;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this object holds it and calls unbind when
 * the activity's views are no longer used.
 */
public class AddRouteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which sets it to null; that null is how a
   * second unbind is detected.
   */
  private AddRouteActivity target;

  /**
   * This and the eleven fields below keep the clickable views found in the constructor, because
   * the shared local view variable is reused and only these fields let unbind reach each view
   * again.
   */
  private View saveScheduleView;

  private View countryCodeView;

  private View imgSearchView;

  private View imgCancelView;

  private View addLocationView;

  private View optimizeView;

  private View finalizeView;

  private View driverView;

  private View secondaryStartLocationView;

  private View secondaryEndLocationView;

  private View tripStartTimeView;

  private View tripEndTimeView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the layout must already be set, or the first required lookup throws.
   */
  public AddRouteActivity_ViewBinding(AddRouteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when the id is absent or the view has the
   * wrong class, so the activity is never left with a partly filled field set from a failed
   * binding.
   */
  public AddRouteActivity_ViewBinding(final AddRouteActivity target, View source) {
    this.target = target;

    // Reused scratch variable for every widget that needs both a field and a click listener.
    View view;
    // The quoted description string is only text for the error message, naming the field that
    // could not be bound.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtProfile = Utils.findRequiredViewAsType(source, R.id.txtProfile, "field 'txtProfile'", TextView.class);
    target.cardRouteInfo = Utils.findRequiredViewAsType(source, R.id.card_route_info, "field 'cardRouteInfo'", CardView.class);
    target.rbPickup = Utils.findRequiredViewAsType(source, R.id.rb_pickup, "field 'rbPickup'", RadioButton.class);
    target.rbDropoff = Utils.findRequiredViewAsType(source, R.id.rb_dropoff, "field 'rbDropoff'", RadioButton.class);
    target.sgRouteType = Utils.findRequiredViewAsType(source, R.id.sgRouteType, "field 'sgRouteType'", SegmentedGroup.class);
    target.etRouteId = Utils.findRequiredViewAsType(source, R.id.et_route_id, "field 'etRouteId'", EditText.class);
    target.etRouteName = Utils.findRequiredViewAsType(source, R.id.et_route_name, "field 'etRouteName'", EditText.class);
    // Click-bound widgets are fetched as a plain View first and cast in a second step, so the same
    // reference can be stored for later listener removal.
    view = Utils.findRequiredView(source, R.id.btn_save_schedule, "field 'btnSaveSchedule' and method 'onViewClicked'");
    // If the view with this id is not a Button, castView throws rather than leaving a wrong-typed
    // field.
    target.btnSaveSchedule = Utils.castView(view, R.id.btn_save_schedule, "field 'btnSaveSchedule'", Button.class);
    saveScheduleView = view;
    // DebouncingOnClickListener ignores further clicks on any of these listeners until the current
    // one has been handled, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener calls the same method and passes the clicked view, so onViewClicked must
        // tell the twelve widgets apart from that view, for instance by its id.
        target.onViewClicked(clickedView);
      }
    });
    // The country code picker is bound as a click source like the buttons; its clicks go to the
    // same onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.country_code, "field 'countryCode' and method 'onViewClicked'");
    target.countryCode = Utils.castView(view, R.id.country_code, "field 'countryCode'", CountryCodePicker.class);
    countryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etRoutePhNo = Utils.findRequiredViewAsType(source, R.id.et_route_ph_no, "field 'etRoutePhNo'", EditText.class);
    target.etRouteSmsNo = Utils.findRequiredViewAsType(source, R.id.et_route_sms_no, "field 'etRouteSmsNo'", EditText.class);
    target.layoutRouteInfo = Utils.findRequiredViewAsType(source, R.id.layout_route_info, "field 'layoutRouteInfo'", CardView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    // This animator and route_viewAnimator further down are two separate fields bound to two
    // different ids.
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator_addroute, "field 'viewAnimator'", ViewAnimator.class);
    target.etSearchPlace = Utils.findRequiredViewAsType(source, R.id.et_search_place, "field 'etSearchPlace'", AutoCompleteTextView.class);
    // The search icon, the cancel icon and the add-location text are all click sources; only their
    // ids separate them inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtLatitude = Utils.findRequiredViewAsType(source, R.id.txt_latitude, "field 'txtLatitude'", TextView.class);
    target.txtLongitude = Utils.findRequiredViewAsType(source, R.id.txt_longitude, "field 'txtLongitude'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'imgCancel' and method 'onViewClicked'");
    target.imgCancel = Utils.castView(view, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    imgCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cardAddress = Utils.findRequiredViewAsType(source, R.id.card_address, "field 'cardAddress'", CardView.class);
    view = Utils.findRequiredView(source, R.id.txt_add_location, "field 'txtAddLocation' and method 'onViewClicked'");
    target.txtAddLocation = Utils.castView(view, R.id.txt_add_location, "field 'txtAddLocation'", TextView.class);
    addLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtStartLocation = Utils.findRequiredViewAsType(source, R.id.txt_start_location, "field 'txtStartLocation'", TextView.class);
    target.txtEndLocation = Utils.findRequiredViewAsType(source, R.id.txt_end_location, "field 'txtEndLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_optimize, "field 'btnOptimize' and method 'onViewClicked'");
    target.btnOptimize = Utils.castView(view, R.id.btn_optimize, "field 'btnOptimize'", Button.class);
    optimizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.chkOrigin = Utils.findRequiredViewAsType(source, R.id.chk_origin, "field 'chkOrigin'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_finalize, "field 'btnFinalize' and method 'onViewClicked'");
    target.btnFinalize = Utils.castView(view, R.id.btn_finalize, "field 'btnFinalize'", Button.class);
    finalizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Although bound as an EditText, this field gets a click listener like the buttons, so taps
    // reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_driver, "field 'etDriver' and method 'onViewClicked'");
    // An EditText given a click listener acts as a picker trigger here. The layout makes it not
    // focusable, so one touch opens the list and nothing is typed.
    target.etDriver = Utils.castView(view, R.id.et_driver, "field 'etDriver'", EditText.class);
    driverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The secondary start and end location views are bound as EditText despite the txt prefix, so
    // the activity's fields must accept an EditText.
    view = Utils.findRequiredView(source, R.id.txt_secondary_start_location, "field 'txtSecondaryStartLocation' and method 'onViewClicked'");
    target.txtSecondaryStartLocation = Utils.castView(view, R.id.txt_secondary_start_location, "field 'txtSecondaryStartLocation'", EditText.class);
    secondaryStartLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_secondary_end_location, "field 'txtSecondaryEndLocation' and method 'onViewClicked'");
    target.txtSecondaryEndLocation = Utils.castView(view, R.id.txt_secondary_end_location, "field 'txtSecondaryEndLocation'", EditText.class);
    secondaryEndLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The trip start and end time views are the last two click sources; tripStartTimeView and
    // tripEndTimeView keep them for unbind.
    view = Utils.findRequiredView(source, R.id.txt_trip_starttime, "field 'txt_trip_starttime' and method 'onViewClicked'");
    target.txt_trip_starttime = Utils.castView(view, R.id.txt_trip_starttime, "field 'txt_trip_starttime'", TextView.class);
    tripStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_trip_endtime, "field 'txt_trip_endtime' and method 'onViewClicked'");
    target.txt_trip_endtime = Utils.castView(view, R.id.txt_trip_endtime, "field 'txt_trip_endtime'", TextView.class);
    tripEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here on every widget is bound without a listener, so no view field is kept for any of
    // them.
    target.sgInfo = Utils.findRequiredViewAsType(source, R.id.sgInfo_addroute, "field 'sgInfo'", SegmentedGroup.class);
    target.cbEnableGoogleOptimization = Utils.findRequiredViewAsType(source, R.id.cb_google_optimization, "field 'cbEnableGoogleOptimization'", CheckBox.class);
    // Second ViewAnimator on the screen, kept under a different field from viewAnimator.
    target.route_viewAnimator = Utils.findRequiredViewAsType(source, R.id.route_viewAnimator, "field 'route_viewAnimator'", ViewAnimator.class);
    target.card_route_schedule_info = Utils.findRequiredViewAsType(source, R.id.card_route_schedule_info, "field 'card_route_schedule_info'", CardView.class);
    target.ll_route_info = Utils.findRequiredViewAsType(source, R.id.ll_route_info, "field 'll_route_info'", LinearLayout.class);
    target.recyclerView_stops = Utils.findRequiredViewAsType(source, R.id.recyclerView_stops, "field 'recyclerView_stops'", RecyclerView.class);
    target.rl_map_info = Utils.findRequiredViewAsType(source, R.id.rl_map_info, "field 'rl_map_info'", RelativeLayout.class);
    // The seven day widgets, Sunday through Saturday, are cast to CheckBox, so a layout that
    // defines any of them as a plain TextView fails binding with an exception.
    target.txtSunday = Utils.findRequiredViewAsType(source, R.id.txt_sunday, "field 'txtSunday'", CheckBox.class);
    target.txtMonday = Utils.findRequiredViewAsType(source, R.id.txt_monday, "field 'txtMonday'", CheckBox.class);
    target.txtTuesday = Utils.findRequiredViewAsType(source, R.id.txt_tuesday, "field 'txtTuesday'", CheckBox.class);
    target.txtWednesday = Utils.findRequiredViewAsType(source, R.id.txt_wednesday, "field 'txtWednesday'", CheckBox.class);
    target.txtThursday = Utils.findRequiredViewAsType(source, R.id.txt_thursday, "field 'txtThursday'", CheckBox.class);
    target.txtFriday = Utils.findRequiredViewAsType(source, R.id.txt_friday, "field 'txtFriday'", CheckBox.class);
    target.txtSaturday = Utils.findRequiredViewAsType(source, R.id.txt_saturday, "field 'txtSaturday'", CheckBox.class);
  }

  /**
   * Calling this a second time throws, because the target reference has already been cleared.
   */
  @Override
  public void unbind() {
    // Copies the target to a local first so the field can be cleared before the per-field nulling
    // below.
    AddRouteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before any other step means that even if a later line throws, a repeat
    // call still reports the bindings as cleared.
    this.target = null;

    // Nulls every bound field on the activity, forty-seven in all, so its view references end
    // here.
    target.toolbar = null;
    target.txtProfile = null;
    target.cardRouteInfo = null;
    target.rbPickup = null;
    target.rbDropoff = null;
    target.sgRouteType = null;
    target.etRouteId = null;
    target.etRouteName = null;
    target.btnSaveSchedule = null;
    target.countryCode = null;
    target.etRoutePhNo = null;
    target.etRouteSmsNo = null;
    target.layoutRouteInfo = null;
    target.txtError = null;
    target.viewAnimator = null;
    target.etSearchPlace = null;
    target.imgSearch = null;
    target.txtAddress = null;
    target.txtLatitude = null;
    target.txtLongitude = null;
    target.imgCancel = null;
    target.cardAddress = null;
    target.txtAddLocation = null;
    target.txtStartLocation = null;
    target.txtEndLocation = null;
    target.btnOptimize = null;
    target.chkOrigin = null;
    target.btnFinalize = null;
    target.etDriver = null;
    target.txtSecondaryStartLocation = null;
    target.txtSecondaryEndLocation = null;
    target.txt_trip_starttime = null;
    target.txt_trip_endtime = null;
    target.sgInfo = null;
    target.cbEnableGoogleOptimization = null;
    target.route_viewAnimator = null;
    target.card_route_schedule_info = null;
    target.ll_route_info = null;
    target.recyclerView_stops = null;
    target.rl_map_info = null;
    target.txtSunday = null;
    target.txtMonday = null;
    target.txtTuesday = null;
    target.txtWednesday = null;
    target.txtThursday = null;
    target.txtFriday = null;
    target.txtSaturday = null;

    // Each anonymous listener holds the final target from the constructor, so setting the listener
    // to null drops that hidden reference from the view back to the activity.
    saveScheduleView.setOnClickListener(null);
    saveScheduleView = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    addLocationView.setOnClickListener(null);
    addLocationView = null;
    optimizeView.setOnClickListener(null);
    optimizeView = null;
    finalizeView.setOnClickListener(null);
    finalizeView = null;
    driverView.setOnClickListener(null);
    driverView = null;
    secondaryStartLocationView.setOnClickListener(null);
    secondaryStartLocationView = null;
    secondaryEndLocationView.setOnClickListener(null);
    secondaryEndLocationView = null;
    tripStartTimeView.setOnClickListener(null);
    tripStartTimeView = null;
    tripEndTimeView.setOnClickListener(null);
    // After this step no field on either object points at a view from the bound layout.
    tripEndTimeView = null;
  }
}
