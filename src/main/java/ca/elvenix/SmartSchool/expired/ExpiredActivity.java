/*
 * Shows a screen after a session expires that offers to log out or renew the token. Renewing
 * switches the ViewAnimator to its second child while the token-update request runs, and back to
 * the first child when a reply or failure arrives. When the token is renewed it saves the new
 * credential and returns an OK result carrying the "api" name it was started with. If there is no
 * stored credential or admin record, it returns that result at once without sending a request.
 */
package ca.elvenix.SmartSchool.expired;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.login.LoginActivity;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpiredActivity extends AppCompatActivity {

    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    String apiName;

    Call<CommonResponse> call;

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_expired);

        ButterKnife.bind(this);
        setFinishOnTouchOutside(false);

        if (getIntent().getExtras()!=null){

            apiName = getIntent().getStringExtra("api");

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        APIError.status = false;
    }

    @OnClick({R.id.dismiss, R.id.update})
    public void onClick(View view) {
        switch (view.getId()) {

            // Dismiss clears the session and starts the login screen as a new task.
            case R.id.dismiss:
                SmartSchoolApp.getInstance().logout();

                Intent in = new Intent(this, LoginActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in);

            break;

            case R.id.update:
                serviceCall();
                break;
        }
    }

    /**
     * The user id comes from the admin record, while the renew screen takes it from the
     * credential's result. Both null checks return the OK result without contacting the server.
     */
    private void serviceCall() {

        viewAnimator.setDisplayedChild(1);
        LoginResponse entity = SmartSchoolApp.getInstance().getCredential();
        if(entity==null){

            setCallbacks();
            return;
        }

        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if(admin==null){

            setCallbacks();
            return;
        }

        call = SmartSchoolApp.getInstance().getApi().updatetoken(admin.getUserId(), entity.getAuthToken(),entity.getAuthTokenExpires());
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                viewAnimator.setDisplayedChild(0);
                try {

                        // Only a successful HTTP response whose status is true saves the token. A
                        // false status shows the body's message, and a non-2xx reply shows nothing
                        // and leaves the screen open for another try.
                        if (response.isSuccessful()) {
                            CommonResponse Response = response.body();
                            if (Response.isStatus()) {

                                Log.e("CommonResponse","CommonResponse-->token renewed");
                                entity.setAuthToken(Response.getAuthToken());
                                entity.setAuthTokenExpires(Response.getAuthTokenExpires());
                                SmartSchoolApp.getInstance().saveCredential(entity);

                                setCallbacks();

                            } else {
                                Utility.showToast(ExpiredActivity.this, Response.getMessage());
                            }

                        }


                } catch (Exception e) {

                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {

                // On failure the animator goes back to its first child, and a snackbar anchored on
                // the animator reports the lost connection.
                viewAnimator.setDisplayedChild(0);

                Utility.showSnackBar(viewAnimator, "Not Connected! Please check your internet connection.");
            }
        });
        }


    /**
     * Puts apiName into an OK result before calling onBackPressed. This activity does not override
     * that method, so the default behavior finishes it and the result reaches a caller that
     * started it for a result.
     */
    private void setCallbacks() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("api",apiName);
        setResult(RESULT_OK,returnIntent);
        onBackPressed();
    }
}
