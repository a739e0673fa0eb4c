package ca.elvenix.SmartSchool.userinfo.driver;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAllDriverResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.userinfo.StaffListFragment;
import ca.elvenix.SmartSchool.userinfo.driver.adapter.DriverAdapter;
import ca.elvenix.SmartSchool.userinfo.driver.add.AddDriverActivity;

import java.util.List;

import retrofit2.Call;

/**
 * Lists the school's drivers in a grid, finds them by name, and opens the add screen to add or
 * edit one.
 */
public class IDriverFragment extends StaffListFragment<GetAllDriverResponse, DriverAdapter> {

    public IDriverFragment() {
        // Required empty public constructor
        super(R.layout.fragment_idriver, R.string.driver, "driver", AddDriverActivity.class);
    }

    /**
     * Loads every driver of the school year.
     */
    @Override
    protected Call<GetAllDriverResponse> listCall(CredentialBean admin) {
        return SmartSchoolApp.getInstance().getApi().getAllDrivers(admin.getSchoolId(), admin.getSchoolYear());
    }

    @Override
    protected Call<GetAllDriverResponse> searchCall(CredentialBean admin, String search) {
        return SmartSchoolApp.getInstance().getApi().searchDriver(admin.getSchoolId(), admin.getSchoolYear(), search);
    }

    @Override
    protected boolean isStatus(GetAllDriverResponse body) {
        return body.isStatus();
    }

    @Override
    protected String getMessage(GetAllDriverResponse body) {
        return body.getMessage();
    }

    @Override
    protected List<StaffDetailsBean> getResult(GetAllDriverResponse body) {
        return body.getResult();
    }

    /**
     * The driver calls answer only drivers, so every row is kept.
     */
    @Override
    protected boolean keeps(StaffDetailsBean staff) {
        return true;
    }

    @Override
    protected DriverAdapter newAdapter() {
        return new DriverAdapter(getActivity(), this);
    }

    @Override
    protected void addRows(DriverAdapter adapter, List<StaffDetailsBean> rows) {
        adapter.addItem(rows);
    }

    /**
     * Drivers are not passengers, so they have no bus history of their own.
     */
    @Override
    protected boolean hasBusHistory() {
        return false;
    }
}
