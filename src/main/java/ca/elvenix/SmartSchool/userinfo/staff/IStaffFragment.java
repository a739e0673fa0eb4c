package ca.elvenix.SmartSchool.userinfo.staff;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.userinfo.FilteredStaffListFragment;
import ca.elvenix.SmartSchool.userinfo.staff.adapter.StaffAdapter;
import ca.elvenix.SmartSchool.userinfo.staff.add.AddStaffActivity;

import java.util.List;

/**
 * Lists the school's non-teaching staff (role STAFF) in a grid, finds them by name, and opens the
 * add screen to add or edit one or a staff member's bus history.
 */
public class IStaffFragment extends FilteredStaffListFragment<StaffAdapter> {

    public IStaffFragment() {
        // Required empty public constructor
        super(R.layout.fragment_istaff, R.string.staff, "staff", AddStaffActivity.class);
    }

    /**
     * Keeps those whose role is STAFF.
     */
    @Override
    protected boolean keeps(StaffDetailsBean staff) {
        return staff.getRole() != null && staff.getRole().equalsIgnoreCase("STAFF");
    }

    @Override
    protected StaffAdapter newAdapter() {
        return new StaffAdapter(getActivity(), this);
    }

    @Override
    protected void addRows(StaffAdapter adapter, List<StaffDetailsBean> rows) {
        adapter.addItem(rows);
    }
}
