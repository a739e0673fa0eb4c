package ca.elvenix.SmartSchool.speedalerts;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;

public class SpeedAlertFragment extends Fragment implements OnReloadListener {

    /**
     * The inflated view is kept in a static field, shared by all instances, and cleared when the
     * fragment's view is destroyed.
     */
    private static View view;

    @Override
    public void onReload(String module) { }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view left over from an earlier instance may still sit in its old container. It is
        // detached first, so no hierarchy keeps holding it.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        try {
            view = inflater.inflate(R.layout.fragment_speed_alert, container, false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (InflateException e) { }

        // If inflation throws, a view still held from an earlier instance is bound, or null if
        // none is held.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.speed_alert));

        // This fragment only forwards to the activity. It opens SpeedAlertsActivity and finishes
        // the host, so HomeActivity is gone until gotoDashBoard starts it again.
        startActivity(new Intent(getActivity(), SpeedAlertsActivity.class));
        getActivity().finish();
    }

}
