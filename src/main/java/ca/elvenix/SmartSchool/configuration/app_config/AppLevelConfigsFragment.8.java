package ca.elvenix.SmartSchool.configuration.app_config;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.CommonResponse;

import retrofit2.Call;

public class AppLevelConfigsFragment extends Fragment implements OnReloadListener {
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
    @BindView(R.id.txtTeacherModule)
    TextView txtTeacherModule;
    @BindView(R.id.txtParentModule)
    TextView txtParentModule;
    @BindView(R.id.txtDriverModule)
    TextView txtDriverModule;
    @BindView(R.id.txtIotModule)
    TextView txtIotModule;
    @BindView(R.id.txtJobModule)
    TextView txtJobModule;
    @BindView(R.id.txtAppModule)
    TextView txtAppModule;

    private Call<CommonResponse> updatePermissionApi;

    @Override
    public void onStop() {
        super.onStop();

        // Cancel any request still in flight so that its callback cannot update this fragment's
        // views after it has stopped. A cancelled Retrofit call reports to onFailure, not
        // onResponse.
        if(updatePermissionApi != null){
            updatePermissionApi.cancel();
        }

    }

    /**
     * Each flag shows or hides one module card and picks its arrow. Must run only while the
     * fragment is attached, because getActivity() returns null otherwise and the drawable lookups
     * below need a context.
     */
    private void setUpViews(boolean teacherPermissionStatus, boolean parentPermissionStatus,
                            boolean driverPermissionStatus, boolean iotPermissionStatus,
                            boolean jobPermissionStatus, boolean appPermissionStatus,boolean commPermissionStatus) {

        // true gives VISIBLE and false gives GONE, so a hidden card takes no layout space.
        layoutTeacherModule.setVisibility(teacherPermissionStatus ? View.VISIBLE : View.GONE);
        layoutParentModule.setVisibility(parentPermissionStatus ? View.VISIBLE : View.GONE);
        layoutDriverModule.setVisibility(driverPermissionStatus ? View.VISIBLE : View.GONE);
        layoutIotModule.setVisibility(iotPermissionStatus ? View.VISIBLE : View.GONE);
        layoutJobModule.setVisibility(jobPermissionStatus ? View.VISIBLE : View.GONE);

        layoutAppModule.setVisibility(appPermissionStatus ? View.VISIBLE : View.GONE);
        layoutCommunicationModule.setVisibility(commPermissionStatus ? View.VISIBLE: View.GONE);


        // The arrow follows the same flag as the card's visibility: up when the card is shown,
        // down when it is hidden. For example, teacherPermissionStatus = false hides the teacher
        // card and shows the down arrow.
        if (teacherPermissionStatus) {

            txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
        } else {
            txtTeacherModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
        }

        if (parentPermissionStatus) {
            txtParentModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
        } else {
            txtParentModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
        }

        if (driverPermissionStatus) {
            txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
        } else {
            txtDriverModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
        }

        if (iotPermissionStatus) {
            txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
        } else {
            txtIotModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
        }

        if (jobPermissionStatus) {
            txtJobModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
        } else {
            txtJobModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
        }

        if (appPermissionStatus) {
            txtAppModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
        } else {
            txtAppModule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
        }
    }

    @Override
    public void onReload(String tag) {
        // A null tag is ignored. Any tag other than this exact string is also ignored, so callers
        // must pass the same literal.
        if (tag != null) {
            if (tag.equals("api_update_school_permission")) {

               updateSchoolPermission();

            }
        }
    }
}
