package ca.elvenix.SmartSchool.configuration.app_config;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.models.LogOutAllUsersModel;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields are bound through ButterKnife, so they stay null until binding has run.
 */
public class AppLevelConfigsFragment extends Fragment implements OnReloadListener {


    @BindView(R.id.chk_app_teacher)
    CheckBox chkAppTeacher;

    @BindView(R.id.chk_app_parent)
    CheckBox chkAppParent;

    @BindView(R.id.chk_app_driver)
    CheckBox chkAppDriver;

    @BindView(R.id.chk_app_iot)
    CheckBox chkAppIot;


    @BindView(R.id.chk_app_job)
    CheckBox chkAppJob;

    @BindView(R.id.card_teacher_module)
    CardView cardTeacherModule;

    @BindView(R.id.card_parent_module)
    CardView cardParentModule;

    @BindView(R.id.card_driver_module)
    CardView cardDriverModule;

    @BindView(R.id.card_iot_module)
    CardView cardIotmodule;

    @BindView(R.id.card_job_module)
    CardView cardJobmodule;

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

    @BindView(R.id.layout_app_module)
    CardView layoutAppModule;

    @BindView(R.id.layout_communication_module)
    CardView layoutCommunicationModule;


    /**
     * Replaced on each logOutAllusers() call, so it holds only the latest request.
     */
    private Call<LogOutAllUsersModel> logOutAllusers;


    /**
     * Asks the server to log out all users of the admin's school and reports the result in a
     * toast. Every callback path calls Utility.hideProgress().
     */
    private void logOutAllusers() {
        CredentialBean mAdmin = SmartSchoolApp.getInstance().getAdmin();

        logOutAllusers = SmartSchoolApp.getInstance().getApi().getLogOutAllUsers(mAdmin.getSchoolId());

        logOutAllusers.enqueue(new Callback<LogOutAllUsersModel>() {
            @Override
            public void onResponse(Call<LogOutAllUsersModel> call, Response<LogOutAllUsersModel> response) {
                try {
                    // Hidden first so the indicator closes even if reading the body below throws.
                    Utility.hideProgress();
                    if (response.isSuccessful()) {
                        // The server's message is shown whether status is true or false.
                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            // getActivity() is null once the fragment is detached, so the toast is
                            // only shown while attached.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), error.message());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.hideProgress();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<LogOutAllUsersModel> call, Throwable t) {
                // Reached only when no HTTP response arrived; error status codes go to onResponse
                // instead.
                Utility.hideProgress();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // Hides every module layout and shows only the cards of the checked modules
    private void collapseAllCards() {
        layoutTeacherModule.setVisibility(View.GONE);
        layoutParentModule.setVisibility(View.GONE);
        layoutDriverModule.setVisibility(View.GONE);
        layoutIotModule.setVisibility(View.GONE);
        layoutJobModule.setVisibility(View.GONE);
        // The communication and app layouts have no card or checkbox here, so they are only
        // hidden.
        layoutCommunicationModule.setVisibility(View.GONE);
        layoutAppModule.setVisibility(View.GONE);

        cardTeacherModule.setVisibility(chkAppTeacher.isChecked() ? View.VISIBLE : View.GONE);
        cardParentModule.setVisibility(chkAppParent.isChecked() ? View.VISIBLE : View.GONE);
        cardIotmodule.setVisibility(chkAppIot.isChecked() ? View.VISIBLE : View.GONE);
        cardDriverModule.setVisibility(chkAppDriver.isChecked() ? View.VISIBLE : View.GONE);
        cardJobmodule.setVisibility(chkAppJob.isChecked() ? View.VISIBLE : View.GONE);

    }
}
