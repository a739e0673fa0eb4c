package ca.elvenix.SmartSchool.admission.staff;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ca.elvenix.SmartSchool.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class AStaffFragment extends Fragment {


    /**
     * Fragments need a public no-argument constructor so the system can re-create them after a
     * configuration change or process restore.
     */
    public AStaffFragment() {
        // Required empty public constructor
    }


    /**
     * Inflates without attaching to the container. The fragment manager adds the returned view
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_astaff, container, false);

        return inflate;
    }

}
