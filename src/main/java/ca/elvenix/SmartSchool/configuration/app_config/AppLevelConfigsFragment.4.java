package ca.elvenix.SmartSchool.configuration.app_config;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;

/*
 * App-level configuration screen: each module is shown as a collapsible card,
 * with previous/next buttons to step between the module sections.
 */
public class AppLevelConfigsFragment extends Fragment implements OnReloadListener {


        /**
         * Tapping this field opens the login-type drop-down built in the et_parent_login_type case
         * of onViewClicked.
         */
        @BindView(R.id.et_parent_login_type)
        EditText etParentLoginType;
        /**
         * Header labels for the module cards. The right-hand compound drawable of each one is its
         * expand or collapse arrow.
         */
        @BindView(R.id.txtTeacherModule)
        TextView txtTeacherModule;
        @BindView(R.id.txtParentModule)
        TextView txtParentModule;
        @BindView(R.id.txtDriverModule)
        TextView txtDriverModule;
        @BindView(R.id.txtIotModule)
        TextView txtIotModule;
        @BindView(R.id.txtJobModule)
        TextView txtJobModule;
        @BindView(R.id.txtAppModule)
        TextView txtAppModule;
        @BindView(R.id.txtcommunicationModule)
        TextView txtcommunicationModule;
        /**
         * Each CardView below is the collapsible body of one module. Its visibility, VISIBLE or
         * GONE, is the expanded state that the arrow on the matching header label has to mirror.
         */
        @BindView(R.id.layout_teacher_module)
        CardView layoutTeacherModule;
        @BindView(R.id.layout_parent_module)
        CardView layoutParentModule;
        @BindView(R.id.layout_driver_module)
        CardView layoutDriverModule;
        @BindView(R.id.layout_iot_module)
        CardView layoutIotModule;
        @BindView(R.id.layout_job_module)
        CardView layoutJobModule;
        @BindView(R.id.layout_communication_module)
        CardView layoutCommunicationModule;
        @BindView(R.id.layout_app_module)
        CardView layoutAppModule;


        /**
         * Holds the most recently built login-type popup. Each tap on the login-type field
         * overwrites it with a new instance, so it is null until the first tap.
         */
        private ListPopupWindow listPopupWindow;


    @Override public void onDestroyView() {
        super.onDestroyView();
     }



    /**
     * Every id listed here is routed to onViewClicked. An id added here without a matching case in
     * the switch does nothing when tapped. A case whose id is missing from this list never runs,
     * so the list and the switch have to be edited together.
     */
    @OnClick({R.id.btn_update,R.id.btn_next, R.id.btn_parent_next, R.id.btn_driver_next,R.id.btn_iot_next,R.id.btn_job_next,R.id.btn_communication_next,R.id.btn_app_previous,
            R.id.btn_communication_previous,R.id.btn_job_previous,R.id.btn_iot_previous,R.id.btn_driver_previous, R.id.btn_parent_previous, R.id.et_parent_login_type,
            R.id.card_teacher_module, R.id.card_parent_module, R.id.card_driver_module, R.id.card_app_module, R.id.card_iot_module, R.id.card_job_module, R.id.card_communication_module})
    public void onViewClicked(View view) {
        // Three kinds of input land here: the update button, the next and previous step buttons,
        // and the header cards that expand or collapse one module section at a time.
        switch (view.getId()) {
            // This is the only case in the handler that calls updateSchoolPermission. Stepping
            // between sections or expanding cards changes only what is shown.
            case R.id.btn_update:
                updateSchoolPermission();
                break;
            // The step buttons only call setUpViews with seven boolean flags. The flags are
            // positional, so a swapped argument still compiles. Every call has to keep the same
            // order, and adding a section means adding a position to each call.
            case R.id.btn_next:
                setUpViews(false, true, false,false,false,false,false);
                break;
            case R.id.btn_app_previous:
                setUpViews(false, false, false,false,true,false,false);
                break;
            case R.id.btn_parent_next:
                setUpViews(false, false, true,false,false,false,false);
                break;
            case R.id.btn_parent_previous:
                setUpViews(true, false, false,false,false,false,false);
                break;
            case R.id.btn_driver_next:
                setUpViews(false, false, false,true,false,false,false);
                break;
            case R.id.btn_driver_previous:
                setUpViews(false, true, false,false,false,false,false);
                break;
            case R.id.btn_iot_next:
                setUpViews(false, false, false,false,true,false,false);
                break;
            case R.id.btn_iot_previous:
                setUpViews(false, false, true,false,false,false,false);
                break;
            case R.id.btn_job_next:
                setUpViews(false, false, false,false,false,false,true);
                break;
            case R.id.btn_job_previous:
                setUpViews(false, false, true,true,false,false,false);
                break;
            case R.id.btn_communication_previous:
                setUpViews(false, false, false,false,true,false,false);
                break;
            case R.id.btn_communication_next:
                setUpViews(false, false, false,false,false,true,false);
                break;
            // Each tap first clears the field to a single space. It then builds a fresh
            // ListPopupWindow that replaces the one held in listPopupWindow and passes it to the
            // shared login-type drop-down helper together with the field and the "loginType" key.
            case R.id.et_parent_login_type:
                etParentLoginType.setText(" ");
                listPopupWindow = new ListPopupWindow(getActivity());
                Utility.show_login_type_drop_down(listPopupWindow, getActivity(), etParentLoginType, "loginType");
                break;
            // The header cards work as an accordion. The tapped section flips between VISIBLE and
            // GONE, then every other section that is VISIBLE is set to GONE with its arrow reset
            // to down. After a tap on any of the card cases below, the tapped section is either
            // the only open one or none is open.
            case R.id.card_teacher_module:
                // The toggle runs before the other sections are collapsed, so the arrow check at
                // the end of this case reads the new state. Collapsing the others never touches
                // the teacher layout, so the state set here is the one that survives.
                layoutTeacherModule.setVisibility(layoutTeacherModule.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                    // Only sections that are currently open are collapsed and have their arrow
                    // reset; a section that is already GONE keeps whatever arrow it shows.
                    if (layoutParentModule.getVisibility() == View.VISIBLE) {
                        layoutParentModule.setVisibility(View.GONE);
                        // setCompoundDrawablesWithIntrinsicBounds takes left, top, right and
                        // bottom drawables in that order. The arrow always goes in the right slot,
                        // and the nulls clear the other three, so any icon set elsewhere in those
                        // slots is dropped here.
                        txtParentModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutDriverModule.getVisibility() == View.VISIBLE) {
                        layoutDriverModule.setVisibility(View.GONE);
                        txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutIotModule.getVisibility() == View.VISIBLE) {
                        layoutIotModule.setVisibility(View.GONE);
                        txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutJobModule.getVisibility() == View.VISIBLE) {
                        layoutJobModule.setVisibility(View.GONE);
                        txtJobModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutCommunicationModule.getVisibility() == View.VISIBLE) {
                        layoutCommunicationModule.setVisibility(View.GONE);
                        txtcommunicationModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }

                    if (layoutAppModule.getVisibility() == View.VISIBLE) {
                        layoutAppModule.setVisibility(View.GONE);
                        txtAppModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }


                // The arrow follows the section's final visibility: up while expanded, down while
                // collapsed. Tapping an already open section collapses it and turns its arrow back
                // to down, leaving every section closed.
                if (layoutTeacherModule.getVisibility() == View.VISIBLE) {
                    // The drawables are resolved through getActivity(), so this handler relies on
                    // the fragment still being attached to its activity when a card is tapped.
                    txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
                } else {
                    txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                break;
            // Same accordion pattern as the teacher card, with the parent section toggled and the
            // teacher, driver, IoT, app, job and communication sections collapsed if open.
            case R.id.card_parent_module:
                layoutParentModule.setVisibility(layoutParentModule.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                    if (layoutTeacherModule.getVisibility() == View.VISIBLE) {
                        layoutTeacherModule.setVisibility(View.GONE);
                        txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutDriverModule.getVisibility() == View.VISIBLE) {
                        layoutDriverModule.setVisibility(View.GONE);
                        txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutIotModule.getVisibility() == View.VISIBLE) {
                        layoutIotModule.setVisibility(View.GONE);
                        txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutAppModule.getVisibility() == View.VISIBLE) {
                        layoutAppModule.setVisibility(View.GONE);
                        txtAppModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutJobModule.getVisibility() == View.VISIBLE) {
                        layoutJobModule.setVisibility(View.GONE);
                        txtJobModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutCommunicationModule.getVisibility() == View.VISIBLE) {
                        layoutCommunicationModule.setVisibility(View.GONE);
                        txtcommunicationModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }

                if (layoutParentModule.getVisibility() == View.VISIBLE) {
                    txtParentModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
                } else {
                    txtParentModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                break;
            // Same accordion pattern, with the driver section toggled. Its own arrow is set only
            // after the six other sections have been checked and collapsed.
            case R.id.card_driver_module:
                layoutDriverModule.setVisibility(layoutDriverModule.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                    if (layoutTeacherModule.getVisibility() == View.VISIBLE) {
                        layoutTeacherModule.setVisibility(View.GONE);
                        txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutParentModule.getVisibility() == View.VISIBLE) {
                        layoutParentModule.setVisibility(View.GONE);
                        txtParentModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutAppModule.getVisibility() == View.VISIBLE) {
                        layoutAppModule.setVisibility(View.GONE);
                        txtAppModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutIotModule.getVisibility() == View.VISIBLE) {
                        layoutIotModule.setVisibility(View.GONE);
                        txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutJobModule.getVisibility() == View.VISIBLE) {
                        layoutJobModule.setVisibility(View.GONE);
                        txtJobModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutCommunicationModule.getVisibility() == View.VISIBLE) {
                        layoutCommunicationModule.setVisibility(View.GONE);
                        txtcommunicationModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutDriverModule.getVisibility() == View.VISIBLE) {
                    txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
                } else {
                    txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                break;
            // Same accordion pattern, with the IoT section toggled and each of the other six
            // sections collapsed if it is VISIBLE.
            case R.id.card_iot_module:
                layoutIotModule.setVisibility(layoutIotModule.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                    if (layoutTeacherModule.getVisibility() == View.VISIBLE) {
                        layoutTeacherModule.setVisibility(View.GONE);
                        txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutParentModule.getVisibility() == View.VISIBLE) {
                        layoutParentModule.setVisibility(View.GONE);
                        txtParentModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutDriverModule.getVisibility() == View.VISIBLE) {
                        layoutDriverModule.setVisibility(View.GONE);
                        txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutJobModule.getVisibility() == View.VISIBLE) {
                        layoutJobModule.setVisibility(View.GONE);
                        txtJobModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutCommunicationModule.getVisibility() == View.VISIBLE) {
                        layoutCommunicationModule.setVisibility(View.GONE);
                        txtcommunicationModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutAppModule.getVisibility() == View.VISIBLE) {
                        layoutAppModule.setVisibility(View.GONE);
                        txtAppModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutIotModule.getVisibility() == View.VISIBLE) {
                    txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
                } else {
                    txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                break;
            // Same accordion pattern, with the job section toggled and each of the other six
            // sections collapsed if it is VISIBLE.
            case R.id.card_job_module:
                layoutJobModule.setVisibility(layoutJobModule.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                    if (layoutTeacherModule.getVisibility() == View.VISIBLE) {
                        layoutTeacherModule.setVisibility(View.GONE);
                        txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutParentModule.getVisibility() == View.VISIBLE) {
                        layoutParentModule.setVisibility(View.GONE);
                        txtParentModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutDriverModule.getVisibility() == View.VISIBLE) {
                        layoutDriverModule.setVisibility(View.GONE);
                        txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutAppModule.getVisibility() == View.VISIBLE) {
                        layoutAppModule.setVisibility(View.GONE);
                        txtAppModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutIotModule.getVisibility() == View.VISIBLE) {
                        layoutIotModule.setVisibility(View.GONE);
                        txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutCommunicationModule.getVisibility() == View.VISIBLE) {
                        layoutCommunicationModule.setVisibility(View.GONE);
                        txtcommunicationModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutJobModule.getVisibility() == View.VISIBLE) {
                    txtJobModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
                } else {
                    txtJobModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                break;
            // Same accordion pattern, with the communication section toggled and each of the other
            // six sections collapsed if it is VISIBLE.
            case R.id.card_communication_module:
                layoutCommunicationModule.setVisibility(layoutCommunicationModule.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                    if (layoutTeacherModule.getVisibility() == View.VISIBLE) {
                        layoutTeacherModule.setVisibility(View.GONE);
                        txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutParentModule.getVisibility() == View.VISIBLE) {
                        layoutParentModule.setVisibility(View.GONE);
                        txtParentModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutDriverModule.getVisibility() == View.VISIBLE) {
                        layoutDriverModule.setVisibility(View.GONE);
                        txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutAppModule.getVisibility() == View.VISIBLE) {
                        layoutAppModule.setVisibility(View.GONE);
                        txtAppModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutIotModule.getVisibility() == View.VISIBLE) {
                        layoutIotModule.setVisibility(View.GONE);
                        txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutJobModule.getVisibility() == View.VISIBLE) {
                        layoutJobModule.setVisibility(View.GONE);
                        txtJobModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutCommunicationModule.getVisibility() == View.VISIBLE) {
                    txtcommunicationModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
                } else {
                    txtcommunicationModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                break;

            case R.id.card_app_module:
                layoutAppModule.setVisibility(layoutAppModule.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                    if (layoutTeacherModule.getVisibility() == View.VISIBLE) {
                        layoutTeacherModule.setVisibility(View.GONE);
                        txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutParentModule.getVisibility() == View.VISIBLE) {
                        layoutParentModule.setVisibility(View.GONE);
                        txtParentModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (txtDriverModule.getVisibility() == View.VISIBLE) {
                        layoutDriverModule.setVisibility(View.GONE);
                        txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (txtIotModule.getVisibility() == View.VISIBLE) {
                        layoutIotModule.setVisibility(View.GONE);
                        txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutJobModule.getVisibility() == View.VISIBLE) {
                        layoutJobModule.setVisibility(View.GONE);
                        txtJobModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                    if (layoutCommunicationModule.getVisibility() == View.VISIBLE) {
                        layoutCommunicationModule.setVisibility(View.GONE);
                        txtcommunicationModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                    }
                if (layoutAppModule.getVisibility() == View.VISIBLE) {
                    txtAppModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
                } else {
                    txtAppModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                break;
        }
    }


}
