package ca.elvenix.SmartSchool.configuration.advfee_config;

import android.os.Bundle;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.fee_config.FeeConfigFragment;
import ca.elvenix.SmartSchool.server.CommonResponse;

import retrofit2.Call;

/**
 * The all-in-one fee configuration for advance fees: the same panes as FeeConfigFragment, with a
 * grade's fees applied to its students as advance fees.
 */
public class ADVVFeeConfigFragment extends FeeConfigFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.school_advfee_config));
    }

    @Override
    protected Call<CommonResponse> applyToGrade(String gradeId) {
        return SmartSchoolApp.getInstance().getApi().advapplyToSingleGradeFee(gradeId, entity.getSchoolId(), schoolYear);
    }
}
