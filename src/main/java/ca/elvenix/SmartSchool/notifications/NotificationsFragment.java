/*
 * Short-lived fragment in the notifications section: it inflates and binds its layout, then, once
 * its activity is created, sets the HomeActivity subtitle, opens NotificationsActivity and
 * finishes the host activity. The inflated view is held in a static field shared by every
 * instance. onCreateView reuses that view after detaching it from its old parent, and
 * onDestroyView clears it.
 */
package ca.elvenix.SmartSchool.notifications;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;

public class NotificationsFragment extends Fragment implements OnReloadListener {

    /**
     * Static; cleared when this fragment's view is destroyed so it does not outlive the
     * activity.
     */
    private static View view;



    public NotificationsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A view still attached elsewhere cannot be returned as this fragment's root, so it is
        // detached from its old parent first.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // If inflation throws InflateException, the view from an earlier call stays in the static
        // field and is bound and returned instead.
        try {
            view = inflater.inflate(R.layout.fragment_notifications, container, false);

            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (InflateException e) {
            /* keep the previously inflated view */
        }
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.notification));

        // The host is cast to HomeActivity above, so this fragment must live in one; finishing it
        // right after the start leaves NotificationsActivity in its place.
        startActivity(new Intent(getActivity(), NotificationsActivity.class));
        getActivity().finish();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
    }

    /**
     * Empty, so a reload request has no effect here.
     */
    @Override
    public void onReload(String from) {

    }

}
