package ca.elvenix.SmartSchool.userinfo.admin;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.userinfo.FilteredStaffListFragment;
import ca.elvenix.SmartSchool.userinfo.admin.adapter.AdminAdapter;
import ca.elvenix.SmartSchool.userinfo.admin.add.AddAdminActivity;

import java.util.List;

/**
 * Lists the school's administrators (group type Admin) in a grid, finds them by name, and opens
 * the add screen to add or edit one.
 */
public class IAdminFragment extends FilteredStaffListFragment<AdminAdapter> {

    public IAdminFragment() {
        // Required empty public constructor
        super(R.layout.fragment_iadmin, R.string.admin, "admin", AddAdminActivity.class);
    }

    /**
     * Keeps those whose group type is Admin, the same rule the moving-staff screen uses.
     */
    @Override
    protected boolean keeps(StaffDetailsBean staff) {
        return staff.getGroupType() != null && staff.getGroupType().equalsIgnoreCase("Admin");
    }

    @Override
    protected AdminAdapter newAdapter() {
        return new AdminAdapter(getActivity(), this);
    }

    @Override
    protected void addRows(AdminAdapter adapter, List<StaffDetailsBean> rows) {
        adapter.addItem(rows);
    }
}
