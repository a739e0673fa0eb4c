/*
 * Supplies StaffListFragment with the teacher-list and teacher-search requests and reads their
 * GetAllStaffResponse reply, so each subclass adds only keeps, newAdapter and addRows.
 */
package ca.elvenix.SmartSchool.userinfo;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAllStaffResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;

import java.util.List;

import retrofit2.Call;

/**
 * A StaffListFragment that loads and searches the school's whole staff list and shows the members
 * its keeps accepts: the administrator, staff and teacher lists.
 */
public abstract class FilteredStaffListFragment<A extends RecyclerView.Adapter<?>> extends StaffListFragment<GetAllStaffResponse, A> {

    protected FilteredStaffListFragment(int layout, int subtitle, String kind, Class<? extends Activity> addScreen) {
        super(layout, subtitle, kind, addScreen);
    }

    @Override
    protected Call<GetAllStaffResponse> listCall(CredentialBean admin) {
        // Both requests use the administrator's school id and school year; getList and search
        // return before reaching here when no administrator is signed in.
        return SmartSchoolApp.getInstance().getApi().getTeacherList(admin.getSchoolId(), admin.getSchoolYear());
    }

    @Override
    protected Call<GetAllStaffResponse> searchCall(CredentialBean admin, String search) {
        // The search text arrives trimmed and non-empty; typing sends it only from three
        // characters, but the search icon sends any length.
        return SmartSchoolApp.getInstance().getApi().searchTeacher(admin.getSchoolId(), admin.getSchoolYear(), search);
    }

    @Override
    protected boolean isStatus(GetAllStaffResponse body) {
        return body.isStatus();
    }

    @Override
    protected String getMessage(GetAllStaffResponse body) {
        return body.getMessage();
    }

    @Override
    protected List<StaffDetailsBean> getResult(GetAllStaffResponse body) {
        // A null result becomes an empty list in filter, which shows the no data text.
        return body.getResult();
    }
}
