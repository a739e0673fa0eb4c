/*
 * Butter Knife binding for StaffAttendanceFragment. The constructor finds each required view under
 * the source root and stores it in the fragment's field. For six clickable views it also installs
 * a debounced listener that forwards to the fragment's single onViewClicked handler. Those six
 * views are kept in this object's own fields, so unbind can detach their listeners after clearing
 * the fragment's fields. The constructor must run before unbind, and a second unbind throws.
 */
package ca.elvenix.SmartSchool.StaffAttendance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class StaffAttendanceFragment_ViewBinding implements Unbinder {
    private StaffAttendanceFragment target;

    /**
     * Kept apart from the fragment's fields so unbind can still reach these views and remove their
     * listeners after the fragment's references are nulled.
     */
    private View dateLinearClick;
    private View linearTimeClick;
    private View submitAttendanceClick;
    private View teachingClick;
    private View nonTeachingClick;
    private View endDateLinearClick;

    /**
     * There is no one-argument form here, so the caller must supply the root view to search; every
     * lookup throws if an id is absent or the view has another type.
     */
    @UiThread
    public StaffAttendanceFragment_ViewBinding(final StaffAttendanceFragment target, View source) {
        this.target = target;

        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_Date, "field 'txtDate'", TextView.class);
        target.ll_header_history = Utils.findRequiredViewAsType(source, R.id.ll_header_history, "field 'll_header_history'", LinearLayout.class);
        // Reused temporary for each view that needs both a field and a click listener.
        View view;
        // findRequiredView plus castView is used instead of findRequiredViewAsType so the untyped
        // view can also receive the listener; the description names both the field and the method
        // for error messages.
        view = Utils.findRequiredView(source, R.id.date_Linear, "field 'dateLinear' and method 'onViewClicked'");
        target.dateLinear = Utils.castView(view, R.id.date_Linear, "field 'dateLinear'", LinearLayout.class);
        dateLinearClick = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All six listeners call the same handler, so it must tell the views apart by
                // clickedView's id.
                target.onViewClicked(clickedView);
            }
        });
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_Time, "field 'txtTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_Time, "field 'linearTime' and method 'onViewClicked'");
        // The view with id linear_Time must be a RelativeLayout in the layout, or castView throws.
        target.linearTime = Utils.castView(view, R.id.linear_Time, "field 'linearTime'", RelativeLayout.class);
        linearTimeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_SubmitAttendance, "field 'txtSubmitAttendance' and method 'onViewClicked'");
        target.txtSubmitAttendance = Utils.castView(view, R.id.txt_SubmitAttendance, "field 'txtSubmitAttendance'", TextView.class);
        submitAttendanceClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The lookup uses the id rv_Staff_list, not the field name, so renaming either one alone
        // is harmless but changing the id breaks binding.
        target.rv_stafflist = Utils.findRequiredViewAsType(source, R.id.rv_Staff_list, "field 'rv_stafflist'", RecyclerView.class);
        target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_NoData, "field 'txtNoData'", TextView.class);
        target.rbCurrent = Utils.findRequiredViewAsType(source, R.id.rb_staff_attendance_current, "field 'rbCurrent'", RadioButton.class);
        target.rbPrevious = Utils.findRequiredViewAsType(source, R.id.rb_staff_attendance_previous, "field 'rbPrevious'", RadioButton.class);
        target.rbHistory = Utils.findRequiredViewAsType(source, R.id.rb_staff_attendance_history, "field 'rbHistory'", RadioButton.class);
        target.rbTodayHistory = Utils.findRequiredViewAsType(source, R.id.rb_staff_today_history, "field 'rbTodayHistory'", RadioButton.class);
        // The view at this id must be the library's SegmentedGroup class, or the lookup throws.
        target.sgAttendance = Utils.findRequiredViewAsType(source, R.id.sgAttendance, "field 'sgAttendance'", SegmentedGroup.class);
        // Only rbTeaching and rbNonTeaching among the radio buttons get click listeners; the other
        // four are bound as plain fields and never reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.rb_teaching, "field 'rbTeaching' and method 'onViewClicked'");
        target.rbTeaching = Utils.castView(view, R.id.rb_teaching, "field 'rbTeaching'", RadioButton.class);
        teachingClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_non_teaching, "field 'rbNonTeaching' and method 'onViewClicked'");
        target.rbNonTeaching = Utils.castView(view, R.id.rb_non_teaching, "field 'rbNonTeaching'", RadioButton.class);
        nonTeachingClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.card_view_colours = Utils.findRequiredViewAsType(source, R.id.card_view_colours, "field 'card_view_colours'", CardView.class);
        view = Utils.findRequiredView(source, R.id.end_date_Linear, "field 'end_date_Linear' and method 'onViewClicked'");
        target.end_date_Linear = Utils.castView(view, R.id.end_date_Linear, "field 'end_date_Linear'", LinearLayout.class);
        endDateLinearClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.txt_end_Date, "field 'txtEndDate'", TextView.class);
        // Looked up under the same root, so this animator can sit anywhere in the hierarchy below
        // source.
        target.childViewAnimator = Utils.findRequiredViewAsType(source, R.id.child_viewAnimator, "field 'childViewAnimator'", ViewAnimator.class);
    }

    @Override
    public void unbind() {
        StaffAttendanceFragment target = this.target;
        // Target is read and nulled before anything else so that repeat calls fail here instead of
        // partly clearing state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these drops every reference the fragment holds to the bound views.
        target.txtDate = null;
        target.ll_header_history = null;
        target.dateLinear = null;
        target.txtTime = null;
        target.linearTime = null;
        target.txtSubmitAttendance = null;
        target.rv_stafflist = null;
        target.rv_history = null;
        target.txtNoData = null;
        target.rbCurrent = null;
        target.rbPrevious = null;
        target.rbHistory = null;
        target.rbTodayHistory = null;
        target.sgAttendance = null;
        target.rbTeaching = null;
        target.rbNonTeaching = null;
        target.card_view_colours = null;
        target.end_date_Linear = null;
        target.txtEndDate = null;
        target.childViewAnimator = null;

        // Each anonymous listener captured the final target parameter, so removing the listeners
        // breaks the last link from these views back to the fragment.
        dateLinearClick.setOnClickListener(null);
        dateLinearClick = null;
        linearTimeClick.setOnClickListener(null);
        linearTimeClick = null;
        submitAttendanceClick.setOnClickListener(null);
        submitAttendanceClick = null;
        teachingClick.setOnClickListener(null);
        teachingClick = null;
        nonTeachingClick.setOnClickListener(null);
        nonTeachingClick = null;
        endDateLinearClick.setOnClickListener(null);
        endDateLinearClick = null;
    }
}
