/*
 * Connects the views of a SelectedRouteActivity to its fields and sends clicks from four views to
 * its onViewClicked method. The constructor looks each view up by id under a source view, assigns
 * it to the matching field on the target, and keeps the four clickable views in private fields so
 * that unbind can detach their listeners later. unbind may be called only once. It nulls every
 * bound field and listener, and a second call throws IllegalStateException.
 */
package ca.elvenix.SmartSchool.active_route.selected_route;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class SelectedRouteActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private SelectedRouteActivity target;

    /**
     * Holds the menu_item view so unbind can remove its click listener. The other three view
     * fields do the same for btn_on_board_student_list, btn_end_trip and btn_view_recording.
     */
    private View view7f0906d1;

    private View view7f090141;

    private View view7f090125;

    private View view7f090195;

    public SelectedRouteActivity_ViewBinding(SelectedRouteActivity target) {
        // With no source given, the lookup root is the decor view of the activity's window, so
        // each id can be anywhere in the activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public SelectedRouteActivity_ViewBinding(final SelectedRouteActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException instead of returning null when the id
        // is missing. The description string names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.menu_item, "field 'menuItem' and method 'onViewClicked'");
        // castView checks that the found view really is an ImageButton before it is assigned, and
        // throws naming the field if it is not.
        target.menuItem = Utils.castView(view, R.id.menu_item, "field 'menuItem'", ImageButton.class);
        view7f0906d1 = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views share this one handler. It gets the clicked view p0 and
                // must tell the views apart itself, for example by their ids.
                target.onViewClicked(p0);
            }
        });
        target.txtSpeed = Utils.findRequiredViewAsType(source, R.id.txt_speed, "field 'txtSpeed'", TextView.class);
        target.txtRouteId = Utils.findRequiredViewAsType(source, R.id.txt_route_id, "field 'txtRouteId'", TextView.class);
        target.txtRouteName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtRouteName'", TextView.class);
        target.txtPassengerCountLabel = Utils.findRequiredViewAsType(source, R.id.txt_passenger_count_label, "field 'txtPassengerCountLabel'", TextView.class);
        target.txtPassengerCount = Utils.findRequiredViewAsType(source, R.id.txt_passenger_count, "field 'txtPassengerCount'", TextView.class);
        target.txtTotalPassengerLabel = Utils.findRequiredViewAsType(source, R.id.txt_total_passenger_label, "field 'txtTotalPassengerLabel'", TextView.class);
        target.txtTotalPassenger = Utils.findRequiredViewAsType(source, R.id.txt_total_passenger, "field 'txtTotalPassenger'", TextView.class);
        target.llTotalpassanger = Utils.findRequiredViewAsType(source, R.id.llTotalpassanger, "field 'llTotalpassanger'", LinearLayout.class);
        // viewTotalpassanger is bound as a plain View, so no type check is made for it.
        target.viewTotalpassanger = Utils.findRequiredView(source, R.id.viewTotalpassanger, "field 'viewTotalpassanger'");
        target.txtTotalStation = Utils.findRequiredViewAsType(source, R.id.txt_total_station, "field 'txtTotalStation'", TextView.class);
        target.txtRemainigStudentsLabel = Utils.findRequiredViewAsType(source, R.id.txt_remainig_students_label, "field 'txtRemainigStudentsLabel'", TextView.class);
        target.txtRemainigStudents = Utils.findRequiredViewAsType(source, R.id.txt_remainig_students, "field 'txtRemainigStudents'", TextView.class);
        target.twe = Utils.findRequiredViewAsType(source, R.id.twe, "field 'twe'", LinearLayout.class);
        target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_end_trip, "field 'btn_end_trip' and method 'onViewClicked'");
        target.btn_end_trip = Utils.castView(view, R.id.btn_end_trip, "field 'btn_end_trip'", Button.class);
        view7f090125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_view_recording and btn_on_board_student_list get click handling only. No field on
        // the activity holds them, so only this binding keeps a reference for detaching their
        // listeners.
        view = Utils.findRequiredView(source, R.id.btn_view_recording, "method 'onViewClicked'");
        view7f090195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_on_board_student_list, "method 'onViewClicked'");
        view7f090141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectedRouteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes any later unbind call throw at the check
        // above.
        this.target = null;

        target.menuItem = null;
        target.txtSpeed = null;
        target.txtRouteId = null;
        target.txtRouteName = null;
        target.txtPassengerCountLabel = null;
        target.txtPassengerCount = null;
        target.txtTotalPassengerLabel = null;
        target.txtTotalPassenger = null;
        target.llTotalpassanger = null;
        target.viewTotalpassanger = null;
        target.txtTotalStation = null;
        target.txtRemainigStudentsLabel = null;
        target.txtRemainigStudents = null;
        target.twe = null;
        target.one = null;
        target.btn_end_trip = null;

        // Detaching the listeners stops these views from calling back into the activity after
        // unbinding.
        view7f0906d1.setOnClickListener(null);
        view7f0906d1 = null;
        view7f090125.setOnClickListener(null);
        view7f090125 = null;
        view7f090195.setOnClickListener(null);
        view7f090195 = null;
        view7f090141.setOnClickListener(null);
        view7f090141 = null;
    }
}
