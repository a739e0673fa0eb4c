/*
 * Connects an EmergencyNotificationActivity's annotated fields to views in its window. Each view
 * is looked up by id under the root view and cast to the field's type, and a missing view or wrong
 * type fails at construction with a message naming the field. Six views get debounced click
 * listeners, and every one of them calls the same onViewClicked, which has to tell the views apart
 * by the View it receives. unbind nulls every field and removes those listeners, and it may run
 * only once.
 */
package ca.elvenix.SmartSchool.route.emergency_notification;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import info.hoang8f.android.segmented.SegmentedGroup;

public class EmergencyNotificationActivity_ViewBinding implements Unbinder {
  private EmergencyNotificationActivity target;

  /**
   * These six fields hold the views that received click listeners, so that unbind can remove each
   * listener again.
   */
  private View view2131361923;

  private View view2131361906;

  private View view2131361916;

  private View view2131361917;

  private View view2131361919;

  private View view2131361922;

  public EmergencyNotificationActivity_ViewBinding(EmergencyNotificationActivity target) {
    // The lookups search the whole window from the decor view, so the activity's content must
    // already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public EmergencyNotificationActivity_ViewBinding(final EmergencyNotificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTrip = Utils.findRequiredViewAsType(source, R.id.txt_trip, "field 'txtTrip'", TextView.class);
    // Views with a click handler are found untyped first, and only then cast. The same view object
    // is then used for the field, the saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.linear_trip, "field 'linearTrip' and method 'onViewClicked'");
    target.linearTrip = Utils.castView(view, R.id.linear_trip, "field 'linearTrip'", RelativeLayout.class);
    view2131361923 = view;
    // The listener captures the final target, so it keeps a reference to the activity until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on unchanged, which is how onViewClicked knows which of the
        // six views fired.
        target.onViewClicked(v);
      }
    });
    // Views that only need a field use a single typed lookup and are not stored for unbind.
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbCommunityPoint = Utils.findRequiredViewAsType(source, R.id.rb_community_point, "field 'rbCommunityPoint'", RadioButton.class);
    target.sgSe = Utils.findRequiredViewAsType(source, R.id.sgSe, "field 'sgSe'", SegmentedGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131361906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.rbGroupOfStudent = Utils.findRequiredViewAsType(source, R.id.rb_group_of_student, "field 'rbGroupOfStudent'", RadioButton.class);
    // The field name and the layout id differ here, so renaming one does not rename the other.
    target.ssRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'ssRecyclerView'", RecyclerView.class);
    target.txtEmergecyCommunicationTrip = Utils.findRequiredViewAsType(source, R.id.txtEmergecyCommunicationTrip, "field 'txtEmergecyCommunicationTrip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_emergency_contact_trip, "field 'cardEmergencyContactTrip' and method 'onViewClicked'");
    target.cardEmergencyContactTrip = Utils.castView(view, R.id.card_emergency_contact_trip, "field 'cardEmergencyContactTrip'", CardView.class);
    view2131361916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.layoutEmergencyTrip = Utils.findRequiredViewAsType(source, R.id.layout_emergency_trip, "field 'layoutEmergencyTrip'", CardView.class);
    target.txtEmergecyCommunicationRoute = Utils.findRequiredViewAsType(source, R.id.txtEmergecyCommunicationRoute, "field 'txtEmergecyCommunicationRoute'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_emergency_contact_route, "field 'cardEmergencyContactRoute' and method 'onViewClicked'");
    target.cardEmergencyContactRoute = Utils.castView(view, R.id.card_emergency_contact_route, "field 'cardEmergencyContactRoute'", CardView.class);
    view2131361917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRouteTitle = Utils.findRequiredViewAsType(source, R.id.et_route_title, "field 'etRouteTitle'", EditText.class);
    target.etRouteDescription = Utils.findRequiredViewAsType(source, R.id.et_route_description, "field 'etRouteDescription'", EditText.class);
    target.layoutEmergencyContactRoute = Utils.findRequiredViewAsType(source, R.id.layout_emergency_contact_route, "field 'layoutEmergencyContactRoute'", CardView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_route, "field 'btnSubmitRoute' and method 'onViewClicked'");
    target.btnSubmitRoute = Utils.castView(view, R.id.btn_submit_route, "field 'btnSubmitRoute'", Button.class);
    view2131361919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last of the six click handlers. Adding another needs a stored view here and a matching
    // removal in unbind.
    view = Utils.findRequiredView(source, R.id.txt_edit, "field 'txtEdit' and method 'onViewClicked'");
    target.txtEdit = Utils.castView(view, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    view2131361922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EmergencyNotificationActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.toolbar = null;
    target.txtTrip = null;
    target.linearTrip = null;
    target.rbAll = null;
    target.rbCommunityPoint = null;
    target.sgSe = null;
    target.btnSubmit = null;
    target.txtError = null;
    target.viewAnimator = null;
    target.rbGroupOfStudent = null;
    target.ssRecyclerView = null;
    target.txtEmergecyCommunicationTrip = null;
    target.cardEmergencyContactTrip = null;
    target.etTitle = null;
    target.etDescription = null;
    target.layoutEmergencyTrip = null;
    target.txtEmergecyCommunicationRoute = null;
    target.cardEmergencyContactRoute = null;
    target.etRouteTitle = null;
    target.etRouteDescription = null;
    target.layoutEmergencyContactRoute = null;
    target.btnSubmitRoute = null;
    target.txtEdit = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener holds. Each stored view is then released.
    view2131361923.setOnClickListener(null);
    view2131361923 = null;
    view2131361906.setOnClickListener(null);
    view2131361906 = null;
    view2131361916.setOnClickListener(null);
    view2131361916 = null;
    view2131361917.setOnClickListener(null);
    view2131361917 = null;
    view2131361919.setOnClickListener(null);
    view2131361919 = null;
    view2131361922.setOnClickListener(null);
    view2131361922 = null;
  }
}
