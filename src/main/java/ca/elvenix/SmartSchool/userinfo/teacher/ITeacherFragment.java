package ca.elvenix.SmartSchool.userinfo.teacher;

import android.widget.LinearLayout;

import butterknife.BindView;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.userinfo.FilteredStaffListFragment;
import ca.elvenix.SmartSchool.userinfo.teacher.adapter.TeacherAdapter;
import ca.elvenix.SmartSchool.userinfo.teacher.add.AddTeacherActivity;

import java.util.List;

/**
 * Lists the school's teachers (the staff whose role is teacher) in a grid, finds them by name, and
 * opens the add screen to add or edit one or a teacher's bus history.
 */
public class ITeacherFragment extends FilteredStaffListFragment<TeacherAdapter> {
    @BindView(R.id.total_layout)
    LinearLayout total_layout;

    public ITeacherFragment() {
        // Required empty public constructor
        super(R.layout.fragment_iteacher, R.string.teacher, "teacher", AddTeacherActivity.class);
    }

    /**
     * Keeps the teachers.
     */
    @Override
    protected boolean keeps(StaffDetailsBean staff) {
        return staff.getRole() != null && staff.getRole().equalsIgnoreCase("teacher");
    }

    @Override
    protected TeacherAdapter newAdapter() {
        return new TeacherAdapter(getActivity(), this);
    }

    @Override
    protected void addRows(TeacherAdapter adapter, List<StaffDetailsBean> rows) {
        adapter.addItem(rows);
    }
}
